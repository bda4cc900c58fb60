// Stand-in for com.foxit.sdk.pdf.annots.Markup of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf.annots;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.DateTime;

/**
 * Markup annotation view of an annotation (opacity, creation time).
 */
public class Markup extends Annot {
    public Markup(Annot annot) {
        super(annot);
    }

    /**
     * 0 (transparent) to 1 (opaque).
     */
    public float getOpacity() throws PDFException {
        return self.opacity;
    }

    public void setOpacity(float opacity) throws PDFException {
        self.opacity = opacity;
    }

    public void setCreationDateTime(DateTime dateTime) throws PDFException {
        self.creationDateTime = dateTime;
    }
}
