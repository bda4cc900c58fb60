/*
 * Shows one video full screen in a dialog fragment that owns its ExoPlayer for exactly as long as
 * its view exists. setData stores the source as arguments, and onViewCreated turns it into a uri
 * and prepares a player drawing into the SurfaceView. The start and stop callbacks play and pause
 * that player, and onDestroyView releases it. Video size events resize the surface through
 * fitSurface, and taps go to togglePlay or to the close button.
 */
package com.dorlavio.core.libav;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;

/**
 * Full-screen video player dialog on ExoPlayer, with its views built in code: the picture (kept
 * to the video's aspect ratio), a close button at the top left, and a tap on the picture to pause
 * or play. setData(type, source) before showing: type 1 is a local file path, 3 a url. Playback
 * starts when shown, pauses when the screen stops, and the player is released with the view.
 */
public class PEPVideoFragment extends DialogFragment {
    /**
     * Argument keys under which setData stores the source and its type for onViewCreated to read.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_SOURCE = "source";

    private View.OnClickListener onCloseListener;
    private ExoPlayer player;
    private FrameLayout container;
    private SurfaceView surfaceView;

    /**
     * Kept in the fragment arguments rather than in fields, because the framework restores
     * arguments when it recreates the fragment.
     */
    public void setData(int type, String source) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_SOURCE, source);
        setArguments(args);
    }

    /**
     * Called when the close button is tapped, after the dialog is dismissed.
     */
    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the dialog takes the black full-screen
        // theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new FrameLayout(inflater.getContext());
        this.container.setBackgroundColor(Color.BLACK);

        surfaceView = new SurfaceView(inflater.getContext());
        this.container.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Taps on the frame that no child handles, including taps on the picture, toggle playback,
        // while the close button handles its own taps.
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        TextView close = new TextView(inflater.getContext());
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        // Converts 16 dp to pixels, which gives 32 px of padding at density 2.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs, so the listener sees
                // it already closing.
                dismissAllowingStateLoss();
                if (onCloseListener != null) {
                    onCloseListener.onClick(v);
                }
            }
        });
        this.container.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return this.container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no source no player is made, and every other method checks player for null, so the
        // dialog just shows black.
        String source = args != null ? args.getString(ARG_SOURCE) : null;
        if (source == null) {
            return;
        }
        // When no type is stored it defaults to 1, and a source containing "://" is parsed as a
        // uri even for type 1.
        int type = args.getInt(ARG_TYPE, 1);
        Uri uri = (type == 1 && !source.contains("://")) ? Uri.fromFile(new File(source)) : Uri.parse(source);

        player = new ExoPlayer.Builder(requireContext()).build();
        // The surface and the size listener are attached before prepare, so the first frame
        // renders and resizes without a gap.
        player.setVideoSurfaceView(surfaceView);
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                fitSurface(videoSize);
            }
        });
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The dialog window exists once super.onStart has run, and here it is stretched to the
            // whole screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (player != null) {
            // Playing here and pausing in onStop means playback resumes each time the screen
            // becomes visible again.
            player.play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            // Nulled after release, so togglePlay and onStart do nothing until a new view builds a
            // new player.
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            // After the end, a tap plays again from the start.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
        }
    }

    /**
     * Sizes the picture to the largest box of the video's aspect ratio that fits the screen.
     */
    private void fitSurface(VideoSize videoSize) {
        if (container == null || videoSize.width == 0 || videoSize.height == 0) {
            return;
        }
        int width = container.getWidth();
        int height = container.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // pixelWidthHeightRatio corrects for non-square pixels. Example: a 1200x900 video in a
        // 1000x1500 frame gives a ratio of 1.333, so w is 1000 and h is 750.
        float ratio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
        int w = width;
        int h = Math.round(width / ratio);
        // Too tall at full width, so the box is fitted to the height instead. For a 1000x2000
        // video in a 1000x1500 frame, h is first 2000, so h becomes 1500 and w becomes 750.
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
    }
}
