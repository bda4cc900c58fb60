package com.dorlavio.remotecontroller.data.socket.socket;

/**
 * 连接管理类
 */
public class ConnectManager {
}
