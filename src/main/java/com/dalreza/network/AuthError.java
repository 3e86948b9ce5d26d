package com.dalreza.network;

import java.io.IOException;

/**
 * The server refused the request as unauthorized (HTTP 401): the session is no longer valid and
 * the user is sent back to the login screen.
 */
public class AuthError extends IOException {

    public AuthError() {
        super("401 Unauthorized");
    }
}
