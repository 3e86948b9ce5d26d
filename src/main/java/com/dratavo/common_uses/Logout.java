package com.dratavo.common_uses;

/** What a screen view model offers to end the user's session. */
public interface Logout {

    /** Ends the session; an unauthorized error also sends the screen back to the login flow. */
    void logout(boolean isUnauthorizedError);
}
