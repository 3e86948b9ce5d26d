/*
 * Defines string keys naming document actions, plus a Gson-mapped object whose only instance state
 * is two string arrays, actions and manage. Gson skips static fields, so none of the constants
 * appear in JSON, and the transient modifier changes nothing for them. The @Expose marks keep the
 * two arrays in JSON when Gson is set to honor only exposed fields.
 */
package com.utils;

import com.google.gson.annotations.Expose;

public class ActionConstants {

    public static final transient String KEY_FAX = "FAX";
    public static final transient String KEY_EMAIL = "EMAIL";
    public static final transient String KEY_PMAIL = "PMAIL";
    public static final transient String KEY_COPY = "COPY";
    public static final transient String KEY_MOVE = "MOVE";
    public static final transient String KEY_TAG = "TAG";
    public static final transient String KEY_RENAME = "RENAME";
    public static final transient String KEY_DELETE = "DELETE";
    public static final transient String KEY_MERGE = "MERGE";
    public static final transient String KEY_EMBED = "EMBED";
    public static final transient String KEY_DALLETRO_SETTINGS = "DALLETRO_SETTINGS";
    public static final transient String KEY_CONTACT_WITH_SENDER = "CONTACT_WITH_SENDER";
    public static final transient String KEY_CREATE = "CREATE";
    public static final transient String KEY_PRINT = "PRINT";
    public static final transient String KEY_GOOGLE_DRIVE = "GOOGLE_DRIVE";
    public static final transient String KEY_ADD_EMPTY_PAGES = "ADD_EMPTY_PAGES";
    public static final transient String KEY_ADD_TO_MY_FORMS = "ADD_TO_MY_FORMS";
    public static final transient String KEY_VIEW = "VIEW";
    public static final transient String KEY_SHARE = "SHARE";
    public static final transient String KEY_SAVE_AS = "SAVE_AS";
    public static final transient String KEY_SEND_TO_SIGN = "SEND_TO_SIGN";
    /**
     * The value is S2S_RESEND rather than the constant's name, so match on the constant and not on
     * a string built from its name.
     */
    public static final transient String KEY_SEND_TO_SIGN_RESEND = "S2S_RESEND";
    public static final transient String KEY_MARK_AS_TEMPLATE = "MARK_AS_TEMPLATE";
    public static final transient String KEY_CERTIFICATE = "CERTIFICATE";

    /**
     * As with the resend key above, the value here is SEND_TO_SIGN_ATTACHMENT and does not match
     * the constant's name.
     */
    public static final transient String KEY_ATTACHMENT = "SEND_TO_SIGN_ATTACHMENT";
    public static final transient String KEY_SEND_TO_SIGN_SETTINGS = "SEND_TO_SIGN_SETTINGS";
    public static final transient String KEY_EMAIL_RESEND = "EMAIL_RESEND";
    public static final transient String KEY_FAX_RESEND = "FAX_RESEND";

    public static final transient String SAVE_EXPORT_TO_CLOUD = "SAVE_EXPORT_TO_CLOUD";
    public static final transient String KEY_CLEAR = "CLEAR";
    public static final transient String TRASH_BIN_EMPTY_ALL = "TRASH_BIN_EMPTY_ALL";
    public static final transient String TRASH_BIN_PUT_BACK = "TRASH_BIN_PUT_BACK";
    public static final transient String TRASH_BIN_DELETE = "TRASH_BIN_DELETE";

    public static final transient String KEY_OFFICE365 = "OFFICE365";
    public static final transient String KEY_SHARE_SETTINGS = "SHARE_SETTINGS";
    /**
     * Unlike the other keys, this value keeps the KEY_ prefix in the string itself.
     */
    public static final transient String KEY_FILLED_FORMS = "KEY_FILLED_FORMS";

    @Expose
    public String[] actions;

    @Expose
    public String[] manage;

    /**
     * NO_RESOURCE and ACTION_DISABLED are both 0, so a stored 0 cannot tell them apart;
     * ACTION_ENABLED is 1.
     */
    public static final int NO_RESOURCE = 0;
    public final static int ACTION_DISABLED = 0;
    public final static int ACTION_ENABLED = 1;

}
