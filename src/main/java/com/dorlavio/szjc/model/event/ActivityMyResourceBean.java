/*
 * Gson-mapped response that holds a result code and a list of file resources read from the JSON
 * key "listData". Each resource carries its id, title, creator id and name, creation time, file
 * path and file format, all kept as strings. The nested type is filled only through Gson or its
 * setters; nothing here parses or checks the values.
 */
package com.dorlavio.szjc.model.event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityMyResourceBean {

    /**
     * Kept as a String, unlike an int code, so both quoted and bare numeric JSON values
     * deserialize without error.
     */
    private String _APP_RESULT_OPT_CODE;
    /**
     * The annotation binds the JSON key "listData" to this field; the Java field name is not used
     * for lookup.
     */
    @SerializedName("listData")
    private List<MyResourceBean> MyResourceBeanList;

    public String get_APP_RESULT_OPT_CODE() {
        return _APP_RESULT_OPT_CODE;
    }

    public void set_APP_RESULT_OPT_CODE(String _APP_RESULT_OPT_CODE) {
        this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
    }

    public List<MyResourceBean> getMyResourceBeanList() {
        return MyResourceBeanList;
    }

    public void setMyResourceBeanList(List<MyResourceBean> myResourceBeanList) {
        MyResourceBeanList = myResourceBeanList;
    }

    public static class MyResourceBean {
        private String s_creator;
        /**
         * Stored as delivered; no path joining or validation happens in this class.
         */
        private String file_path;
        private String s_create_time;
        private String s_creator_name;
        private String id;
        private String title;
        /**
         * Plain string, so any comparison against known formats is left to the caller.
         */
        private String file_format;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getS_creator() {
            return s_creator;
        }

        public void setS_creator(String s_creator) {
            this.s_creator = s_creator;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getS_create_time() {
            return s_create_time;
        }

        public void setS_create_time(String s_create_time) {
            this.s_create_time = s_create_time;
        }

        public String getS_creator_name() {
            return s_creator_name;
        }

        public void setS_creator_name(String s_creator_name) {
            this.s_creator_name = s_creator_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFile_format() {
            return file_format;
        }

        public void setFile_format(String file_format) {
            this.file_format = file_format;
        }
    }
}
