package com.dalreza.workflow_auth.activity.open_options;

/**
 * Host of the auth option pages; each page reports here when its step is passed.
 */
public interface AuthOptionsView {
    void onAuthSuccess();
}
