/*
 * Shared contract for action screens. On top of permission checks, it adds handling of permission
 * responses, a no-permission dialog, and launching a web site. It also adds payment error dialogs
 * and a settable action for the error dialog's OK button.
 */
package com.dratavo.mydocs.view;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.CheckPermissionView;
import com.dratavo.mydocs.data.PermissionResponse;

import io.reactivex.functions.Action;

public interface BaseActionView extends CheckPermissionView {

    void handlePermissionResponse(PermissionResponse response, int permFilledFormMsgId);
    void showNoPermissionDialog(PermissionResponse response);
    void launchWebSite(PermissionResponse response, int permFilledFormMsgId, int permWebSiteId);

    void showPaymentErrorDialog(
            String title,
            String message,
            String buttonText,
            String observeActivity
    );

    /**
     * Same as showPaymentErrorDialog, but also carries a Bundle of payment arguments.
     */
    void showPaymentErrorDialogWithArguments(
            String title,
            String message,
            String buttonText,
            String observeActivity,
            Bundle paymentArguments
    );

    /**
     * Takes an RxJava Action, a callback with no arguments, for the error dialog's OK button.
     */
    void setErrorDialogOkButtonAction(Action action);
}
