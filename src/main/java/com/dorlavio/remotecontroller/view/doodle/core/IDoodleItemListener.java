package com.dorlavio.remotecontroller.view.doodle.core;

/**
 * Told when a property of a selectable item changes.
 */
public interface IDoodleItemListener {

    /**
     * @param property 1 = scale
     */
    void onPropertyChanged(int property);
}
