/*
 * Generic contract for a worker that starts, stops and can be woken, and takes a parameter of type
 * T and an int mode.
 */
package com.dorlavio.remotecontroller.data.socket.socket;

/**
 * 等待的开关接口
 */

public interface IStopAble<T> {

    public void startWork();

    public void stopWork();

    public boolean isRunning();

    public void wake();

    public void setParam(T param);

    public void setMode(int mode);

}
