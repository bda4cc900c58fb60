package com.dorlavio.core.foxitpep.model;

import android.graphics.Bitmap;

import com.foxit.sdk.common.fxcrt.RectF;

/**
 * A stamp annotation just placed on a page: its PDF rect, page, the album id it carries as
 * content, an optional bitmap and the tool type that created it.
 */
public class PepAnnotModel {

    public RectF rectF;
    public int pageIndex;
    public String albumId;
    public Bitmap bitmap;
    public int type;

    public PepAnnotModel(RectF rectF, int pageIndex, String albumId, Bitmap bitmap, int type) {
        this.rectF = rectF;
        this.pageIndex = pageIndex;
        this.albumId = albumId;
        this.bitmap = bitmap;
        this.type = type;
    }
}
