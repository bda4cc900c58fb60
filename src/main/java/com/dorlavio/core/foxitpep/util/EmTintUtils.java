package com.dorlavio.core.foxitpep.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Recolours an icon in place.
 */
public class EmTintUtils {

    /**
     * Tints the image's drawable with color (ARGB). The drawable is mutated first so other views
     * sharing it keep their colour.
     */
    public static void setTint(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        imageView.setImageDrawable(wrapped);
    }
}
