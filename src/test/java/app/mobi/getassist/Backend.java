package app.mobi.getassist;

import app.mobi.getassist.remote.ApiConstants;
import stub.backend.BackendServer;

/**
 * Test helper: starts the backend stand-in of stubs/backend once, in-process on a free port, and
 * points the app at it through ApiConstants' setting.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty(ApiConstants.BACKEND_SETTING, server.baseUrl());
        }
        return server;
    }
}
