/*
 * A bottom toolbar of pen colour, eraser, clear and finish buttons that reports each choice to one
 * listener as an integer code. The colour buttons exclude each other: each clears every selection,
 * selects itself and records its code and view in currentColor and currentView. The eraser toggles
 * on top of the chosen colour. Turning the eraser off, or pressing clear while it is on, re-sends
 * currentColor so the listener returns to the pen. Finish clears the highlights but keeps
 * currentColor and currentView, which resetInit uses to restore the pen.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.R;

public class BookBottomNiteWriterView extends LinearLayout implements View.OnClickListener {

    /**
     * Codes passed as the type argument to OnBookBottomNiteWriterViewListener.onClick.
     */
    public static final int YELLOW = 1;
    public static final int BULE = 2;
    public static final int RED = 3;
    public static final int BLACK = 4;
    public static final int CLEAR = 5;
    public static final int FINISH = 6;
    public static final int ERASER = 7;
    private ImageView ivLightYellow;
    private ImageView ivLightBlue;
    private ImageView ivLightRed;
    private ImageView ivLightGreen;
    private ImageView ivLightEraser;
    private ImageView ivLightClear;
    private TextView tvLightFinish;
    public View currentView;
    /**
     * Stays -1 only until init selects yellow.
     */
    public int currentColor = -1;
    public OnBookBottomNiteWriterViewListener onBookBottomNiteWriterViewListener;
    public void setOnBookBottomNiteWriterViewListener(OnBookBottomNiteWriterViewListener listener){
        onBookBottomNiteWriterViewListener=listener;
    }
    public BookBottomNiteWriterView(Context context) {
        super(context);
        init(context);
    }

    public BookBottomNiteWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookBottomNiteWriterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.view_book_bottom_nite_writer,this);
        ivLightYellow = (ImageView)findViewById(R.id.iv_light_yellow);
        ivLightBlue = (ImageView)findViewById(R.id.iv_light_blue);
        ivLightRed = (ImageView)findViewById(R.id.iv_light_red);
        ivLightGreen = (ImageView)findViewById(R.id.iv_light_green);
        ivLightEraser = (ImageView)findViewById(R.id.iv_light_eraser);
        ivLightClear = (ImageView)findViewById(R.id.iv_light_clear);
        tvLightFinish = (TextView)findViewById(R.id.tv_light_finish);

        ivLightYellow.setOnClickListener(this);
        ivLightBlue.setOnClickListener(this);
        ivLightRed.setOnClickListener(this);
        ivLightGreen.setOnClickListener(this);
        ivLightEraser.setOnClickListener(this);
        ivLightClear.setOnClickListener(this);
        tvLightFinish.setOnClickListener(this);

        // Passing null sets no handler, but Android still marks the root clickable, so taps on the
        // bar's empty areas are consumed instead of reaching views behind it.
        setOnClickListener(null);

        // Selects yellow by default. The constructors run this before any listener can be set, so
        // the listener is not told of this first choice.
        onClick(ivLightYellow);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_light_yellow){
            clearSelected();
            ivLightYellow.setSelected(true);
            currentColor = YELLOW;
            currentView = v;
            if(onBookBottomNiteWriterViewListener!=null){
                onBookBottomNiteWriterViewListener.onClick(v, YELLOW);
            }
        }
        if (v.getId() == R.id.iv_light_blue){
            clearSelected();
            ivLightBlue.setSelected(true);
            currentColor = BULE;
            currentView = v;
            if(onBookBottomNiteWriterViewListener!=null){
                onBookBottomNiteWriterViewListener.onClick(v, BULE);
            }
        }
        if (v.getId() == R.id.iv_light_red){
            clearSelected();
            ivLightRed.setSelected(true);
            currentColor = RED;
            currentView = v;
            if(onBookBottomNiteWriterViewListener!=null){
                onBookBottomNiteWriterViewListener.onClick(v, RED);
            }
        }
        // The iv_light_green button reports the BLACK code.
        if (v.getId() == R.id.iv_light_green){
            clearSelected();
            ivLightGreen.setSelected(true);
            currentColor = BLACK;
            currentView = v;
            if(onBookBottomNiteWriterViewListener!=null){
                onBookBottomNiteWriterViewListener.onClick(v, BLACK);
            }
        }
        // Toggle: switching the eraser on sends ERASER. Switching it off sends currentColor again,
        // and the colour button's highlight is left unchanged.
        if (v.getId() == R.id.iv_light_eraser){
            if (isEraserSelect) {
                ivLightEraser.setSelected(false);
                isEraserSelect = false;
                if(onBookBottomNiteWriterViewListener!=null){
                    onBookBottomNiteWriterViewListener.onClick(v, currentColor);
                }
            } else {
                ivLightEraser.setSelected(true);
                isEraserSelect = true;
                if(onBookBottomNiteWriterViewListener!=null){
                    onBookBottomNiteWriterViewListener.onClick(v, ERASER);
                }
            }
        }
        // If the eraser is on, the pen colour is restored before CLEAR is sent, so the listener
        // receives two calls in that order. The clear button stays highlighted until a colour or
        // finish press calls clearSelected.
        if (v.getId() == R.id.iv_light_clear){
            if(isEraserSelect){
                ivLightEraser.setSelected(false);
                isEraserSelect = false;
                if(onBookBottomNiteWriterViewListener!=null){
                    onBookBottomNiteWriterViewListener.onClick(v, currentColor);
                }
            }
            ivLightClear.setSelected(true);
            if(onBookBottomNiteWriterViewListener!=null){
                onBookBottomNiteWriterViewListener.onClick(v, CLEAR);
            }
        }
        // Finish removes every highlight but leaves currentColor and currentView untouched.
        if (v.getId() == R.id.tv_light_finish){
            clearSelected();
            if(onBookBottomNiteWriterViewListener!=null){
                onBookBottomNiteWriterViewListener.onClick(v, FINISH);
            }
        }
    }

    /**
     * Re-sends currentColor with a null view, so the listener must accept a null v. It then
     * highlights the last colour button again.
     */
    public void resetInit() {
        if(onBookBottomNiteWriterViewListener!=null){
            onBookBottomNiteWriterViewListener.onClick(null, currentColor);
        }
        if (currentView != null)
            currentView.setSelected(true);
    }

    /**
     * True while the eraser is toggled on; clearSelected and the clear button reset it.
     */
    public boolean isEraserSelect;
    /**
     * Removes every highlight and turns the eraser flag off, but keeps the remembered colour.
     */
    public void clearSelected(){
        ivLightYellow.setSelected(false);
        ivLightBlue.setSelected(false);
        ivLightRed.setSelected(false);
        ivLightGreen.setSelected(false);
        ivLightEraser.setSelected(false);
        ivLightClear.setSelected(false);
        isEraserSelect = false;
    }

    /**
     * type is one of the codes YELLOW to ERASER. v is the pressed view, or null when the call
     * comes from resetInit.
     */
    public interface OnBookBottomNiteWriterViewListener{
        void onClick(View v,int type);
    }
}
