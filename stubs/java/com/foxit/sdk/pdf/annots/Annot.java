// Stand-in for com.foxit.sdk.pdf.annots.Annot of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf.annots;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.DateTime;
import com.foxit.sdk.common.Path;
import com.foxit.sdk.common.fxcrt.RectF;
import com.foxit.sdk.pdf.PDFPage;

/**
 * One annotation of a page. Like the SDK's handles, every wrapper made from an annotation
 * (new Stamp(annot), new Ink(annot) ...) reads and writes the same annotation, and wrappers of
 * the same annotation are equal.
 */
public class Annot {
    public static final int e_UnknownType = 0;
    public static final int e_Note = 1;
    public static final int e_Link = 2;
    public static final int e_FreeText = 3;
    public static final int e_Line = 4;
    public static final int e_Square = 5;
    public static final int e_Circle = 6;
    public static final int e_Polygon = 7;
    public static final int e_PolyLine = 8;
    public static final int e_Highlight = 9;
    public static final int e_Underline = 10;
    public static final int e_Squiggly = 11;
    public static final int e_StrikeOut = 12;
    public static final int e_Stamp = 13;
    public static final int e_Caret = 14;
    public static final int e_Ink = 15;
    public static final int e_PSInk = 16;
    public static final int e_FileAttachment = 17;
    public static final int e_Sound = 18;
    public static final int e_Movie = 19;
    public static final int e_Widget = 20;
    public static final int e_Screen = 21;
    public static final int e_PrinterMark = 22;
    public static final int e_TrapNet = 23;
    public static final int e_Watermark = 24;
    public static final int e_3D = 25;
    public static final int e_Popup = 26;
    public static final int e_Redact = 27;

    public static final int e_FlagInvisible = 0x0001;
    public static final int e_FlagHidden = 0x0002;
    public static final int e_FlagPrint = 0x0004;
    public static final int e_FlagNoZoom = 0x0008;
    public static final int e_FlagNoRotate = 0x0010;
    public static final int e_FlagNoView = 0x0020;
    public static final int e_FlagReadOnly = 0x0040;
    public static final int e_FlagLocked = 0x0080;

    /** The annotation whose fields all wrappers share. */
    final Annot self;

    PDFPage page;
    int type;
    float left;
    float bottom;
    float right;
    float top;
    String content;
    int flags;
    String uniqueID;
    long borderColor;
    BorderInfo borderInfo;
    DateTime modifiedDateTime;
    /** Markup fields. */
    float opacity = 1f;
    DateTime creationDateTime;
    /** Stamp field. */
    Bitmap bitmap;
    /** Ink field. */
    Path inkList;
    /** Line fields. */
    PointF startPoint;
    PointF endPoint;
    /** True for annotations read from the PDF file, false for those added while it is open. */
    boolean fromFile;
    boolean removed;

    /**
     * Creates a new annotation of a page; PDFPage calls this (stand-in plumbing, not SDK API).
     */
    public Annot(PDFPage page, int type, RectF rect, boolean fromFile) {
        this.self = this;
        this.page = page;
        this.type = type;
        this.fromFile = fromFile;
        setRectFields(rect);
    }

    public Annot(Annot annot) {
        this.self = annot.self;
    }

    private void setRectFields(RectF rect) {
        self.left = Math.min(rect.getLeft(), rect.getRight());
        self.right = Math.max(rect.getLeft(), rect.getRight());
        self.bottom = Math.min(rect.getBottom(), rect.getTop());
        self.top = Math.max(rect.getBottom(), rect.getTop());
    }

    public boolean isEmpty() {
        return self.page == null || self.removed;
    }

    public PDFPage getPage() throws PDFException {
        return self.page;
    }

    public int getType() throws PDFException {
        return self.type;
    }

    public RectF getRect() throws PDFException {
        return new RectF(self.left, self.bottom, self.right, self.top);
    }

    public boolean move(RectF rect) throws PDFException {
        setRectFields(rect);
        return true;
    }

    public String getContent() throws PDFException {
        return self.content;
    }

    public void setContent(String content) throws PDFException {
        self.content = content;
    }

    public int getFlags() throws PDFException {
        return self.flags;
    }

    public void setFlags(int flags) throws PDFException {
        self.flags = flags;
    }

    public String getUniqueID() throws PDFException {
        return self.uniqueID;
    }

    public void setUniqueID(String uniqueID) throws PDFException {
        self.uniqueID = uniqueID;
    }

    /**
     * 0xRRGGBB.
     */
    public long getBorderColor() throws PDFException {
        return self.borderColor;
    }

    public void setBorderColor(long color) throws PDFException {
        self.borderColor = color;
    }

    public BorderInfo getBorderInfo() throws PDFException {
        return self.borderInfo == null ? new BorderInfo() : self.borderInfo;
    }

    public void setBorderInfo(BorderInfo borderInfo) throws PDFException {
        self.borderInfo = borderInfo;
    }

    public DateTime getModifiedDateTime() throws PDFException {
        return self.modifiedDateTime;
    }

    public void setModifiedDateTime(DateTime dateTime) throws PDFException {
        self.modifiedDateTime = dateTime;
    }

    /**
     * Appearance streams are not drawn by the stand-in, so there is nothing to rebuild.
     */
    public boolean resetAppearanceStream() throws PDFException {
        return true;
    }

    /**
     * Whether the annotation came from the PDF file rather than being added while it is open
     * (stand-in plumbing, not SDK API).
     */
    public boolean isFromFile() {
        return self.fromFile;
    }

    /**
     * Called by PDFPage.removeAnnot (stand-in plumbing, not SDK API).
     */
    public void markRemoved() {
        self.removed = true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Annot && ((Annot) o).self == self;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(self);
    }
}
