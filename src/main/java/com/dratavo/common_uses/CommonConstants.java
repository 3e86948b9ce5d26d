/*
 * Gives the base screens one place to name their string resources. Every field is an int resource
 * id that becomes text only through a Context or Resources call. Several fields share one
 * resource, so editing that resource's text changes every dialog that uses any of those fields.
 * Pointing a single field at a new resource needs no change in the screens that read it.
 */
package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * String resources shared by the base screens.
 */
public final class CommonConstants {

    /**
     * DIALOG_TAG_ERROR, defaultHeader and defaultSupportTitle all resolve to the same default
     * error header resource.
     */
    public static final int DIALOG_TAG_ERROR = R.string.dialog_error_header_default;
    public static final int connection_lost = R.string.connection_status_lost;
    public static final int connection_restored = R.string.connection_status_success;
    public static final int no_email_app = R.string.error_havent_mail_app;
    public static final int web_url = R.string.upgrade_to_business_url;
    public static final int dialog_button_text = R.string.ok;
    public static final int CONNECTION_ERROR = R.string.CONNECTION_ERROR;
    public static final int CHANNEL_NAME = R.string.all_notification_chanel_name;
    public static final int DEFAULT_ERROR_MESSAGE = R.string.fatal_error;
    /**
     * These three names resolve to one resource, so the default, generic and plain messages always
     * read alike. Giving one of them its own text means pointing that field at another resource.
     */
    public static final int defaultErrorMessage = R.string.social_login_error;
    public static final int genericErrorMessage = R.string.social_login_error;
    public static final int defaultMessage = R.string.social_login_error;
    public static final int defaultHeader = R.string.dialog_error_header_default;
    public static final int foldersTitle = R.string.list_item_header_folders;
    public static final int filesTitle = R.string.list_item_header_files;
    public static final int commonNegative = R.string.cancel;
    /**
     * The password dialog's title, message, submit button and input hint. The hint reuses the
     * plain password label resource.
     */
    public static final int passwordDialogTitle = R.string.this_docuemnt_is_protected;
    public static final int passwordDialogMessage = R.string.document_protected_dialog_message;
    public static final int passwordDialogPositive = R.string.submit;
    public static final int passwordDialogHint = R.string.password;
    public static final int contactSupportTitle = R.string.dialog_upgrade_your_plan_title;
    public static final int contactSupportMessage = R.string.dialog_hipaa_upgrade;
    public static final int contactSupportPositive = R.string.dialog_upgrade_your_plan_positive_button;
    /**
     * The phone dialog's title and message come from two separate resources, and the send-pin
     * label is its positive button.
     */
    public static final int authDialogTitle = R.string.auth_via_phone_title;
    public static final int authViaPhoneMessage = R.string.auth_via_phone_title2;
    public static final int authViaPhonePositive = R.string.auth_via_phone_send_pin;
    public static final int authViaPhoneHint = R.string.auth_phone_number;
    /**
     * The pin step has only its message, button and hint here. Each group below names one dialog's
     * texts with the same Title, Message, Positive and Negative suffixes.
     */
    public static final int authenticateMessage = R.string.authenticate_title;
    public static final int authenticatePositive = R.string.authenticate;
    public static final int authenticateHint = R.string.authenticate_pin_code;
    public static final int defaultSupportTitle = R.string.dialog_error_header_default;
    public static final int defaultSupportMessage = R.string.contact_support_message;
    public static final int defaultSupportPositive = R.string.contact_support_positive_button;
    public static final int defaultSupportNegative = R.string.go_back;
    /**
     * The info group has a positive button but no negative one.
     */
    public static final int infoTitle = R.string.offline_mode;
    public static final int infoMessage = R.string.dialog_first_time_offline_message;
    public static final int infoPositive = R.string.dialog_first_time_offline_ok_btn;
    public static final int goToSettingsTitle = R.string.enable_storage_access_title;
    public static final int goToSettingsMessageFormat = R.string.enable_storage_access_message;
    public static final int goToSettingsPositive = R.string.action_settings;
    public static final int confirmTitle = R.string.youre_currently_offline;
    public static final int confirmMessage = R.string.no_internet_message;
    public static final int confirmPositive = R.string.editor_go_back;
    public static final int confirmNegative = R.string.save_and_exit;
    /**
     * offlineGallery has only its two button texts and no title or message field of its own.
     */
    public static final int offlineGalleryPositive = R.string.go_back_to_editor;
    public static final int offlineGalleryNegative = R.string.wait_for_connection;
    public static final int paymentErrorDefault = R.string.payment_message;
    public static final int documentSavedTitle = R.string.dialog_s2s_title;
    public static final int documentSavedMessage = R.string.dialog_s2s_text;
    public static final int documentSavedPositive = R.string.dialog_s2s_btn_neg;
    public static final int documentSavedNegative = R.string.dialog_s2s_btn_pos;
    /**
     * secondarySupport reads from the SSL error resources, while defaultSupport uses the general
     * contact-support ones. The two support dialogs therefore show different texts.
     */
    public static final int secondarySupportTitle = R.string.ssl_error_dialog_title;
    public static final int secondarySupportMessage = R.string.ssl_error_dialog_message;
    public static final int secondarySupportPositive = R.string.ssl_error_dialog_btn_update;
    public static final int secondarySupportNegative = R.string.ssl_error_dialog_btn_support;
    public static final int editorOperationsTitle = R.string.send_operations_dialog_title;
    public static final int editorOperationsMessage = R.string.send_operations_dialog_message;
    public static final int editorOperationsPositive = R.string.send_operations_dialog_positive;
    public static final int editorOperationsNegative = R.string.send_operations_dialog_negative;

    /**
     * The class only holds constants and is never instantiated.
     */
    private CommonConstants() {
    }
}
