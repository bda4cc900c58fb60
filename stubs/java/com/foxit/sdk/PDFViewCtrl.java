// Stand-in for com.foxit.sdk.PDFViewCtrl of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.foxit.sdk.common.Path;
import com.foxit.sdk.pdf.PDFDoc;
import com.foxit.sdk.pdf.PDFPage;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.sdk.pdf.annots.Ink;
import com.foxit.sdk.pdf.annots.Line;
import com.foxit.sdk.pdf.annots.Markup;
import com.foxit.sdk.pdf.annots.Stamp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The page view: shows one page, or two side by side in facing mode, scaled to fit, and turns
 * pages on a horizontal fling. Pages are painted as plain white sheets (no content rendering);
 * annotations are drawn as simple shapes. Touches go to the UI extensions first (tools and
 * annotation handlers), then to the double-tap listeners.
 */
public class PDFViewCtrl extends View {
    public static final int PAGELAYOUTMODE_SINGLE = 1;
    public static final int PAGELAYOUTMODE_CONTINUOUS = 2;
    public static final int PAGELAYOUTMODE_FACING = 3;
    public static final int PAGELAYOUTMODE_COVER = 4;

    public static final int ZOOMMODE_FITPAGE = 1;
    public static final int ZOOMMODE_FITWIDTH = 2;
    public static final int ZOOMMODE_FITHEIGHT = 3;

    /** Default page size (A4 in PDF units) used while no document is open. */
    private static final float DEFAULT_W = 595f;
    private static final float DEFAULT_H = 842f;

    /**
     * What the view needs from the UI extensions (implemented by
     * com.foxit.uiextensions.UIExtensionsManager).
     */
    public interface UIExtensionsManager {
        boolean onTouchEvent(int pageIndex, MotionEvent motionEvent);

        boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent);

        boolean onLongPress(int pageIndex, MotionEvent motionEvent);

        /**
         * canvas is translated to the page's top-left corner (page view coordinates).
         */
        void onDraw(int pageIndex, Canvas canvas);
    }

    public interface IDoubleTapEventListener {
        boolean onSingleTapConfirmed(MotionEvent motionEvent);

        boolean onDoubleTap(MotionEvent motionEvent);

        boolean onDoubleTapEvent(MotionEvent motionEvent);
    }

    public interface IPageEventListener {
        void onPageVisible(int index);

        void onPageInvisible(int index);

        void onPageChanged(int oldPageIndex, int curPageIndex);

        void onPageJumped();

        void onPagesWillRemove(int[] pageIndexes);

        void onPagesRemoved(boolean success, int[] pageIndexes);

        void onPageWillMove(int index, int dstIndex);

        void onPageMoved(boolean success, int index, int dstIndex);

        void onPagesWillRotate(int[] pageIndexes, int rotation);

        void onPagesRotated(boolean success, int[] pageIndexes, int rotation);

        void onPagesWillInsert(int dstIndex, int[] pageRanges);

        void onPagesInserted(boolean success, int dstIndex, int[] pageRanges);
    }

    /**
     * Called per visible page after the pages and the UI extensions are drawn; canvas is in
     * display view coordinates.
     */
    public interface IDrawEventListener {
        void onDraw(int pageIndex, Canvas canvas);
    }

    /**
     * The SDK's out-of-memory recovery hooks; the stand-in never has to recover.
     */
    public interface IRecoveryEventListener {
        void onWillRecover();

        void onRecovered();
    }

    public interface IDocEventListener {
        /**
         * errCode is PDFDoc.e_ErrSuccess when the document opened; document is null otherwise.
         */
        void onDocOpened(PDFDoc document, int errCode);
    }

    private PDFDoc doc;
    private int pageCount;
    private int currentPage;
    private int pageLayoutMode = PAGELAYOUTMODE_SINGLE;
    private int zoomMode = ZOOMMODE_FITPAGE;
    private UIExtensionsManager uiExtensionsManager;

    private final List<IDoubleTapEventListener> doubleTapListeners = new ArrayList<>();
    /**
     * Only onPageChanged ever reaches these listeners, from gotoPage; the visibility callbacks and
     * the remove, move, rotate and insert callbacks are never made by this stub, whereas the SDK
     * view fires them as pages scroll into view or are changed.
     */
    private final List<IPageEventListener> pageListeners = new ArrayList<>();
    private final List<IDrawEventListener> drawListeners = new ArrayList<>();
    private final List<IRecoveryEventListener> recoveryListeners = new ArrayList<>();
    private final List<IDocEventListener> docListeners = new ArrayList<>();

    private final GestureDetector gestureDetector;
    /** Page the current gesture started on, and whether the UI extensions took that gesture. */
    private int touchPage;
    private boolean extOwnsGesture;

    private final Paint pagePaint = new Paint();
    private final Paint annotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFViewCtrl(Context context) {
        super(context);
        pagePaint.setColor(Color.WHITE);
        annotPaint.setStrokeCap(Paint.Cap.ROUND);
        annotPaint.setStrokeJoin(Paint.Join.ROUND);
        // Only a plain GestureDetector is attached, so this stub has no pinch zoom or free panning
        // and a horizontal fling just turns pages; the SDK view zooms and scrolls the pages under
        // the user's fingers.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (uiExtensionsManager != null && uiExtensionsManager.onSingleTapConfirmed(pageAt(e), e)) {
                    return true;
                }
                for (IDoubleTapEventListener l : new ArrayList<>(doubleTapListeners)) {
                    l.onSingleTapConfirmed(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (IDoubleTapEventListener l : new ArrayList<>(doubleTapListeners)) {
                    l.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                for (IDoubleTapEventListener l : new ArrayList<>(doubleTapListeners)) {
                    l.onDoubleTapEvent(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (uiExtensionsManager != null) {
                    uiExtensionsManager.onLongPress(pageAt(e), e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        gotoNextPage();
                    } else {
                        gotoPrevPage();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setUIExtensionsManager(UIExtensionsManager uiExtensionsManager) {
        this.uiExtensionsManager = uiExtensionsManager;
    }

    public UIExtensionsManager getUIExtensionsManager() {
        return uiExtensionsManager;
    }

    public void registerDoubleTapEventListener(IDoubleTapEventListener listener) {
        doubleTapListeners.add(listener);
    }

    public void registerPageEventListener(IPageEventListener listener) {
        pageListeners.add(listener);
    }

    public void registerDrawEventListener(IDrawEventListener listener) {
        drawListeners.add(listener);
    }

    public void unregisterDrawEventListener(IDrawEventListener listener) {
        drawListeners.remove(listener);
    }

    public void registerRecoveryEventListener(IRecoveryEventListener listener) {
        recoveryListeners.add(listener);
    }

    public void unregisterRecoveryEventListener(IRecoveryEventListener listener) {
        recoveryListeners.remove(listener);
    }

    public void registerDocEventListener(IDocEventListener listener) {
        docListeners.add(listener);
    }

    // ---------------------------------------------------------------- document

    /**
     * Opens a local PDF file and reports the result to the doc event listeners.
     */
    public void openDoc(String path, byte[] password) {
        closeDoc();
        int err;
        try {
            PDFDoc d = new PDFDoc(path);
            err = d.load(password);
            if (err == PDFDoc.e_ErrSuccess) {
                doc = d;
                pageCount = d.getPageCount();
                currentPage = 0;
            }
        } catch (PDFException e) {
            err = e.getLastError();
        }
        invalidate();
        for (IDocEventListener l : new ArrayList<>(docListeners)) {
            l.onDocOpened(doc, err);
        }
    }

    /**
     * Opens a file, content or http(s) URI. Non-file sources are copied to the cache folder on a
     * background thread first; the doc event listeners hear about it on the main thread.
     */
    public void openDoc(Uri uri, byte[] password) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            openDoc(uri.getPath(), password);
            return;
        }
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String local = null;
                try {
                    File out = File.createTempFile("pdfviewctrl", ".pdf", context.getCacheDir());
                    InputStream in = "content".equals(scheme)
                            ? context.getContentResolver().openInputStream(uri)
                            : new java.net.URL(uri.toString()).openStream();
                    try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = is.read(buf)) > 0) {
                            os.write(buf, 0, n);
                        }
                    }
                    local = out.getAbsolutePath();
                } catch (Exception e) {
                    local = null;
                }
                final String path = local;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        openDoc(path == null ? "" : path, password);
                    }
                });
            }
        }).start();
    }

    public void closeDoc() {
        if (doc != null) {
            doc.delete();
        }
        doc = null;
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public int getPageCount() {
        return pageCount;
    }

    // ---------------------------------------------------------------- layout and navigation

    public void setPageLayoutMode(int mode) {
        // CONTINUOUS and any unknown value fall back to single pages, and COVER is handled as
        // plain facing, pairing pages from index 0 so the first page is not shown alone; the SDK
        // view scrolls continuously in CONTINUOUS mode and shows the cover page by itself in COVER
        // mode.
        pageLayoutMode = mode == PAGELAYOUTMODE_FACING || mode == PAGELAYOUTMODE_COVER ? PAGELAYOUTMODE_FACING : PAGELAYOUTMODE_SINGLE;
        invalidate();
    }

    public int getPageLayoutMode() {
        return pageLayoutMode;
    }

    public void setZoomMode(int mode) {
        zoomMode = mode;
        invalidate();
    }

    public int getZoomMode() {
        return zoomMode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows the page; false when no document is open or the index is out of range.
     */
    public boolean gotoPage(int index) {
        if (doc == null || index < 0 || index >= pageCount) {
            return false;
        }
        int old = currentPage;
        currentPage = index;
        invalidate();
        if (old != index) {
            for (IPageEventListener l : new ArrayList<>(pageListeners)) {
                l.onPageChanged(old, index);
            }
        }
        return true;
    }

    public boolean gotoNextPage() {
        int next = firstShown() + (isFacing() ? 2 : 1);
        return next < pageCount && gotoPage(next);
    }

    public boolean gotoPrevPage() {
        int prev = firstShown() - (isFacing() ? 2 : 1);
        return prev >= 0 && gotoPage(prev);
    }

    private boolean isFacing() {
        return pageLayoutMode == PAGELAYOUTMODE_FACING;
    }

    /** Left page of the shown pair in facing mode, else the current page. */
    private int firstShown() {
        return isFacing() ? currentPage - currentPage % 2 : currentPage;
    }

    private int[] visiblePages() {
        if (doc == null || pageCount == 0) {
            return new int[0];
        }
        int first = firstShown();
        if (isFacing() && first + 1 < pageCount) {
            return new int[]{first, first + 1};
        }
        return new int[]{first};
    }

    // ---------------------------------------------------------------- geometry

    private float viewW() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private float viewH() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private float pageW(int index) {
        try {
            return doc == null ? DEFAULT_W : doc.getPage(index).getWidth();
        } catch (PDFException e) {
            return DEFAULT_W;
        }
    }

    private float pageH(int index) {
        try {
            return doc == null ? DEFAULT_H : doc.getPage(index).getHeight();
        } catch (PDFException e) {
            return DEFAULT_H;
        }
    }

    /** Pixels per PDF unit for the page. */
    private float scale(int index) {
        float w;
        float h;
        if (isFacing()) {
            int left = index - index % 2;
            int right = left + 1 < pageCount ? left + 1 : left;
            w = pageW(left) + pageW(right);
            h = Math.max(pageH(left), pageH(right));
        } else {
            w = pageW(index);
            h = pageH(index);
        }
        if (w <= 0 || h <= 0) {
            return 1f;
        }
        if (zoomMode == ZOOMMODE_FITWIDTH) {
            return viewW() / w;
        }
        if (zoomMode == ZOOMMODE_FITHEIGHT) {
            return viewH() / h;
        }
        return Math.min(viewW() / w, viewH() / h);
    }

    /** The page's rectangle in display view coordinates; pages not shown lie off screen. */
    private RectF pageRect(int index) {
        float s = scale(index);
        float w = pageW(index) * s;
        float h = pageH(index) * s;
        float x;
        if (isFacing()) {
            int left = index - index % 2;
            int right = left + 1 < pageCount ? left + 1 : left;
            float total = (pageW(left) + pageW(right)) * s;
            x = (viewW() - total) / 2 + (left - firstShown()) / 2f * viewW();
            if (index != left) {
                x += pageW(left) * s;
            }
        } else {
            x = (viewW() - w) / 2 + (index - currentPage) * viewW();
        }
        float y = Math.max(0, (viewH() - h) / 2);
        return new RectF(x, y, x + w, y + h);
    }

    /**
     * Index of the shown page under the display point, or -1.
     */
    public int getPageIndex(PointF point) {
        for (int index : visiblePages()) {
            if (pageRect(index).contains(point.x, point.y)) {
                return index;
            }
        }
        return -1;
    }

    public Rect getPageViewRect(int pageIndex) {
        Rect rect = new Rect();
        pageRect(pageIndex).round(rect);
        return rect;
    }

    public int getPageViewWidth(int pageIndex) {
        return (int) (pageW(pageIndex) * scale(pageIndex));
    }

    public int getPageViewHeight(int pageIndex) {
        return (int) (pageH(pageIndex) * scale(pageIndex));
    }

    /**
     * PDF rect (top may be the larger y) to page view rect (origin at the page's top-left).
     */
    public boolean convertPdfRectToPageViewRect(RectF pdfRect, RectF pageViewRect, int pageIndex) {
        float s = scale(pageIndex);
        float h = pageH(pageIndex);
        float l = Math.min(pdfRect.left, pdfRect.right);
        float r = Math.max(pdfRect.left, pdfRect.right);
        float hi = Math.max(pdfRect.top, pdfRect.bottom);
        float lo = Math.min(pdfRect.top, pdfRect.bottom);
        // Page rotation is ignored, so the mapping assumes an unrotated page with its origin at
        // the bottom-left; the SDK converts between the coordinate spaces with the page's rotation
        // taken into account.
        pageViewRect.set(l * s, (h - hi) * s, r * s, (h - lo) * s);
        return true;
    }

    /**
     * Page view rect to PDF rect; the result's top is the larger y, as PDF rects are.
     */
    public boolean convertPageViewRectToPdfRect(RectF pageViewRect, RectF pdfRect, int pageIndex) {
        float s = scale(pageIndex);
        float h = pageH(pageIndex);
        float l = Math.min(pageViewRect.left, pageViewRect.right) / s;
        float r = Math.max(pageViewRect.left, pageViewRect.right) / s;
        float t = Math.min(pageViewRect.top, pageViewRect.bottom) / s;
        float b = Math.max(pageViewRect.top, pageViewRect.bottom) / s;
        pdfRect.set(l, h - t, r, h - b);
        return true;
    }

    public boolean convertPageViewRectToDisplayViewRect(RectF pageViewRect, RectF displayViewRect, int pageIndex) {
        RectF page = pageRect(pageIndex);
        displayViewRect.set(pageViewRect);
        displayViewRect.offset(page.left, page.top);
        return true;
    }

    public boolean convertDisplayViewRectToPageViewRect(RectF displayViewRect, RectF pageViewRect, int pageIndex) {
        RectF page = pageRect(pageIndex);
        pageViewRect.set(displayViewRect);
        pageViewRect.offset(-page.left, -page.top);
        return true;
    }

    public boolean convertDisplayViewPtToPageViewPt(PointF displayPt, PointF pageViewPt, int pageIndex) {
        RectF page = pageRect(pageIndex);
        pageViewPt.set(displayPt.x - page.left, displayPt.y - page.top);
        return true;
    }

    public boolean convertPageViewPtToPdfPt(PointF pageViewPt, PointF pdfPt, int pageIndex) {
        float s = scale(pageIndex);
        pdfPt.set(pageViewPt.x / s, pageH(pageIndex) - pageViewPt.y / s);
        return true;
    }

    public boolean convertPdfPtToPageViewPt(PointF pdfPt, PointF pageViewPt, int pageIndex) {
        float s = scale(pageIndex);
        pageViewPt.set(pdfPt.x * s, (pageH(pageIndex) - pdfPt.y) * s);
        return true;
    }

    /**
     * Redraws; the stand-in always redraws the whole view.
     */
    public void refresh(int pageIndex, Rect rect) {
        invalidate();
    }

    // ---------------------------------------------------------------- touch

    private int pageAt(MotionEvent e) {
        int index = getPageIndex(new PointF(e.getX(), e.getY()));
        return index < 0 ? currentPage : index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (doc == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchPage = pageAt(event);
            extOwnsGesture = false;
        }
        if (extOwnsGesture) {
            if (uiExtensionsManager != null) {
                uiExtensionsManager.onTouchEvent(touchPage, event);
            }
            return true;
        }
        if (uiExtensionsManager != null && uiExtensionsManager.onTouchEvent(touchPage, event)) {
            extOwnsGesture = true;
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                gestureDetector.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE0E0E0);
        int[] pages = visiblePages();
        for (int index : pages) {
            RectF rect = pageRect(index);
            canvas.drawRect(rect, pagePaint);
            drawAnnots(index, canvas);
        }
        for (int index : pages) {
            if (uiExtensionsManager != null) {
                RectF rect = pageRect(index);
                canvas.save();
                canvas.translate(rect.left, rect.top);
                uiExtensionsManager.onDraw(index, canvas);
                canvas.restore();
            }
            for (IDrawEventListener l : new ArrayList<>(drawListeners)) {
                l.onDraw(index, canvas);
            }
        }
    }

    private void drawAnnots(int index, Canvas canvas) {
        try {
            PDFPage page = doc.getPage(index);
            for (int i = 0; i < page.getAnnotCount(); i++) {
                Annot annot = page.getAnnot(i);
                int flags = annot.getFlags();
                if ((flags & (Annot.e_FlagHidden | Annot.e_FlagNoView | Annot.e_FlagInvisible)) != 0) {
                    continue;
                }
                int type = annot.getType();
                long color = annot.getBorderColor();
                int alpha = Math.round(new Markup(annot).getOpacity() * 255);
                annotPaint.setColor(Color.argb(alpha, (int) (color >> 16) & 0xFF, (int) (color >> 8) & 0xFF, (int) color & 0xFF));
                annotPaint.setStyle(Paint.Style.STROKE);
                annotPaint.setStrokeWidth(Math.max(1f, annot.getBorderInfo().getWidth() * scale(index)));
                com.foxit.sdk.common.fxcrt.RectF r = annot.getRect();
                RectF view = new RectF(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
                convertPdfRectToPageViewRect(view, view, index);
                convertPageViewRectToDisplayViewRect(view, view, index);
                // Only ink, line, squiggly, underline and stamp annotations get a shape here, and
                // every other type is skipped; the SDK draws each annotation from its own
                // appearance instead.
                if (type == Annot.e_Ink) {
                    Path path = new Ink(annot).getInkList();
                    android.graphics.Path p = new android.graphics.Path();
                    for (int k = 0; k < path.getPointCount(); k++) {
                        PointF pt = toDisplay(path.getPoint(k), index);
                        if (path.getPointType(k) == Path.e_TypeMoveTo) {
                            p.moveTo(pt.x, pt.y);
                        } else {
                            p.lineTo(pt.x, pt.y);
                        }
                    }
                    canvas.drawPath(p, annotPaint);
                } else if (type == Annot.e_Line) {
                    Line line = new Line(annot);
                    PointF s = toDisplay(line.getStartPoint(), index);
                    PointF e = toDisplay(line.getEndPoint(), index);
                    canvas.drawLine(s.x, s.y, e.x, e.y, annotPaint);
                } else if (type == Annot.e_Squiggly || type == Annot.e_Underline) {
                    canvas.drawLine(view.left, view.bottom, view.right, view.bottom, annotPaint);
                } else if (type == Annot.e_Stamp) {
                    android.graphics.Bitmap bitmap = new Stamp(annot).getBitmap();
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, view, null);
                    }
                }
            }
        } catch (PDFException ignored) {
        }
    }

    private PointF toDisplay(PointF pdfPt, int index) {
        PointF pt = new PointF();
        convertPdfPtToPageViewPt(pdfPt, pt, index);
        RectF page = pageRect(index);
        pt.offset(page.left, page.top);
        return pt;
    }
}
