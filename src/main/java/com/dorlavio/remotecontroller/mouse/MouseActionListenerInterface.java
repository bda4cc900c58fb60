/*
 * Contract for delivering a mouse action together with its x and y values.
 */
package com.dorlavio.remotecontroller.mouse;

public interface MouseActionListenerInterface {
    void sendMouseAction(MouseAction action, int x, int y);
}
