/*
 * Holds one wire packet in a single array: a 16-byte header (length after the first 4 bytes,
 * command, JSON length, raw length, raw type), then the JSON bytes, then the raw bytes. The
 * byte-array constructor takes a full frame, and decode splits it into fields. The field
 * constructors and encode go the other way. encode produces an array whose length prefix matches
 * the framing DataDecoder splits on.
 */
package com.dorlavio.remotecontroller.data.socket.parser;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.socket.BitConvert;

import java.io.Serializable;

public class MsgPkt implements Serializable {

    private int totalLeng;//消息总长度
    /**
     * Set only by encode, as totalLeng plus 4.
     */
    private int totalDataLeng;//全部数据包长度(totalLeng+4)

    private short cmd; //消息类型

    private int jsonDatalenth;//消息json_buffer长度
    private byte[] jsonData;//消息json_buffer 内容

    private int rawDataLength;//原始数据长度
    private short rawType;//原始数据类型
    private byte[] rawData;  //原始数据内容

    /**
     * 完整包数据
     **/
    private byte[] fullData;

    /**
     * Header offsets: totalLeng at 0, cmd at 4, JSON length at 6, raw length at 10 and raw type at
     * 14. The body starts at 16.
     */
    public static final int HEAD_SIZE = 16;
    public static final int HEAD_SIZE_NO_LENTH = HEAD_SIZE - 4;

    public MsgPkt(byte[] full) {
        this.fullData = full;
        decode();
        // Runs after decode, so a frame that fails decoding is never logged.
        Logger.d("MsgPkt", BitConvert.byte2Hex(full));
    }

    public void decode() {
        if (fullData == null || fullData.length < HEAD_SIZE) {
            throw new IllegalArgumentException("packet shorter than header");
        }
        readTotalLen();
        readCmd();
        readJsonLen();
        readRawLen();
        readRawDataType();
        // Both lengths must fit in the bytes after the header. For example, a 30-byte array with
        // 10 JSON bytes allows at most 4 raw bytes.
        if (jsonDatalenth < 0 || rawDataLength < 0
                || jsonDatalenth > fullData.length - HEAD_SIZE
                || rawDataLength > fullData.length - HEAD_SIZE - jsonDatalenth) {
            throw new IllegalArgumentException("packet lengths exceed packet size");
        }
        if (jsonDatalenth > 0) {
            readJsonData();
        }
        if (rawDataLength > 0) {
            readRawData();
        }
        Logger.d("MsgPkt", "totlalLen : " + totalLeng + ", cmd : " + (int) cmd + ", jsonLen : " + jsonDatalenth);
    }

    private void readRawData() {
        rawData = new byte[rawDataLength];
        // Raw bytes start right after the JSON block, at offset 16 plus the JSON length.
        System.arraycopy(fullData, HEAD_SIZE + jsonDatalenth, rawData, 0, rawDataLength);
    }

    private void readJsonData() {
        jsonData = new byte[jsonDatalenth];
        System.arraycopy(fullData, HEAD_SIZE, jsonData, 0, jsonDatalenth);
    }

    private void readRawDataType() {
        rawType = BitConvert.bytesToShort(fullData, HEAD_SIZE - 2);
    }

    private void readRawLen() {
        rawDataLength = BitConvert.bytesToInt(fullData, HEAD_SIZE_NO_LENTH - 2);
    }

    private void readJsonLen() {
        jsonDatalenth = BitConvert.bytesToInt(fullData, HEAD_SIZE_NO_LENTH - 6);
    }

    private void readCmd() {
        cmd = BitConvert.bytesToShort(fullData, HEAD_SIZE_NO_LENTH - 8);
    }

    private void readTotalLen() {
        totalLeng = BitConvert.bytesToInt(fullData, 0);
    }

    public MsgPkt(short cmd) {
        this(cmd, (short) 0, null, null);
    }

    /**
     * json.getBytes() uses the platform default charset, and a null String throws
     * NullPointerException.
     */
    public MsgPkt(short cmd, String json) {
        this(cmd, (short) 0, json.getBytes(), null);
    }

    public MsgPkt(short cmd, byte[] json) {
        this(cmd, (short) 0, json, null);
    }

    /**
     * A null JSON or raw array counts as length 0. Both arrays are kept by reference, so changing
     * them before encode changes the output.
     */
    public MsgPkt(short cmd, short rawType, byte[] json, byte[] rawBytes) {
        this.cmd = cmd;
        this.rawType = rawType;

        this.jsonData = json;
        this.jsonDatalenth = json == null ? 0 : json.length;

        this.rawData = rawBytes;
        this.rawDataLength = rawBytes == null ? 0 : rawBytes.length;
    }

    /**
     * Rebuilds fullData from the current fields on every call, so setters applied beforehand take
     * effect. The returned array is the same one getFullData then returns.
     */
    public byte[] encode() {
        totalLeng = 0;
        totalDataLeng = 0;

        // Example: 5 JSON bytes and 3 raw bytes give totalLeng 20 and a 24-byte array, with the
        // JSON at offsets 16 to 20 and the raw bytes at 21 to 23.
        totalLeng = HEAD_SIZE + jsonDatalenth + rawDataLength - 4; //去掉前四字节totalLength本身
        totalDataLeng = totalLeng + 4;
        fullData = new byte[totalDataLeng];
        int index = 0;
        //总长度
        byte[] bytes = BitConvert.intToBytes(totalLeng);
        System.arraycopy(bytes, 0, fullData, index, bytes.length);
        index += bytes.length;

        //cmd
        bytes = BitConvert.shortToBytes(cmd);
        System.arraycopy(bytes, 0, fullData, index, bytes.length);
        index += bytes.length;

        //json_len
        bytes = BitConvert.intToBytes(getJsonDatalenth());
        System.arraycopy(bytes, 0, fullData, index, bytes.length);
        index += bytes.length;

        //raw_data_len
        bytes = BitConvert.intToBytes(getRawDataLength());
        System.arraycopy(bytes, 0, fullData, index, bytes.length);
        index += bytes.length;

        //raw_data_type
        bytes = BitConvert.shortToBytes(rawType);
        System.arraycopy(bytes, 0, fullData, index, bytes.length);
        index += bytes.length;

        //json_data
        if (getJsonDatalenth() > 0) {
            System.arraycopy(jsonData, 0, fullData, index, jsonDatalenth);
            // Advancing index here places the raw bytes after the JSON; without it they would
            // overwrite the JSON.
            index += jsonDatalenth;
        }

        //rawData
        if (getRawDataLength() > 0) {
            System.arraycopy(rawData, 0, fullData, index, rawDataLength);
        }
        return fullData;

    }

    public int getTotalLeng() {
        return totalLeng;
    }

    public void setTotalLeng(int totalLeng) {
        this.totalLeng = totalLeng;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public int getJsonDatalenth() {
        return jsonDatalenth;
    }

    public void setJsonDatalenth(int jsonDatalenth) {
        this.jsonDatalenth = jsonDatalenth;
    }

    public int getRawDataLength() {
        return rawDataLength;
    }

    public void setRawDataLength(int rawDataLength) {
        this.rawDataLength = rawDataLength;
    }

    public short getRawType() {
        return rawType;
    }

    public void setRawType(short rawType) {
        this.rawType = rawType;
    }

    public byte[] getFullData() {
        return fullData;
    }

    public void setFullData(byte[] fullData) {
        this.fullData = fullData;
    }

    public byte[] getJsonData() {
        return jsonData;
    }

    public void setJsonData(byte[] jsonData) {
        this.jsonData = jsonData;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
