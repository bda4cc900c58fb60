package com.dorlavio.remotecontroller.data.bean;

/**
 * State of the link to the PC: 0 connecting failed, 1 connected, 258 disconnected.
 */
public class ConnectEvent {
    public int tag;

    public ConnectEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "ConnectEvent{tag=" + tag + "}";
    }
}
