package com.ixvizo.my_account;

/**
 * Callbacks the account screen uses to report errors, photo updates and loading state.
 */
public interface MyAccountActions {

    void showError();

    void onPhotoUpdated();

    void setLoading(boolean isLoading);

}
