package com.dratavo.common_uses;

/** What every screen view model offers its screen beyond its own streams. */
public interface ViewModelContract {

    /** Ends the session; an unauthorized error also sends the screen back to the login flow. */
    void logout(boolean isUnauthorizedError);
}
