/*
 * Fetches device settings and the static and cascade tag metadata from the server. Each result is
 * saved as Gson JSON in the default MMKV store, and a config class is then asked to refresh. run
 * chains the two calls for a user who is not logged in: the device request first, then the tag
 * request once it succeeds. getStaticCascade rebuilds the response text with org.json, unpacking
 * objects nested inside it into StaticCascadeModel. getDeviceThread is a blocking form of
 * getDevice, for use off the main thread.
 */
package com.dorlavio.core.foxitpep.manager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.config.StaticCascadeConfig;
import com.dorlavio.core.foxitpep.model.ContentBean;
import com.dorlavio.core.foxitpep.model.DefDeviceModel;
import com.dorlavio.core.foxitpep.model.DeviceDataMapModel;
import com.dorlavio.core.foxitpep.model.StaticCascadeModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCacheManager {

    /**
     * 获取设备信息
     */
    public static void run() {
        // Nothing is fetched for a logged-in user. If the device call fails, the tag request is
        // never made.
        if (!PepApp.isLogin()) {
            getDevice(new OnDeviceCallBackListener() {
                @Override
                public void onSucess(DeviceDataMapModel dataMapModel) {
                    getStaticCascade(null);
                }

                @Override
                public void onError() {
                }
            });

        }
    }

    /**
     * 云端获取静态标签及级联标签
     */
    public static void getStaticCascade(OnStaticCascadeallBackListener onStaticCascadeallBackListener) {
        // Asynchronous; the callback runs only on a response with a body. A failed call, or a
        // response with no body, such as a non-2xx status, never reaches the listener.
        ApiService apiService = PEPHttpManager.getInstance().getService(ApiService.class);
        Call<JsonObject> jsonObjectCall = apiService.getStaticCascade();
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) return;
                String s = response.body().toString();
                try {
                    // getString on a nested object gives its JSON text, so each level is parsed
                    // again from a string.
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String static_metadata = jsonObject1.getString("static_metadata");
                    String cascade_metadata = jsonObject1.getString("cascade_metadata");

                    JSONObject jsonObjectStaticMetadata = new JSONObject(static_metadata);
                    JSONObject jsonObjectCascadeMetadata = new JSONObject(cascade_metadata);

                    StaticCascadeModel staticCascadeModel = new StaticCascadeModel();
                    StaticCascadeModel.StaticMetadada static_metadata_staticMetadada = new StaticCascadeModel.StaticMetadada();
                    StaticCascadeModel.CascadeMetadada cascade_metadata_cascadeMetadada = new StaticCascadeModel.CascadeMetadada();

                    // These keys are read into the phase, grade, subject and publisher fields. A
                    // missing key throws JSONException, which ends the whole parse: nothing is
                    // stored and the listener is not called.
                    static_metadata_staticMetadada.phase = staticBeanData(jsonObjectStaticMetadata, "1007");
                    static_metadata_staticMetadada.grade = staticBeanData(jsonObjectStaticMetadata, "1008");
                    static_metadata_staticMetadada.subject = staticBeanData(jsonObjectStaticMetadata, "1009");
                    static_metadata_staticMetadada.publisher = staticBeanData(jsonObjectStaticMetadata, "1012");
                    // The three entries come from the "1007-1009" object inside cascade metadata;
                    // see cascadeBeanData.
                    cascade_metadata_cascadeMetadada.primary = cascadeBeanData(jsonObjectCascadeMetadata, "2");
                    cascade_metadata_cascadeMetadada.junior = cascadeBeanData(jsonObjectCascadeMetadata, "3");
                    cascade_metadata_cascadeMetadada.senior = cascadeBeanData(jsonObjectCascadeMetadata, "4");

                    staticCascadeModel.cascade_metadata = cascade_metadata_cascadeMetadada;
                    staticCascadeModel.static_metadata = static_metadata_staticMetadada;
                    PEPLog.d("", "");
                    // Saved before the listener is called, so readers of STATIC_CASCADE already
                    // see the new value inside onSucess.
                    MMKV.defaultMMKV().putString("STATIC_CASCADE", new Gson().toJson(staticCascadeModel));
                    if (onStaticCascadeallBackListener != null)
                        onStaticCascadeallBackListener.onSucess(staticCascadeModel);
                    StaticCascadeConfig.resData(staticCascadeModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Unlike staticBeanData, this catches every exception itself and returns the bean filled as
     * far as parsing got, possibly with only the name or nothing at all. Each cascadeContent entry
     * becomes a ContentBean of its key and its name field; for example {"11":{"name":"A"}} adds
     * ContentBean("11","A").
     */
    private static StaticCascadeModel.CascadeMetadada.CascadeBean cascadeBeanData(JSONObject jsonObjectCascadeMetadata, String type) throws JSONException {
        StaticCascadeModel.CascadeMetadada.CascadeBean cascadeBean = new StaticCascadeModel.CascadeMetadada.CascadeBean();
        try {
            String type_1007_and_1009 = jsonObjectCascadeMetadata.getString("1007-1009");
            JSONObject jsonObject_type_1007_and_1009 = new JSONObject(type_1007_and_1009);
            String typeStr = jsonObject_type_1007_and_1009.getString(type);

            JSONObject jsonObject_filed = new JSONObject(typeStr);

            cascadeBean.name = jsonObject_filed.getString("name");
            String cascadeContent = jsonObject_filed.getString("cascadeContent");
            JSONObject jsonObject = new JSONObject(cascadeContent);

            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value_cascadeContent = jsonObject.getString(key);
                JSONObject value_cascadeContent_jsonObject = new JSONObject(value_cascadeContent);
                String name = value_cascadeContent_jsonObject.getString("name");

                StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean contentBean = new StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean(key, name);
                cascadeBean.content.add(contentBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cascadeBean;
    }

    /**
     * Reads the entry named by type and copies its fields. Its content object is a flat map of
     * strings, each pair becoming a ContentBean(key, value). Any missing field or wrong type
     * throws to the caller.
     */
    private static StaticCascadeModel.StaticMetadada.StaticBean staticBeanData(JSONObject jsonObjectStaticMetadata, String type) throws JSONException {
        StaticCascadeModel.StaticMetadada.StaticBean staticBean = new StaticCascadeModel.StaticMetadada.StaticBean();
        String publisher = jsonObjectStaticMetadata.getString(type);
        JSONObject jsonObject_publisher = new JSONObject(publisher);

        staticBean.id = jsonObject_publisher.getInt("id");
        staticBean.name = jsonObject_publisher.getString("name");
        staticBean.code_key = jsonObject_publisher.getString("code_key");
        staticBean.pid = jsonObject_publisher.getInt("pid");
        staticBean.acronym = jsonObject_publisher.getString("acronym");
        String content = jsonObject_publisher.getString("content");
        JSONObject jsonObject = new JSONObject(content);

        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.getString(key);
            ContentBean contentBean = new ContentBean(key, value);
            staticBean.content.add(contentBean);
        }
        return staticBean;
    }

    /**
     * Asynchronous. On a body, dataMap is stored under DEVICE_DEF and HostsConfig.resData runs
     * before the listener is told. A response without a body calls neither callback, so a caller
     * cannot rely on getting one of them. A transport failure calls onError.
     */
    public static void getDevice(OnDeviceCallBackListener onDeviceCallBackListener) {
        ApiService apiService = PEPHttpManager.getInstance().getService(ApiService.class);
        Call<DefDeviceModel> defDeviceModelCall = apiService.getDevice();
        defDeviceModelCall.enqueue(new Callback<DefDeviceModel>() {
            @Override
            public void onResponse(Call<DefDeviceModel> call, Response<DefDeviceModel> response) {
                DefDeviceModel defDeviceModel = response.body();
                if (defDeviceModel != null) {
                    Gson gson = new Gson();
                    DeviceDataMapModel deviceDataMapModel = defDeviceModel.dataMap;
                    MMKV.defaultMMKV().putString("DEVICE_DEF", gson.toJson(deviceDataMapModel));
                    HostsConfig.resData();
                    if (onDeviceCallBackListener != null) {
                        onDeviceCallBackListener.onSucess(deviceDataMapModel);
                    }
                }
            }

            @Override
            public void onFailure(Call<DefDeviceModel> call, Throwable t) {
                if (onDeviceCallBackListener != null) {
                    onDeviceCallBackListener.onError();
                }
            }
        });
    }

    /**
     * Blocking execute, so calling it on Android's main thread raises
     * NetworkOnMainThreadException. It returns null on an IOException or a response without a
     * body, and otherwise stores the result just as getDevice does.
     */
    public static DeviceDataMapModel getDeviceThread() {
        Response<DefDeviceModel> defDeviceModelResponse = null;
        try {
            ApiService apiService = PEPHttpManager.getInstance().getService(ApiService.class);
            defDeviceModelResponse = apiService.getDevice().execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (defDeviceModelResponse == null) {
            return null;
        }
        DefDeviceModel defDeviceModel = defDeviceModelResponse.body();
        if (defDeviceModel != null) {
            Gson gson = new Gson();
            DeviceDataMapModel deviceDataMapModel = defDeviceModel.dataMap;
            MMKV.defaultMMKV().putString("DEVICE_DEF", gson.toJson(deviceDataMapModel));
            HostsConfig.resData();
            return deviceDataMapModel;
        }
        return null;

    }

    public interface OnDeviceCallBackListener {
        void onSucess(DeviceDataMapModel dataMapModel);

        void onError();
    }

    public interface OnStaticCascadeallBackListener {
        void onSucess(StaticCascadeModel staticCascadeModel);

    }
}
