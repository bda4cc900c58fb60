/*
 * Converts rectangles between Android's graphics types and the PDF SDK's types, loads and parses
 * PDF pages, renders a whole page into a bitmap and writes bitmaps to image files. renderPage gets
 * its page through loadPage, and both drive the SDK's progressive tasks to completion in a
 * blocking loop on the calling thread. Failures in loading and rendering show a ToastPEP message
 * and give a null result instead of an exception.
 */
package com.dorlavio.core.foxitpep.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.common.Progressive;
import com.foxit.sdk.common.Renderer;
import com.foxit.sdk.common.fxcrt.Matrix2D;
import com.foxit.sdk.pdf.PDFDoc;
import com.foxit.sdk.pdf.PDFPage;
import com.foxit.sdk.pdf.annots.Annot;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 工具类
 */
public class PdfUtil {

    public static RectF rectToRectF(Rect rect) {
        return new RectF(rect);
    }

    public static Rect rectFToRect(RectF rectF) {
        // Each edge is cast to int, which truncates toward zero: 1.9 becomes 1 and -1.9 becomes
        // -1, so the rect can shrink instead of rounding outward.
        return new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    public static com.foxit.sdk.common.fxcrt.RectF getFoxitRectF(RectF rectF) {
        // Null input gives null instead of throwing. Android bottom is passed as the second
        // argument and top as the fourth, with no flip or scaling of the values.
        if (rectF == null) return null;
        return new com.foxit.sdk.common.fxcrt.RectF(rectF.left, rectF.bottom, rectF.right, rectF.top);
    }

    public static RectF getRectF(Annot annot) {
        RectF rectF = null;
        try {
            // Coordinates are copied unchanged, so the result stays in the annotation's page
            // space, not view pixels; a PDFException leaves rectF null.
            com.foxit.sdk.common.fxcrt.RectF frectF = annot.getRect();
            rectF = new RectF(frectF.getLeft(), frectF.getTop(), frectF.getRight(), frectF.getBottom());
        } catch (PDFException e) {
            e.printStackTrace();
        }
        return rectF;
    }

    public static RectF getRectF(com.foxit.sdk.common.fxcrt.RectF frectF) {
        RectF rectF = null;
        // Catching Exception means a null frectF yields null instead of a propagated
        // NullPointerException.
        try {
            rectF = new RectF(frectF.getLeft(), frectF.getTop(), frectF.getRight(), frectF.getBottom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rectF;
    }


    public static Bitmap renderPage(Context context, PDFDoc doc, int pageIndex) {
        if (doc == null) {
            return null;
        }
        try {
            // Only the upper bound is checked; an index past the last page returns null without a
            // toast.
            if (pageIndex >= doc.getPageCount()) {
                return null;
            }
            PDFPage pdfPage = loadPage(context, doc, pageIndex, 0);
            if (pdfPage == null || pdfPage.isEmpty()) {
                return null;
            }
            // The bitmap is sized to the page width and height truncated to int, giving a 1:1
            // render; RGB_565 has no alpha, so the white erase is what shows wherever the page
            // draws nothing.
            Bitmap bitmap = Bitmap.createBitmap((int) pdfPage.getWidth(), (int) pdfPage.getHeight(), Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.WHITE);
            Matrix2D matrix2D = pdfPage.getDisplayMatrix(0, 0, (int) pdfPage.getWidth(), (int) pdfPage.getHeight(), 0);
            Renderer renderer = new Renderer(bitmap, true);
            Progressive progressive = renderer.startRender(pdfPage, matrix2D, null);
            int state = Progressive.e_ToBeContinued;
            // resume() is called until the state leaves e_ToBeContinued, so the render runs
            // synchronously; any final state other than e_Error counts as success.
            while (state == Progressive.e_ToBeContinued) {
                state = progressive.resume();
            }
            if (state == Progressive.e_Error) {
                String error = String.format("Failed to render the page No.%d failed!", pageIndex);
                ToastPEP.show(error);
                return null;
            }
            return bitmap;
        } catch (PDFException e) {
             String error = String.format("Failed to render the page No.%d! %s", pageIndex,  e.getMessage());
            ToastPEP.show(error);
        }
        return null;
    }

    public static PDFPage loadPage(Context act, PDFDoc doc, int pageIndex, int loadFlags) {
        PDFPage rePage = null;
        if (doc == null) {
            ToastPEP.show("The document is null!");
            return null;
        }

        try {
            rePage = doc.getPage(pageIndex);
            if (rePage == null) {
                ToastPEP.show("Get Page error");
                return rePage;
            }
            // Pages the SDK already reports as parsed are not parsed again.
            if (!rePage.isParsed()) {
                Progressive parse = rePage.startParse(loadFlags, null, false);

                int state = Progressive.e_ToBeContinued;
                while (state == Progressive.e_ToBeContinued) {
                    state = parse.resume();
                }

                if (state == Progressive.e_Error) {
                    ToastPEP.show("Parse Page error!");
                    return null;
                }
            }
        } catch (PDFException e) {
            ToastPEP.show("Load Page error. " + e.getMessage());
            // On an exception the current rePage is returned: null if getPage threw, or the
            // unparsed page if parsing threw, so callers must check it themselves.
            return rePage;
        }

        return rePage;
    }

    public static boolean saveImageFile(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        boolean isSave = false;
        File file = new File(path);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // The result comes from compress itself; any exception, such as a missing parent
            // directory, leaves it false.
            boolean compressed = bitmap.compress(format, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            isSave = compressed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSave;
    }

}
