/*
 * Turns one length-prefixed frame, from either a MINA IoBuffer or a NIO ByteBuffer, into a Msg and
 * posts it on the default EventBus. Each handle overload peeks at the leading 4-byte length and
 * checks it against the bytes left. It then copies the frame including those 4 bytes, wraps the
 * copy in a MsgPkt and parses it with MsgParse.parser.
 */
package com.dorlavio.remotecontroller.data.socket.socket;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.socket.parser.MsgParse;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;

import java.nio.ByteBuffer;

import org.apache.mina.core.buffer.IoBuffer;
import org.greenrobot.eventbus.EventBus;

public class HandlerEvent {
    private static HandlerEvent handlerEvent;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static HandlerEvent getInstance() {
        if (handlerEvent == null) {
            handlerEvent = new HandlerEvent();
        }
        return handlerEvent;
    }

    public void handle(IoBuffer buffer) {

        // 数据流长度以及命令字 总共4个字节  因此要加上前四个字节
        if (buffer.remaining() < 4) {
            Logger.e("HandlerEvent", "handle(buf) incomplete packet");
            return;
        }
        // mark, getInt and reset read the length without moving the position, so the copy below
        // starts at the length field itself.
        buffer.mark();
        int declared = buffer.getInt();
        buffer.reset();
        // Rejects a negative length or one longer than the bytes present, and consumes nothing
        // when it does. With 10 bytes remaining, a declared 6 copies all 10 bytes, while a
        // declared 7 is refused.
        if (declared < 0 || declared > buffer.remaining() - 4) {
            Logger.e("HandlerEvent", "handle(buf) invalid length " + declared);
            return;
        }
        int length = declared + 4;
        byte[] b = new byte[length];

        buffer.get(b, 0, length);
        MsgPkt ptk = new MsgPkt(b);
        Msg msg = MsgParse.parser(ptk);
        // post runs on the thread that called handle; each subscriber's thread mode decides where
        // that subscriber runs.
        EventBus.getDefault().post(msg);
        Logger.d("HandlerEvent", "handle(buf)");
    }

    /**
     * Same steps as the IoBuffer overload, for a plain ByteBuffer; both read the length in the
     * buffer's current byte order.
     */
    public void handle(ByteBuffer buffer) {
        // 数据流长度以及命令字 总共4个字节  因此要加上前四个字节
        if (buffer.remaining() < 4) {
            Logger.e("HandlerEvent", "handle(buf) incomplete packet");
            return;
        }
        buffer.mark();
        int declared = buffer.getInt();
        buffer.reset();
        if (declared < 0 || declared > buffer.remaining() - 4) {
            Logger.e("HandlerEvent", "handle(buf) invalid length " + declared);
            return;
        }
        int length = declared + 4;
        byte[] b = new byte[length];

        buffer.get(b, 0, length);
        MsgPkt ptk = new MsgPkt(b);
        Msg msg = MsgParse.parser(ptk);
        EventBus.getDefault().post(msg);
        Logger.d("HandlerEvent", "handle(buf)");
    }

    /**
     * Parses the packet but drops the resulting Msg, so nothing is posted on the EventBus.
     */
    public void handleBroad(MsgPkt ptk) {
        MsgParse.parser(ptk);
    }

    public void sendMsg(MsgPkt ptk) {
    }

    public void sendMsgFront(MsgPkt ptk) {
    }
}
