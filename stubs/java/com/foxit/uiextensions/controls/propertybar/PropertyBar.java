// Stand-in for com.foxit.uiextensions.controls.propertybar.PropertyBar of the Foxit UI Extensions
// (commercial, served by no registry).
package com.foxit.uiextensions.controls.propertybar;

import android.graphics.RectF;
import android.view.View;

/**
 * The popup bar where a tool's properties (colour, thickness ...) are picked.
 */
public interface PropertyBar {
    interface PropertyChangeListener {
        void onValueChanged(long property, int value);

        void onValueChanged(long property, float value);

        void onValueChanged(long property, String value);
    }

    interface DismissListener {
        void onDismiss();
    }

    void addCustomItem(long item, View customView, int width, int height);

    void addContentView(View v);

    void addTab(String title, int resid);

    void addTab(String title, int resid, String tag, int tabID);

    void setCurrentTab(int tabID);

    int getCurrentTabIndex();

    void setPropertyChangeListener(PropertyChangeListener listener);

    PropertyChangeListener getPropertyChangeListener();

    void requestLayout();

    void show(RectF rect, boolean isNeedShowDirect);

    void show(View anchor, RectF rect, boolean isNeedShowDirect);

    void update(View anchor, RectF displayRect);

    void update(RectF rect);

    void setTopTitleVisible(boolean visible);

    void setArrowVisible(boolean isVisible);

    void setPropertyTitle(long item, String title, String topTitle);

    void setProperty(long item, int value);

    void setProperty(long item, float[] value);

    void setProperty(long item, float value);

    void setProperty(long item, String value);

    void reset(long properties);

    void reset(long properties, boolean isCancelInputPosition);

    void setDismissListener(DismissListener dismissListener);

    void setColors(int[] colors);

    void setPhoneFullScreen(boolean isPhoneFullScreen);

    void scaleToValue(int scaleValueIndex);

    void scaleFromValue(int scaleValueIndex);

    void scaleToUnit(int valueUnitType);

    void scaleFromUnit(int valueUnitType);

    void setEditable(boolean isEditable);

    void setDistanceScale(String[] distanceScale);

    int getItemIndex(long item);

    boolean isShowing();

    void dismiss();
}
