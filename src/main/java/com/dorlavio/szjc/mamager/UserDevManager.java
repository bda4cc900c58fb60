/*
 * Turns stored file paths into full URLs for the logged-in user. It finds a resource device by id
 * in the login model and formats the path according to that device's service type and bucket ACL.
 * The lookup methods read the login model from WisdomApp and pass it to getUserHost. They then
 * either hand the device to getUrl for a direct address, or, for selected service types, build a
 * signature-request address with getDownloadUrl or getChapterInfo and resolve it through
 * getResultUrl. getResultUrl and getUrlSignature call the service with Retrofit's execute(), so
 * those paths block the calling thread. The class has no fields, and every method is static.
 */
package com.dorlavio.szjc.mamager;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.model.Dev;
import com.dorlavio.szjc.model.DeviceBean;
import com.dorlavio.szjc.model.LoginModelItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 用户资源设备地址管理
 */
public class UserDevManager {

    /**
     * 用户头像地址
     */
    public static String getUserDev1002() {
        // With no login model there is no device list to search, so the avatar address is an empty
        // string.
        LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
        if (null == loginModelItem) {
            return "";
        }
        Dev dev1002 = getUserHost(loginModelItem, "10002");
        String url = getUrl(dev1002, loginModelItem.getPhoto());
        return url;
    }

    /**
     * 10002 设备上文件的地址
     */
    public static String getUserDev1002(String role_path) {
        LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
        if (null == loginModelItem) {
            return "";
        }
        Dev dev1002 = getUserHost(loginModelItem, "10002");
        String url = getUrl(dev1002, role_path);
        return url;
    }

    /**
     * 10003 设备上文件的地址
     */
    public static String getUserDev1003(String filePath) {
        LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
        // There is no explicit login check, yet the result matches the methods above: getUserHost
        // returns null for a null login model, and getUrl then returns an empty string.
        Dev dev1003 = getUserHost(loginModelItem, "10003");
        String url = getUrl(dev1003, filePath);
        return url;
    }


    /**
     * 获取书籍的地址
     */
    public static String getUserDev1000(String filePath) {
        LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
        Dev dev1000 = getUserHost(loginModelItem, "10000");
        if (dev1000 != null && (dev1000.getService_type() == 5 || (dev1000.getService_type() == 2
        && (dev1000.getBucketAcl() == null || !dev1000.getBucketAcl().equals("private"))))) {
            // dev is non-null on this branch, which getChapterInfo needs because it reads the
            // service type without a check.
            filePath = getChapterInfo(dev1000, filePath);
            filePath = getResultUrl(filePath);
        } else {
            filePath = getUrl(dev1000, filePath);
        }
        return filePath;
    }

    /**
     * 请求签名地址，失败时返回传入的地址
     */
    public static String getResultUrl(String p_number) {
        // Starting from the input means that any failure returns the argument unchanged after the
        // stack trace is printed, such as a transport error, a null body or a missing RESULT_URL
        // key.
        String url = p_number;
        try {
            // execute() runs the request synchronously, so the caller's thread waits for the
            // reply.
            Response<JsonObject> response =  PEPHttpManager.getInstance().getService(WisdomService.class).getChapSize(p_number).execute();
            JSONObject resultJson = new JSONObject(response.body().toString());
            url = resultJson.getString("RESULT_URL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Chooses the route by the same rule as getUserDev1000 for device "10000", but builds the
     * signed address with getDownloadUrl and allowDownload true, so doubled slashes are collapsed
     * and signature addresses request signType=0.
     */
    public static String geBookUrl(String p_number) {
        LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
        String url;
        Dev dev = getUserHost(loginModelItem, "10000");
        if (dev != null && (dev.getService_type() == 5 || (dev.getService_type() == 2
            && (dev.getBucketAcl() == null || !dev.getBucketAcl().equals("private"))))) {
            url = getDownloadUrl(dev, p_number,true);
            url = getResultUrl(url);
        } else {
            url = getUrl(dev, p_number);
        }
        return url;
    }

    public static String getResDownloadUrl(String file){
        LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
        Dev dev1002 = getUserHost(loginModelItem, "10002");
        String url;
        // Here the type 2 branch is taken only when the ACL equals "private"; the constant-first
        // equals keeps a null ACL out of it, and other type 2 ACLs use getUrl.
        if (dev1002 != null && (dev1002.getService_type() == 5 ||
            (dev1002.getService_type() == 2 && "private".equals(dev1002.getBucketAcl())))) {
            url = getDownloadUrl(dev1002, file,true);
            url = getResultUrl(url);
        } else {
            url = getUrl(dev1002, file);
        }
        return url;
    }

    /**
     * 获取 签名字符串
     */
    public static String getUrlSignature(String fileName){
        // Stays empty when there is no login model, no device bean or no response body, and when
        // any step throws.
        String url = "";
        try {
            LoginModelItem loginModelItem = WisdomApp.Companion.get().getLoginModel();
            if (null == loginModelItem) {
                return "";
            }
            DeviceBean deviceBean = loginModelItem.getDeviceBean();
            if (null != deviceBean) {
                if (deviceBean.getService_type() == 0) {
                    url = "https://" + deviceBean.getHost() + ":" + deviceBean.getPort() + deviceBean.getRoot_url();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("devId", deviceBean.getId());
                    params.put("signType", "2");
                    params.put("fileName", fileName);
                    Response<JsonObject> response =  PEPHttpManager.getInstance().getService(WisdomService.class).getUrlSignature(params).execute();
                    if (null != response && null != response.body()) {
                        String result = response.body().toString();
                        JSONObject resultJson = new JSONObject(result);
                        url = resultJson.getString("RESULT_URL");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 获取 地址(下载使用)
     */
    public static String getDownloadUrl(Dev dev, String des, boolean allowDownload) {
        // TextUtils.isEmpty covers both null and "", so either yields an empty string before any
        // device check.
        if (TextUtils.isEmpty(des)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // One left-to-right pass collapses only non-overlapping pairs, so "a//b" becomes "a/b" but
        // "a///b" becomes "a//b".
        des = des.replace("//","/");
        // A null device returns an empty string, and service types 1 and 3 append nothing, so they
        // return one too.
        if (dev != null){
            if(dev.getService_type() == 0){
                sb.append("http://").append(dev.getHost()).append(":").append(dev.getPort()).append(dev.getRoot_url());
                if(!des.startsWith("/")) {
                    sb.append("/");
                }
                sb.append(des);
            } else if(dev.getService_type() == 1){

            } else if(dev.getService_type() == 2){
                // A null ACL is mapped to "" because switching on a null String throws
                // NullPointerException; "" then lands in default.
                switch (dev.getBucketAcl() == null ? "" : dev.getBucketAcl()){
                    case "private":
                        // The leading slash is dropped only for paths longer than three
                        // characters: "/a/b.pdf" becomes "a/b.pdf", while "/ab" keeps it.
                        if(des.startsWith("/") && des.length() > 3) {
                            des = des.substring(1);
                        }
                        // allowDownload picks signType=0, otherwise signType=1; the path is
                        // appended as the fileName value.
                        sb.append(WisdomApp.baseUrl)
                                .append("/jxw-web")
                                .append("/p/rss/urlSignature.do")
                                .append("?devId=").append(dev.getId())
                                .append(allowDownload ? "&signType=0" : "&signType=1")
                                .append("&fileName=").append(des);
                        break;
                    case "readonly":
                    case "public":
                        sb.append("http://").append(dev.getBUCKET()).append(".").append(dev.getEndPoint());
                        if(!des.startsWith("/")) {
                            sb.append("/");
                        }
                        sb.append(des);
                        break;
                    default:
                        // Unrecognised ACLs build the same bucket-and-path text but with no scheme
                        // prefix.
                        sb.append(dev.getBUCKET()).append(".").append(dev.getEndPoint());
                        if(!des.startsWith("/")) {
                            sb.append("/");
                        }
                        sb.append(des);
                }
            } else if(dev.getService_type() == 3){

            } else if(dev.getService_type() == 4){
                sb.append("http://").append(dev.getHost()).append(":").append(dev.getPort()).append(dev.getRoot_url());
                if(!des.startsWith("/")) {
                    sb.append("/");
                }
                sb.append(des);
            } else if (dev.getService_type() ==5 ) {
                if(des.startsWith("/") && des.length() > 3) {
                    des = des.substring(1);
                }
                sb.append(WisdomApp.baseUrl)
                        .append("/jxw-web")
                        .append("/p/rss/urlSignature.do")
                        .append("?devId=").append(dev.getId())
                        .append(allowDownload ? "&signType=0" : "&signType=1")
                        .append("&fileName=").append(des);
            } else {
                sb.append("http://").append(dev.getHost()).append(":").append(dev.getPort()).append(dev.getRoot_url());
                if(!des.startsWith("/")) {
                    sb.append("/");
                }
                sb.append(des);
            }
        }
        return sb.toString();

    }

    /**
     * 适配获取资源
     */
    public static String getChapterInfo(Dev dev, String des) {
        // Unlike getDownloadUrl and getUrl, nothing here checks for a null device or empty path or
        // collapses slashes, so dev must be non-null, and a null des is appended as the text
        // "null".
        StringBuilder sb = new StringBuilder();
        String recource = des;
        StringBuilder sb1 = new StringBuilder();
        sb1.append(recource);
        recource = sb1.toString();
        if (dev.getService_type() == 2) {
            switch (dev.getBucketAcl() == null ? "" : dev.getBucketAcl()) {
                case "private":
                    sb.append(WisdomApp.baseUrl)
                            .append("/jxw-web")
                            .append("/p/rss/urlSignature.do")
                            .append("?devId=").append(dev.getId())
                            .append("&signType=0")
                            .append("&fileName=").append(recource);
                    break;
                case "readonly":
                case "public":
                    sb.append("https://").append(dev.getBUCKET()).append(".").append(dev.getEndPoint()).append("/").append(recource);
                    break;
                default:
                    sb.append("https://").append(dev.getBUCKET()).append(".").append(dev.getEndPoint()).append("/").append(recource);
            }
        } else if (dev.getService_type() == 5) {
            sb.append(WisdomApp.baseUrl)
                    .append("/jxw-web")
                    .append("/p/rss/urlSignature.do")
                    .append("?devId=").append(dev.getId())
                    .append("&signType=0")
                    .append("&fileName=").append(recource);
        } else {
            sb.append("http://").append(dev.getHost()).append(":").append(dev.getPort()).append(dev.getRoot_url()).append(recource);
        }
        return sb.toString();
    }

    /**
     * 获取 地址
     */
    private static String getUrl(Dev dev, String des) {
        if (TextUtils.isEmpty(des)) return "";
        StringBuilder sb = new StringBuilder();
        des = des.replace("//", "/");
        if (dev != null) {
            if (2 == dev.getService_type()) {
                switch (dev.getBucketAcl() == null ? "" : dev.getBucketAcl()) {
                    case "private":
                        if (des.startsWith("/") && des.length() > 3) {
                            des = des.substring(1);
                        }
                        // This signature address uses WisdomApp.baseUrl with no "/jxw-web" segment
                        // and a fixed signType=1.
                        sb.append(WisdomApp.baseUrl)
                                .append("/p/rss/urlSignature.do")
                                .append("?devId=").append(dev.getId())
                                .append("&signType=1")
                                .append("&fileName=").append(des);
                        break;
                    case "readonly":
                    case "public":
                        sb.append("https://").append(dev.getBUCKET()).append(".").append(dev.getEndPoint());
                        if (!des.startsWith("/")) {
                            sb.append("/");
                        }
                        sb.append(des);
                        break;
                    default:
                        sb.append(dev.getBUCKET()).append(".").append(dev.getEndPoint());
                        if (!des.startsWith("/")) {
                            sb.append("/");
                        }
                        sb.append(des);
                }
            } else {
                // Every type other than 2 uses https with host and root URL only; no port is
                // included.
                sb.append("https://").append(dev.getHost()).append(dev.getRoot_url());
                if (!des.startsWith("/")) {
                    sb.append("/");
                }
                sb.append(des);
            }
        }
        return sb.toString();
    }

    /**
     * 获取资源设备信息
     */
    private static Dev getUserHost(LoginModelItem loginModelItem, String did) {
        if (loginModelItem == null) {
            return null;
        }
        // getList_dev() holds groups of devices. Groups are scanned in order, null or empty groups
        // are skipped, and the first device whose id equals did wins.
        for (int i = 0; i < loginModelItem.getList_dev().size(); i++) {
            List<Dev> devs = loginModelItem.getList_dev().get(i);
            if (devs != null && devs.size() > 0) {
                for (Dev dev : devs) {
                    if (did.equals(dev.getId())) {
                        return dev;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取上传资源存储路径
     */
    public static String getUploadPath() {

        // Without a login model the path is empty; area "a" and user "u" give
        // "/my_cloud/a/u/sys/resuser/".
        LoginModelItem user = WisdomApp.Companion.get().getLoginModel();
        String url = "";
        if (null != user) {
            String area_path = WisdomApp.Companion.get().getUploadString(user.getUser_id());
            url = "/my_cloud/"+ area_path + "/" +user.getUser_id() + "/sys/resuser/";
        }

        return url;
    }


}
