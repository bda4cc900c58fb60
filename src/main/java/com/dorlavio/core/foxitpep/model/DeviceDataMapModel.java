/*
 * Holds a user's name and ids, one default device and a list of lists of devices, each with host,
 * port, credentials, bucket and service type.
 */
package com.dorlavio.core.foxitpep.model;

import java.util.List;

public class DeviceDataMapModel {
    /**
     * A plain instance field, not the static final constant that Java serialization reads, so it
     * is data like any other.
     */
    public long serialVersionUID;
    public DeviceBeanBean deviceBean;
    public String name;
    public String user_id;
    public String org_id;
    public String org_ids;
    public List<List<ListDevBean>> list_dev;

    public static class ListDevBean {

        public String endPoint;
        public String bucketAcl;
        public String root_url;
        public String user;
        public String BUCKET;
        public String id;
        public String pwd;
        /**
         * An int here, while UserBeanBean in AccessTokenModel keeps port as a String.
         */
        public int port;
        public String host;
        public String name;
        public int service_type;
    }

    public static class DeviceBeanBean {
        public String endPoint;
        public String bucketAcl;
        public String root_url;
        public String user;
        public String BUCKET;
        public int port;
        public String id;
        public String pwd;
        public String host;
        public String name;
        public int service_type;
    }
}
