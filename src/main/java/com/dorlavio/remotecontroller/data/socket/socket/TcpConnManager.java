/*
 * Opens and keeps a TCP link with Apache MINA. init builds a NioSocketConnector from a
 * ConnectionConfig; connect and reconnect open a session and register it with SessionManager for
 * writes, and connect also tunes TCP keepalive through reflection. Incoming data passes the
 * reconnection filter, then the codec, then DefaultHandler, which gives each IoBuffer to
 * HandlerEvent. When a session closes while the refuse flag is unset, the filter calls the
 * registered CallBack.onFail. disConnect sets refuse, disposes the connector and nulls the fields;
 * init runs only from the constructor, so connecting again needs a new instance.
 */
package com.dorlavio.remotecontroller.data.socket.socket;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.data.socket.IoUtils;
import com.dorlavio.remotecontroller.data.socket.mina.ConnectionConfig;
import com.dorlavio.remotecontroller.data.socket.mina.DataCodecFactory;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class TcpConnManager implements IManager {
    public static final String TAG = "TcpConnManager";
    private InetSocketAddress mAddress;
    public NioSocketConnector mConnection;
    private IoSession mSession;
    private ConnectionConfig mConfig;
    /**
     * A weak reference, so this manager does not keep the Context alive; get() may return null
     * once the Context is collected.
     */
    private WeakReference<Context> mContext;

    /**
     * Set through setCallBack and read by MyIoFilterAdapter when a session closes. While it is
     * null, unexpected closes are only logged.
     */
    CallBack callBack;

    public TcpConnManager(ConnectionConfig config) {
        this.mConfig = config;
        mContext = new WeakReference<Context>(mConfig.getContext());
        init();
    }

    /**
     * volatile because refuse() and disConnect() write it on the caller's thread while
     * sessionClosed reads it on a MINA I/O thread. When true, the onFail callback is skipped.
     */
    private volatile boolean refuse;

    private void init() {
        refuse = false;

        // InetSocketAddress resolves a host name once, here; setIp builds a new address for later
        // connects.
        mAddress = new InetSocketAddress(mConfig.getIp(), mConfig.getPort());
        mConnection = new NioSocketConnector();
        SocketSessionConfig cfg = mConnection.getSessionConfig();
        cfg.setReadBufferSize(mConfig.getReadBufferSize());
        final int kb = 1024;
        // Send buffer of 1024 * 1024 = 1,048,576 bytes; the read buffer size comes from the config
        // instead.
        cfg.setSendBufferSize(1024 * kb);
        // MINA counts these idle times and the write timeout in seconds, so sessionIdle fires
        // after 200 seconds without reads, without writes, or without either.
        cfg.setReaderIdleTime(200);
        cfg.setWriterIdleTime(200);
        cfg.setWriteTimeout(200);
        cfg.setBothIdleTime(200);
        // The connect timeout comes from the config (ClassRoomService sets 10 s); connect() also
        // stops waiting after 30 seconds.
        mConnection.setConnectTimeoutMillis(mConfig.getConnectionTimeout());
        // The connector checks for timed-out connect attempts every 10 milliseconds.
        mConnection.setConnectTimeoutCheckInterval(10);
        cfg.setKeepAlive(true);
        // This filter is added first so it sees sessionClosed before the codec. It passes that
        // event on to nextFilter, so the codec and DefaultHandler also receive it.
        mConnection.getFilterChain().addFirst("reconnection", new MyIoFilterAdapter());
        // The codec sits after the reconnection filter. DefaultHandler casts every decoded message
        // to IoBuffer, so the codec has to emit IoBuffers.
        mConnection.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new DataCodecFactory()));
        mConnection.setHandler(new DefaultHandler(mContext.get()));
        // Lets connect() and reconnect() call the no-argument connect, which dials this address.
        mConnection.setDefaultRemoteAddress(mAddress);
    }

    @Override
    public boolean connect() {
        try {
            ConnectFuture future = mConnection.connect();
            // Returns false at once when the connector gives no future.
            if (future == null)
                return false;
            // After the 30-second wait, an unfinished future is cancelled and gives a null session,
            // and a failed one throws RuntimeIoException. Both cases end in false.
            if (!future.awaitUninterruptibly(30, TimeUnit.SECONDS)) {
                future.cancel();
            }

            Logger.d(TAG, "isConnected : " + future.isConnected());

            mSession = future.getSession();

            if (mSession == null || !mSession.isConnected()) {
                return false;
            }
            // Sessions from NioSocketConnector are NioSocketSession objects. Their getSocket is
            // looked up on that class by name and made accessible before it is invoked.
            NioSession session = (NioSession) mSession;
            try {
                // 通过反射取得底层 Socket 以设置 TCP keepalive 参数
                Method method = Class.forName("org.apache.mina.transport.socket.nio.NioSocketSession").getDeclaredMethod("getSocket");
                method.setAccessible(true);
                Socket socket = (Socket) method.invoke(session);

                // With 20, 20 and 1, the first probe goes out after 20 seconds of silence and has
                // 20 seconds to be answered, so a dead peer is noticed after roughly 40 seconds.
                setKeepaliveSocketOptions(socket, 20, 20, 1);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                return false;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                return false;
            } catch (SecurityException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                return false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                return false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                return false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                return false;
            }
            // Only a connected session that got through the keepalive setup is published for
            // writes through SessionManager.
            SessionManager.getInstance().setSession(mSession);

            return true;
        } catch (RuntimeIoException e) {
            e.printStackTrace();
            Logger.e(TAG, "connect Error msg is = " + e.getMessage());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "connect Error msg is = " + e.getMessage());
            return false;
        }
    }


    /**
     * Reuses the same connector and default address. It waits until the future completes, bounded
     * only by the connector's connect timeout, and skips the keepalive tuning; IManager does not
     * declare it.
     */
    public boolean reconnect() {
        Log.i(TAG, "Reconnect");
        try {
            ConnectFuture future = mConnection.connect();
            future.awaitUninterruptibly();

            mSession = future.getSession();
            if (mSession == null || !mSession.isConnected()) {
                return false;
            }
            SessionManager.getInstance().setSession(mSession);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "connect Error msg is = " + e.getMessage());
            return false;
        }
    }

    /**
     * Linux option numbers passed to setsockoptInt at level SOL_TCP: the idle time before the
     * first probe, the gap between probes, and the probe count.
     */
    private static final int TCP_KEEPIDLE = 4;
    private static final int TCP_KEEPINTVL = 5;
    private static final int TCP_KEEPCNT = 6;
    private static final int SOL_TCP = 6; /* getprotobyname("tcp").p_proto used by the kernel */

    @Override
    public void refuse() {
        this.refuse = true;
        disConnect();
    }

    @Override
    public void setIp(String ip, int port) {
        mConfig.setIp(ip);
        mConfig.setPort(port);
        mAddress = new InetSocketAddress(ip, port);
        mConnection.setDefaultRemoteAddress(mAddress);
    }

    @Override
    public String getIp() {
        return mConfig.getIp();
    }

    @Override
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void disConnect() {
        this.refuse = true;
        if (mConnection != null)
            mConnection.dispose();
        SessionManager.getInstance().closeSession();
        SessionManager.getInstance().removeSession();
        if (mSession != null) {
            mSession.closeNow();
        }
        this.mConnection = null;
        this.mSession = null;
        this.mAddress = null;
        this.mContext = null;
    }

    /**
     * Final MINA handler: it logs open and idle events and passes each received message to
     * HandlerEvent.
     */
    private class DefaultHandler extends IoHandlerAdapter {
        private Context mContext;

        private DefaultHandler(Context context) {
            this.mContext = context;
        }

        @Override
        public void sessionOpened(IoSession session) throws Exception {
            super.sessionOpened(session);
            Log.d(TAG, "连接打开");
        }

        @Override
        public void messageReceived(IoSession session, Object message)
                throws Exception {
            Logger.d(TAG, "messageReceived");

            IoBuffer buf = (IoBuffer) message;
            // Runs on the MINA I/O thread, so HandlerEvent parses and posts the Msg on that
            // thread.
            HandlerEvent.getInstance().handle(buf);
        }

        @Override
        public void sessionIdle(IoSession session, IdleStatus status)
                throws Exception {
            // Reached after the 200-second idle periods set in init; it only logs and does not
            // close the session.
            super.sessionIdle(session, status);
            Log.d(TAG, "idle");
        }
    }

    private class MyIoFilterAdapter extends IoFilterAdapter {

        @Override
        public void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
            Log.e(TAG, "连接关闭" + refuse);
            nextFilter.sessionClosed(session);
            // refuse, set by refuse() or disConnect(), means the close was asked for. Only an
            // unexpected close goes on to the ping log and onFail.
            if (refuse) {
                return;
            }
            // The ping result is only logged, and it is computed on the I/O thread before onFail
            // is called.
            Log.i(TAG, "ping 断线重连 =" + IoUtils.pingIpAddress(mConfig.getIp()));
            Log.e(TAG, "连接关闭，每隔2秒进行重新连接" + refuse);
            if (callBack != null) {
                callBack.onFail();
            }
        }
    }


    /**
     * Turns on SO_KEEPALIVE, then reaches Android's libcore setsockopt through reflection:
     * Socket.impl, then SocketImpl.fd, then the Libcore.os object, then
     * ForwardingOs.setsockoptInt, setting idle, interval and count at SOL_TCP. Failures in the
     * reflective part are logged and swallowed, which leaves plain SO_KEEPALIVE with the system's
     * timings. A SocketException from setKeepAlive skips everything after it.
     */
    protected void setKeepaliveSocketOptions(Socket socket, int keepaliveStartTime, int keepaliveInterval, int keepaliveRetry) {
        try {
            socket.setKeepAlive(true);
//try to set the keepalive options : appropriations for linux
            try {
                Class<?> cklass = Class.forName("java.net.Socket");
                Field socketImplField = cklass.getDeclaredField("impl");
                socketImplField.setAccessible(true);

                if (socketImplField != null) {
                    Object socketImpl = socketImplField.get(socket);

                    Field fileDescriptorField = Class.forName("java.net.SocketImpl").getDeclaredField("fd");
                    if (fileDescriptorField != null) {
                        fileDescriptorField.setAccessible(true);
                        FileDescriptor fileDescriptor = (FileDescriptor) fileDescriptorField.get(socketImpl);

                        Class<?> libCoreClass = Class.forName("libcore.io.Libcore");
                        Field osField = libCoreClass.getDeclaredField("os");
                        osField.setAccessible(true);
                        // os is a static field, so the object passed to get is ignored.
                        Object os = osField.get(libCoreClass);

                        Method setSocketOptsMethod = null;
                        try {
                            // A ClassNotFoundException leaves the method null, and the three
                            // options are then skipped.
                            setSocketOptsMethod = Class.forName("libcore.io.ForwardingOs")
                                    .getDeclaredMethod("setsockoptInt", FileDescriptor.class,
                                            int.class, int.class, int.class);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (setSocketOptsMethod != null) {
                            // Each call sets one option on the socket's descriptor; if one throws,
                            // the outer catch skips the calls after it.
                            setSocketOptsMethod.invoke(os, fileDescriptor, SOL_TCP, TCP_KEEPIDLE, keepaliveStartTime);
                            setSocketOptsMethod.invoke(os, fileDescriptor, SOL_TCP, TCP_KEEPINTVL, keepaliveInterval);
                            setSocketOptsMethod.invoke(os, fileDescriptor, SOL_TCP, TCP_KEEPCNT, keepaliveRetry);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TCPKeepAlive", e.toString());
            }
        } catch (SocketException e) {
            e.printStackTrace();
            Log.e("TCPKeepAlive", e.toString());
        }
    }
}
