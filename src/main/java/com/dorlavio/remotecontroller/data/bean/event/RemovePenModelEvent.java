package com.dorlavio.remotecontroller.data.bean.event;

/**
 * Asks the picture pages to leave pen/eraser mode.
 */
public class RemovePenModelEvent {
}
