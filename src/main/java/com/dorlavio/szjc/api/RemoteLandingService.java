/*
 * Polls the server every five minutes to detect that the current session was signed in elsewhere,
 * and if so clears the stored login and opens a login screen. Starting the service schedules a
 * CheckLandingTask on the UI thread through HandlerManager. Each run sends the session name with
 * CheckLanding and reschedules itself from the response or failure callback, so the loop keeps
 * going. Requests are sent only while WisdomApp.isCheckLoading is true, and the service stops
 * itself after enqueuing a request.
 */
package com.dorlavio.szjc.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.remotecontroller.util.HandlerManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.activity.LoginActivity;
import com.dorlavio.szjc.activity.LoginShanghaiActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteLandingService extends Service {

    /**
     * Delay between checks in milliseconds: 60 * 1000 * 5 = 300000, five minutes.
     */
    private static final long checkTime = 60 * 1000 * 5;
    private CheckLandingTask checkLandingTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces this field with a new task; later reschedules read the field, so
        // they post whichever task was created last.
        checkLandingTask = new CheckLandingTask(this);
        HandlerManager.getInstance().runOnUiThreadDelay(checkLandingTask, checkTime);
        com.dorlavio.szjc.WisdomApp.hasBeginCheckLoading = true;
        return super.onStartCommand(intent, flags, startId);
    }

    private static class CheckLandingTask implements Runnable {
        RemoteLandingService remoteLandingService;

        public CheckLandingTask(RemoteLandingService remoteLandingService) {
            this.remoteLandingService = remoteLandingService;
        }

        @Override
        public void run() {
            // While checking is off, no request is sent but the task is still rescheduled, so
            // polling resumes once the flag is set.
            if (!WisdomApp.isCheckLoading) {
                HandlerManager.getInstance().runOnUiThreadDelay(remoteLandingService.checkLandingTask, checkTime);
                return;
            }
            Map<String, Object> maps = new HashMap<>();
            maps.put("session_name", WisdomApp.Companion.get().getSession());
            WisdomService wisdomService = PEPHttpManager.getInstance().getService(WisdomService.class);
            Call<ResponseBody> responseBodyCall = wisdomService.CheckLanding(maps);
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Stays empty when the body is null or cannot be read, so in that case only
                    // the response's toString can match userOut.
                    String bodyText = "";
                    try {
                        if (response.body() != null) {
                            bodyText = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The user was signed in elsewhere: clear the login and go back to the login screen
                    if (WisdomApp.isCheckLoading && (response.toString().contains("userOut") || bodyText.contains("userOut"))) {
                        try {
                            // A package name containing "sh" selects the Shanghai login screen;
                            // both branches otherwise take the same steps.
                            if (WisdomApp.wisdomApplication.getPackageName().contains("sh")) {
                                Intent intent = new Intent(WisdomApp.wisdomApplication, LoginShanghaiActivity.class);
                                intent.putExtra("login_flag", "login_flag");
                                intent.putExtra("content", "用户已在别处登录");
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                WisdomApp.Companion.get().setLoginModel(null);
                                WisdomApp.Companion.get().updateLoginModel();
                                // Clearing the flag before opening the login screen makes later
                                // runs skip the request until the flag is set again.
                                WisdomApp.isCheckLoading = false;
                                WisdomApp.wisdomApplication.startActivity(intent);
                            } else {
                                Intent intent = new Intent(WisdomApp.wisdomApplication, LoginActivity.class);
                                intent.putExtra("login_flag", "login_flag");
                                intent.putExtra("content", "用户已在别处登录");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                WisdomApp.Companion.get().setLoginModel(null);
                                WisdomApp.Companion.get().updateLoginModel();
                                WisdomApp.isCheckLoading = false;
                                WisdomApp.wisdomApplication.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Rescheduled after every response, whether or not the user was logged out.
                    HandlerManager.getInstance().runOnUiThreadDelay(remoteLandingService.checkLandingTask, checkTime);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    HandlerManager.getInstance().runOnUiThreadDelay(remoteLandingService.checkLandingTask, checkTime);
                }
            });
            // The service stops right after the request is enqueued; the callbacks still repost
            // the task through the handler.
            Intent intent = new Intent(WisdomApp.wisdomApplication, RemoteLandingService.class);
            WisdomApp.wisdomApplication.stopService(intent);
        }
    }
}
