/*
 * Packs mouse input into two-byte packets: an action code followed by 0x80, or a pair of signed
 * movement bytes clamped to ±127.
 */
package com.dorlavio.remotecontroller.mouse;

public class ByteUtils {
    /**
     * 将动作类型转换为bytes
     */
    public static byte[] actionTo2Bytes(int action) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) action;
        bytes[1] = (byte) 0x80;
        return bytes;
    }

    /**
     * 将鼠标移动的x，y转换为bytes
     */
    public static byte[] xyTo2Bytes(int x, int y) {
        byte[] data = new byte[2];
        int border = 127;
        if (x < -border) {
            x = -border;
        }
        if (x > border) {
            x = border;
        }
        if (y < -border) {
            y = -border;
        }
        if (y > border) {
            y = border;
        }
        // Clamping keeps each value in -127..127, so a move byte is never 0x80; ORing in the
        // shifted sign bit gives plain two's complement, e.g. -1 becomes 0xFF and -127 becomes
        // 0x81.
        data[0] = (byte) ((x & 0x7f) | ((x & 0x80000000) >> 24));
        data[1] = (byte) ((y & 0x7f) | ((y & 0x80000000) >> 24));
        return data;
    }
}
