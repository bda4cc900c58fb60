// Stand-in for com.foxit.uiextensions.annots.multimedia.screen.image.PDFImageAnnotHandler of the Foxit
// UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions.annots.multimedia.screen.image;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.uiextensions.annots.AnnotHandler;
import com.foxit.uiextensions.controls.propertybar.AnnotMenu;
import com.foxit.uiextensions.controls.propertybar.PropertyBar;

/**
 * Handler of the image (Screen) annotations. The stand-in neither draws nor edits them; it only
 * keeps the menu and property bar it is given for subclasses.
 */
public class PDFImageAnnotHandler implements AnnotHandler {
    protected Context mContext;
    protected PDFViewCtrl mPdfViewCtrl;
    protected AnnotMenu mAnnotMenu;
    protected PropertyBar mPropertyBar;

    public PDFImageAnnotHandler(Context context, PDFViewCtrl pdfViewCtrl) {
        mContext = context;
        mPdfViewCtrl = pdfViewCtrl;
    }

    public void setAnnotMenu(AnnotMenu annotMenu) {
        mAnnotMenu = annotMenu;
    }

    public void setPropertyBar(PropertyBar propertyBar) {
        mPropertyBar = propertyBar;
    }

    @Override
    public int getType() {
        return Annot.e_Screen;
    }

    @Override
    public void onAnnotSelected(Annot annot, boolean reRender) {
    }

    @Override
    public void onAnnotDeselected(Annot annot, boolean reRender) {
        if (mAnnotMenu != null) {
            mAnnotMenu.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent, Annot annot) {
        return false;
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent, Annot annot) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent, Annot annot) {
        return false;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
    }
}
