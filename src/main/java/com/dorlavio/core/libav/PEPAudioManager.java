/*
 * Plays one audio source at a time through a lazily built ExoPlayer and turns its events into
 * PEPAudioListener calls. Player callbacks and a self-reposting progress task run on the main
 * looper and share the player and listener fields. The progress task starts when playback starts,
 * stops on pause, end or error, and is cancelled by release(). The caller calls setUrl first,
 * since play, pause and seekTo do nothing while no player exists.
 */
package com.dorlavio.core.libav;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.Locale;

/**
 * Audio player on ExoPlayer, used from the main thread. setUrl loads a source (type 1: a local
 * file path, 3: a url) and play() starts it. After release() the manager can be used again: the
 * next setUrl builds a new player.
 */
public class PEPAudioManager {
    /**
     * At 500 ms the listener receives about two onProgress calls per second while audio is
     * playing.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    /**
     * The player is built on this same looper, so player callbacks and progressTask run on one
     * thread and read player and listener without locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;
    private PEPAudioListener listener;

    /**
     * Reports once, then posts itself again only while still playing, so a pause ends the chain
     * after at most one more report.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (listener == null) {
                return;
            }
            if (playbackState == Player.STATE_BUFFERING) {
                listener.onBuffering();
            } else if (playbackState == Player.STATE_READY) {
                listener.onPlayReady();
            } else if (playbackState == Player.STATE_ENDED) {
                handler.removeCallbacks(progressTask);
                listener.onPlayEnd();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // A pending report is cancelled before a new one is posted, so repeated play and pause
            // changes never leave two report chains running.
            handler.removeCallbacks(progressTask);
            if (isPlaying) {
                handler.post(progressTask);
            }
            if (listener != null) {
                listener.onPlayState(isPlaying);
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                // The listener takes an ExoPlaybackException, so any other PlaybackException is
                // wrapped as an unexpected one that keeps the original error code.
                listener.onPlayerError(error instanceof ExoPlaybackException
                        ? (ExoPlaybackException) error
                        : ExoPlaybackException.createForUnexpected(new RuntimeException(error), error.errorCode));
            }
        }
    };

    public PEPAudioManager(Context context) {
        // Keeps the application context when there is one, because the player it builds can
        // outlive the screen that created the manager.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Loads the source; type 1 is a local file path, 3 a url.
     */
    public void setUrl(String url, int type) {
        // A player is created on the first setUrl and again after release(), and playerListener is
        // attached once to each new player.
        if (player == null) {
            player = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
            player.addListener(playerListener);
        }
        Uri uri;
        if (type == 1 && url != null && !url.contains("://")) {
            uri = Uri.fromFile(new File(url));
        } else {
            uri = Uri.parse(url);
        }
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    /**
     * Sets the listener for playback events; it replaces the one set before, since callers add a
     * new one for every source.
     */
    public void addPepAudioListener(PEPAudioListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (player == null) {
            return;
        }
        // After a playback error the player is idle, so preparing again lets play() retry the
        // current item.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /**
     * Duration in milliseconds; 0 while unknown or after release.
     */
    public long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }

    public void release() {
        // Reports stop first, and playerListener is removed before release so no event from the
        // old player reaches the listener.
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }

    private void reportProgress() {
        if (player == null || listener == null) {
            return;
        }
        long duration = getDuration();
        long position = player.getCurrentPosition();
        long buffered = player.getBufferedPosition();
        // Positions are passed to the listener as int milliseconds, with text forms built from the
        // same values.
        listener.onProgress((int) position, (int) buffered, (int) duration, formatTime(position), formatTime(duration));
    }

    private static String formatTime(long ms) {
        // For 3725000 ms this gives 3725 s, that is 1 h, 2 min and 5 s, formatted as "1:02:05",
        // while 65000 ms has no hours and becomes "01:05".
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
