/*
 * Serves as a tool handler that, while active, reports each touch-down on a page to a listener,
 * and can also create an image stamp annotation at a given point when asked. addAnnot maps a
 * display point to page-view coordinates and builds a square around it that reaches 10 PDF units
 * each way from the point. It keeps that square inside the page view, converts it to PDF
 * coordinates, adds a stamp carrying a drawable bitmap and the given id as content, and refreshes
 * the area. It returns a PepAnnotModel describing the stamp, or null if the PDF SDK throws.
 */
package com.dorlavio.core.foxitpep.handler.node;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.sdk.pdf.annots.Stamp;
import com.foxit.uiextensions.ToolHandler;
import com.foxit.uiextensions.UIExtensionsManager;
import com.foxit.uiextensions.utils.AppDmUtil;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.model.PepAnnotModel;
import com.dorlavio.core.foxitpep.util.PdfUtil;

public class NoteToolHandler implements ToolHandler {

    private FragmentActivity activity;

    private PDFViewCtrl pdfViewCtrl;
    private UIExtensionsManager uiExtensionsManager;

    public NoteToolHandler(FragmentActivity context, UIExtensionsManager UIExtensionsManager, PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
        this.activity = context;
        this.uiExtensionsManager = UIExtensionsManager;
    }

    /**
     * Public and possibly null; checked before every use.
     */
    public OnNodeAddListener onNodeAddListener;

    public void setOnNodeAddListener(OnNodeAddListener onNodeAddListener) {
        this.onNodeAddListener = onNodeAddListener;
    }

    @Override
    public String getType() {
        return "Note Tool";
    }

    @Override
    public void onActivate() {

    }

    @Override
    public void onDeactivate() {

    }

    /**
     * Only ACTION_DOWN is reported, so a drag produces a single callback. It returns true for
     * every action, which marks the whole gesture as handled while this tool is active.
     */
    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (onNodeAddListener != null) {
                    onNodeAddListener.onClick(pageIndex, motionEvent.getX(), motionEvent.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {

    }


    @Override
    public void setContinueAddAnnot(boolean continueAddAnnot) {
    }


    @Override
    public boolean isContinueAddAnnot() {
        return false;
    }

    /**
     * Expects point in display view coordinates; it converts through page-view pixels to PDF space
     * before creating the annotation.
     */
    public PepAnnotModel addAnnot(int pageIndex, PointF point, String albumId, int currentType) {

        PointF pointOnPageView = new PointF();
        pdfViewCtrl.convertDisplayViewPtToPageViewPt(point, pointOnPageView, pageIndex);

        RectF rectF = getStampRectOnPageView(pointOnPageView, pageIndex);

        RectF rectPdf = new RectF();
        pdfViewCtrl.convertPageViewRectToPdfRect(rectF, rectPdf, pageIndex);

        try {
            Annot annot = (pdfViewCtrl.getDoc().getPage(pageIndex)).addAnnot(Annot.e_Stamp, PdfUtil.getFoxitRectF(rectPdf));
            Stamp stamp = new Stamp(annot);

            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_file);
            // If the drawable fails to decode, the stamp is still created without a bitmap.
            if (bitmap != null && stamp instanceof Stamp) {
                stamp.setBitmap(bitmap);
            }
            stamp.setContent(albumId);
            stamp.setFlags(Annot.e_FlagPrint);
            stamp.setUniqueID("" + System.currentTimeMillis());
            // Regenerated after the bitmap and content are set so the drawn appearance reflects
            // them.
            stamp.resetAppearanceStream();
            stamp.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            stamp.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());

            // Refresh the page area around the new stamp
            RectF viewRect = PdfUtil.getRectF(stamp);
            // Converts in place. roundOut then grows the box to whole pixels, and inset(-10, -10)
            // widens it by 10 px on each side; for example, (100,200,140,240) becomes
            // (90,190,150,250).
            pdfViewCtrl.convertPdfRectToPageViewRect(viewRect, viewRect, pageIndex);
            Rect annotBbox = new Rect();
            viewRect.roundOut(annotBbox);
            annotBbox.inset(-10, -10);
            pdfViewCtrl.refresh(pageIndex, annotBbox);

            // The rectangle comes from the stamp itself, in PDF coordinates rather than view
            // pixels.
            return new PepAnnotModel(stamp.getRect(), pageIndex, albumId, null, currentType);
        } catch (PDFException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a length in PDF units into page-view pixels by mapping a square anchored at the
     * origin. abs guards against a negative width after conversion; at a zoom where 1 unit equals
     * 2 px, 10 becomes 20.
     */
    private float thicknessOnPageView(int pageIndex, float thickness) {
        RectF rectF = new RectF();
        rectF.set(0, 0, thickness, thickness);
        pdfViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, pageIndex);
        return Math.abs(rectF.width());
    }

    /**
     * Centres a square on the point with a half-side of 10 PDF units, then shifts it, without
     * shrinking it, back inside the page view. At 2 px per unit, point (5,50) gives
     * (-15,30,25,70), which is shifted to (0,30,40,70). The right check runs after the left, so a
     * square wider than the page ends up aligned to the right edge.
     */
    private RectF getStampRectOnPageView(PointF pointF, int pageIndex) {
        PointF pointF2 = new PointF(pointF.x, pointF.y);

        float stampViewWidth = thicknessOnPageView(pageIndex, 10.0F);
        float stampViewHeight = thicknessOnPageView(pageIndex, 10.0F);

        RectF rectF = new RectF(pointF2.x - stampViewWidth, pointF2.y - stampViewHeight, pointF2.x + stampViewWidth, pointF2.y + stampViewHeight);

        if (rectF.left < 0) {
            rectF.offset(-rectF.left, 0);
        }
        if (rectF.right > pdfViewCtrl.getPageViewWidth(pageIndex)) {
            rectF.offset(pdfViewCtrl.getPageViewWidth(pageIndex) - rectF.right, 0);
        }
        if (rectF.top < 0) {
            rectF.offset(0, -rectF.top);
        }
        if (rectF.bottom > pdfViewCtrl.getPageViewHeight(pageIndex)) {
            rectF.offset(0, pdfViewCtrl.getPageViewHeight(pageIndex) - rectF.bottom);
        }
        return rectF;
    }

    /**
     * Coordinates are in the view space of the touch event and are not converted to page or PDF
     * space.
     */
    public interface OnNodeAddListener {
        void onClick(int pageIndex, float px, float py);
    }
}
