/*
 * Implements the mouse listener with empty methods, so sendMouseAction discards every action; its
 * address, pool and count fields are not read here.
 */
package com.dorlavio.remotecontroller.mouse;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

public class MouseActionListener implements MouseActionListenerInterface {
    private InetSocketAddress mRemote;
    private ExecutorService fixedThreadPool;
    private int count = 5;

    @Override
    public void sendMouseAction(MouseAction action, int x, int y) {
    }

    private void heartbeatSend() {
    }
}
