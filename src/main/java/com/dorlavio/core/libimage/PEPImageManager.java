package com.dorlavio.core.libimage;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. The url may be an http(s) url or a local file path. A null
 * context is ignored.
 */
public class PEPImageManager {
    // Corner radius of loadRoundedCrop, in dp.
    private static final int ROUNDED_RADIUS_DP = 5;

    private static final PEPImageManager instance = new PEPImageManager();

    private PEPImageManager() {
    }

    public static PEPImageManager getInstance() {
        return instance;
    }

    public void load(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image cropped to a circle (avatars).
     */
    public void loadCircleCrop(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadCircleCrop(Fragment fragment, ImageView imageView, String url) {
        Glide.with(fragment).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads the image center-cropped with rounded corners (covers).
     */
    public void loadRoundedCrop(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        int radius = Math.round(ROUNDED_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
