package com.dorlavio.remotecontroller.data.bean.event;

/**
 * The PC accepted the connection and sent the lesson data (cmd 3500).
 */
public class AgreeConEvent {
    private final QrClassResult result;

    public AgreeConEvent(QrClassResult result) {
        this.result = result;
    }

    public QrClassResult getResult() {
        return result;
    }
}
