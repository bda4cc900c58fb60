package com.dorlavio.core.uibase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading state view, built in code: a spinner while loading, a "tap to retry" text after an
 * error, and gone once done. It starts in the loading state; its own visibility is left as the
 * layout sets it.
 */
public class PEPLoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView tvError;
    private OnLoadingErrorListener onErrorListener;

    public PEPLoadingView(Context context) {
        this(context, null);
    }

    public PEPLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PEPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvError = new TextView(context);
        tvError.setText("加载失败，点击重试");
        tvError.setTextColor(Color.GRAY);
        tvError.setGravity(Gravity.CENTER);
        tvError.setVisibility(GONE);
        // The whole area takes the retry tap, so a small text is not the only target.
        tvError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onErrorListener != null) {
                    onErrorListener.onClick();
                }
            }
        });
        addView(tvError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 1 loading (spinner shown), 2 error (retry text shown), 3 done (the view is gone).
     */
    public void setLoadingType(int type) {
        switch (type) {
            case 1: // loading
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                tvError.setVisibility(GONE);
                break;
            case 2: // error
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                tvError.setVisibility(VISIBLE);
                break;
            case 3: // done
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void setOnErrorListener(OnLoadingErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Called when the error state is tapped.
     */
    public interface OnLoadingErrorListener {
        void onClick();
    }
}
