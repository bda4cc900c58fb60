/*
 * Shows a short toast on the main thread, whatever thread calls it, and uses the application
 * context when there is one.
 */
package com.dorlavio.core.uibase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toast that may be shown from any thread. A null context is ignored.
 */
public class PEPToast {

    public static void show(Context context, final String msg) {
        if (context == null) {
            return;
        }
        // The queued toast captures the application context rather than the caller's.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast shows at once; otherwise it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
