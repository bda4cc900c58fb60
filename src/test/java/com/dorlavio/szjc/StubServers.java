package com.dorlavio.szjc;

import com.dorlavio.stub.server.StubServer;

/**
 * Starts the stand-in server once per test JVM on a free port and points the programs at it through their
 * settings. Call it from @BeforeClass: the settings must be in place before the Application is created.
 */
public final class StubServers {
    private static StubServer server;

    private StubServers() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("szjc.baseUrl", server.baseUrl());
            System.setProperty("szjc.rsaPublicKey", server.publicKeyBase64());
            System.setProperty("szjc.collectorUrl", server.baseUrl());
            System.setProperty("szjc.coursewareUrl", server.baseUrl() + "/courseware");
        }
        return server;
    }
}
