package com.dorlavio.core.foxitpep.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.dorlavio.core.foxitpep.PepApp;

/**
 * Short toasts on the application context, callable from any thread, plus the notification
 * permission check the login screens make (toasts are hidden when notifications are off).
 */
public class ToastPEP {

    private final Context context;

    public ToastPEP(Context context) {
        this.context = context;
    }

    /**
     * Posts to the main thread when called from elsewhere. Nothing is shown before PepApp has an
     * application.
     */
    public static void show(final String msg) {
        final Context app = PepApp.getApplication();
        if (app == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings (the app details page before Android 8).
     */
    public void startActivitySetNotification() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
