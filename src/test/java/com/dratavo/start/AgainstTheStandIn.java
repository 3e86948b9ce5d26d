package com.dratavo.start;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;

/** Where a test against the server stand-in starts: the stand-in started, the app pointed at it; stopped after the test. */
public abstract class AgainstTheStandIn {
    protected ApiServerStandIn server;
    protected Application app;

    @Before
    public void startTheStandIn() throws Exception {
        server = ApiServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
    }

    @After
    public void stopTheStandIn() {
        server.stop();
    }
}
