/*
 * Adds stamp annotations to a PDF through the Foxit SDK. A confirmed tap reaches
 * onSingleTapConfirmed, which converts the tap point from view to page to PDF coordinates. It then
 * adds a Stamp on that page, sets its bitmap, print flag, id and dates, and rebuilds its
 * appearance before refreshing the page. The icon bitmap is decoded in the constructor and reused
 * for each stamp, while the property bar is built on first request and closed on deactivation.
 * Plain touches and long presses return false.
 */
package com.dorlavio.core.foxitpep.handler.stamp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.handler.node.PEPPropertyBar;
import com.dorlavio.core.foxitpep.util.PdfUtil;
import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.sdk.pdf.annots.Stamp;
import com.foxit.uiextensions.ToolHandler;
import com.foxit.uiextensions.UIExtensionsManager;
import com.foxit.uiextensions.controls.propertybar.PropertyBar;
import com.foxit.uiextensions.utils.AppDmUtil;

/**
 * Stamp tool: while it is the current tool, a tap on a page drops a stamp with the file icon
 * there, centred on the tap and 20 PDF units square. Unless it is set to continue, the tool ends
 * after one stamp.
 */
public class StampToolHandler implements ToolHandler {
    private final FragmentActivity activity;
    private final PDFViewCtrl pdfViewCtrl;
    private PropertyBar propertyBar;
    private Bitmap iconBitmap;
    /**
     * Defaults to true, so the tool stays current after each stamp until
     * setContinueAddAnnot(false) is called.
     */
    private boolean continueAddAnnot = true;

    public StampToolHandler(FragmentActivity activity, PDFViewCtrl pdfViewCtrl) {
        this.activity = activity;
        this.pdfViewCtrl = pdfViewCtrl;
        initAnnotIconProvider();
    }

    /**
     * (Re)loads the icon drawn on new stamps.
     */
    public void initAnnotIconProvider() {
        // decodeResource yields null when the image cannot be decoded; stamps are then added
        // without a bitmap.
        iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_file);
    }

    /**
     * The tool's property bar; it carries no properties of its own.
     */
    public PropertyBar getPropertyBar() {
        if (propertyBar == null) {
            propertyBar = new PEPPropertyBar();
        }
        return propertyBar;
    }

    @Override
    public String getType() {
        return "Stamp Tool";
    }

    @Override
    public void onActivate() {
    }

    @Override
    public void onDeactivate() {
        // The null check is needed because the bar exists only after getPropertyBar has been
        // called.
        if (propertyBar != null && propertyBar.isShowing()) {
            propertyBar.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        PointF pt = new PointF();
        pdfViewCtrl.convertDisplayViewPtToPageViewPt(new PointF(motionEvent.getX(), motionEvent.getY()), pt, pageIndex);
        // pt is both input and output here, so it ends up in PDF space.
        pdfViewCtrl.convertPageViewPtToPdfPt(pt, pt, pageIndex);
        // PDF y grows upward, so top is pt.y + 10 and bottom is pt.y - 10; a tap at PDF (100, 200)
        // gives left 90, top 210, right 110, bottom 190.
        RectF pdfRect = new RectF(pt.x - 10, pt.y + 10, pt.x + 10, pt.y - 10);
        try {
            Annot annot = pdfViewCtrl.getDoc().getPage(pageIndex).addAnnot(Annot.e_Stamp, PdfUtil.getFoxitRectF(pdfRect));
            Stamp stamp = new Stamp(annot);
            if (iconBitmap != null) {
                stamp.setBitmap(iconBitmap);
            }
            stamp.setFlags(Annot.e_FlagPrint);
            stamp.setUniqueID("" + System.currentTimeMillis());
            stamp.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            stamp.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
            // Must follow the bitmap and flag setters so that the regenerated appearance reflects
            // them, and must come before the refresh that draws it.
            stamp.resetAppearanceStream();
            pdfViewCtrl.refresh(pageIndex, null);
            // The tool is cleared only when continuing is off and the manager is a
            // UIExtensionsManager; with any other manager it stays current.
            if (!continueAddAnnot && pdfViewCtrl.getUIExtensionsManager() instanceof UIExtensionsManager) {
                ((UIExtensionsManager) pdfViewCtrl.getUIExtensionsManager()).setCurrentToolHandler(null);
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        // Even after a PDFException the tap is reported as consumed.
        return true;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
    }

    @Override
    public void setContinueAddAnnot(boolean continueAddAnnot) {
        this.continueAddAnnot = continueAddAnnot;
    }

    @Override
    public boolean isContinueAddAnnot() {
        return continueAddAnnot;
    }
}
