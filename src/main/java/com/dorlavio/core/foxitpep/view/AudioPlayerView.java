/*
 * A playback bar (play/pause button, seek bar, time text, title and close button) that drives a
 * PEPAudioManager held only through a SoftReference. The owner pushes playback state in through
 * setProgress, setDuration and setPlayState. A user drag on the seek bar pauses the manager and
 * previews the target time. On release, it seeks, resumes and reports the new position in seconds
 * to OnSeekToListener. progressChangedByUser and changedProgress stop owner progress updates from
 * moving the thumb during a drag, and isDone makes the next play start again from zero once the
 * end is reached.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.DateUtils;
import com.dorlavio.core.foxitpep.util.Helper;
import com.dorlavio.core.libav.PEPAudioManager;
import com.dorlavio.core.libcommon.PEPLog;

import java.lang.ref.SoftReference;

public class AudioPlayerView extends LinearLayout implements View.OnClickListener {

    /**
     * Decides whether playOrPause pauses or plays; it changes only through setPlayState or when
     * setProgress reaches the maximum.
     */
    private boolean playState = false;
    private boolean isSeekBarChanging;
    /**
     * Maximum from the last setProgress call; it scales a seek bar position into milliseconds.
     */
    private int maxProgress = 0;
    // 播放是否播放到结尾，退出后，记录当前播放是否是已结束把
    private boolean isDone = false;
    /**
     * Soft reference, so this view does not keep the manager alive; every manager call is skipped
     * once it is empty or cleared.
     */
    private SoftReference<PEPAudioManager> pepAudioManagerSoftReference = null;
    private RelativeLayout rootAudio;
    private RelativeLayout relativeLayout;
    private CustomDragView customDragView;
    private ImageButton playIb;
    private SeekBar playerSb;
    private TextView durationTv;
    private TextView titleView;
    //drag 用户操作时，将 progress 记住，用于 seekto 用
    private boolean progressChangedByUser = false;
    /**
     * -1 means no drag position is waiting to be applied.
     */
    private int changedProgress = -1;
    private OnClickCloseListener mCloseListener;
    private OnSeekToListener mSeekToListener;

    public interface OnSeekToListener {
        void seekTo(int duration);
    }

    public interface OnClickCloseListener {
        void close();
    }

    /**
     * The application context is used both for the view itself and for inflating its layout.
     */
    public AudioPlayerView(Context context) {
        super(context.getApplicationContext());

        initAudioView(context.getApplicationContext());
    }

    private void initAudioView(Context context) {
        // Inflated with no parent and then added to this view, so layout_ attributes on the XML
        // root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_audio_pep, null);
        relativeLayout = (RelativeLayout) Helper.$(view, R.id.activity_audio_rl);
        customDragView = (CustomDragView) Helper.$(view, R.id.custom_drag_view);
        playIb = (ImageButton) Helper.$(view, R.id.play_ib);
        playerSb = (SeekBar) Helper.$(view, R.id.player_sb);
        durationTv = (TextView) Helper.$(view, R.id.duration_tv);
        titleView = (TextView) Helper.$(view, R.id.title_tv);
        Helper.$(view, R.id.cancel_ib).setOnClickListener(this);
        rootAudio = (RelativeLayout) Helper.$(view, R.id.rl_root_audio);
        playerSb.setOnSeekBarChangeListener(new MySeekBarChangeListener());
        playIb.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playOrPause();
                    }
                }
        );
        this.addView(view);
    }

    public class MySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            PEPLog.d(AudioPlayerView.class, "onProgressChanged() progress : " + progress + ", fromUser : " + fromUser);
            //注意只有用户进行拖动操作才进行快进快退操作
            if (fromUser) {
                // With no manager, a drag is ignored and progressChangedByUser stays false, so
                // owner updates keep moving the thumb.
                if (pepAudioManagerSoftReference == null || pepAudioManagerSoftReference.get() == null) {
                    return;
                }
                progressChangedByUser = true;
                pepAudioManagerSoftReference.get().pause();
                changedProgress = progress;
                long duration = pepAudioManagerSoftReference.get().getDuration();
                // Example: duration 200000 ms, maxProgress 100, progress 25 gives a preview time
                // of 50000 ms of 200000 ms.
                long seekTo = (long) (duration * (changedProgress * 1.0 / maxProgress));
                setDuration(DateUtils.formatMillis(duration).toString(), DateUtils.formatMillis(seekTo).toString());
                // Dragging to the end marks playback as done, so the next play starts from 0.
                isDone = progress >= maxProgress;
            } else {
                // Changes made from setProgress clear any pending drag state.
                progressChangedByUser = false;
                changedProgress = -1;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            PEPLog.d(AudioPlayerView.class, "onStartTrackingTouch() isSeekBarChanging :" + isSeekBarChanging);
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            PEPLog.d(AudioPlayerView.class, "onStopTrackingTouch() isSeekBarChanging : " + isSeekBarChanging);
            // Acts only when a user drag recorded a position, so a touch released without moving
            // the thumb leaves playback as it was.
            if (changedProgress >= 0 && pepAudioManagerSoftReference != null && pepAudioManagerSoftReference.get() != null) {
                long duration = pepAudioManagerSoftReference.get().getDuration();
                double seekPosition = (duration * (changedProgress * 1.0 / maxProgress));
                PEPLog.d(AudioPlayerView.class, "duration : " + duration + ", seekTo position : " + seekPosition);
                // The drag state is cleared before seeking, so the owner's next setProgress call
                // is no longer ignored.
                progressChangedByUser = false;
                changedProgress = -1;
                pepAudioManagerSoftReference.get().seekTo((int) seekPosition);
                //拖拽结束，开始播放音乐
                pepAudioManagerSoftReference.get().play();
                if(mSeekToListener != null){
                    // The listener gets whole seconds: the cast applies before the division, so
                    // 50000.0 becomes 50000 and then 50.
                    mSeekToListener.seekTo((int) seekPosition/1000);
                }
            }
        }
    }


    /**
     * Only calls the manager; the icon and playState change when the owner calls setPlayState.
     */
    public void playOrPause() {
        PEPLog.d(AudioPlayerView.class, "PlayOrPause()");
        if (pepAudioManagerSoftReference != null && pepAudioManagerSoftReference.get() != null) {
            if (playState) {
                pepAudioManagerSoftReference.get().pause();
                PEPLog.d(AudioPlayerView.class, "try pause()");
            } else {
                if (isDone) {
                    pepAudioManagerSoftReference.get().seekTo(0);
                    isDone = false;
                }
                pepAudioManagerSoftReference.get().play();
                PEPLog.d(AudioPlayerView.class, "try play()");
            }
        }
    }

    /**
     * Shows the bar at the bottom with the pause icon and an empty seek bar and time text.
     */
    public void setShowPostion(View v) {
        relativeLayout.setVisibility(View.VISIBLE);
        rootAudio.setVisibility(View.VISIBLE);
        relativeLayout.setGravity(Gravity.BOTTOM);

        playIb.setImageResource(R.drawable.ic_audio_pause);
        playerSb.setProgress(0);
        durationTv.setText("00:00/00:00");
    }


    public void setDuration(String total, String current) {
        if (durationTv != null) {
            durationTv.setText(current + "/" + total);
        }
    }

    public void setPlayState(boolean playState) {
        this.playState = playState;
        if (playState) {
            playIb.setImageResource(R.drawable.ic_audio_pause);
        } else {
            playIb.setImageResource(R.drawable.ic_audio_play);
        }
    }

    /**
     * During a user drag, owner updates are dropped. Reaching the maximum (for example max 100,
     * progress 100) switches to the play icon, clears playState and sets isDone.
     */
    public void setProgress(int maxProgress, int progress) {
        if (progressChangedByUser) {
            return;
        }
        if (playerSb != null) {
            playerSb.setMax(maxProgress);
            playerSb.setProgress(progress);
            this.maxProgress = maxProgress;
            if (progress >= maxProgress) {
                playIb.setImageResource(R.drawable.ic_audio_play);
                this.playState = false;
                isDone = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_ib) {
            stopAudio();
            if (mCloseListener != null) {
                mCloseListener.close();
            }
        }
    }

    public void setOnClickCloseListener(OnClickCloseListener listener) {
        this.mCloseListener = listener;
    }

    public void setOnSeekToListener(OnSeekToListener listener) {
        this.mSeekToListener = listener;
    }


    /**
     * Resets the display, then rewinds, pauses and releases the manager and clears the reference.
     * Until setAudioManager is called again, the controls do nothing.
     */
    public void stopAudio() {
        playerSb.setIndeterminate(false);
        playerSb.setProgress(0);
        durationTv.setText("00:00/00:00");
        rootAudio.setVisibility(GONE);
        setPlayState(false);
        isSeekBarChanging = false;
        if (pepAudioManagerSoftReference != null && pepAudioManagerSoftReference.get() != null) {
            pepAudioManagerSoftReference.get().seekTo(0);
            pepAudioManagerSoftReference.get().pause();
            pepAudioManagerSoftReference.get().release();
        }
        release();
    }

    public void dismiss() {
        rootAudio.setVisibility(GONE);
    }

    public void show() {
        rootAudio.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        rootAudio.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    /**
     * Only the old reference is cleared; the previous manager itself is not paused or released
     * here.
     */
    public void setAudioManager(PEPAudioManager pepAudioManager) {
        if (pepAudioManagerSoftReference == null) {
            pepAudioManagerSoftReference = new SoftReference<>(pepAudioManager);
        } else {
            pepAudioManagerSoftReference.clear();
            pepAudioManagerSoftReference = new SoftReference<>(pepAudioManager);
        }
    }

    /**
     * Clears the reference only; playback is not stopped.
     */
    public void release() {
        if (pepAudioManagerSoftReference != null) {
            pepAudioManagerSoftReference.clear();
        }
    }

    public void updateDragScope(Context context) {
        if (customDragView != null) {
            customDragView.updateViewLayout(context);
        }
    }
}
