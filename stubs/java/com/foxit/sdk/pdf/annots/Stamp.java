// Stand-in for com.foxit.sdk.pdf.annots.Stamp of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf.annots;

import android.graphics.Bitmap;

import com.foxit.sdk.PDFException;

/**
 * Stamp annotation view of an annotation; its appearance is a bitmap.
 */
public class Stamp extends Markup {
    public Stamp(Annot annot) throws PDFException {
        super(annot);
    }

    public void setBitmap(Bitmap bitmap) throws PDFException {
        self.bitmap = bitmap;
    }

    /**
     * The bitmap set last, or null (stand-in accessor used to draw the stamp).
     */
    public Bitmap getBitmap() {
        return self.bitmap;
    }
}
