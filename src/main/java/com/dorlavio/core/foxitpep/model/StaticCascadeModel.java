/*
 * Gson maps numeric JSON keys to named fields: under cascade_metadata, keys 2, 3 and 4 become
 * primary, junior and senior, and under static_metadata, 1008, 1009, 1012 and 1007 become grade,
 * subject, publisher and phase. Each bean keeps a content list of id and name pairs, and each
 * level above the entries overrides toString, so printing the root prints the tree down to those
 * lists.
 */
package com.dorlavio.core.foxitpep.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StaticCascadeModel {
    public CascadeMetadada cascade_metadata;
    public StaticMetadada static_metadata;

    @Override
    public String toString() {
        // Prints static_metadata before cascade_metadata, the reverse of declaration order; a null
        // part prints as the text null.
        return "StaticCascadeModel{" +
                "static_metadata=" + static_metadata +
                ", cascade_metadata=" + cascade_metadata +
                '}';
    }
    public  static class CascadeMetadada{

        @Override
        public String toString() {
            return "CascadeMetadada{" +
                    "primary=" + primary +
                    ", junior=" + junior +
                    ", senior=" + senior +
                    '}';
        }
        @SerializedName(value = "2")
        public CascadeBean primary;
        @SerializedName(value = "3")
        public CascadeBean junior;
        @SerializedName(value = "4")
        public CascadeBean senior;
        public static class CascadeBean{

            public String name;
            /**
             * Starts as an empty ArrayList, so a bean built with new has an empty, not null, list
             * until something reassigns it.
             */
            public List<ContentBean> content = new ArrayList<>();
            /**
             * Has no toString override, so entries in a printed list show as class name and hash
             * code.
             */
            public static class ContentBean{
                public String id;
                public String name;
                /**
                 * The only constructor, so code must supply both id and name to create an entry.
                 */
                public ContentBean(String id, String name) {
                    this.id = id;
                    this.name = name;
                }
            }
        }

    }
    public  static class StaticMetadada{
        @SerializedName(value = "1008")
        public StaticBean grade;
        @SerializedName(value = "1009")
        public StaticBean subject;
        @SerializedName(value = "1012")
        public StaticBean publisher;
        @SerializedName(value = "1007")
        public StaticBean phase;

        @Override
        public String toString() {
            return "StaticMetadada{" +
                    "phase=" + phase +
                    ", grade=" + grade +
                    ", subject=" + subject +
                    ", publisher=" + publisher +
                    '}';
        }


        public static class StaticBean{
            @Override
            public String toString() {
                return "StaticBean{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", code_key='" + code_key + '\'' +
                        ", pid=" + pid +
                        ", acronym='" + acronym + '\'' +
                        ", content=" + content +
                        '}';
            }

            public int id;
            public String name;
            public String code_key;
            public int pid;
            public String acronym;
            public List<ContentBean> content = new ArrayList<>();
        }

    }
}
