/*
 * Reports user actions and usage time to the server through ApiService, adding the current user id
 * to each request. sendAction enqueues its call and ignores the response, failures and any
 * exception. The two time reporters run only when isNeedSendTime allows and execute synchronously
 * on the calling thread.
 */
package com.dorlavio.core.foxitpep.util;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.libnet.PEPHttpManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendActionUtil {
    /**
     * Public switch that, once true, enables time reporting whatever the app key is.
     */
    public static boolean setUpdate = false;

    public static void sendAction(String actionTitle, String actionType, String passiveObj, String passiveType) {
        try {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("action_title", actionTitle);
            paramsMap.put("action_type", actionType);
            paramsMap.put("active_user", PepApp.getCurrentUserId());
            paramsMap.put("client_id", PepApp.getAppKey());
            paramsMap.put("passive_obj", passiveObj);
            paramsMap.put("passive_type", passiveType);
            PEPHttpManager.getInstance().getService(ApiService.class).sendAction(paramsMap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }


    public static void sendOnlineTime(String time) {
        if (!isNeedSendTime()) return;
        try {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("time", time);
            paramsMap.put("userId", PepApp.getCurrentUserId());
            // execute() blocks until the server answers, so this must run off the UI thread;
            // errors are printed and not rethrown.
            PEPHttpManager.getInstance().getService(ApiService.class).sendOnlineTime(paramsMap).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void sendReadingTime(String tbId, String time) {
        if (!isNeedSendTime()) return;
        try {
            HashMap<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("tbId", tbId);
            paramsMap.put("time", time);
            paramsMap.put("userId", PepApp.getCurrentUserId());
            PEPHttpManager.getInstance().getService(ApiService.class).sendReadingTime(paramsMap).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNeedSendTime() {
        // True when the app key matches the literal or setUpdate is set; otherwise both time
        // reporters return without sending.
        if ("110000006".equals(PepApp.getAppKey()) || setUpdate) {
            return true;
        } else {
            return false;
        }
    }
}
