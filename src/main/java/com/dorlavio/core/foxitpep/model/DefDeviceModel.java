/*
 * Pairs a status code and message with a DeviceDataMapModel payload.
 */
package com.dorlavio.core.foxitpep.model;

public class DefDeviceModel {

    public String statusCode;
    public DeviceDataMapModel dataMap;
    public String msg;

}
