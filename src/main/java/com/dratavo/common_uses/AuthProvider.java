package com.dratavo.common_uses;

/**
 * Implemented by the Application: the credentials of the signed-in user for editor data requests.
 */
public interface AuthProvider {
    AuthBundle getAuthBundle();
}
