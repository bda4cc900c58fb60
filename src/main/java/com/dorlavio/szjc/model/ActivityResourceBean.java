/*
 * Gson fills the private field result from the JSON key "list", and getResult and getList return
 * that same list. Both are null when the key is absent. Each ResourceBean carries one resource's
 * id, title, file path, creation time and creator, with plain accessors.
 */
package com.dorlavio.szjc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the class resources of a task tool (getResByIds.json); the items come from the key
 * "list".
 */
public class ActivityResourceBean {

    /**
     * Named result in code but read from "list"; a JSON key "result" is not mapped here.
     */
    @SerializedName("list")
    private List<ResourceBean> result;

    public List<ResourceBean> getResult() {
        return result;
    }

    /**
     * Same list as getResult; changes made through either are seen by both.
     */
    public List<ResourceBean> getList() {
        return result;
    }

    public static class ResourceBean {
        private String id;
        private String title;
        private String file_path;
        private String s_create_time;
        private String s_creator_name;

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
    }
}
