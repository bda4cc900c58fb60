/*
 * Contract for a host connection: set the address, connect, disconnect or refuse, and register a
 * CallBack whose onFail reports failure.
 */
package com.dorlavio.remotecontroller.data.socket.socket;

public interface IManager {
    public boolean connect();

    public void disConnect();

    public String getIp();

    public void setIp(String ip, int port);

    public void setCallBack(IManager.CallBack callBack);

    void refuse();

    interface CallBack {
        void onFail();
    }
}
