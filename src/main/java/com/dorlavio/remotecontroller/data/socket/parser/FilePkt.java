/*
 * Builds and reads packets that share a 16-byte header: the total length after the first 4 bytes,
 * the command, the JSON length, the raw-data length and the raw-data type, followed by the JSON
 * body. Reading goes through the byte-array constructor, which runs decode over fixed header
 * offsets. Writing goes through the field constructors, which take raw data as a file path and
 * size it from that file. Then encode writes the header and JSON to a new file under external
 * storage, appends the source file's bytes, and returns the new path instead of an array.
 */
package com.dorlavio.remotecontroller.data.socket.parser;

import android.os.Environment;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.socket.BitConvert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class FilePkt implements Serializable {

  private int totalLeng;//消息总长度
  /**
   * Set only by encode, and equal to the whole packet size counting the raw data.
   */
  private int totalDataLeng;//全部数据包长度(totalLeng+4)

  private short cmd; //消息类型

  private int jsonDatalenth;//消息json_buffer长度
  private byte[] jsonData;//消息json_buffer 内容

  private int rawDataLength;//原始数据长度
  private short rawType;//原始数据类型

  /**
   * Set only by the field constructors; the byte-array path leaves it null.
   */
  private String filePath;  //原始数据文件路径

  public static final String TAG = "FilePkt";
  /**
   * Shared by all instances and advanced on each encode, so output file names stay distinct.
   */
  private static final AtomicLong FILE_SEQ = new AtomicLong();
  /**
   * 完整包数据
   **/
  private byte[] fullData;

  /**
   * Offsets inside the header: totalLeng at 0, cmd at 4, JSON length at 6, raw length at 10 and
   * raw type at 14. The JSON begins at 16.
   */
  public static final int HEAD_SIZE = 16;
  public static final int HEAD_SIZE_NO_LENTH = HEAD_SIZE - 4;

  public FilePkt(byte[] full) {
    this.fullData = full;
    decode();
  }

  public void decode() {
    // Rejects arrays too short for the header before any offset is read.
    if (fullData == null || fullData.length < HEAD_SIZE) {
      throw new IllegalArgumentException("packet shorter than header");
    }
    readTotalLen();
    readCmd();
    readJsonLen();
    readRawLen();
    readRawDataType();
    // Only the JSON length is bounded against the array here. For example, a 30-byte packet allows
    // at most 14 JSON bytes.
    if (jsonDatalenth < 0 || jsonDatalenth > fullData.length - HEAD_SIZE) {
      throw new IllegalArgumentException("json length exceeds packet size");
    }
    if (jsonDatalenth > 0) {
      readJsonData();
    }
    if (rawDataLength > 0) {
      readRawData();
    }
  }


  private void readRawData() {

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

  public FilePkt(short cmd) {
    this(cmd, (short) 0, null, null);
  }

  public FilePkt(short cmd, String json) {
    this(cmd, (short) 0, json.getBytes(), null);
  }

  public FilePkt(short cmd, byte[] json) {
    this(cmd, (short) 0, json, null);
  }

  /**
   * The raw length is taken from the file's size at construction, and File.length() gives 0 for a
   * missing file. Encode later copies whatever the file holds at that time, so changing the file
   * in between makes the header disagree with the payload.
   */
  public FilePkt(short cmd, short rawType, byte[] json, String filePath) {
    this.cmd = cmd;
    this.rawType = rawType;

    this.jsonData = json;
    this.jsonDatalenth = json == null ? 0 : json.length;

    File file = filePath == null ? null : new File(filePath);
    this.filePath = filePath;
    this.rawDataLength = file == null ? 0 : (int) file.length();
    Logger.d(TAG, "rawDataLength is " + rawDataLength);
  }

  public String encode() {
    totalLeng = 0;
    totalDataLeng = 0;

    // Example: 10 JSON bytes and a 100-byte file give totalLeng 122 and totalDataLeng 126.
    // fullData holds only the 26 header and JSON bytes, because the raw bytes are streamed from
    // the file.
    totalLeng = HEAD_SIZE + jsonDatalenth + rawDataLength - 4; //去掉前四字节totalLength本身
    totalDataLeng = totalLeng + 4;

    // 不存rawBytes到fullData中
    fullData = new byte[totalDataLeng - rawDataLength];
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
    }

    // A millisecond timestamp plus a sequence number names each output file, so two encodes in the
    // same millisecond get different paths.
    String targetFilePath =
        Environment.getExternalStorageDirectory().getPath() + File.separator + "phonecontrol"
            + File.separator
            + "images" + File.separator + "av" + System.currentTimeMillis() + "_"
            + FILE_SEQ.getAndIncrement() + ".data";

    FileInputStream fis = null;
    FileOutputStream fos = null;

    try {
      // The header and JSON are written first, then the source file is copied after them in
      // 1024-byte chunks, giving the layout the header describes.
      fis = new FileInputStream(new File(filePath));
      fos = new FileOutputStream(new File(targetFilePath));
      fos.write(fullData);

      int len = 0;
      byte[] buff = new byte[1024];
      while ((len = fis.read(buff)) > 0) {
        fos.write(buff, 0, len);
      }
    } catch (IOException ex) {
      Logger.e(TAG, ex.getMessage());
      return "";
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    Logger.d(TAG, "targetFilePath is " + targetFilePath);
    return targetFilePath;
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
}
