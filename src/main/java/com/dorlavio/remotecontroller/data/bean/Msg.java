package com.dorlavio.remotecontroller.data.bean;

/**
 * One decoded packet from the PC: the command, its JSON body parsed into a bean (null for commands
 * without a bean class), the raw data type and the raw bytes.
 */
public class Msg {
    public int cmd;
    public BaseModel bean;
    public short dataType;
    public byte[] rawData;

    public Msg() {
    }
}
