package com.dorlavio.remotecontroller.data.socket.mina;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * Codec of the PC link: DataEncoder writes encoded packets as they are, DataDecoder cuts the
 * stream into length-prefixed frames. The decoder keeps its partial data in the session, so one
 * instance serves every session.
 */
public class DataCodecFactory implements ProtocolCodecFactory {
    private final DataEncoder encoder = new DataEncoder();
    private final DataDecoder decoder = new DataDecoder();

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return decoder;
    }
}
