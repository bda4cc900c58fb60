package com.dorlavio.core.foxitpep.view;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;

/**
 * The grid laid over the reader while a resource is dragged from the resource list. A drop on the
 * book reports the point (in PEPFoxitView coordinates) and the dragged item's label (the Resource
 * JSON); a drop off the book, or a drag that ends without a drop, cancels.
 */
public class GraticuleView extends View {
    public interface OnMyDragListener {
        void onCancel();

        void onDrag(PointF point, String url);
    }

    private PEPFoxitView foxitView;
    private OnMyDragListener onMyDragListener;
    private boolean dropped;
    private final Paint gridPaint = new Paint();

    public GraticuleView(Context context) {
        super(context);
        init();
    }

    public GraticuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GraticuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gridPaint.setColor(Color.parseColor("#66FFFFFF"));
        gridPaint.setStrokeWidth(1f);
    }

    /**
     * The reader view the drop lands on.
     */
    public void setView(PEPFoxitView foxitView) {
        this.foxitView = foxitView;
    }

    public void setOnMyDragListener(OnMyDragListener onMyDragListener) {
        this.onMyDragListener = onMyDragListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#33000000"));
        float step = 40 * getResources().getDisplayMetrics().density;
        for (float x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                dropped = false;
                return true;
            case DragEvent.ACTION_DROP:
                dropped = true;
                drop(event);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                if (!dropped && onMyDragListener != null) {
                    onMyDragListener.onCancel();
                }
                dropped = false;
                return true;
            default:
                return true;
        }
    }

    private void drop(DragEvent event) {
        if (onMyDragListener == null) {
            return;
        }
        ClipData clipData = event.getClipData();
        if (foxitView == null || clipData == null || clipData.getDescription().getLabel() == null) {
            onMyDragListener.onCancel();
            return;
        }
        // Both views may sit in different windows, so the point goes through screen coordinates.
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationOnScreen(here);
        foxitView.getLocationOnScreen(there);
        PointF point = new PointF(here[0] + event.getX() - there[0], here[1] + event.getY() - there[1]);
        if (point.x < 0 || point.y < 0 || point.x > foxitView.getWidth() || point.y > foxitView.getHeight()) {
            onMyDragListener.onCancel();
            return;
        }
        onMyDragListener.onDrag(point, clipData.getDescription().getLabel().toString());
    }
}
