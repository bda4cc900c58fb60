package com.dorlavio.remotecontroller.data.bean.event;

/**
 * A packet could not be sent; mMsg is the text shown to the user.
 */
public class SendErrorEvent {
    private final String mMsg;

    public SendErrorEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
