/*
 * Callbacks the presenter drives: a link, the user's email, and snackbar text given as a string
 * resource id.
 */
package com.dalreza.print_from_computer_screen;

import androidx.annotation.StringRes;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface PrintFromPCView extends BaseLoadingView {

    void showMagicLink(String magicLink);

    void showUserEmail(String userEmail);

    void showSnackBar(@StringRes int text);
}
