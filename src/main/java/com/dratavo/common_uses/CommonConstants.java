package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * String resources shared by the base screens.
 */
public final class CommonConstants {

    public static final int DIALOG_TAG_ERROR = R.string.dialog_error_header_default;
    public static final int connection_lost = R.string.connection_status_lost;
    public static final int connection_restored = R.string.connection_status_success;
    public static final int no_email_app = R.string.error_havent_mail_app;
    public static final int web_url = R.string.upgrade_to_business_url;
    public static final int dialog_button_text = R.string.ok;

    private CommonConstants() {
    }
}
