package com.dorlavio.core.libav;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Playback events of PEPAudioManager, on the main thread.
 */
public interface PEPAudioListener {
    void onBuffering();

    void onPlayReady();

    /**
     * Called when playback starts or stops.
     */
    void onPlayState(boolean isPlaying);

    void onPlayEnd();

    /**
     * While playing: position, buffered position and duration in milliseconds, and the position
     * and duration as "mm:ss" (or "h:mm:ss").
     */
    void onProgress(int progress, int bprogress, int maxProgress, String currentTime, String durationTime);

    void onPlayerError(ExoPlaybackException error);
}
