/*
 * Implements PropertyBar with methods that do nothing, so code that asks for a property bar gets
 * one that never shows and never keeps a value. The getters return fixed values no matter what the
 * setters were given: 0 for indexes and null for the listener. PopupWindow only supplies the base
 * type, because show and update never open the window.
 */
package com.dorlavio.core.foxitpep.handler.node;

import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.foxit.uiextensions.controls.propertybar.PropertyBar;

/**
 * 空实现的 PropertyBar，所有方法均不附加任何内容
 */
public class PEPPropertyBar extends PopupWindow implements PropertyBar {

    @Override
    public void addCustomItem(long item, View customView, int width, int height) {

    }

    @Override
    public void addContentView(View v) {

    }

    @Override
    public void addTab(String title, int resid) {

    }

    @Override
    public void addTab(String title, int resid, String tag, int tabID) {

    }

    @Override
    public void setCurrentTab(int tabID) {

    }

    /**
     * Returns 0 every time, even after setCurrentTab is called with another tab.
     */
    @Override
    public int getCurrentTabIndex() {
        return 0;
    }

    @Override
    public void setPropertyChangeListener(PropertyChangeListener listener) {

    }

    /**
     * Returns null even after a listener has been set, so a caller that uses the result needs a
     * null check.
     */
    @Override
    public PropertyChangeListener getPropertyChangeListener() {
        return null;
    }

    @Override
    public void requestLayout() {

    }

    /**
     * Does nothing with the rect or the flag, so the bar never appears on screen.
     */
    @Override
    public void show(RectF rect, boolean isNeedShowDirect) {

    }

    @Override
    public void show(View anchor, RectF rect, boolean isNeedShowDirect) {

    }

    @Override
    public void update(View anchor, RectF displayRect) {

    }

    @Override
    public void update(RectF rect) {

    }

    @Override
    public void setTopTitleVisible(boolean visible) {

    }

    @Override
    public void setArrowVisible(boolean isVisible) {

    }

    @Override
    public void setPropertyTitle(long item, String title, String topTitle) {

    }

    @Override
    public void setProperty(long item, int value) {

    }

    @Override
    public void setProperty(long item, float[] value) {

    }

    @Override
    public void setProperty(long item, float value) {

    }

    @Override
    public void reset(long properties) {

    }

    @Override
    public void reset(long properties, boolean isCancelInputPosition) {

    }

    @Override
    public void setProperty(long item, String value) {

    }

    @Override
    public void setDismissListener(DismissListener dismissListener) {

    }

    @Override
    public void setColors(int[] colors) {

    }

    @Override
    public void setPhoneFullScreen(boolean isPhoneFullScreen) {

    }

    @Override
    public void scaleToValue(int scaleValueIndex) {

    }

    @Override
    public void scaleFromValue(int scaleValueIndex) {

    }

    @Override
    public void scaleToUnit(int valueUnitType) {

    }

    @Override
    public void scaleFromUnit(int valueUnitType) {

    }

    @Override
    public void setEditable(boolean isEditable) {

    }

    @Override
    public void setDistanceScale(String[] distanceScale) {

    }

    /**
     * Returns 0 for every item, whether or not it was ever added.
     */
    @Override
    public int getItemIndex(long item) {
        return 0;
    }
}
