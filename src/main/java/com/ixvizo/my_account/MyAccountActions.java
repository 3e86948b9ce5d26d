package com.ixvizo.my_account;

/**
 * Callbacks the account screen takes from its delete-account steps.
 */
public interface MyAccountActions {

    void onForgotPasswordClick();

    void onAccountDeleteSuccess();

    void openDeleteAccount(boolean hasPassword);

}
