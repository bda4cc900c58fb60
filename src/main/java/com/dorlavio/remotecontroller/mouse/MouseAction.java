package com.dorlavio.remotecontroller.mouse;

/**
 * Ordinals are not wire codes; SendMouseActionUtils assigns codes per constant, e.g. MIDDLE_DOWN
 * sends 3.
 */
public enum MouseAction {
    /**
     * 心跳包
     */
    HEARTBEAT,
    /**
     * 鼠标移动
     */
    MOVE,
    /**
     * 左键按下
     */
    LEFT_DOWN,
    /**
     * 左键抬起
     */
    LEFT_UP,
    /**
     * 右键按下
     */
    RIGHT_DOWN,
    /**
     * 右键抬起
     */
    RIGHT_UP,
    /**
     * 中键按下
     */
    MIDDLE_DOWN,
    /**
     * 中键抬起
     */
    MIDDLE_UP
}
