/*
 * Splits a MINA byte stream into frames, each a 4-byte length followed by that many body bytes,
 * and passes every complete frame, header included, downstream as its own IoBuffer.
 */
package com.dorlavio.remotecontroller.data.socket.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class DataDecoder extends CumulativeProtocolDecoder {

  @Override
  public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
      throws Exception {
    // Fewer than 4 bytes cannot hold the length field yet, so wait for more input.
    if (in.remaining() < 4) {
      return false;
    }

    if (in.remaining() > 1) {
      in.mark();
      int len = in.getInt();

      if (len < 0) {
        throw new ProtocolDecoderException("invalid packet length: " + len);
      }

      if (len > in.remaining()) { // 标记数据长度是否大于缓存剩余长度， 如果大于，还原 IoBuffer，然后等待下一次判断
        in.reset();
        return false;
      }

      in.reset();

      byte[] dst = new byte[len + 4];  // 长度加四其实是把头的四个字节也加入到内容中一起做一个byte
      in.get(dst, 0, len + 4);

      in.mark();
      IoBuffer p = IoBuffer.allocate(len + 4);
      p.put(dst);
      p.flip();
      out.write(p);

      // Returning true makes the cumulative decoder call again on the leftover bytes for the next
      // frame. Returning false waits for more input.
      if (in.remaining() > 0) {
        return true;
      }

    }
    return false;
  }
}
