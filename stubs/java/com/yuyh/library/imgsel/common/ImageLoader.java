/*
 * Stand-in for the yuyh ImageSelector library (com.yuyh.library.imgsel), whose AAR no registry
 * serves. The caller's way of loading a picture file into an ImageView (e.g. with Glide).
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
