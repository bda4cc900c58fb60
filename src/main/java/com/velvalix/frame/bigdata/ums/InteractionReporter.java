/*
 * Process-wide singleton that, once init has run, hooks every activity of the application. Each
 * resume may log "open" and attach one focus listener to the window, and each pause may log
 * "leave". Whether each of these happens is read from InteractionConfig at the time of the event,
 * so changing its flags or passing a new config to init takes effect for later events. report
 * writes only when InteractionConfig.isDevMode is set.
 */
package com.velvalix.frame.bigdata.ums;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velvalix.frame.hook.InteractionConfig;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Interaction log of development builds (UmsAgent.init with isDevMode): pages opened and left,
 * and the view that takes focus, as the config asks. In dev mode each entry goes to logcat under
 * the tag "Interaction".
 */
public class InteractionReporter {
    private static final String TAG = "Interaction";
    private static InteractionReporter instance;
    /**
     * Set by init before the callbacks are registered, and read on every callback.
     */
    private InteractionConfig config;
    private boolean registered;
    /**
     * Decor views that already have a focus listener. Weak keys let an entry go when its decor
     * view is garbage collected; the value is never read.
     */
    private final Map<View, Boolean> hookedWindows = new WeakHashMap<>();

    private InteractionReporter() {
    }

    public static synchronized InteractionReporter getInstance() {
        if (instance == null) {
            instance = new InteractionReporter();
        }
        return instance;
    }

    /**
     * A second call only replaces the config; the activity callbacks are registered once.
     */
    public void init(Application application, InteractionConfig interactionConfig) {
        config = interactionConfig;
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (InteractionConfig.isHandleAccess) {
                    report(activity, "open");
                }
                // Runs on every resume, but installFocusHandler skips windows already in
                // hookedWindows, so each window gets one listener however often it resumes.
                if (config.installFocusHandler) {
                    installFocusHandler(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (InteractionConfig.isHandleAccess) {
                    report(activity, "leave");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void installFocusHandler(final Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (hookedWindows.containsKey(decorView)) {
            return;
        }
        hookedWindows.put(decorView, true);
        decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // handleFocusEnable is checked on each change, so focus logging can be turned off
                // after the listener is attached. newFocus is null when focus leaves the window.
                if (config.handleFocusEnable && newFocus != null) {
                    report(activity, "focus " + describe(newFocus));
                }
            }
        });
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        // A view without an id gives only its class name, such as Button; with an id whose entry
        // name is ok, it gives Button#ok.
        if (view.getId() != View.NO_ID) {
            try {
                name += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Ids with no resource entry, such as generated ones, fall back to the number
                // itself.
                name += "#" + view.getId();
            }
        }
        return name;
    }

    private static void report(Activity activity, String what) {
        if (InteractionConfig.isDevMode) {
            Log.i(TAG, activity.getClass().getSimpleName() + ": " + what);
        }
    }
}
