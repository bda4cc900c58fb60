/*
 * Turns a host key plus a relative path into a full download URL, using per-device service records
 * held in a static map keyed by record id. resData fills that map from the logged-in access token
 * when there is one, or else from JSON cached in MMKV. getHost and getHostThread look a key up
 * and, on a miss, ask DataCacheManager to load the device list and then look again. The record's
 * service type and bucket access setting decide whether the URL is a plain HTTP address, an
 * anonymous OSS bucket address, or a call to the server's signing endpoint. getUrlSignature works
 * apart from the map and reads the user's own device record from the access token.
 */
package com.dorlavio.core.foxitpep.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.common.MMKVKey;
import com.dorlavio.core.foxitpep.iterator.ParamsIterator;
import com.dorlavio.core.foxitpep.manager.DataCacheManager;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;
import com.dorlavio.core.foxitpep.model.DeviceDataMapModel;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 多云服务地址转换配置
 */


public class HostsConfig {
    //用户
    public static final String HOST_USER = "10002";
    //资源（存于静态ftp）
    public static final String HOST_RES = "10001";
    //图书（存于动态ftp）
    public static final String HOST_BOOK = "10000";
    //头像（预留给以后）
    public static final String HOST_PIC = "10003";
    //上传（预留给以后）
    public static final String HOST_UPLOAD = "10004";

    /**
     * These values are compared against a record's bucketAcl in the OSS branch; any other value
     * yields an empty URL.
     */
    public static final String BUCKET_PRIVATE = "private";//读写
    public static final String BUCKET_PUBLIC = "public";//开放接口；表示OSS上的文件或资源可以匿名访问。
    public static final String BUCKET_READONLY = "readonly";//只读

    private static final String URL_SEPARATOR = "/";

    // 0：HTTP（常用，已有域名）
    private static final int HTTP = 0;
    // 1：FTP（暂时不用，预留）
    private static final int FTP = 1;
    //2：OSS（阿里云：公有云存储）
    private static final int OSS = 2;
    // 3：SFTP（暂时不用，预留）
    private static final int SFTP = 3;
    // 4：CDN的HTTP（常用）
    private static final int CDN_HTTP = 4;
    // 5：CDN的HTTPS（常用）
    private static final int CDN_HTTPS = 5;

    /* global */
    private static HashMap<String, DeviceDataMapModel.ListDevBean> data = new HashMap<>();

    /**
     * Does nothing when there is neither a token nor cached JSON. The map is never cleared, so
     * records loaded earlier stay in place and records with matching ids are overwritten.
     */
    public static void resData() {
        if (PepApp.getAccessTokenModel() != null) {
            setData(PepApp.getAccessTokenModel().dataMap.user_bean);
        } else {
            String hostsJson = MMKV.defaultMMKV().getString(MMKVKey.DEVICE_DEF, null);
            if (!TextUtils.isEmpty(hostsJson)) {
                DeviceDataMapModel deviceDataMapModel = new Gson().fromJson(hostsJson, DeviceDataMapModel.class);
                setData(deviceDataMapModel);
            }
        }
    }

    public interface OnHostUrlListener {
        void onUrl(String url);
    }

    /**
     * On a hit the listener is called synchronously on the calling thread. It is not called at all
     * for an unmatched service type, when the load fails, or when the key is still missing after
     * the load.
     */
    public static void getHost(String key, String urlPath, OnHostUrlListener listener) {
        DeviceDataMapModel.ListDevBean devBean = data.get(key);
        if (devBean != null) {
            switchServiceType(devBean, urlPath, listener);
        } else {
            DataCacheManager.getDevice(new DataCacheManager.OnDeviceCallBackListener() {
                @Override
                public void onSucess(DeviceDataMapModel mapModel) {
                    // Looks the key up in the map again instead of reading mapModel, so a URL is
                    // built only if the map holds the key once the load has finished.
                    DeviceDataMapModel.ListDevBean loaded = data.get(key);
                    if (loaded != null) {
                        switchServiceType(loaded, urlPath, listener);
                    }
                }

                // A failed load is ignored, so the listener is never called.
                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Blocking counterpart of getHost. When no entry exists for the key, the device list is loaded
     * and the lookup retried; if the list cannot be loaded, the key itself is returned unchanged.
     */
    public static String getHostThread(String key, String urlPath) {
        // A cached key needs no loading; otherwise the fallback load is a direct call into
        // DataCacheManager whose result is checked here.
        DeviceDataMapModel.ListDevBean devBean = data.get(key);
        if (devBean != null) {
            return switchServiceTypeThread(devBean, urlPath);
        } else {
            if (DataCacheManager.getDeviceThread() != null) {
                // A load that succeeds but still lacks the key also falls through to returning the
                // key.
                DeviceDataMapModel.ListDevBean loaded = data.get(key);
                if (loaded != null) {
                    return switchServiceTypeThread(loaded, urlPath);
                }
            }
        }
        return key;
    }

    /**
     * Flattens the nested list_dev lists into the map by id, so a later record with the same id
     * replaces an earlier one. A null model, list or record throws inside the try and is logged,
     * and the records already put stay in the map.
     */
    private static void setData(DeviceDataMapModel mapModel) {
        try {
            List<List<DeviceDataMapModel.ListDevBean>> lists = mapModel.list_dev;
            for (int i = 0; i < lists.size(); i++) {
                List<DeviceDataMapModel.ListDevBean> beans = lists.get(i);
                for (int j = 0; j < beans.size(); j++) {
                    DeviceDataMapModel.ListDevBean devBean = beans.get(j);
                    data.put(devBean.id, devBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void switchServiceType(DeviceDataMapModel.ListDevBean devBean, String urlPath, OnHostUrlListener listener) {
        // url starts empty, so an unmatched bucketAcl hands the listener an empty string.
        String url = "";
        if (devBean.service_type == HTTP) {
            url = "http://" + devBean.host + urlPath;
            listener.onUrl(url);
        }
        else if (CDN_HTTPS == devBean.service_type) {
            // CDN HTTPS paths go to the signing endpoint with urlPath unchanged, including any
            // leading slash.
            listener.onUrl(ParamsIterator.urlCommonParams(PepApp.getBaseUrl() +
                "jxw-sdk-web/saas/rss/urlSignature.do?" +
                "signType=1&devId=" + devBean.id + "&fileName=" + urlPath));
        } else if (OSS == devBean.service_type || 6 == devBean.service_type) {
            // A null bucketAcl makes this string switch throw NullPointerException.
            switch (devBean.bucketAcl) {
                case BUCKET_PUBLIC:
                case BUCKET_READONLY: {//开放接口；表示OSS上的文件或资源可以匿名访问或只读
                    url = "https://" + devBean.BUCKET + '.' + devBean.endPoint;
                    if (!urlPath.startsWith(URL_SEPARATOR)) {
                        url = url + URL_SEPARATOR;
                    }
                    url = url + urlPath;
                    break;
                }
                case BUCKET_PRIVATE: {//私有，需签名访问
                    // One leading slash is stripped before signing, so "/a/c.pdf" is sent as
                    // fileName "a/c.pdf".
                    if (urlPath.startsWith(URL_SEPARATOR)) {
                        urlPath = urlPath.substring(1);
                    }

                    url = ParamsIterator.urlCommonParams(PepApp.getBaseUrl() +
                        "jxw-sdk-web/saas/rss/urlSignature.do?" +
                        "signType=1&devId=" + devBean.id + "&fileName=" + urlPath);
                    break;
                }
                default: {
                    break;
                }
            }
            listener.onUrl(url);
        }
    }

    /**
     * Uses the same mapping as switchServiceType but returns the URL instead of passing it to a
     * listener. It returns "" for unmatched service types or bucketAcl values.
     */
    private static String switchServiceTypeThread(DeviceDataMapModel.ListDevBean devBean, String urlPath) {
        if (devBean.service_type == HTTP) {
            if (urlPath.startsWith(URL_SEPARATOR)) {
                return "http://" + devBean.host + urlPath;
            } else {
                return "http://" + devBean.host + URL_SEPARATOR + urlPath;
            }
        }
        else if (CDN_HTTPS == devBean.service_type) {
            return ParamsIterator.urlCommonParams(PepApp.getBaseUrl() +
                "jxw-sdk-web/saas/rss/urlSignature.do?" +
                "signType=1&devId=" + devBean.id + "&fileName=" + urlPath);
        } else if (OSS == devBean.service_type || 6 == devBean.service_type) {
            switch (devBean.bucketAcl) {
                case BUCKET_PUBLIC:
                case BUCKET_READONLY: {//开放接口；表示OSS上的文件或资源可以匿名访问或只读
                    String url = "https://" + devBean.BUCKET + '.' + devBean.endPoint;
                    if (!urlPath.startsWith(URL_SEPARATOR)) {
                        url = url + URL_SEPARATOR;
                    }
                    url = url + urlPath;
                    return url;
                }
                case BUCKET_PRIVATE: {//私有，需签名访问
                    if (urlPath.startsWith(URL_SEPARATOR)) {
                        urlPath = urlPath.substring(1);
                    }

                    return ParamsIterator.urlCommonParams(PepApp.getBaseUrl() +
                        "jxw-sdk-web/saas/rss/urlSignature.do?" +
                        "signType=1&devId=" + devBean.id + "&fileName=" + urlPath);
                }
                default: {
                    break;
                }
            }
        }
        return "";
    }

    /**
     * 获取签名后的链接
     *
     * @param fileName
     * @return
     */
    public static String getUrlSignature(String fileName) {
        // Every failure path returns "", including a missing token, a missing deviceBean and any
        // thrown exception.
        try {
            AccessTokenModel accessTokenModel = PepApp.getAccessTokenModel();
            if (accessTokenModel == null) {
                return "";
            }
            // Reads the device record carried by the access token, not the map filled by resData.
            DeviceDataMapModel.DeviceBeanBean deviceBeanBean = accessTokenModel.dataMap.user_bean.deviceBean;
            if (deviceBeanBean != null) {
                if (deviceBeanBean.service_type == HTTP) {
                    return "http://" + deviceBeanBean.host + ":" + deviceBeanBean.port + deviceBeanBean.root_url;
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("devId", deviceBeanBean.id);
                    map.put("signType", "2");
                    map.put("fileName", fileName);

                    // execute() is a synchronous Retrofit call, so this method blocks and belongs
                    // on a worker thread.
                    Response<JsonObject> response = PEPHttpManager.getInstance().getService(ApiService.class)
                        .getUrlSignature(map).execute();
                    if (response != null && response.body() != null) {
                        String responseJson = response.body().toString();
                        JSONObject jsonObject = new JSONObject(responseJson);
                        // getString throws when RESULT_URL is absent, and the catch below turns
                        // that into "".
                        String resultUrl = jsonObject.getString("RESULT_URL");
                        return resultUrl;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
