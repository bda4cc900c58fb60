/*
 * Handles keep-alive request timeouts from MINA's KeepAliveFilter by doing nothing, so the handler
 * takes no action on the session.
 */
package com.dorlavio.remotecontroller.data.socket.mina;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

/**
 * 心跳包回调
 */
public class KeepAliveHander implements KeepAliveRequestTimeoutHandler {

  @Override
  public void keepAliveRequestTimedOut(KeepAliveFilter filter, IoSession session) throws Exception {
  }
}
