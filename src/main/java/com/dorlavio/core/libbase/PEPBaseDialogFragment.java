package com.dorlavio.core.libbase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Base dialog: a full-window dialog holding the getLayoutId() layout at the side getAnimateStart()
 * names. The content slides in from that side (Gravity.LEFT, RIGHT, TOP or BOTTOM; any other value
 * fades in), and close(gravity) slides it out toward a side before dismissing. initView() then
 * initData() run once the view exists; initListener() is left to subclasses.
 */
public abstract class PEPBaseDialogFragment extends DialogFragment {
    private static final long ANIMATE_DURATION = 250;

    protected View contentView;

    private boolean animatedIn;
    private boolean closing;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void initListener() {
    }

    /**
     * The side the content slides in from (a Gravity value).
     */
    protected abstract int getAnimateStart();

    /**
     * true: a touch outside the content closes the dialog with the slide-out animation.
     */
    protected boolean isAnimateTouch() {
        return false;
    }

    /**
     * true: the back key closes the dialog with the slide-out animation instead of at once.
     */
    protected boolean isAnimateKick() {
        return false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An AppCompat dialog, so AppCompat and Material views in the layouts get their theme.
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (isAnimateKick()) {
                    close();
                } else {
                    super.onBackPressed();
                }
            }
        };
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The layout is placed in a full-window frame at the getAnimateStart() side (unless its own
     * layout_gravity says otherwise), keeping its own size. Touches on the frame outside it are
     * taken, and close the dialog when isAnimateTouch() is true.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(getLayoutId(), frame, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = getAnimateStart();
        }
        frame.addView(contentView, params);
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isInside(contentView, event)) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP && isAnimateTouch()) {
                    close();
                }
                return true;
            }
        });
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animatedIn = false;
        closing = false;
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Slides in once per view, not on every return to the foreground.
        if (contentView != null && !animatedIn) {
            animatedIn = true;
            // Once laid out, so the offsets are known; before the first frame is drawn.
            final View view = contentView;
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateIn();
                    return true;
                }
            });
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Looks the id up in the dialog's content; null before the view exists.
     */
    public <T extends View> T findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    /**
     * Closes toward the side the dialog came from.
     */
    public void close() {
        close(getAnimateStart());
    }

    /**
     * Slides the content out toward gravity (fades for other values), then dismisses.
     */
    public void close(int gravity) {
        if (closing) {
            return;
        }
        if (contentView == null || !isAdded()) {
            dismissAllowingStateLoss();
            return;
        }
        closing = true;
        ViewPropertyAnimator animator = contentView.animate().setDuration(ANIMATE_DURATION);
        switch (gravity) {
            case Gravity.LEFT:
                animator.translationX(offsetLeft());
                break;
            case Gravity.RIGHT:
                animator.translationX(offsetRight());
                break;
            case Gravity.TOP:
                animator.translationY(offsetTop());
                break;
            case Gravity.BOTTOM:
                animator.translationY(offsetBottom());
                break;
            default:
                animator.alpha(0f);
                break;
        }
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        }).start();
    }

    private void animateIn() {
        if (contentView == null || closing) {
            return;
        }
        switch (getAnimateStart()) {
            case Gravity.LEFT:
                contentView.setTranslationX(offsetLeft());
                break;
            case Gravity.RIGHT:
                contentView.setTranslationX(offsetRight());
                break;
            case Gravity.TOP:
                contentView.setTranslationY(offsetTop());
                break;
            case Gravity.BOTTOM:
                contentView.setTranslationY(offsetBottom());
                break;
            default:
                contentView.setAlpha(0f);
                break;
        }
        contentView.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(ANIMATE_DURATION).start();
    }

    // Translations that move the content just out of the frame on each side.

    private float offsetLeft() {
        return -contentView.getRight();
    }

    private float offsetRight() {
        return ((View) contentView.getParent()).getWidth() - contentView.getLeft();
    }

    private float offsetTop() {
        return -contentView.getBottom();
    }

    private float offsetBottom() {
        return ((View) contentView.getParent()).getHeight() - contentView.getTop();
    }

    private static boolean isInside(View view, MotionEvent event) {
        return event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }
}
