/*
 * Runs a live video session. startActivity packs the push config, url, async flag and preview
 * orientation into the intent, and onCreate reads them back. onCreate then locks the screen
 * orientation, builds the preview and two buttons in code, starts the pusher and announces the
 * stream. The paused and stopped flags drive the buttons and make the close message go out once.
 * Back, the stop button and onDestroy all pass through stopLive. Every message to the PC is a
 * ClassRoomService start carrying an action code.
 */
package com.dorlavio.remotecontroller.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.orhanobut.logger.Logger;

/**
 * Live video to the classroom PC ("直播"): camera preview pushed over RTMP to the PC's url. The PC
 * is told through ClassRoomService: open live (16) once pushing, then the picture orientation (19),
 * pause (17), resume (16 again) and close (15).
 */
public class LivePushActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by startActivity and onCreate; the config and the orientation
     * travel as Serializable extras.
     */
    private static final String EXTRA_CONFIG = "pushconfig";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ASYNC = "async";
    private static final String EXTRA_ORIENTATION = "orientation";

    /**
     * Action codes put into the ClassRoomService intent.
     */
    private static final int ACTION_CLOSE_LIVE = 15;
    private static final int ACTION_OPEN_LIVE = 16;
    private static final int ACTION_PAUSE_LIVE = 17;
    private static final int ACTION_ROTATION_LIVE = 19;

    private AlivcLivePusher pusher;
    /**
     * paused flips on each pause press. stopped turns true once and is never reset, after which
     * the pause button does nothing.
     */
    private boolean paused = false;
    private boolean stopped = false;

    /**
     * Opens the live screen. cameraId 0 (back camera) and no flash are what the pusher starts with;
     * authTime/privacyKey (signed URLs) and mixExtern/mixMain (stream mixing) are not used here,
     * the callers pass null and false.
     */
    public static void startActivity(Activity activity, AlivcLivePushConfig config, String url, boolean async,
                                     AlivcPreviewOrientationEnum orientation, int cameraId, boolean isFlash,
                                     String authTime, String privacyKey, boolean mixExtern, boolean mixMain) {
        Intent intent = new Intent(activity, LivePushActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ASYNC, async);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        AlivcLivePushConfig config = (AlivcLivePushConfig) intent.getSerializableExtra(EXTRA_CONFIG);
        String url = intent.getStringExtra(EXTRA_URL);
        // With no async extra, the push starts asynchronously.
        boolean async = intent.getBooleanExtra(EXTRA_ASYNC, true);
        AlivcPreviewOrientationEnum orientation = (AlivcPreviewOrientationEnum) intent.getSerializableExtra(EXTRA_ORIENTATION);
        // With no orientation extra, the screen falls back to portrait, and that choice also sets
        // the degrees sent to the PC at the end of onCreate.
        if (orientation == null) {
            orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        }
        // Maps the preview orientation to a screen orientation: home button right gives landscape,
        // home button left gives reverse landscape, and anything else gives portrait.
        setRequestedOrientation(orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the screen on for as long as this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        final Button btnPause = new Button(this);
        btnPause.setText("暂停直播");
        Button btnStop = new Button(this);
        btnStop.setText("结束直播");
        buttons.addView(btnPause);
        buttons.addView(btnStop);
        root.addView(buttons, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        // Toggles the stream. When paused, it resumes the pusher and sends open live (16) again;
        // otherwise it pauses and sends 17. The label then names the next action. After stopLive
        // the click is ignored, because the pusher has already stopped.
        btnPause.setOnClickListener(v -> {
            if (stopped) {
                return;
            }
            if (paused) {
                pusher.resume();
                sendAction(ACTION_OPEN_LIVE);
                btnPause.setText("暂停直播");
            } else {
                pusher.pause();
                sendAction(ACTION_PAUSE_LIVE);
                btnPause.setText("继续直播");
            }
            // The flag is flipped after the branch, so the branch sees the state from before the
            // click.
            paused = !paused;
        });
        // Stopping before finish sends the close message right away. onDestroy then finds stopped
        // set and skips a second close.
        btnStop.setOnClickListener(v -> {
            stopLive();
            finish();
        });

        Logger.d("LivePushActivity push to " + url);
        pusher = new AlivcLivePusher();
        // The pusher is set up in this order: init, then preview on the surface, then push. It is
        // released in onDestroy.
        pusher.init(getApplicationContext(), config);
        pusher.startPreview(preview);
        if (async) {
            pusher.startPushAysnc(url);
        } else {
            pusher.startPush(url);
        }
        // Open live is sent right after the start call, even if the async push has not connected
        // yet.
        sendAction(ACTION_OPEN_LIVE);
        sendRotation(orientation.getOrientation());
    }

    @Override
    public void onBackPressed() {
        // stopLive runs before super, so the close message is sent before the activity finishes.
        stopLive();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // On first use this stops the push and sends close, then destroys the pusher. If the
        // screen was already stopped, only destroy runs.
        stopLive();
        pusher.destroy();
        super.onDestroy();
    }

    /**
     * Stops pushing and tells the PC once, however the screen is left.
     */
    private void stopLive() {
        if (stopped) {
            return;
        }
        stopped = true;
        pusher.stopPush();
        sendAction(ACTION_CLOSE_LIVE);
    }

    private void sendAction(int action) {
        // Each action is a new service start from the application context, so it does not need
        // this activity to stay alive.
        ClassRoomService.startNewService(getApplicationContext(), action, false);
    }

    /**
     * Action 19 reads an int "data" extra (degrees), which no startNewService overload writes, so
     * the intent is built here the same way.
     */
    private void sendRotation(int degrees) {
        Intent intent = new Intent(getApplicationContext(), ClassRoomService.class);
        intent.putExtra("action", ACTION_ROTATION_LIVE);
        intent.putExtra("data", degrees);
        try {
            // From Android O on, the service is started as a foreground service; older versions
            // use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            Logger.e("sendRotation failed: " + e.getMessage());
        }
    }
}
