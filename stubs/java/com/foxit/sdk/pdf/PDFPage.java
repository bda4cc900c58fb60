// Stand-in for com.foxit.sdk.pdf.PDFPage of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.Progressive;
import com.foxit.sdk.common.fxcrt.Matrix2D;
import com.foxit.sdk.common.fxcrt.RectF;
import com.foxit.sdk.pdf.annots.Annot;

import java.util.ArrayList;
import java.util.List;

/**
 * One page: its size in PDF units and its annotations. The annotations read from the file come
 * first, in file order; added ones follow in the order they were added.
 */
public class PDFPage {
    private final PDFDoc doc;
    private final int index;
    private final float width;
    private final float height;
    private final List<Annot> annots = new ArrayList<>();

    PDFPage(PDFDoc doc, int index, float width, float height) {
        this.doc = doc;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    /** Used by PDFDoc while reading the file's annotations. */
    void addFileAnnot(Annot annot) {
        annots.add(annot);
    }

    public PDFDoc getDocument() throws PDFException {
        return doc;
    }

    public int getIndex() throws PDFException {
        return index;
    }

    public float getWidth() throws PDFException {
        return width;
    }

    public float getHeight() throws PDFException {
        return height;
    }

    public boolean isEmpty() {
        return doc == null;
    }

    /**
     * Pages are read whole when first asked for, so every page is parsed.
     */
    public boolean isParsed() throws PDFException {
        return true;
    }

    public Progressive startParse(int flags, Object pause, boolean isReparse) throws PDFException {
        return new Progressive(Progressive.e_Finished);
    }

    /**
     * Maps page space (origin bottom-left) into the device box (origin top-left); rotate is
     * ignored.
     */
    public Matrix2D getDisplayMatrix(int left, int top, int width, int height, int rotate) throws PDFException {
        float sx = this.width == 0 ? 0 : width / this.width;
        float sy = this.height == 0 ? 0 : height / this.height;
        return new Matrix2D(sx, 0, 0, -sy, left, top + height);
    }

    public int getAnnotCount() throws PDFException {
        return annots.size();
    }

    public Annot getAnnot(int index) throws PDFException {
        if (index < 0 || index >= annots.size()) {
            throw new PDFException(6, "annot index out of range: " + index);
        }
        return annots.get(index);
    }

    public Annot addAnnot(int type, RectF rect) throws PDFException {
        if (rect == null) {
            throw new PDFException(6, "rect is null");
        }
        Annot annot = new Annot(this, type, rect, false);
        annots.add(annot);
        return annot;
    }

    public boolean removeAnnot(Annot annot) throws PDFException {
        boolean removed = annots.remove(annot);
        if (removed) {
            annot.markRemoved();
        }
        return removed;
    }
}
