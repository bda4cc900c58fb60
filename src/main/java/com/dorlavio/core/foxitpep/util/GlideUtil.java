/*
 * Loads images into ImageViews with Glide. Each method uses one drawable as both the placeholder
 * and the error image.
 */
package com.dorlavio.core.foxitpep.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlavio.core.foxitpep.R;

public class GlideUtil {
    /**
     * 加载头像图片
     */
    public static void loadPhoto(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_user_photo_launcher)  /**设置占位图**/
                .error(R.drawable.ic_user_photo_launcher);  /**设置错误加载图*/
        // The options are built first, but nothing loads when the context is null, so the view
        // keeps whatever it already shows.
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载banner
     */
    public static void loadImageBanner(Context context, String url, ImageView imageView) {
        // Same setup as loadPhoto, with the banner drawable used for both placeholder and error.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.sdk_banner_error)  /**设置错误加载图*/
                .placeholder(R.drawable.sdk_banner_error);  /**设置占位图**/
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
