package com.dalreza.share;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServerStandIn;
import standin.Store;

/** Where the share part's tests start: Ann signed in at the server stand-in (Screens.signInAsAnn); stopped after the test. */
public abstract class SignedInAsAnn {
    protected ApiServerStandIn server;
    protected Application app;
    protected Store.User ann;

    @Before
    public void signInAsAnn() throws Exception {
        server = ApiServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        ann = Screens.signInAsAnn(server, app);
    }

    @After
    public void stopTheStandIn() {
        server.stop();
    }
}
