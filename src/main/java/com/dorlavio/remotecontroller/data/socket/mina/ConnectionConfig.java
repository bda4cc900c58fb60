/*
 * Holds the settings a PC connection is opened with. The Builder collects the context, address,
 * read buffer size and connect timeout, and builder() copies them into a new config. Afterwards
 * only ip and port can be changed. A value the builder never set stays at zero, or null for the
 * context and ip.
 */
package com.dorlavio.remotecontroller.data.socket.mina;

import android.content.Context;

/**
 * Where and how TcpConnManager connects: PC address, read buffer size and connect timeout (ms).
 */
public class ConnectionConfig {
    private Context context;
    private String ip;
    private int port;
    private int readBufferSize;
    private long connectionTimeout;

    public Context getContext() {
        return context;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public static class Builder {
        /**
         * Final, so one builder always builds configs for the context it was created with.
         */
        private final Context context;
        private String ip;
        private int port;
        private int readBufferSize;
        private long connectionTimeout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setReadBufferSize(int readBufferSize) {
            this.readBufferSize = readBufferSize;
            return this;
        }

        public Builder setConnectionTimeout(long connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        /**
         * Copies the builder's current values into a fresh config, so later builder calls leave
         * configs already built unchanged. An unset timeout, for example, arrives as 0.
         */
        public ConnectionConfig builder() {
            ConnectionConfig config = new ConnectionConfig();
            config.context = context;
            config.ip = ip;
            config.port = port;
            config.readBufferSize = readBufferSize;
            config.connectionTimeout = connectionTimeout;
            return config;
        }
    }
}
