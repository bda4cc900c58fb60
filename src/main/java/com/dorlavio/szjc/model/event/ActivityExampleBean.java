/*
 * Gson-mapped response that carries a numeric result code and a list of entries read from the JSON
 * key "list". Unannotated fields are matched by Gson to JSON keys of the same name under its
 * default naming, so renaming a field changes which key it reads. Each entry holds ids, a title, a
 * topic count, a state and three time values.
 */
package com.dorlavio.szjc.model.event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityExampleBean {

    /**
     * Read as an int, so the JSON value must be numeric; a non-numeric string makes Gson throw
     * while parsing, and a missing key leaves 0.
     */
    private int _APP_RESULT_OPT_CODE;

    /**
     * The annotation binds the JSON key "list" to this field, so the Java field name itself is
     * never used for lookup.
     */
    @SerializedName("list")
    private List<ExampleBean> ExampleBeanList;

    public int get_APP_RESULT_OPT_CODE() {
        return _APP_RESULT_OPT_CODE;
    }

    public void set_APP_RESULT_OPT_CODE(int _APP_RESULT_OPT_CODE) {
        this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
    }

    public List<ExampleBean> getExampleBeanList() {
        return ExampleBeanList;
    }

    public void setExampleBeanList(List<ExampleBean> exampleBeanList) {
        ExampleBeanList = exampleBeanList;
    }

    public static class ExampleBean {
        private String group_id;
        private String title;
        private String s_stop_time;
        /**
         * Typed Object, so Gson stores whatever JSON type arrives here (a string, a number as
         * Double, an object as a map, or null); callers must check the runtime type before use.
         */
        private Object s_start_time;
        /**
         * Public with no getter or setter, so callers read and write it directly.
         */
        public int s_state;
        private String id;
        /**
         * A missing key leaves 0.
         */
        private int topic_num;
        private String target_id;
        private String s_create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTopic_num() {
            return topic_num;
        }

        public void setTopic_num(int topic_num) {
            this.topic_num = topic_num;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getS_stop_time() {
            return s_stop_time;
        }

        public void setS_stop_time(String s_stop_time) {
            this.s_stop_time = s_stop_time;
        }

        public Object getS_start_time() {
            return s_start_time;
        }

        public void setS_start_time(Object s_start_time) {
            this.s_start_time = s_start_time;
        }

        public String getS_create_time() {
            return s_create_time;
        }

        public void setS_create_time(String s_create_time) {
            this.s_create_time = s_create_time;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }
    }
}
