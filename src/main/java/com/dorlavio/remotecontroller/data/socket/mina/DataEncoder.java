/*
 * Passes each outgoing message through unchanged and flushes at once. Messages must already be
 * IoBuffers, since anything else fails the cast with ClassCastException.
 */
package com.dorlavio.remotecontroller.data.socket.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class DataEncoder extends ProtocolEncoderAdapter {

  @Override
  public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
    IoBuffer buffer = (IoBuffer) message;
    out.write(buffer);
    out.flush();
  }
}
