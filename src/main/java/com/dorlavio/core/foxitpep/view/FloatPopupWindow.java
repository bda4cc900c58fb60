/*
 * Shows a popup of four floating buttons that toggle pen, light, annotation display and hot-spot
 * (DIY) display. Each tap flips that button's flag, reports the type code and new state to the
 * FloatOnClickListener, and closes the popup. The annotation and DIY flags are linked: turning
 * annotations off also turns DIY off, and DIY can only be toggled while annotations are on.
 * showPopupWindow opens or closes the popup beside an anchor view, and calculatePopWindowPos picks
 * the vertical position.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.ToastPEP;

public class FloatPopupWindow extends PopupWindow {

    private View mContentView;
    private FloatingActionButton pepFloatPenFun;
    private FloatingActionButton pepFloatLightFun;
    private FloatingActionButton pepFloatShowAnnot;
    private FloatingActionButton pepFloatShowDiy;

    private FloatOnClickListener mFloatOnClickListener;

    /**
     * Type codes sent as the first argument of FloatOnClickListener.onClick, one per button.
     */
    public static final int BOOKPEN = 0;
    public static final int BOOKLIGHT = 1;
    public static final int BOOKANNOT = 2;
    public static final int BOOKDIY = 3;
    /**
     * Per-button toggle states; isAnnot is set to true in the constructor and the others start
     * false.
     */
    private boolean isPen;
    private boolean isLight;
    private boolean isAnnot;
    private boolean isDiy;

    public static final String SHOW_ANNOT = "showAnnot";


    public FloatPopupWindow(Activity context) {

        mContentView = LayoutInflater.from(context)
                .inflate(R.layout.view_float, null);
        setContentView(mContentView);
        // 设置view是自适应的
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以聚焦
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 点击空白处消失
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        pepFloatShowAnnot = mContentView.findViewById(R.id.pep_float_show_annot);
        pepFloatShowDiy = mContentView.findViewById(R.id.pep_float_show_diy);
        pepFloatPenFun = mContentView.findViewById(R.id.pep_float_pen_fun);
        pepFloatLightFun = mContentView.findViewById(R.id.pep_float_light_fun);
        // Annotation display starts on, so the annotation button opens with its "on" icon.
        isAnnot = true;
        if (isAnnot) {
            pepFloatShowAnnot.setImageResource(R.drawable.ic_pup_annot_on);
        } else {
            pepFloatShowAnnot.setImageResource(R.drawable.ic_pup_annot_off);

        }
        // Every handler calls mFloatOnClickListener directly, so setFloatOnClickListener must be
        // called before the popup is shown.
        pepFloatPenFun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPen) {
                    pepFloatPenFun.setImageResource(R.drawable.ic_pup_pencil);
                } else {
                    pepFloatPenFun.setImageResource(R.drawable.ic_pup_pencil);
                }
                isPen = !isPen;
                mFloatOnClickListener.onClick(BOOKPEN, isPen);
                dismiss();
            }
        });
        pepFloatLightFun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLight) {
                    pepFloatLightFun.setImageResource(R.drawable.ic_pup_pen);
                } else {
                    pepFloatLightFun.setImageResource(R.drawable.ic_pup_pen);
                }
                isLight = !isLight;
                mFloatOnClickListener.onClick(BOOKLIGHT, isLight);
                dismiss();
            }
        });
        pepFloatShowAnnot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning annotations off also turns hot spots off if they were on, reporting
                // BOOKDIY false before BOOKANNOT false.
                if (isAnnot) {
                    pepFloatShowAnnot.setImageResource(R.drawable.ic_pup_annot_off);
                    if (isDiy) {
                        pepFloatShowDiy.setImageResource(R.drawable.ic_pup_hot_spots_off);
                        isDiy = !isDiy;
                        mFloatOnClickListener.onClick(BOOKDIY, isDiy);
                    }
                } else {
                    pepFloatShowAnnot.setImageResource(R.drawable.ic_pup_annot_on);
                }
                isAnnot = !isAnnot;
                mFloatOnClickListener.onClick(BOOKANNOT, isAnnot);
                dismiss();
            }
        });
        pepFloatShowDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hot spots can only change while annotations are shown; otherwise a toast appears
                // and the popup stays open.
                if (isAnnot) {
                    if (isDiy) {
                        pepFloatShowDiy.setImageResource(R.drawable.ic_pup_hot_spots_off);
                    } else {
                        pepFloatShowDiy.setImageResource(R.drawable.ic_pup_hot_spots_on);
                    }
                    isDiy = !isDiy;
                    mFloatOnClickListener.onClick(BOOKDIY, isDiy);
                    dismiss();
                } else {
                    ToastPEP.show("请先打开资源开关，再尝试操作！");
                }

            }
        });
    }

    /**
     * Works as a toggle: the first call shows the popup at the anchor's width, and a call while it
     * is showing dismisses it.
     */
    public void showPopupWindow(View view) {
        // 判断是否显示
        if (!this.isShowing()) {
            this.setWidth(view.getWidth());
            int[] pos = FloatPopupWindow.calculatePopWindowPos(view,mContentView);
            // Only the y from calculatePopWindowPos is kept; x is replaced by the anchor's x
            // within its parent.
            pos[0] = (int) view.getX();

            this.showAtLocation(view, Gravity.NO_GRAVITY,pos[0],pos[1]);
        } else {
            this.dismiss();
        }
    }

    public void setFloatOnClickListener(FloatOnClickListener floatOnClickListener) {
        mFloatOnClickListener = floatOnClickListener;
    }

    public interface FloatOnClickListener {
        void onClick(int type, boolean active);
    }
    /**
     * Places the popup below the anchor unless the space below is smaller than the content height,
     * then above it. Example: screen height 1920, anchor top 1500, anchor height 200, content
     * height 400 gives 1920-1500-200=220, which is less than 400, so y=1500-400=1100; with content
     * height 200, y=1500+200=1700.
     */
    private static int[] calculatePopWindowPos( View anchorView, View contentView) {
        int windowPos[] = new int[2];
        int anchorLoc[] = new int[2];

        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();

        //屏幕高度
        int screenHeight =  ScreenUtils.getScreenHeight(anchorView.getContext());

        //屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // A 0 spec is UNSPECIFIED mode, so the content reports its natural size before it is laid
        // out.
        contentView.measure(0,0);
        boolean isNeedShowUp = ( screenHeight - anchorLoc[1] - anchorHeight < contentView.getMeasuredHeight());

        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();

        if (isNeedShowUp) {
            // x right-aligns the window with the screen edge in both branches.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
