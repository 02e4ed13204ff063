package com.galrenex.leto.game.base.testing;

import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.server.LetoServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in on a free loopback port for each test and points SdkApi at it.
 * Use as {@code @Rule public ServerRule server = new ServerRule();}.
 */
public class ServerRule extends ExternalResource {

    private LetoServer server;

    @Override
    protected void before() throws Throwable {
        // A fresh server for each test, so received requests and users never carry over. SdkApi
        // points at it before the test body runs.
        server = LetoServer.start();
        SdkApi.setServerUrl(server.getUrl());
    }

    @Override
    protected void after() {
        // Runs after each test, whether it passed or failed.
        server.stop();
    }

    public LetoServer server() {
        return server;
    }

    public String url() {
        return server.getUrl();
    }
}
