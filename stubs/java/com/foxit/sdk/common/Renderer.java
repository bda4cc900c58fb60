// Stand-in for com.foxit.sdk.common.Renderer of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common;

import android.graphics.Bitmap;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.fxcrt.Matrix2D;
import com.foxit.sdk.pdf.PDFPage;

/**
 * Page renderer. The stand-in does no real rendering: the target bitmap keeps the background the
 * caller filled it with, and the job reports success.
 */
public class Renderer {
    private final Bitmap bitmap;

    public Renderer(Bitmap bitmap, boolean rgbOrder) {
        this.bitmap = bitmap;
    }

    /**
     * pause is the SDK's PauseCallback; the stand-in never pauses.
     */
    public Progressive startRender(PDFPage page, Matrix2D matrix, Object pause) throws PDFException {
        if (bitmap == null || page == null) {
            return new Progressive(Progressive.e_Error);
        }
        return new Progressive(Progressive.e_Finished);
    }
}
