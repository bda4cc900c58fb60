/*
 * Resizes the activity's content child to the visible window height so that the layout shrinks
 * when the soft keyboard appears and grows back when it hides. The constructor finds the first
 * child of android.R.id.content and attaches a global layout listener to it. On each layout pass,
 * the listener measures the visible display frame. When that height differs from the one last
 * acted on, the listener sets the child's layout height and requests a new layout.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private View mChildOfContent;
    /**
     * Last visible height acted on; it starts at 0, so the first layout pass always resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private  AndroidBug5497Workaround(Activity activity){
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // The root view's height is treated as the full height with no keyboard showing.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard -usableHeightNow;
            // A gap of more than a quarter of the root height counts as a keyboard. Example: root
            // 2000, visible 1200, gap 800 > 500, so the height becomes 1200. With visible 1900,
            // the gap of 100 falls through and the height is set back to 2000.
            if (heightDifference > ( usableHeightSansKeyboard /4)){
                // keyboard probably just become visibel
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            }else {
                // keyboard probably bacame invisible
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight(){
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
