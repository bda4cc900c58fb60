/*
 * Holds the MINA sessions that outgoing data is written through: a main session, set after a TCP
 * connect, and a separate broadcast session. Callers send raw buffers, encoded MsgPkt packets or
 * FilePkt files with writeToServer. When there is no main session, a MsgPkt send posts a
 * SendErrorEvent instead, and the other sends are dropped.
 */
package com.dorlavio.remotecontroller.data.socket.socket;

import android.os.AsyncTask;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.bean.event.SendErrorEvent;
import com.dorlavio.remotecontroller.data.socket.parser.FilePkt;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;
import com.dorlavio.remotecontroller.util.MqttSimple;

import java.io.File;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * 发送消息的会话管理类
 */
public class SessionManager {
    public static final String TAG = SessionManager.class.getSimpleName();

    private IoSession mSession;
    private IoSession mBroadSession;
    private static SessionManager mInstance;

    private MqttSimple mqttSimple = null;

    private SessionManager() {
    }

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    public static SessionManager getInstance() {
        if (mInstance == null) {
            synchronized (SessionManager.class) {
                if (mInstance == null)
                    mInstance = new SessionManager();
            }
        }
        return mInstance;
    }

    public void setSession(IoSession session) {
        mSession = session;
    }

    public void setBroadSessoin(IoSession session) {
        mBroadSession = session;
    }

    public void closeBroadSession() {
        if (mBroadSession != null)
            mBroadSession.closeOnFlush();
    }

    /**
     * Flips the buffer before writing, so pass it still in write mode, right after the puts; the
     * bytes from 0 up to the old position are sent. Without a main session, the buffer is dropped
     * with no log.
     */
    public void writeToServer(IoBuffer buffer) {
        if (mSession != null) {
            buffer.flip();
            mSession.write(buffer);
        }
    }

    public void writeToServer(MsgPkt ptk) {

        if (ptk == null) {
            Logger.e(TAG, "writeToServer() fail because ptk is null.");
            return;
        }
        Logger.d(TAG, "writeToServer() ptk.cmd is " + ptk.getCmd());
        if (mSession != null) {
            // encode returns the whole frame. The buffer is sized exactly to it and flipped, so
            // the write sends bytes 0 to b.length.
            byte[] b = ptk.encode();
            IoBuffer buffer = IoBuffer.allocate(b.length);
            buffer.put(b);
            buffer.flip();
            mSession.write(buffer);
        } else {
            //socket 连接为空时直接发送到连接页面提示
            EventBus.getDefault().post(new SendErrorEvent("数据没有发送成功"));
        }

    }

    public void writeToServer(FilePkt ptk) {
        if (mSession != null) {
            // encode runs off the main thread and returns a file path; onPostExecute then runs on
            // the main thread and writes that File through the session.
            new AsyncTask<FilePkt, String, String>() {
                @Override
                protected String doInBackground(FilePkt... params) {
                    return params[0].encode();
                }

                @Override
                protected void onPostExecute(String path) {
                    // Reads mSession again, because it may have been cleared or replaced while the
                    // file was being encoded.
                    IoSession session = mSession;
                    if (session != null) {
                        session.write(new File(path));
                    } else {
                        Logger.d(TAG, "mSession is null , writerToServer(FilePkt) fail.");
                    }
                }
            }.execute(ptk);
        } else {
            Logger.d(TAG, "mSession is null , writerToServer(FilePkt) fail.");
        }

    }

    /**
     * Same flip rule as writeToServer(IoBuffer); without a broadcast session, the buffer is
     * dropped silently.
     */
    public void writeBroadToServer(IoBuffer buffer) {
        if (mBroadSession != null) {
            buffer.flip();
            mBroadSession.write(buffer);
        }
    }

    /**
     * 关闭session
     */
    public void closeSession() {
        // closeOnFlush sends pending writes before closing but keeps the reference. removeSession
        // clears it, and TcpConnManager.disConnect calls the two in that order.
        if (mSession != null) {
            mSession.closeOnFlush();
        }
    }

    public void removeSession() {
        mSession = null;
    }

    public void setMqttSimple(MqttSimple mqttSimple) {
        this.mqttSimple = mqttSimple;
    }
}
