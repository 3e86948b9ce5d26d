/*
 * Static helpers that build the app's standard dialogs from string resources and fixed dialog ids
 * and add them to a FragmentManager. Apart from the loading dialog, every dialog is added through
 * showDialog, which replaces any fragment already under the same tag, so a tag holds at most one
 * dialog. The loading dialog instead uses a synchronous commit so its presence can be checked by
 * tag at once. The error helpers send empty or generic messages to a contact-support dialog and
 * any other text to a message dialog.
 */
package app.dialog3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.common_uses.CommonConstants;
import com.dratavo.common_uses.dialog.DialogFactory;

public class DialogManager {

    public static void showCustomDialogWithArgs(FragmentManager fragmentManager,
                                                Activity context,
                                                String tag,
                                                Bundle additionalArgument) {
        // An editable dialog with an empty initial value and id 134, which CustomDialog turns into
        // a masked input with a show-password button; on submit the caller's Bundle receives the
        // typed text under inputText.
        CustomDialog dialog = CustomDialog.newEditableInstanceWithArgs(
                context.getString(CommonConstants.passwordDialogTitle),
                context.getString(CommonConstants.passwordDialogMessage),
                context.getString(CommonConstants.passwordDialogPositive),
                context.getString(CommonConstants.commonNegative),
                "",
                context.getString(CommonConstants.passwordDialogHint),
                additionalArgument,
                134);
        // Sets the fragment flag; the Dialog-level setting comes from the cancelable argument,
        // which is false by the builder default.
        dialog.setCancelable(false);
        showDialog(fragmentManager, dialog, tag);
    }

    public static void showContactSupportDialog(FragmentManager fragmentManager, Activity context) {
        // shouldClose false keeps the dialog open after a positive click; the tag is shared with
        // the other contact-support dialogs, so showing one replaces another.
        CustomDialog dialog = CustomDialog.newInstanceWithNegative(
                144, context.getString(CommonConstants.contactSupportTitle),
                context.getString(CommonConstants.contactSupportMessage), context.getString(CommonConstants.contactSupportPositive),
                context.getString(CommonConstants.commonNegative), false);

        showDialog(fragmentManager, dialog, "contactSupportDialog");
    }

    /**
     * Only builds a Bundle holding the title and message under two fixed keys; nothing is shown.
     */
    public static Bundle createCancelReasonArgs(String title, String infoText) {
        final Bundle cancelReasonArgs = new Bundle();
        cancelReasonArgs.putString("key_activity_cancel_reason_dialog_title", title);
        cancelReasonArgs.putString("key_activity_cancel_reason_dialog_message", infoText);
        return cancelReasonArgs;
    }

    public static void dismissLoadingDialog(FragmentManager fragmentManager) {
        Fragment loadingDialog = fragmentManager
                .findFragmentByTag(ProgressDialog2.TAG);

        // A missing fragment is ignored; the cast assumes this tag is used only by
        // showLoadingDialog.
        if (loadingDialog == null) {
            return;
        }

        ((ProgressDialog2) loadingDialog).dismissAllowingStateLoss();
    }

    public static void dismissOfflineGalleryDialog(FragmentManager fragmentManager) {
        // Finds the dialog that showOfflineGalleryDialog added under the same tag; if it is absent
        // there is nothing to do.
        Fragment dialog = fragmentManager
                .findFragmentByTag("offlineGalleryDialogTag");
        if (dialog == null) {
            return;
        }
        ((DialogFragment) dialog).dismissAllowingStateLoss();
    }

    private static boolean isLoadingDialogShowing(FragmentManager fragmentManager) {
        Fragment loadingDialog = fragmentManager
                .findFragmentByTag(ProgressDialog2.TAG);

        // Presence under the tag counts as showing, whether or not the dialog window is visible.
        return loadingDialog != null;
    }

    public static void showAppleSubscriptionDialog(FragmentManager fragmentManager) {
        // Added under a fixed tag, so a repeated call replaces the previous instance.
        showDialog(fragmentManager, new AppleSubscriptionDialog(), "AppleSubscriptionDetectedDialog");
    }

    public static void showAuthViaPhoneDialog(FragmentManager fragmentManager, Activity context, int requestId) {
        // Hinted instance: an empty input with a hint and only a positive button; requestId
        // becomes the dialog id and must be positive, or build throws.
        CustomDialog dialog = CustomDialog.newHintedInstance(
                context.getString(CommonConstants.authDialogTitle),
                context.getString(CommonConstants.authViaPhoneMessage),
                context.getString(CommonConstants.authViaPhonePositive),
                context.getString(CommonConstants.authViaPhoneHint),
                requestId
        );

        showDialog(fragmentManager, dialog, "authViaPhoneNumberDialog");
    }

    public static void showAuthenticateDialog(FragmentManager fragmentManager, Activity context, int requestId) {
        CustomDialog dialog = CustomDialog.newHintedInstance(
                context.getString(CommonConstants.authDialogTitle),
                context.getString(CommonConstants.authenticateMessage),
                context.getString(CommonConstants.authenticatePositive),
                context.getString(CommonConstants.authenticateHint),
                requestId
        );

        showDialog(fragmentManager, dialog, "authenticateDialog");
    }

    public static void showLoadingDialog(Activity context, FragmentManager fragmentManager) {
        // The synchronous commit registers the fragment before returning, so a second call right
        // after finds it by tag and adds nothing; a finishing activity gets no dialog.
        if (!isLoadingDialogShowing(fragmentManager) && !context.isFinishing()) {
            fragmentManager.beginTransaction()
                    .add(new ProgressDialog2(), ProgressDialog2.TAG)
                    .commitNowAllowingStateLoss();
        }
    }

    public static void showDefaultContactSupportDialog(FragmentManager fragmentManager, Activity context) {
        // Uses id 120; showFinalErrorDialog shows the same dialog with id 121.
        showContactSupportDialogWithId(fragmentManager, context, 120);
    }

    public static void showContactSupportDialogWithId(FragmentManager fragmentManager, Activity context, int requestId) {
        CustomDialog dialog = CustomDialog.newInstanceWithNegative(
                requestId, context.getString(CommonConstants.defaultSupportTitle),
                context.getString(CommonConstants.defaultSupportMessage), context.getString(CommonConstants.defaultSupportPositive),
                context.getString(CommonConstants.defaultSupportNegative), false);

        showDialog(fragmentManager, dialog, "contactSupportDialog");
    }

    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        // Removing the old fragment and adding the new one in a single transaction swaps them in
        // one step. commitAllowingStateLoss keeps the commit from throwing after the host has
        // saved its state.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentByTag(tag);
        if (prevFragment != null) {
            ft.remove(prevFragment);
        }
        ft.add(dialog, tag).commitAllowingStateLoss();
    }

    public static void showErrorResource(FragmentManager fragmentManager,
                                         Activity context,
                                         int message) {
        // A null or finishing activity gets nothing; otherwise the resource id is resolved to text
        // before the shared error path.
        if (context == null || context.isFinishing()) {
            return;
        }
        showErrorMessageWithDetails(fragmentManager, context, context.getString(message), null);
    }

    public static void showErrorMessage(FragmentManager fragmentManager, Activity context, String message) {
        showErrorMessageWithDetails(fragmentManager, context, message, null);
    }

    public static void showErrorMessageWithDetails(FragmentManager fragmentManager,
                                                   Activity context,
                                                   String message,
                                                   String details) {
        if (fragmentManager == null || context == null || context.isFinishing()) {
            return;
        }

        // An empty message, or one equal to the generic error text, goes to the default
        // contact-support dialog with id 120. Any other text shows a message dialog, with details
        // as its header, under the dialogError tag.
        if (TextUtils.isEmpty(message) || message.equals(context.getString(CommonConstants.genericErrorMessage))) {
            showDefaultContactSupportDialog(fragmentManager, context);
        } else {
            DialogFragment dialog = MessageDialog.newMessageWithHeader(details, message);
            showDialog(fragmentManager, dialog, "dialogError");
        }
    }

    public static void showErrorMessageWithArgs(FragmentManager fragmentManager,
                                                Activity context,
                                                String message,
                                                Bundle args,
                                                String details) {
        if (fragmentManager == null || context == null || context.isFinishing()) {
            return;
        }

        // Unlike showErrorMessageWithDetails there is no fallback here: the message is passed to
        // the message dialog as given, together with args.
        DialogFragment dialog = MessageDialog.newInstance(details, message, args);
        showDialog(fragmentManager, dialog, "dialogError");
    }

    public static void showFinalErrorDialog(FragmentManager fragmentManager, Activity context, String message) {
        // Only a finishing activity is checked here. Empty or generic text goes to the
        // contact-support dialog with id 121, and any other text to a message dialog with id 666
        // under the final_activity tag.
        if (context.isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(message) || message.equals(context.getString(CommonConstants.genericErrorMessage))) {
            showContactSupportDialogWithId(fragmentManager, context, 121);
        } else {
            DialogFragment dialog = MessageDialog.newMessageWithId(message, 666);
            showDialog(fragmentManager, dialog, "final_activity");
        }
    }

    public static void showInfoDialog(FragmentManager manager, Activity context, String tag) {
        // A basic instance, so only the positive button shows; the caller supplies the tag.
        CustomDialog dialog = CustomDialog.newBasicInstance(
                context.getString(CommonConstants.infoTitle),
                context.getString(CommonConstants.infoMessage),
                context.getString(CommonConstants.infoPositive),
                135
        );

        dialog.setCancelable(false);

        showDialog(manager, dialog, tag);
    }

    public static void showGoToSettingsDialog(FragmentManager fragmentManager, Activity context, String permissionsName) {
        // String.format inserts permissionsName into the message format resource, so that format
        // needs a matching placeholder; the dialog id is 117.
        CustomDialog dialog = CustomDialog.newInstance(
                context.getString(CommonConstants.goToSettingsTitle),
                String.format(context.getString(CommonConstants.goToSettingsMessageFormat), permissionsName),
                context.getString(CommonConstants.goToSettingsPositive),
                context.getString(CommonConstants.commonNegative),
                117
        );

        showDialog(fragmentManager, dialog, "goToSettings");
    }

    public static void showOfflineDialog(FragmentManager fragmentManager,
                                         String title,
                                         String message,
                                         int dialogId) {
        // Shown under one fixed tag, so a newer offline dialog replaces an older one.
        DialogFragment dialog = MessageDialogWithArgs.newInstance(title, message, dialogId);

        showDialog(fragmentManager, dialog, "offline_dialog");
    }

    public static void showConfirmDialog(FragmentManager fragmentManager, Activity context, String message) {
        // The message parameter serves only as the fragment tag; the visible text comes from the
        // confirmMessage resource.
        CustomDialog dialog = CustomDialog.newInstance(
                context.getString(CommonConstants.confirmTitle),
                context.getString(CommonConstants.confirmMessage),
                context.getString(CommonConstants.confirmPositive),
                context.getString(CommonConstants.confirmNegative),
                131);

        dialog.setCancelable(false);

        showDialog(fragmentManager, dialog, message);
    }

    public static void showOfflineGalleryDialog(FragmentManager fragmentManager,
                                                Activity context,
                                                String message) {
        // The caller's message is shown as is; dismissOfflineGalleryDialog later finds this dialog
        // by its tag.
        DialogFragment dialog = CustomDialog.newInstance(
                context.getString(CommonConstants.infoTitle),
                message,
                context.getString(CommonConstants.offlineGalleryPositive),
                context.getString(CommonConstants.offlineGalleryNegative),
                DialogFactory.ID_OFFLINE_GALLERY_DIALOG
        );

        dialog.setCancelable(false);

        showDialog(fragmentManager, dialog, "offlineGalleryDialogTag");
    }

    public static void showPaymentError(FragmentManager fragmentManager, Activity context, String message) {
        // An empty or null message falls back to the default payment error text. Both payment
        // helpers share id 136 and one tag, so a later error replaces an earlier one.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(CommonConstants.paymentErrorDefault);
        }
        DialogFragment dialog = MessageDialog.newMessageWithId(message, 136);
        showDialog(fragmentManager, dialog, "paymentErrorTag");
    }

    public static void showPaymentErrorWithArgs(FragmentManager fragmentManager,
                                                Activity context,
                                                String message,
                                                Bundle args) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(CommonConstants.paymentErrorDefault);
        }
        // Same fallback, with args passed to the message dialog as extras.
        DialogFragment dialog = MessageDialog.newMessageWithIdAndExtras(message, 136, args);
        showDialog(fragmentManager, dialog, "paymentErrorTag");
    }

    public static void showS2SDocumentSavedDialog(FragmentManager fragmentManager,
                                                  Activity context) {
        CustomDialog dialog = CustomDialog.newInstance(
                context.getString(CommonConstants.documentSavedTitle),
                context.getString(CommonConstants.documentSavedMessage),
                context.getString(CommonConstants.documentSavedPositive),
                context.getString(CommonConstants.documentSavedNegative),
                143);

        dialog.setCancelable(false);

        showDialog(fragmentManager, dialog, "S2SDocumentSavedDialog");
    }

    public static void showSecondaryContactSupportDialog(FragmentManager fragmentManager, Activity context) {
        // Same tag as the other contact-support dialogs, with id 141.
        CustomDialog dialog = CustomDialog.newInstanceWithNegative(
                141, context.getString(CommonConstants.secondarySupportTitle),
                context.getString(CommonConstants.secondarySupportMessage), context.getString(CommonConstants.secondarySupportPositive),
                context.getString(CommonConstants.secondarySupportNegative), false);

        showDialog(fragmentManager, dialog, "contactSupportDialog");
    }

    public static void showEditorOperationsDialog(FragmentManager fragmentManager,
                                                  Activity context,
                                                  int requestId) {
        // requestId is the caller's dialog id and must be positive for the builder; back presses
        // and outside touches cannot close this dialog.
        CustomDialog dialog = CustomDialog.newInstance(
                context.getString(CommonConstants.editorOperationsTitle),
                context.getString(CommonConstants.editorOperationsMessage),
                context.getString(CommonConstants.editorOperationsPositive),
                context.getString(CommonConstants.editorOperationsNegative),
                requestId);

        dialog.setCancelable(false);

        showDialog(fragmentManager, dialog, "sendEditorOperationsDialog");
    }
}
