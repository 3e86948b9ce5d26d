/*
 * Builds and shows the app's dialogs: each show method fills a CustomDialog, ErrorDialogFragment,
 * OfflineDialogFragment or other DialogFragment with strings read from the given Activity and an
 * id constant, then hands it to showDialog with a fixed or caller-given tag. showDialog replaces
 * any fragment already under that tag and commits synchronously, so a later lookup by tag finds
 * the new dialog at once. The hide methods and the blockable-window check find dialogs again by
 * those same tags. The error paths send an empty message, or one equal to the social login error
 * string, to the contact-support dialog instead of an error dialog.
 */
package com.dratavo.common_uses.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.R;

public class DialogFactory {

    private static final String TAG = DialogFactory.class.getSimpleName();

    /**
     * Ids handed to the dialogs so code receiving a dialog's callbacks can tell which dialog it
     * came from. The values here are all distinct from each other and from
     * ErrorDialogFragment.ERROR_DIALOG_ID, and a new id must keep that.
     */
    public static final int ID_CONTACT_SUPPORT = 120;
    public static final int ID_CONTACT_SUPPORT_FINALIZE = 121;
    public static final int ID_GOTO_SETTINGS = 117;
    public static final int ID_CLOSE_GO_BACK_EDITOR_DIALOG = 131;
    public static final int ID_OFFLINE_GALLERY_DIALOG = 132;
    public static final int ID_SEND_OPERATIONS = 130;
    public static final int ID_SOMETHING_WENT_WRONG_EDITOR_INFINITE_DIALOG = 133;
    public static final int ID_DOCUMENT_IS_PROTECTED_DIALOG = 134;
    public static final int ID_OFFLINE_FIRST_TIME_DIALOG = 135;
    public static final int ID_PAYMENT_ERROR_DIALOG = 136;
    public static final int ID_FINAL_ACTIVITY = 666;
    public static final int ID_FILLABLE_TOOL_LOST_FOCUS = 140;
    public static final int ID_SSL_SUPPORT = 141;
    public static final int ID_COMPLETE_THE_REQUIRED_FIELDS_DIALOG = 142;
    public static final int ID_S2S_DOCUMENT_SAVED_DIALOG = 143;
    public static final int ID_UPGRADE_TO_BUSINESS = 144;

    /**
     * Shared by showOfflineGalleryDialog and hideOfflineGalleryDialog; the hide only finds the
     * dialog because both use this same string.
     */
    private static final String OFFLINE_GALLERY_DIALOG_TAG = "offlineGalleryDialogTag";
    public static final String TAG_SSL_SUPPORT = "TAG_SSL_SUPPORT";
    /**
     * Tag used by showFinalizeDialog for its error dialog, so a second call replaces the first
     * through showDialog.
     */
    public static final String TAG_FINAL_ACTIVITY = "final_activity";

    /**
     * Formats the permission description into the message resource, which is expected to hold a
     * format placeholder; a resource without one ignores the extra argument, as String.format
     * does.
     */
    public static void showGoToSettingsDialog(FragmentManager manager, Activity activity, String permissionDescription) {
        showDialog(
                manager,
                CustomDialog.newInstance(
                        activity.getString(R.string.enable_storage_access_title),
                        String.format(activity.getString(R.string.enable_storage_access_message), permissionDescription),
                        activity.getString(R.string.action_settings),
                        activity.getString(R.string.cancel),
                        ID_GOTO_SETTINGS
                ),
                "goToSettings"
        );
    }

    /**
     * Keys that getActivityCancelReasonDialogBundle writes under; any reader of that bundle must
     * use the same constants.
     */
    public static final String KEY_ACTIVITY_CANCEL_REASON_DIALOG_TITLE = "key_activity_cancel_reason_dialog_title";
    public static final String KEY_ACTIVITY_CANCEL_REASON_DIALOG_MESSAGE = "key_activity_cancel_reason_dialog_message";
    public static final String KEY_ACTIVITY_CANCEL_REASON_DIALOG_BUNDLE = "key_activity_cancel_reason_dialog_bundle";

    /**
     * Packs title and message under the keys above; null values are stored as null entries, not
     * skipped.
     */
    public static Bundle getActivityCancelReasonDialogBundle(String title, String message) {
        Bundle b = new Bundle();
        b.putString(KEY_ACTIVITY_CANCEL_REASON_DIALOG_TITLE, title);
        b.putString(KEY_ACTIVITY_CANCEL_REASON_DIALOG_MESSAGE, message);
        return b;
    }

    /**
     * Shows dialogFragment under tag, first removing any fragment already under that tag in the
     * same transaction, so at most one dialog per tag is shown through this path.
     * commitNowAllowingStateLoss runs synchronously and works even after onSaveInstanceState, at
     * the cost that the change may be lost if the activity's state is later restored.
     */
    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looked up before adding, so a second call with the same tag (e.g. two quick errors under
        // "dialogError") makes the second dialog replace the first rather than stack on it.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
            // popBackStackImmediate throws once state is saved, so it is skipped in that case. It
            // pops the top back-stack entry only when that entry was added under this tag.
            if (!fragmentManager.isStateSaved()
                    && fragmentManager.getBackStackEntryCount() > 0
                    && TextUtils.equals(tag, fragmentManager.getBackStackEntryAt(
                            fragmentManager.getBackStackEntryCount() - 1).getName())) {
                fragmentManager.popBackStackImmediate();
            }
        }
        // Adding without a container id attaches the dialog with no view host, which is how a
        // DialogFragment is shown through a transaction; the synchronous commit lets the next
        // findFragmentByTag for this tag see it right away.
        transaction.add(dialogFragment, tag).commitNowAllowingStateLoss();
    }

    /**
     * Resolves the string resource only after the null and finishing checks, since getString on a
     * null activity would throw; the rest goes through showErrorDialogCustomHeader with no header.
     */
    public static void showErrorDialog(FragmentManager fragmentManager, Activity activity, int stringId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showErrorDialogCustomHeader(fragmentManager, activity, activity.getString(stringId), null);
    }

    /**
     * No activity check here; showErrorDialogCustomHeader does it before anything reads the
     * activity.
     */
    public static void showErrorDialog(FragmentManager fragmentManager, Activity activity, String errorMessage) {
        showErrorDialogCustomHeader(fragmentManager, activity, errorMessage, null);
    }

    /**
     * Same routing rule as showErrorDialogCustomHeader but with the finalize ids: a real message
     * gets an error dialog with ID_FINAL_ACTIVITY under TAG_FINAL_ACTIVITY, while an empty message
     * or the social login error text gets contact support with ID_CONTACT_SUPPORT_FINALIZE.
     */
    public static void showFinalizeDialog(FragmentManager fragmentManager, Activity activity, String errorMessage) {
        // Skipped while finishing so no dialog is added to an activity that is going away.
        if (activity.isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(errorMessage) && !errorMessage.equals(activity.getString(R.string.social_login_error))) {
            showDialog(fragmentManager,
                    ErrorDialogFragment.newInstance(errorMessage, ID_FINAL_ACTIVITY),
                    DialogFactory.TAG_FINAL_ACTIVITY);
        } else {
            showContactSupportDialog(fragmentManager, activity, ID_CONTACT_SUPPORT_FINALIZE);
        }
    }

    /**
     * Shows an error dialog with an optional header; a null header lets ErrorDialogFragment take
     * one from a "Title: text" message or use its default. The social login error text is handled
     * like an empty message; it is also the text ErrorDialogFragment falls back to when it has no
     * message.
     */
    public static void showErrorDialogCustomHeader(
            FragmentManager fragmentManager, Activity activity, String errorMessage, String header) {

        // Returns without showing anything when there is no manager or activity, or the activity
        // is finishing.
        if (fragmentManager == null || activity == null || activity.isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(errorMessage) || errorMessage.equals(activity.getString(R.string.social_login_error))) {
            showContactSupportDialog(fragmentManager, activity);
        } else {
            showDialog(fragmentManager, ErrorDialogFragment.newInstance(header, errorMessage), "dialogError");
        }
    }

    /**
     * Unlike showErrorDialogCustomHeader, an empty message is not rerouted to contact support
     * here. The additional arguments travel in the fragment arguments and are passed back by
     * ErrorDialogFragment when OK is tapped.
     */
    public static void showErrorDialogCustomHeaderAdditionalArguments(
            FragmentManager fragmentManager,
            Activity activity,
            String errorMessage,
            Bundle additionalArguments,
            String headerDialog) {
        if (fragmentManager == null || activity == null || activity.isFinishing()) {
            return;
        }

        showDialog(
                fragmentManager,
                ErrorDialogFragment.newInstance(headerDialog, errorMessage, additionalArguments),
                "dialogError"
        );
    }

    /**
     * Every offline dialog shown here shares the "offline_dialog" tag, so a new one replaces
     * whichever is showing.
     */
    public static void showOfflineDialog(
            FragmentManager fragmentManager,
            String message,
            String header,
            int dialogId
    ) {
        showDialog(fragmentManager,
                OfflineDialogFragment.newInstance(message, header, dialogId),
                "offline_dialog");
    }

    /**
     * Adds the no-internet dialog directly instead of through showDialog, so an existing one is
     * kept rather than replaced; the tag check plus the synchronous commit keep repeated calls
     * from stacking copies.
     */
    public static void showBlockableFragmentDialog(Activity activity, FragmentManager fragmentManager) {
        if (isBlockableWindowShowed(fragmentManager) || activity.isFinishing()) {
            return;
        }
        NoInternetFragmentDialog noInternetFragmentDialog = new NoInternetFragmentDialog();
        fragmentManager.beginTransaction().add(noInternetFragmentDialog, NoInternetFragmentDialog.TAG).commitNowAllowingStateLoss();
    }

    /**
     * Dismisses by tag with state loss allowed, so it works after onSaveInstanceState; nothing
     * happens when no such dialog is present.
     */
    public static void hideBlockableFragmentDialog(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(NoInternetFragmentDialog.TAG);
        if (fragment == null) {
            return;
        }
        NoInternetFragmentDialog noInternetFragmentDialog = (NoInternetFragmentDialog) fragment;
        noInternetFragmentDialog.dismissAllowingStateLoss();
    }

    /**
     * Defaults the id to ID_CONTACT_SUPPORT; showFinalizeDialog uses the other overload to pass
     * ID_CONTACT_SUPPORT_FINALIZE.
     */
    public static void showContactSupportDialog(FragmentManager manager, Activity activity) {
        showContactSupportDialog(manager, activity, DialogFactory.ID_CONTACT_SUPPORT);
    }

    /**
     * Uses the "contactSupportDialog" tag, which showUpgradePlanDialog and
     * showSSLErrorSupportDialog also use, so showing any of the three replaces whichever of them
     * is on screen.
     */
    public static void showContactSupportDialog(FragmentManager manager, Activity activity, int id) {
        showDialog(
                manager,
                CustomDialog.newInstance(
                        id,
                        activity.getString(R.string.dialog_error_header_default),
                        activity.getString(R.string.contact_support_message),
                        activity.getString(R.string.contact_support_positive_button),
                        activity.getString(R.string.go_back),
                        false
                ),
                "contactSupportDialog"
        );
    }

    public static void showUpgradePlanDialog(FragmentManager manager, Activity activity) {
        showDialog(
                manager,
                CustomDialog.newInstance(
                        ID_UPGRADE_TO_BUSINESS,
                        activity.getString(R.string.dialog_upgrade_your_plan_title),
                        activity.getString(R.string.dialog_hipaa_upgrade),
                        activity.getString(R.string.dialog_upgrade_your_plan_positive_button),
                        activity.getString(R.string.cancel),
                        false
                ),
                "contactSupportDialog");
    }

    public static void showSSLErrorSupportDialog(FragmentManager manager, Activity activity) {
        showDialog(
                manager,
                CustomDialog.newInstance(
                        ID_SSL_SUPPORT,
                        activity.getString(R.string.ssl_error_dialog_title),
                        activity.getString(R.string.ssl_error_dialog_message),
                        activity.getString(R.string.ssl_error_dialog_btn_update),
                        activity.getString(R.string.ssl_error_dialog_btn_support),
                        false
                ),
                "contactSupportDialog"
        );
    }

    /**
     * The id comes from the caller, so several flows can reuse this dialog and still tell its
     * clicks apart; setCancelable(false) on the fragment stops back presses and outside touches
     * from dismissing it.
     */
    public static void showSendEditorOperationsDialog(FragmentManager manager, Activity activity, int id) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.send_operations_dialog_title),
                activity.getString(R.string.send_operations_dialog_message),
                activity.getString(R.string.send_operations_dialog_positive),
                activity.getString(R.string.send_operations_dialog_negative),
                id
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                "sendEditorOperationsDialog"
        );
    }

    /**
     * The caller picks the tag, so which earlier dialog gets replaced depends on the tag they
     * pass.
     */
    public static void showOfflineEditorDoneDialog(FragmentManager manager, Activity activity, String tag) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.youre_currently_offline),
                activity.getString(R.string.no_internet_message),
                activity.getString(R.string.editor_go_back),
                activity.getString(R.string.save_and_exit),
                ID_CLOSE_GO_BACK_EDITOR_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                tag
        );
    }

    /**
     * isOnline only picks the header, the default error header when online and the offline title
     * otherwise; a single button label is passed.
     */
    public static void showEditorDoneDialogDuringInfiniteLoader(FragmentManager manager, Activity activity, String tag, boolean isOnline) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(isOnline ? R.string.dialog_error_header_default : R.string.youre_currently_offline),
                activity.getString(R.string.something_went_wrong_save_and_close),
                activity.getString(R.string.save_and_exit),
                ID_SOMETHING_WENT_WRONG_EDITOR_INFINITE_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                tag
        );
    }

    /**
     * The message comes from the caller rather than a resource; hideOfflineGalleryDialog removes
     * this dialog later through OFFLINE_GALLERY_DIALOG_TAG.
     */
    public static void showOfflineGalleryDialog(FragmentManager manager, Activity activity, String message) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.offline_mode),
                message,
                activity.getString(R.string.go_back_to_editor),
                activity.getString(R.string.wait_for_connection),
                ID_OFFLINE_GALLERY_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                OFFLINE_GALLERY_DIALOG_TAG
        );
    }

    /**
     * True while any fragment is registered under the no-internet tag, including right after the
     * synchronous add in showBlockableFragmentDialog.
     */
    private static boolean isBlockableWindowShowed(FragmentManager manager) {
        return manager.findFragmentByTag(NoInternetFragmentDialog.TAG) != null;
    }

    /**
     * The caller's argumentsBundle is handed to the dialog together with
     * ID_DOCUMENT_IS_PROTECTED_DIALOG, and the dialog cannot be dismissed by back press.
     */
    public static void showUnlockProjectDialog(FragmentManager manager, Activity activity, String tag, Bundle argumentsBundle) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.this_docuemnt_is_protected),
                activity.getString(R.string.document_protected_dialog_message),
                activity.getString(R.string.submit),
                activity.getString(R.string.cancel),
                "",
                activity.getString(R.string.password),
                argumentsBundle,
                ID_DOCUMENT_IS_PROTECTED_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                tag
        );
    }

    /**
     * Uses the fixed ID_OFFLINE_FIRST_TIME_DIALOG, while the tag comes from the caller.
     */
    public static void showFirstTimeOfflineDialog(FragmentManager manager, Activity activity, String tag) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.offline_mode),
                activity.getString(R.string.dialog_first_time_offline_message),
                activity.getString(R.string.dialog_first_time_offline_ok_btn),
                ID_OFFLINE_FIRST_TIME_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                tag
        );
    }

    /**
     * This method and showAuthRequiredDialog share the "authViaPhoneNumberDialog" tag, so either
     * replaces the other; showAuthenticateDialog uses its own tag and does not replace them.
     */
    public static void showAuthViaPhoneNumberDialog(FragmentManager manager, Activity activity, int dialogId) {
        showDialog(
                manager,
                CustomDialog.newOneButtonInstanceEditText(
                        activity.getString(R.string.auth_via_phone_title),
                        activity.getString(R.string.auth_via_phone_title2),
                        activity.getString(R.string.auth_via_phone_send_pin),
                        activity.getString(R.string.auth_phone_number),
                        dialogId
                ),
                "authViaPhoneNumberDialog"
        );
    }

    public static void showAuthRequiredDialog(FragmentManager manager, Activity activity, int dialogId) {
        showDialog(
                manager,
                CustomDialog.newOneButtonInstance(activity.getString(R.string.auth_required),
                        activity.getString(R.string.the_author_required),
                        activity.getString(R.string.btn_ok),
                        null,
                        dialogId),
                "authViaPhoneNumberDialog"
        );
    }


    public static void showAuthenticateDialog(FragmentManager manager, Activity activity, int dialogId) {
        showDialog(
                manager,
                CustomDialog.newOneButtonInstanceEditText(
                        activity.getString(R.string.auth_via_phone_title),
                        activity.getString(R.string.authenticate_title),
                        activity.getString(R.string.authenticate),
                        activity.getString(R.string.authenticate_pin_code),
                        dialogId
                ),
                "authenticateDialog"
        );
    }

    /**
     * Not cancelable, so it leaves the screen only through its buttons or code that dismisses it.
     */
    public static void showCompleteTheRequiredFieldsDialog(FragmentManager manager, Activity activity) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.please_complete),
                activity.getString(R.string.the_sender_has_requested),
                activity.getString(R.string.ok_let_me_finish),
                activity.getString(R.string.save_draft),
                ID_COMPLETE_THE_REQUIRED_FIELDS_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                "completeTheRequiredFieldsDialog"
        );
    }

    public static void showS2SDoneDialog(FragmentManager manager, Activity activity) {
        CustomDialog customDialog = CustomDialog.newInstance(
                activity.getString(R.string.dialog_s2s_title),
                activity.getString(R.string.dialog_s2s_text),
                activity.getString(R.string.dialog_s2s_btn_neg),
                activity.getString(R.string.dialog_s2s_btn_pos),
                ID_S2S_DOCUMENT_SAVED_DIALOG
        );
        customDialog.setCancelable(false);
        showDialog(
                manager,
                customDialog,
                "S2SDocumentSavedDialog"
        );
    }

    /**
     * Casting to DialogFragment lets any dialog type registered under the gallery tag be
     * dismissed; with state loss allowed this also works after onSaveInstanceState.
     */
    public static void hideOfflineGalleryDialog(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(OFFLINE_GALLERY_DIALOG_TAG);
        if (fragment == null) {
            return;
        }
        DialogFragment dialogFragment = (DialogFragment) fragment;
        dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * A null or empty message falls back to the payment_message resource; both payment methods use
     * "paymentErrorTag", so a new payment error replaces the old one.
     */
    public static void showPaymentErrorDialog(FragmentManager manager, Activity activity, String s) {
        String msg = TextUtils.isEmpty(s) ? activity.getString(R.string.payment_message) : s;
        showDialog(
                manager,
                ErrorDialogFragment.newInstance(msg, DialogFactory.ID_PAYMENT_ERROR_DIALOG),
                "paymentErrorTag"
        );
    }

    /**
     * Same fallback as showPaymentErrorDialog; the bundle rides in the arguments and
     * ErrorDialogFragment passes it back with the id when OK is tapped.
     */
    public static void showPaymentErrorDialogWithArguments(FragmentManager manager, Activity activity, String s, Bundle bundle) {
        String msg = TextUtils.isEmpty(s) ? activity.getString(R.string.payment_message) : s;
        showDialog(
                manager,
                ErrorDialogFragment.newInstance(msg, DialogFactory.ID_PAYMENT_ERROR_DIALOG, bundle),
                "paymentErrorTag"
        );
    }

    /**
     * No activity is needed because no string resources are read here; the email goes straight
     * into the dialog.
     */
    public static void showErsdSendEmailDialog(FragmentManager manager, String email) {
        showDialog(
                manager,
                ErsdSendEmailDialog.newInstance(email),
                "ersdSendEmailDialog"
        );
    }

    /**
     * Uses its own tag, so it does not replace the send-email dialog.
     */
    public static void showGetCopyDialog(FragmentManager manager, String email) {
        showDialog(
                manager,
                ErsdGetCopyDialog.newInstance(email),
                "ersdGetCopyDialog"
        );
    }

}
