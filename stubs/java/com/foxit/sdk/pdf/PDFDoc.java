// Stand-in for com.foxit.sdk.pdf.PDFDoc of the Foxit PDF SDK (commercial, served by no registry).
// The file is read with Apache PDFBox (org.apache.pdfbox:pdfbox, served by Maven Central).
package com.foxit.sdk.pdf;

import android.graphics.PointF;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.Path;
import com.foxit.sdk.common.Range;
import com.foxit.sdk.fdf.FDFDoc;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.sdk.pdf.annots.BorderInfo;
import com.foxit.sdk.pdf.annots.Ink;
import com.foxit.sdk.pdf.annots.Line;
import com.foxit.sdk.pdf.annots.Markup;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PDF document: page count, page sizes and the annotations of the file, read with PDFBox. No
 * page content is rendered. Annotations added while the document is open live in memory; they
 * can be written to and read back from an FDF file.
 */
public class PDFDoc {
    /** exportToFDF / importFromFDF type flags. */
    public static final int e_Forms = 0x0001;
    public static final int e_Annots = 0x0002;

    public static final int e_ErrSuccess = 0;
    public static final int e_ErrFile = 1;
    public static final int e_ErrFormat = 2;
    public static final int e_ErrPassword = 3;

    private static final String[] SUBTYPES = {"", "Text", "Link", "FreeText", "Line", "Square", "Circle",
            "Polygon", "PolyLine", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret", "Ink",
            "PSInk", "FileAttachment", "Sound", "Movie", "Widget", "Screen", "PrinterMark", "TrapNet",
            "Watermark", "3D", "Popup", "Redact"};

    private final String path;
    private PDDocument document;
    private final Map<Integer, PDFPage> pages = new HashMap<>();
    private final Map<Integer, String> pageTexts = new HashMap<>();

    public PDFDoc(String path) throws PDFException {
        if (path == null) {
            throw new PDFException(e_ErrFile, "path is null");
        }
        this.path = path;
    }

    /**
     * Opens the file; returns e_ErrSuccess, e_ErrFile, e_ErrFormat or e_ErrPassword.
     */
    public int load(byte[] password) throws PDFException {
        File file = new File(path);
        if (!file.isFile()) {
            return e_ErrFile;
        }
        try {
            String pwd = password == null ? "" : new String(password, StandardCharsets.UTF_8);
            document = PDDocument.load(file, pwd);
            return e_ErrSuccess;
        } catch (InvalidPasswordException e) {
            return e_ErrPassword;
        } catch (IOException e) {
            return e_ErrFormat;
        }
    }

    public boolean isEmpty() {
        return document == null;
    }

    public int getPageCount() throws PDFException {
        checkLoaded();
        return document.getNumberOfPages();
    }

    public PDFPage getPage(int index) throws PDFException {
        checkLoaded();
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new PDFException(6, "page index out of range: " + index);
        }
        PDFPage page = pages.get(index);
        if (page == null) {
            org.apache.pdfbox.pdmodel.PDPage pdPage = document.getPage(index);
            PDRectangle box = pdPage.getCropBox();
            float w = box.getWidth();
            float h = box.getHeight();
            if (pdPage.getRotation() % 180 != 0) {
                float t = w;
                w = h;
                h = t;
            }
            page = new PDFPage(this, index, w, h);
            readFileAnnots(pdPage, page, box);
            pages.put(index, page);
        }
        return page;
    }

    private void readFileAnnots(org.apache.pdfbox.pdmodel.PDPage pdPage, PDFPage page, PDRectangle box) throws PDFException {
        try {
            List<PDAnnotation> list = pdPage.getAnnotations();
            for (PDAnnotation pd : list) {
                PDRectangle r = pd.getRectangle();
                if (r == null) {
                    continue;
                }
                // Page space of the stand-in starts at the crop box corner.
                com.foxit.sdk.common.fxcrt.RectF rect = new com.foxit.sdk.common.fxcrt.RectF(
                        r.getLowerLeftX() - box.getLowerLeftX(), r.getLowerLeftY() - box.getLowerLeftY(),
                        r.getUpperRightX() - box.getLowerLeftX(), r.getUpperRightY() - box.getLowerLeftY());
                Annot annot = new Annot(page, typeOf(pd.getSubtype()), rect, true);
                annot.setContent(pd.getContents());
                annot.setFlags(pd.getAnnotationFlags());
                annot.setUniqueID(pd.getAnnotationName());
                page.addFileAnnot(annot);
            }
        } catch (IOException e) {
            throw new PDFException(e_ErrFormat, e.getMessage());
        }
    }

    private static int typeOf(String subtype) {
        for (int i = 1; i < SUBTYPES.length; i++) {
            if (SUBTYPES[i].equals(subtype)) {
                return i;
            }
        }
        return Annot.e_UnknownType;
    }

    /**
     * Writes the annotations added while the document is open (not those of the file) into the
     * FDF document. Only e_Annots is supported.
     */
    public boolean exportToFDF(FDFDoc fdfDoc, int types, Range pageRange) throws PDFException {
        checkLoaded();
        // Only annotations are exported in this stub. A call without e_Annots returns false, and
        // form data under e_Forms is never written, whereas the SDK can also export form fields.
        // pageRange is ignored and every page is visited; the SDK exports only the pages in the
        // range, with an empty range meaning all pages.
        if ((types & e_Annots) == 0) {
            return false;
        }
        COSArray array = new COSArray();
        for (int i = 0; i < document.getNumberOfPages(); i++) {
            PDFPage page = getPage(i);
            for (int j = 0; j < page.getAnnotCount(); j++) {
                Annot annot = page.getAnnot(j);
                // Annotations read from the file are skipped, so only those added since loading
                // reach the FDF. The SDK's export also includes annotations the document already
                // held.
                if (!annot.isFromFile()) {
                    array.add(toDictionary(annot, i));
                }
            }
        }
        fdfDoc.getFDFDocument().getCatalog().getFDF().getCOSObject().setItem(COSName.ANNOTS, array);
        return true;
    }

    /**
     * Adds the annotations of the FDF document to their pages.
     */
    public boolean importFromFDF(FDFDoc fdfDoc, int types, Range pageRange) throws PDFException {
        checkLoaded();
        // As in export, pageRange is ignored and form field data in the FDF is never imported. The
        // SDK can import form fields when e_Forms is set.
        if ((types & e_Annots) == 0) {
            return false;
        }
        COSBase base = fdfDoc.getFDFDocument().getCatalog().getFDF().getCOSObject().getDictionaryObject(COSName.ANNOTS);
        if (!(base instanceof COSArray)) {
            return true;
        }
        COSArray array = (COSArray) base;
        for (int i = 0; i < array.size(); i++) {
            COSBase item = array.getObject(i);
            if (item instanceof COSDictionary) {
                fromDictionary((COSDictionary) item);
            }
        }
        return true;
    }

    private COSDictionary toDictionary(Annot annot, int pageIndex) throws PDFException {
        COSDictionary d = new COSDictionary();
        d.setItem(COSName.TYPE, COSName.ANNOT);
        int type = annot.getType();
        d.setName(COSName.SUBTYPE, type > 0 && type < SUBTYPES.length ? SUBTYPES[type] : "Unknown");
        d.setInt(COSName.PAGE, pageIndex);
        com.foxit.sdk.common.fxcrt.RectF r = annot.getRect();
        d.setItem(COSName.RECT, floats(r.getLeft(), r.getBottom(), r.getRight(), r.getTop()));
        if (annot.getContent() != null) {
            d.setString(COSName.CONTENTS, annot.getContent());
        }
        if (annot.getUniqueID() != null) {
            d.setString(COSName.NM, annot.getUniqueID());
        }
        d.setInt(COSName.F, annot.getFlags());
        long c = annot.getBorderColor();
        d.setItem(COSName.C, floats(((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f, (c & 0xFF) / 255f));
        COSDictionary bs = new COSDictionary();
        bs.setFloat(COSName.W, annot.getBorderInfo().getWidth());
        d.setItem(COSName.BS, bs);
        d.setFloat(COSName.CA, new Markup(annot).getOpacity());
        if (type == Annot.e_Ink) {
            Path path = new Ink(annot).getInkList();
            COSArray inkList = new COSArray();
            COSArray stroke = null;
            for (int i = 0; i < path.getPointCount(); i++) {
                if (stroke == null || path.getPointType(i) == Path.e_TypeMoveTo) {
                    stroke = new COSArray();
                    inkList.add(stroke);
                }
                PointF p = path.getPoint(i);
                stroke.add(new COSFloat(p.x));
                stroke.add(new COSFloat(p.y));
            }
            d.setItem(COSName.INKLIST, inkList);
        } else if (type == Annot.e_Line) {
            Line line = new Line(annot);
            PointF s = line.getStartPoint();
            PointF e = line.getEndPoint();
            d.setItem(COSName.L, floats(s.x, s.y, e.x, e.y));
        }
        return d;
    }

    private void fromDictionary(COSDictionary d) throws PDFException {
        int pageIndex = d.getInt(COSName.PAGE, -1);
        COSBase rectBase = d.getDictionaryObject(COSName.RECT);
        if (pageIndex < 0 || pageIndex >= getPageCount() || !(rectBase instanceof COSArray)) {
            return;
        }
        float[] r = ((COSArray) rectBase).toFloatArray();
        if (r.length < 4) {
            return;
        }
        int type = typeOf(d.getNameAsString(COSName.SUBTYPE));
        Annot annot = getPage(pageIndex).addAnnot(type, new com.foxit.sdk.common.fxcrt.RectF(r[0], r[1], r[2], r[3]));
        annot.setContent(d.getString(COSName.CONTENTS));
        annot.setUniqueID(d.getString(COSName.NM));
        annot.setFlags(d.getInt(COSName.F, Annot.e_FlagPrint));
        COSBase c = d.getDictionaryObject(COSName.C);
        if (c instanceof COSArray && ((COSArray) c).size() >= 3) {
            float[] rgb = ((COSArray) c).toFloatArray();
            annot.setBorderColor(((long) Math.round(rgb[0] * 255) << 16) | ((long) Math.round(rgb[1] * 255) << 8) | Math.round(rgb[2] * 255));
        }
        COSBase bs = d.getDictionaryObject(COSName.BS);
        if (bs instanceof COSDictionary) {
            BorderInfo info = new BorderInfo();
            info.setWidth(((COSDictionary) bs).getFloat(COSName.W, 1f));
            annot.setBorderInfo(info);
        }
        new Markup(annot).setOpacity(d.getFloat(COSName.CA, 1f));
        if (type == Annot.e_Ink) {
            COSBase inkBase = d.getDictionaryObject(COSName.INKLIST);
            Path path = new Path();
            if (inkBase instanceof COSArray) {
                COSArray inkList = (COSArray) inkBase;
                for (int i = 0; i < inkList.size(); i++) {
                    COSBase stroke = inkList.getObject(i);
                    if (!(stroke instanceof COSArray)) {
                        continue;
                    }
                    float[] pts = ((COSArray) stroke).toFloatArray();
                    for (int k = 0; k + 1 < pts.length; k += 2) {
                        PointF p = new PointF(pts[k], pts[k + 1]);
                        if (k == 0) {
                            path.moveTo(p);
                        } else {
                            path.lineTo(p);
                        }
                    }
                }
            }
            new Ink(annot).setInkList(path);
        } else if (type == Annot.e_Line) {
            COSBase l = d.getDictionaryObject(COSName.L);
            if (l instanceof COSArray && ((COSArray) l).size() >= 4) {
                float[] pts = ((COSArray) l).toFloatArray();
                Line line = new Line(annot);
                line.setStartPoint(new PointF(pts[0], pts[1]));
                line.setEndPoint(new PointF(pts[2], pts[3]));
            }
        }
    }

    private static COSArray floats(float... values) {
        COSArray array = new COSArray();
        for (float v : values) {
            array.add(new COSFloat(v));
        }
        return array;
    }

    /**
     * Text of one page, extracted once and cached (used by TextSearch).
     */
    String getPageText(int index) throws PDFException {
        checkLoaded();
        String text = pageTexts.get(index);
        if (text == null) {
            try {
                PDFTextStripper stripper = new PDFTextStripper();
                stripper.setStartPage(index + 1);
                stripper.setEndPage(index + 1);
                text = stripper.getText(document);
            } catch (IOException e) {
                text = "";
            }
            pageTexts.put(index, text);
        }
        return text;
    }

    /**
     * Releases the file.
     */
    public void delete() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
        }
        pages.clear();
        pageTexts.clear();
    }

    private void checkLoaded() throws PDFException {
        if (document == null) {
            throw new PDFException(e_ErrFile, "document is not loaded");
        }
    }
}
