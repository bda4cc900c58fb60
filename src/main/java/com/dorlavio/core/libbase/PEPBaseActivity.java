package com.dorlavio.core.libbase;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlavio.core.uibase.PEPLoadingView;

/**
 * Base screen: onCreate sets the layout from getLayoutId() and then calls initView(), initData()
 * and initListener(), in that order. It is its own click listener (onClick is empty here), holds
 * a modal progress dialog, and closes on a swipe from the left edge unless isSwipeBack() says no.
 */
public abstract class PEPBaseActivity extends AppCompatActivity implements View.OnClickListener {
    // The activity itself, for code that needs a Context or an Activity.
    protected Activity mContext = this;

    private Dialog progressDialog;

    // Swipe-back gesture state.
    private float downX;
    private float downY;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    /**
     * Screens that must not close on a swipe from the left edge return false.
     */
    public boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the modal progress dialog; repeated calls keep the one dialog. Safe from any thread.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new Dialog(PEPBaseActivity.this);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(new PEPLoadingView(PEPBaseActivity.this));
                    Window window = progressDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Touches outside do not close it; the back key does.
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBack()) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    // A mostly horizontal swipe that starts at the left edge and crosses a third
                    // of the window goes back.
                    View decor = getWindow().getDecorView();
                    if (downX <= edge && dx > decor.getWidth() / 3f && dy < dx / 2) {
                        onBackPressed();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
