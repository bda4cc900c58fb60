// Stand-in for com.foxit.sdk.pdf.annots.Ink of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf.annots;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.Path;

/**
 * Ink (free-hand) annotation view of an annotation.
 */
public class Ink extends Markup {
    public Ink(Annot annot) {
        super(annot);
    }

    public Path getInkList() throws PDFException {
        return self.inkList == null ? new Path() : self.inkList;
    }

    public void setInkList(Path inkList) throws PDFException {
        self.inkList = inkList;
    }
}
