package com.dorlavio.remotecontroller.data.bean;

import java.util.List;

/**
 * The logged-in user as stored in JSON under MMKV "LOGIN_MODEL" (same field names as the host's
 * login reply).
 */
public class LoginInfo {
    private String name;
    private String nickname;
    private String user_id;
    private String org_id;
    private String reg_name;
    private DeviceEntity deviceBean;
    private List<List<DeviceEntity>> list_dev;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getReg_name() {
        return reg_name;
    }

    public DeviceEntity getDeviceBean() {
        return deviceBean;
    }

    public List<List<DeviceEntity>> getList_dev() {
        return list_dev;
    }

    /**
     * A file host of the user. service_type 2 is OSS (BUCKET, endPoint, bucketAcl); any other value
     * is ISS (host, port, root_url).
     */
    public static class DeviceEntity {
        private String id;
        private int service_type;
        public String bucketAcl;
        private String BUCKET;
        private String endPoint;
        private String host;
        private int port;
        private String root_url;

        public String getId() {
            return id;
        }

        public int getService_type() {
            return service_type;
        }

        public String getBUCKET() {
            return BUCKET;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getRoot_url() {
            return root_url;
        }

        @Override
        public String toString() {
            return "DeviceEntity{id=" + id + ", service_type=" + service_type + ", host=" + host + "}";
        }
    }
}
