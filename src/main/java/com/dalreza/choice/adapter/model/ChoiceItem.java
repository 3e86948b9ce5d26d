/*
 * Fixed catalogue of actions, each pairing a server action key with a label, an icon and a group
 * string, plus a mutable data field. The static helpers scan values() in declaration order and
 * return on the first hit. The order of the constants therefore decides which item wins when keys
 * or labels repeat, and BaseChoiceDialog.getActiveActions relies on the same order.
 */
package com.dalreza.choice.adapter.model;

import com.dratavo.R;

/**
 * The actions a document, folder or filled form can offer. action is the server's action key,
 * stringRes and drawableRes the label and icon, type the group the editor's done dialog puts the
 * item in, and data the extra value sent with the action (an export format or a messenger app).
 * Several items may share one action key; the first one in this order is the one that mask
 * lookups find.
 */
public enum ChoiceItem {

    PRINT("PRINT", R.string.print, R.drawable.action_prefix_print, ChoiceItem.TYPE_SEND),
    EMAIL("EMAIL", R.string.email, R.drawable.action_prefix_email, ChoiceItem.TYPE_SEND),
    PEMAIL("PEMAIL", R.string.form_actionbar_pmail, R.drawable.action_prefix_email, ChoiceItem.TYPE_SEND),
    FAX("FAX", R.string.p3_online_fax, R.drawable.action_prefix_fax, ChoiceItem.TYPE_SEND),
    SHARE("SHARE", R.string.form_action_fragment_button_share, R.drawable.action_prefix_share, ChoiceItem.TYPE_SEND),
    /**
     * The constant name and the action key differ here (SETTINGS_SHARE against SHARE_SETTINGS);
     * every lookup goes by the key.
     */
    SETTINGS_SHARE("SHARE_SETTINGS", R.string.share_status, R.drawable.action_prefix_dalletro_settings, ChoiceItem.TYPE_SEND),
    SHARE_TEMPLATE("SHARE_TEMPLATE", R.string.form_action_fragment_button_share, R.drawable.action_prefix_share, ChoiceItem.TYPE_ACTION),
    SEND_TO_SIGN("SEND_TO_SIGN", R.string.form_action_fragment_button_send_to_sign, R.drawable.action_prefix_send_to_sign, ChoiceItem.TYPE_SEND),
    SIGN_NOW("SIGN_NOW", R.string.sign_now, R.drawable.ic_p3_sign_now, ChoiceItem.TYPE_SEND),
    EMBED("EMBED", R.string.l2f_share, R.drawable.action_prefix_embed, ChoiceItem.TYPE_SEND),

    SAVE_AS("SAVE_AS", R.string.save_as_new_design, R.drawable.action_prefix_save_as, ChoiceItem.TYPE_ACTION), // before its formats: a row menu reads "Save as"
    /**
     * PDF, WORD, EXCEL and POWER_POINT all carry the SAVE_AS key and differ only in label, icon
     * and group. When getActiveActions skips SAVE_AS itself because its data is non-empty, it
     * moves on to PDF, the next item with that key, and offers PDF if PDF's own data is empty.
     */
    PDF("SAVE_AS", R.string.choice_pdf, R.drawable.new_design_ic_file_types_pdf, ChoiceItem.TYPE_SAVE),
    WORD("SAVE_AS", R.string.choice_word, R.drawable.new_design_ic_file_types_word, ChoiceItem.TYPE_SAVE),
    EXCEL("SAVE_AS", R.string.choice_excel, R.drawable.new_design_ic_file_types_excel, ChoiceItem.TYPE_SAVE),
    POWER_POINT("SAVE_AS", R.string.choice_power_point, R.drawable.new_design_ic_file_types_power_point, ChoiceItem.TYPE_SAVE),

    BACK_TO_EDIT("back_to_edit", R.string.go_back_to_editor, R.drawable.new_design_ic_edit_document, ChoiceItem.TYPE_OTHER),
    SAVE_CHANGES("MY_DOCS", R.string.save_and_exit, R.drawable.ic_saved_draft_doc, ChoiceItem.TYPE_OTHER),

    FILL("FILL", R.string.forms_fragment_action_header_edit, R.drawable.action_prefix_fill, ChoiceItem.TYPE_ACTION),
    SIGN("SIGN", R.string.can_sign, R.drawable.action_prefix_fill, ChoiceItem.TYPE_ACTION),
    CREATE("CREATE", R.string.form_action_fragment_button_create_form, R.drawable.action_prefix_fill, ChoiceItem.TYPE_ACTION),
    VIEW("VIEW", R.string.can_view, R.drawable.action_prefix_view, ChoiceItem.TYPE_ACTION),
    S2S_RESEND("S2S_RESEND", R.string.dialog_resend_s2s_title, R.drawable.action_prefix_send_to_sign, ChoiceItem.TYPE_ACTION),
    SEND_TO_SIGN_SETTINGS("SEND_TO_SIGN_SETTINGS", R.string.send_to_sign_status, R.drawable.action_prefix_dalletro_settings, ChoiceItem.TYPE_ACTION),
    DALLETRO_SETTINGS("DALLETRO_SETTINGS", R.string.l2f_settings_title_new_design, R.drawable.action_prefix_dalletro_settings, ChoiceItem.TYPE_ACTION),
    /**
     * The key is ADD_TO_MY_FORMS, not the constant name; matching against server masks uses the
     * key.
     */
    ADD_TO_MY_DOCS("ADD_TO_MY_FORMS", R.string.mybox, R.drawable.moveto_ic, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS("FILLED_FORMS", R.string.form_filler, R.drawable.action_prefix_filled_forms, ChoiceItem.TYPE_ACTION),

    COPY("COPY", R.string.forms_fragment_action_header_copy, R.drawable.copy_ic, ChoiceItem.TYPE_MANAGE),
    RENAME("RENAME", R.string.project_action_rename, R.drawable.rename_ic, ChoiceItem.TYPE_MANAGE),
    MOVE("MOVE", R.string.forms_fragment_action_header_move, R.drawable.moveto_ic, ChoiceItem.TYPE_MANAGE),
    CLEAR("CLEAR", R.string.forms_fragment_action_header_clear, R.drawable.clear_ic, ChoiceItem.TYPE_MANAGE),
    TEMPLATE("MARK_AS_TEMPLATE", R.string.forms_fragment_action_header_template, R.drawable.template_ic, ChoiceItem.TYPE_MANAGE),
    /**
     * Has the same key as TEMPLATE, which comes first. A mask match on MARK_AS_TEMPLATE in
     * getActiveActions yields TEMPLATE, because nothing filters it, so REVERT_TO_DOC is never
     * reached that way.
     */
    REVERT_TO_DOC("MARK_AS_TEMPLATE", R.string.reverted_to_document, R.drawable.template_ic, ChoiceItem.TYPE_MANAGE),
    EMPTY_PAGES("ADD_EMPTY_PAGES", R.string.add_empty_pages, R.drawable.add_blank_pages, ChoiceItem.TYPE_MANAGE),
    TAG("TAG", R.string.forms_fragment_action_header_tag, R.drawable.tags_ic, ChoiceItem.TYPE_MANAGE),
    CONTACT_WITH_SENDER("CONTACT_WITH_SENDER", R.string.forms_fragment_menu_contact_sender, R.drawable.contact_sender_ic, ChoiceItem.TYPE_MANAGE),
    DELETE("DELETE", R.string.delete, R.drawable.delete_ic, ChoiceItem.TYPE_MANAGE),

    RESTORE_TRASH_BIN("TRASH_BIN_PUT_BACK", R.string.folder_action_prefix_trash_bin_put_back, R.drawable.action_prefix_trash_bin_put_back, ChoiceItem.TYPE_ACTION),
    DELETE_TRASH_BIN("TRASH_BIN_DELETE", R.string.folder_action_prefix_trash_bin_delete, R.drawable.action_prefix_trash_bin_delete, ChoiceItem.TYPE_ACTION),

    EDIT_SMART_FOLDER("EDIT_SMART_FOLDER_KEY", R.string.folder_action_prefix_edit_smart_fodler, R.drawable.folder_action_prefix_edit_smart_fodler, ChoiceItem.TYPE_ACTION),
    DELETE_SMART_FOLDER("DELETE_SMART_FOLDER_KEY", R.string.folder_action_prefix_delete_smart_fodler, R.drawable.folder_action_prefix_delete_smart_fodler, ChoiceItem.TYPE_ACTION),

    FILLED_FORMS_DOWNLOAD("FILLED_FORMS_DOWNLOAD_KEY", R.string.action_prefix_download, R.drawable.download_ic, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS_SAVE_TO_MY_BOX("FILLED_FORMS_SAVE_TO_MY_BOX_KEY", R.string.action_prefix_save_to_my_box, R.drawable.save_to_mybox_ic, ChoiceItem.TYPE_ACTION),
    /**
     * Lookups must use this key exactly as it is spelled here, since all matching is by string
     * equality.
     */
    FILLED_FORMS_SEND_TO_CLOUD("FILLED_FORMS_SEND_TO_CLOD_KEY", R.string.export_save_cloud, R.drawable.action_prefix_send_to_cloud, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS_EXPORT("FILLED_FORMS_EXPORT_KEY", R.string.action_prefix_export, R.drawable.export_ic, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS_TRACK_DOCUMENT("FILLED_TRACK_DOCUMENT_KEY", R.string.track_document_document_title, R.drawable.track_ic, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS_INFO("FILLED_FORMS_INFO_KEY", R.string.learn_more_new_design, R.drawable.info_ic, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS_CERTIFICATE("FILLED_FORMS_CERTIFICATE_KEY", R.string.audit_trail_title_new_design, R.drawable.new_design_ic_info, ChoiceItem.TYPE_ACTION),
    FILLED_FORMS_DELETE("FILLED_FORMS_DELETE_KEY", R.string.folder_action_prefix_delete, R.drawable.delete_ic, ChoiceItem.TYPE_ACTION);

    /**
     * These group strings are compared with equals in isManageAction; because they are private,
     * outside code sees them only through the type field.
     */
    private static final String TYPE_SEND = "SEND_DOCUMENT";
    private static final String TYPE_SAVE = "SAVE_DOCUMENT";
    private static final String TYPE_OTHER = "OTHER";
    private static final String TYPE_ACTION = "ACTION";
    private static final String TYPE_MANAGE = "MANAGE";

    public final String action;
    public final int stringRes;
    public final int drawableRes;
    public final String type;
    /**
     * data is the only mutable field. Each constant exists once per process, so a value written to
     * it is seen by every user of that constant until it is overwritten. The constructor leaves it
     * null, which TextUtils.isEmpty treats as empty.
     */
    public String data;

    /**
     * type must be one of the five group strings above for the group comparisons to work; nothing
     * checks this.
     */
    ChoiceItem(String action, int stringRes, int drawableRes, String type) {
        this.action = action;
        this.stringRes = stringRes;
        this.drawableRes = drawableRes;
        this.type = type;
    }

    /**
     * True for the actions that act on the item itself (copy, rename, delete ...), which the
     * server enables through the manage mask rather than the action mask.
     */
    public static boolean isManageAction(String action) {
        // Example: DELETE matches the DELETE item of group MANAGE and gives true; TRASH_BIN_DELETE
        // matches only an ACTION item and gives false; MARK_AS_TEMPLATE gives true through
        // TEMPLATE.
        for (ChoiceItem item : values()) {
            if (item.type.equals(TYPE_MANAGE) && item.action.equals(action)) {
                return true;
            }
        }
        // Unknown keys and null both end here, since every constant has a non-null action and
        // equals(null) is false.
        return false;
    }

    /**
     * True for the messaging apps a document link is sent through; SMS is told apart by callers.
     */
    public static boolean isMessenger(String action) {
        // The literals come first, so a null action gives false instead of throwing.
        return "MESSENGER".equals(action) || "WHATS_APP".equals(action) || "VIBER".equals(action);
    }

    /**
     * The action key of the first item labelled with the given string, or null when none is.
     */
    public static String getActionByResId(int stringRes) {
        // Linear scan in which a label shared by several items resolves to the earliest one. For
        // example, the share label gives SHARE rather than SHARE_TEMPLATE.
        for (ChoiceItem item : values()) {
            if (item.stringRes == stringRes) {
                return item.action;
            }
        }
        // Reached when no item uses that label, so callers must handle null.
        return null;
    }
}
