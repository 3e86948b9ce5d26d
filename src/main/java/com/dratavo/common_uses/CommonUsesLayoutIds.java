/*
 * Names the layout resources of the shared dialogs and screens as int ids for inflation. Several
 * names are aliases of one layout, so callers using any of them inflate the same file. Changing
 * what one alias points at leaves the others on the old layout.
 */
package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * Layout ids of the common_uses layouts.
 */
public final class CommonUsesLayoutIds {

    /**
     * LoadingLayoutId, loadingDialog and progressLayout all inflate the same loading layout, as
     * does every alias of it below.
     */
    public static final int LoadingLayoutId = R.layout.loading_dialog;
    /**
     * There are two names for the connection banner layout, and contactItem and contact_item below
     * likewise share one layout.
     */
    public static final int connection_status = R.layout.connection_status_banner;
    public static final int connection_status_banner = R.layout.connection_status_banner;
    public static final int contactItem = R.layout.contact_item;
    public static final int contact_item = R.layout.contact_item;
    public static final int dialogErsdGetCopy = R.layout.dialog_ersd_get_copy;
    public static final int dialogNoConnection = R.layout.dialog_no_connection;
    public static final int dialogServiceSettings = R.layout.dialog_service_settings;
    public static final int dialogTakePicture = R.layout.dialog_take_picture;
    public static final int dialog_crop_image = R.layout.dialog_crop_image;
    public static final int dialog_error_common_uses = R.layout.dialog_error_common_uses;
    public static final int dialog_ersd_email_sent = R.layout.dialog_ersd_email_sent;
    public static final int formFillerDialogTakePicture = R.layout.form_filler_dialog_take_picture;
    public static final int loadingDialog = R.layout.loading_dialog;
    public static final int newCustomDialog = R.layout.new_custom_dialog;
    public static final int newCustomDialogEditable = R.layout.new_custom_dialog_editable;
    public static final int new_design_custom_dialog = R.layout.new_design_custom_dialog;
    public static final int progressLayout = R.layout.loading_dialog;
    /**
     * Three layouts appear here under a second name. messageLayout is the common error dialog,
     * serverUrlDialog the service settings dialog, and confirmLayout the take-picture dialog.
     */
    public static final int messageLayout = R.layout.dialog_error_common_uses;
    public static final int serverUrlDialog = R.layout.dialog_service_settings;
    public static final int confirmLayout = R.layout.dialog_take_picture;
    public static final int activity_delete_data = R.layout.activity_delete_data;
    public static final int activity_maintenance = R.layout.activity_maintenance;
    public static final int apple_subscription_detected_dialog = R.layout.apple_subscription_detected_dialog;
    public static final int block_window = R.layout.block_window;
    public static final int crop_activity = R.layout.crop_activity;
    public static final int terms_item = R.layout.terms_item;

    /**
     * The class only holds constants and is never instantiated.
     */
    private CommonUsesLayoutIds() {
    }
}
