/*
 * Draws a circular progress indicator: a translucent filled disc, a white ring, and an arc in the
 * main colour that sweeps clockwise from 12 o'clock in proportion to mProgress/mMax. The centre
 * shows either custom text or a whole-number percentage. onLayout computes the radius and arc
 * bounds, and each setter changes state then invalidates to redraw. Max and progress survive saved
 * state; the text does not.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dorlavio.core.foxitpep.R;

public class ProgressView extends View {

    /**
     * The setters keep mMax above 0 and mProgress between 0 and mMax.
     */
    private int mMax = 100;
    private int mProgress = 0;
    private Paint mBgPaint; // 圆圈背景画笔
    private Paint mCirclePaint; // 圆环画笔
    private Paint mProgressPaint; // 进度圆弧画笔
    private Paint mTextPaint; // 文字画笔
    private String mText;

    /**
     * The disc's diameter is 85% of the view's smaller side.
     */
    private float mBgRatio = 0.85f; // 缩放系数
    private RectF mTempRectF = new RectF();
    /**
     * Set in onLayout; it stays 0 until the first layout.
     */
    private float radius;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int color = ContextCompat.getColor(context, R.color.pep_main);
        int bgColor = Color.parseColor("#90ffffff");
        float fontSize = dip2px(12);
        mBgPaint = new Paint();
        mBgPaint.setColor(bgColor);
        mBgPaint.setAntiAlias(true);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(dip2px(4));
        mCirclePaint.setStyle(Paint.Style.STROKE);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(color);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(dip2px(4));

        mTextPaint = new Paint();
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(fontSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
    }

    /**
     * Uses this view's density and rounds to the nearest pixel.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setMax(int max) {
        // Rejects a max below the current progress; e.g. with progress 50, setMax(40) throws.
        if (max <= 0 || max < mProgress) {
            throw new IllegalArgumentException(String.format("Max (%d) must be > 0 and >= %d", max, mProgress));
        }
        mMax = max;
        invalidate();
    }

    /**
     * 整个控件的范围是0到mMax，所传的progress为0到mMax的某个数值，超出范围则忽略
     */
    public void setProgress(int progress) {
        if (progress <= mMax && progress >= 0) {
            // Clearing the text makes onDraw show the percentage instead.
            mText = null;
            mProgress = progress;
            invalidate();
        }
    }

    /**
     * 设置0到mMax范围内的进度及中间显示的文字，超出范围则忽略
     */
    public void setPbSpeed(int progress, String text) {
        if (progress <= mMax && progress >= 0) {
            mText = text;
            mProgress = progress;
            invalidate();
        }
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    /**
     * Unlike setText(String), this also resets the progress to 0.
     */
    public void setText(@StringRes int textRes) {
        mProgress = 0;
        mText = getContext().getString(textRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mBgPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mCirclePaint);
        // Start -90 is the top, and a positive sweep runs clockwise. The sweep uses integer math,
        // so 37 of 100 gives 13320 / 100 = 133 degrees.
        canvas.drawArc(mTempRectF, -90, 360 * mProgress / mMax, false, mProgressPaint);
        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            // Centres the text vertically: with height 100, top -30 and bottom 8, the baseline is
            // (100 - 8 - 30) / 2 + 30 = 61.
            int baseline = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(mText, getWidth() / 2, baseline, mTextPaint);
        } else {
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            int baseline = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // The integer percentage truncates, so 2 of 3 shows 66%.
            canvas.drawText(100 * mProgress / mMax + "%", getWidth() / 2, baseline, mTextPaint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on each layout; e.g. a 200x160 view gives 160 * 0.85 / 2 = 68, and the arc
        // box is that circle's bounds.
        radius = Math.min(getWidth(), getHeight()) * mBgRatio / 2;
        int xc = getWidth() / 2;
        int yc = getHeight() / 2;
        mTempRectF.set(xc - radius, yc - radius, xc + radius, yc + radius);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only max and progress are saved, and only when saving is enabled.
        if (isSaveEnabled()) {
            SavedState ss = new SavedState(superState);
            ss.mMax = mMax;
            ss.mProgress = mProgress;
            return ss;
        }
        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mMax = ss.mMax;
        mProgress = ss.mProgress;
    }

    public static class SavedState extends BaseSavedState {

        private int mMax;
        private int mProgress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads progress and then max, the same order writeToParcel writes them.
         */
        private SavedState(Parcel in) {
            super(in);
            mProgress = in.readInt();
            mMax = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mProgress);
            out.writeInt(mMax);
        }

        /**
         * Rebuilds a SavedState from a parcel, as Parcelable requires.
         */
        public static final Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
