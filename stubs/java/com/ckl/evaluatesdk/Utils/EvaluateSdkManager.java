/*
 * Stand-in for the speech-evaluation SDK com.ckl.evaluatesdk, a proprietary AAR no registry serves.
 * Plain stand-in: it keeps the application it was initialised with; startEvaluate opens nothing.
 */
package com.ckl.evaluatesdk.Utils;

import android.app.Application;
import android.content.Context;

public class EvaluateSdkManager {
    private static Context appContext;
    private static final EvaluateSdkManager INSTANCE = new EvaluateSdkManager();

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static EvaluateSdkManager getInstance() {
        return INSTANCE;
    }

    public void startEvaluate(Context context, String userName, String userId, String arg3, String arg4,
                              String arg5, String voiceDir, String signatureUrl, String sessionName,
                              String arg9, String arg10) {
    }
}
