/*
 * Extends the image annotation handler so that tapping an annotation parses its content text as
 * JSON into AnnotContentModel and passes the result to a registered listener. When hide mode is
 * on, it also outlines annotations of certain resource types during each page draw. setHideDiy
 * switches the outline pass, which is checked again on every onDraw. Taps still work with no
 * listener set, but the result is only logged. Touch events are declined instead of being passed
 * to the base class.
 */
package com.dorlavio.core.foxitpep.handler.node;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.PDFPage;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.uiextensions.annots.multimedia.screen.image.PDFImageAnnotHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorlavio.core.foxitpep.model.AnnotContentModel;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libcommon.PEPLog;

public class PEPPDFImageAnnotHandler extends PDFImageAnnotHandler {
    public interface OnAnnotClickListener{
        /**
         * 打开资源
         * @param contentModel
         * @param annot
         */
        void onOpenRes(AnnotContentModel contentModel, Annot annot);

        /**
         * 删除资源
         * @param contentModel
         */
        void onDeleteRes(AnnotContentModel contentModel);

        /**
         * 移动资源
         */
        void onModifyAnnot(Annot annot, int pageIndex);
    }
    /**
     * Starts as null and can be replaced at any time. Each call site checks it for null before
     * calling it.
     */
    private OnAnnotClickListener onAnnotClickListener;

    public void setOnAnnotClickListener(OnAnnotClickListener onAnnotClickListener) {
        this.onAnnotClickListener = onAnnotClickListener;
    }

    /**
     * Defaults to false, and while it is false drawActionRect returns at once, so no outlines are
     * drawn.
     */
    private boolean isHideDiy = false;

    public void setHideDiy(boolean hideDiy) {
        this.isHideDiy = hideDiy;
    }

    private Paint mRectPaint;
    public PEPPDFImageAnnotHandler(Context context, PDFViewCtrl pdfViewCtrl) {
        super(context, pdfViewCtrl);
        // Built once and shared by every outline: a 1.5 px anti-aliased stroke with STROKE style,
        // so the inside of each rect stays unpainted.
        mRectPaint = new Paint();
        mRectPaint.setStrokeWidth(1.5f);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.parseColor("#ED7000"));
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {

        // The outlines are drawn before super.onDraw, so anything the base handler paints lands on
        // top of them.
        drawActionRect(pageIndex, canvas);
        super.onDraw(pageIndex, canvas);
    }

    /**
     * 隐藏模式下，为资源类型为 7、2、9 的标注绘制边框
     * @param pageIndex
     * @param canvas
     */
    public void drawActionRect(int pageIndex, Canvas canvas) {
        if(!isHideDiy){
            return;
        }
        try {
            // A PDFException from here or from any later page call is caught at the bottom, which
            // ends the outline pass for this page.
            PDFPage pdfPage = mPdfViewCtrl.getDoc().getPage(pageIndex);
            int count = pdfPage.getAnnotCount();
            if(count<=0){
                return;
            }
            // One rect is reused for every annotation: set overwrites it, then it is converted in
            // place.
            RectF vRect = new RectF(0,0,0,0);
            for (int i = 0; i < count; i++) {
                Annot annot = pdfPage.getAnnot(i);
                if(Annot.e_Highlight == annot.getType()){
                    continue;
                }
                // This compares the whole flag value, not one bit, and skips only this
                // annotation.
                if(Annot.e_FlagNoView == annot.getFlags()){
                    continue;
                }
                //处理资源时做的结构
                Gson gson = new Gson();
                try{
                    // A null content string gives a null model, which is skipped. Malformed JSON
                    // throws, the inner catch absorbs it, and the loop moves on to the next
                    // annotation.
                    AnnotContentModel contentModel = gson.fromJson(annot.getContent(), AnnotContentModel.class);
                    if(contentModel == null){
                        continue;
                    }
                    if(7 == contentModel.restype
                            || 2 == contentModel.restype
                            || 9 == contentModel.restype){
                        com.foxit.sdk.common.fxcrt.RectF originRect = annot.getRect();
                        // Shrinks the rect by 0.5 on each side in PDF space, where top is above
                        // bottom. For example, left 100, top 300, right 200, bottom 250 becomes
                        // 100.5, 299.5, 199.5, 250.5.
                        vRect.set(
                                (float)(originRect.getLeft()+0.5),
                                (float)(originRect.getTop()-0.5),
                                (float)(originRect.getRight()-0.5),
                                (float)(originRect.getBottom()+0.5));
                        // Converts the rect in place from PDF coordinates to this page's view
                        // coordinates, which is what the canvas draws in.
                        mPdfViewCtrl.convertPdfRectToPageViewRect(vRect, vRect, pageIndex);
                        canvas.drawRect(vRect, mRectPaint);
                    }
                }catch (Exception e){}

            }

        } catch (PDFException e) {
            e.printStackTrace();
        }


    }



    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent, Annot annot) {

        try {
            Gson gson = new Gson();
            AnnotContentModel annotContentModel = gson.fromJson(annot.getContent(), AnnotContentModel.class);
            if(annotContentModel == null){
                ToastPEP.show("内容错误");
                return true;
            }
            if(onAnnotClickListener != null){
                onAnnotClickListener.onOpenRes(annotContentModel, annot);
            }
            PEPLog.i(PEPPDFImageAnnotHandler.class, annot.getContent());
        } catch (PDFException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            ToastPEP.show("内容错误");
        }
        return true;
    }

    /**
     * Because super is never called, the base handler's own touch handling never runs here.
     * Returning false reports the event as not consumed.
     */
    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent, Annot annot) {
        return false;
    }




}
