package com.dorlavio.remotecontroller.data.socket;

/**
 * Byte conversions of the packet header. Big-endian, the order MINA's IoBuffer.getInt() uses to
 * read the length prefix, e.g. 22 is 00 00 00 16.
 */
public class BitConvert {

    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte) (value >> 24),
                (byte) (value >> 16),
                (byte) (value >> 8),
                (byte) value};
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{
                (byte) (value >> 8),
                (byte) value};
    }

    public static int bytesToInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24)
                | ((b[offset + 1] & 0xff) << 16)
                | ((b[offset + 2] & 0xff) << 8)
                | (b[offset + 3] & 0xff);
    }

    public static short bytesToShort(byte[] b, int offset) {
        return (short) (((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff));
    }

    /**
     * Hex text for logs, two upper-case digits per byte, e.g. {0x0B, 0xB8} gives "0BB8".
     */
    public static String byte2Hex(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte value : b) {
            sb.append(Character.forDigit((value >> 4) & 0xf, 16))
                    .append(Character.forDigit(value & 0xf, 16));
        }
        return sb.toString().toUpperCase();
    }
}
