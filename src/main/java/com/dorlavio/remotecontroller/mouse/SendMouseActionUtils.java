/*
 * Turns a mouse action into a two-byte payload and hands it to ClassRoomService as a mouse
 * command. Button events carry a code from 1 to 6 with 0x80 as the second byte, heartbeats send
 * 0x80 twice, and moves carry x and y bytes clamped by ByteUtils.
 */
package com.dorlavio.remotecontroller.mouse;

import android.content.Context;

import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig;

public class SendMouseActionUtils {
    public static void sendAction(Context context, MouseAction action, int x, int y){
        byte bs[] = new byte[2];

        // A null action throws NullPointerException here, outside the try; each enum constant has
        // its own case, and the default branch would send two zero bytes.
        switch (action) {
            case HEARTBEAT:
                bs[0] = (byte) 0x80;
                bs[1] = (byte) 0x80;
                break;
            case MOVE:
                bs = ByteUtils.xyTo2Bytes(x, y);
                break;
            case LEFT_DOWN:
                bs[0] = 1;
                bs[1] = (byte) 0x80;
                break;
            case LEFT_UP:
                bs[0] = 2;
                bs[1] = (byte) 0x80;
                break;
            case MIDDLE_DOWN:
                bs[0] = 3;
                bs[1] = (byte) 0x80;
                break;
            case MIDDLE_UP:
                bs[0] = 4;
                bs[1] = (byte) 0x80;
                break;
            case RIGHT_DOWN:
                bs[0] = 5;
                bs[1] = (byte) 0x80;
                break;
            case RIGHT_UP:
                bs[0] = 6;
                bs[1] = (byte) 0x80;
                break;
            default:
                break;
        }
        // Failures while starting the service are printed and swallowed, so callers never learn
        // whether the command went out.
        try {
            ClassRoomService.startNewService(context, ActionConfig.ACTION_MOUSE_COMMAND, false, bs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
