/*
 * Holds a status code, a message and a nested data map with two parts: user details typed as
 * DeviceDataMapModel, and an access token record with its own user attribute block. Every member
 * is a public mutable field with no logic, so each nested object stays null until something
 * assigns it.
 */
package com.dorlavio.core.foxitpep.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 授权对象
 */
public class AccessTokenModel {

    public String statusCode;
    public String msg;
    public DataMapBean dataMap;

    public static class DataMapBean {
        //用户基本信息
        public DeviceDataMapModel user_bean;
        //access_token内容
        public AccessTokenBean access_token;

        /**
         * Not the type of user_bean, which is DeviceDataMapModel; its device fields match that
         * class except that port is a String here and an int there.
         */
        public static class UserBeanBean {

            public DeviceBeanBean deviceBean;
            public String org_id;
            public String org_ids;
            /**
             * A list of lists, so each device entry takes two indexes, e.g.
             * list_dev.get(0).get(1).
             */
            public List<List<ListDevBean>> list_dev;
            public String name;
            public String user_id;

            public static class ListDevBean {
                public String endPoint;
                public String root_url;
                public String port;
                public String bucketAcl;
                public String user;
                public int service_type;
                public String BUCKET;
                public String id;
                public String name;
                public String pwd;
                public String host;
            }

            public static class DeviceBeanBean {
                public String host;
                public String pwd;
                public String name;
                public int service_type;
                public String user;
                public String port;
                public String bucketAcl;
                public String endPoint;
                public String BUCKET;
                public String id;
                public String root_url;
            }
        }

        public static class AccessTokenBean {

            public String client_id;
            public String access_token;
            public long expires_time;
            public String ticket;
            public String user_id;

            public UserAttributeBean userAttribute;

            public static class UserAttributeBean {
                public String rname;
                public String rkxd;
                public String school;
                public String phone;
                public String zxxkc;
                /**
                 * Typed as Object, so it takes any assigned value and callers must check the
                 * runtime type before casting.
                 */
                public Object org_id;
                public String resource;
                public String role;
                public String sex;
                public String check_rkxd;
                public String photo;
                public String journal;
                /**
                 * Starts as an empty list rather than null, so code can add to it or loop over it
                 * at once unless a later assignment replaces it.
                 */
                public ArrayList<String> android  = new ArrayList<String>();
            }
        }
    }
}
