package com.dorlavio.remotecontroller.view.doodle.core;

/**
 * An item that can be selected by a tap in edit mode and scaled by a pinch.
 */
public interface IDoodleSelectableItem extends IDoodleItem {

    void addItemListener(IDoodleItemListener listener);

    void removeItemListener(IDoodleItemListener listener);

    float getScale();

    /**
     * Changes the scale and tells the item listeners (property 1).
     */
    void setScale(float scale);

    /**
     * Whether the point (picture coordinates) is on the item.
     */
    boolean contains(float x, float y);
}
