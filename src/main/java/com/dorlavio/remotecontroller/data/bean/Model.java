package com.dorlavio.remotecontroller.data.bean;

/**
 * Marks the classes that a PC message body is parsed into (see MsgParse.getClass).
 */
public interface Model {
}
