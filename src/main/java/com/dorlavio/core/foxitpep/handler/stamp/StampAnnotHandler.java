package com.dorlavio.core.foxitpep.handler.stamp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.foxitpep.util.PdfUtil;
import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.uiextensions.UIExtensionsManager;
import com.foxit.uiextensions.annots.AnnotHandler;
import com.foxit.uiextensions.controls.propertybar.AnnotMenu;

import java.util.ArrayList;

/**
 * Handler of the stamp annotations (the resources and notes placed on a page). A tap opens the
 * stamp; a long press selects it and shows a delete menu; a selected stamp can be dragged to a
 * new place on its page. Each of these is reported to the OnPepStampListener.
 */
public class StampAnnotHandler implements AnnotHandler {
    public interface OnPepStampListener {
        void onOpen(Annot annot);

        void onDelete(Annot annot);

        /**
         * The stamp was moved; the second argument is its page index.
         */
        void onModify(Annot annot, int pageIndex);
    }

    private final PDFViewCtrl pdfViewCtrl;
    private StampToolHandler toolHandler;
    private AnnotMenu annotMenu;
    private OnPepStampListener onPepStampListener;

    private Annot selectedAnnot;
    private int selectedPage = -1;
    /** Drag state in display view coordinates. */
    private boolean dragging;
    private float downX;
    private float downY;
    private float offsetX;
    private float offsetY;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * activity and parent are where the SDK's stamp handler shows its popups; the menu here is
     * placed over pdfViewCtrl.
     */
    public StampAnnotHandler(FragmentActivity activity, ViewGroup parent, PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.parseColor("#179CD8"));
        framePaint.setPathEffect(new DashPathEffect(new float[]{6f, 4f}, 0));
    }

    public void setToolHandler(StampToolHandler toolHandler) {
        this.toolHandler = toolHandler;
    }

    public void setAnnotMenu(AnnotMenu annotMenu) {
        this.annotMenu = annotMenu;
    }

    public AnnotMenu getAnnotMenu() {
        return annotMenu;
    }

    public void setOnPepStampListener(OnPepStampListener onPepStampListener) {
        this.onPepStampListener = onPepStampListener;
    }

    @Override
    public int getType() {
        return Annot.e_Stamp;
    }

    private UIExtensionsManager uiExtensionsManager() {
        return pdfViewCtrl.getUIExtensionsManager() instanceof UIExtensionsManager
                ? (UIExtensionsManager) pdfViewCtrl.getUIExtensionsManager() : null;
    }

    /** The stamp's rectangle in display view coordinates, or null. */
    private RectF displayRect(Annot annot, int pageIndex) {
        RectF rect = PdfUtil.getRectF(annot);
        if (rect == null) {
            return null;
        }
        pdfViewCtrl.convertPdfRectToPageViewRect(rect, rect, pageIndex);
        pdfViewCtrl.convertPageViewRectToDisplayViewRect(rect, rect, pageIndex);
        return rect;
    }

    @Override
    public void onAnnotSelected(Annot annot, boolean reRender) {
        // The stamp tool's bar would cover the menu.
        if (toolHandler != null && toolHandler.getPropertyBar().isShowing()) {
            toolHandler.getPropertyBar().dismiss();
        }
        selectedAnnot = annot;
        try {
            selectedPage = annot.getPage().getIndex();
        } catch (PDFException e) {
            selectedPage = pdfViewCtrl.getCurrentPage();
        }
        showMenu();
        pdfViewCtrl.invalidate();
    }

    @Override
    public void onAnnotDeselected(Annot annot, boolean reRender) {
        if (annotMenu != null && annotMenu.isShowing()) {
            annotMenu.dismiss();
        }
        selectedAnnot = null;
        selectedPage = -1;
        dragging = false;
        pdfViewCtrl.invalidate();
    }

    private void showMenu() {
        if (annotMenu == null || selectedAnnot == null) {
            return;
        }
        ArrayList<Integer> items = new ArrayList<>();
        items.add(AnnotMenu.AM_BT_DELETE);
        annotMenu.setMenuItems(items);
        annotMenu.setListener(new AnnotMenu.ClickListener() {
            @Override
            public void onAMClick(int btType) {
                if (btType == AnnotMenu.AM_BT_DELETE) {
                    deleteSelected();
                }
            }
        });
        RectF rect = displayRect(selectedAnnot, selectedPage);
        if (rect != null) {
            annotMenu.show(rect);
        }
    }

    private void deleteSelected() {
        Annot annot = selectedAnnot;
        int pageIndex = selectedPage;
        UIExtensionsManager manager = uiExtensionsManager();
        if (manager != null) {
            manager.getDocumentManager().setCurrentAnnot(null);
        } else {
            onAnnotDeselected(annot, true);
        }
        try {
            annot.getPage().removeAnnot(annot);
        } catch (PDFException e) {
            e.printStackTrace();
            return;
        }
        pdfViewCtrl.refresh(pageIndex, null);
        if (onPepStampListener != null) {
            onPepStampListener.onDelete(annot);
        }
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent, Annot annot) {
        if (selectedAnnot == null || !selectedAnnot.equals(annot)) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF rect = displayRect(annot, selectedPage);
                if (rect == null || !rect.contains(motionEvent.getX(), motionEvent.getY())) {
                    return false;
                }
                dragging = true;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                offsetX = 0;
                offsetY = 0;
                if (annotMenu != null && annotMenu.isShowing()) {
                    annotMenu.dismiss();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                offsetX = motionEvent.getX() - downX;
                offsetY = motionEvent.getY() - downY;
                pdfViewCtrl.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && (offsetX != 0 || offsetY != 0)) {
                    moveSelected();
                }
                offsetX = 0;
                offsetY = 0;
                showMenu();
                pdfViewCtrl.invalidate();
                return true;
            default:
                return dragging;
        }
    }

    /** Moves the selected stamp by the drag offset, kept inside its page. */
    private void moveSelected() {
        RectF rect = displayRect(selectedAnnot, selectedPage);
        if (rect == null) {
            return;
        }
        pdfViewCtrl.convertDisplayViewRectToPageViewRect(rect, rect, selectedPage);
        rect.offset(offsetX, offsetY);
        float w = pdfViewCtrl.getPageViewWidth(selectedPage);
        float h = pdfViewCtrl.getPageViewHeight(selectedPage);
        rect.offset(Math.max(0, -rect.left) - Math.max(0, rect.right - w), Math.max(0, -rect.top) - Math.max(0, rect.bottom - h));
        RectF pdfRect = new RectF();
        pdfViewCtrl.convertPageViewRectToPdfRect(rect, pdfRect, selectedPage);
        try {
            selectedAnnot.move(PdfUtil.getFoxitRectF(pdfRect));
        } catch (PDFException e) {
            e.printStackTrace();
            return;
        }
        pdfViewCtrl.refresh(selectedPage, null);
        if (onPepStampListener != null) {
            onPepStampListener.onModify(selectedAnnot, selectedPage);
        }
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent, Annot annot) {
        UIExtensionsManager manager = uiExtensionsManager();
        if (manager != null) {
            manager.getDocumentManager().setCurrentAnnot(annot);
        } else {
            onAnnotSelected(annot, true);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent, Annot annot) {
        if (selectedAnnot != null && selectedAnnot.equals(annot)) {
            // A tap on the selected stamp keeps the selection and its menu.
            return true;
        }
        if (onPepStampListener != null) {
            onPepStampListener.onOpen(annot);
        }
        return true;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
    }

    /**
     * Draws the frame of the selected stamp (moved along while it is dragged); canvas is in
     * display view coordinates.
     */
    public void onDrawForControls(Canvas canvas) {
        if (selectedAnnot == null || selectedAnnot.isEmpty()) {
            return;
        }
        RectF rect = displayRect(selectedAnnot, selectedPage);
        if (rect == null) {
            return;
        }
        rect.offset(offsetX, offsetY);
        rect.inset(-4, -4);
        canvas.drawRect(rect, framePaint);
    }
}
