/*
 * Stand-in for the old support-library android.support.v4.content.LocalBroadcastManager, which the
 * served Paho Android service (org.eclipse.paho.android.service 1.1.1) still refers to. It hands
 * every call on to androidx.localbroadcastmanager.content.LocalBroadcastManager.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Forwards each call to the one androidx LocalBroadcastManager made on the first getInstance;
 * unlike the support-library class, it has no sendBroadcastSync.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager target;

    private LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager target) {
        this.target = target;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (instance == null) {
                instance = new LocalBroadcastManager(
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context));
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        target.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        target.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return target.sendBroadcast(intent);
    }
}
