/*
 * Constants that alias string resources for the form screens, dialogs and annotation tools. Each
 * constant has the same name as its R.string resource, so renaming a resource means renaming the
 * constant as well. Nothing is computed and the class cannot be instantiated.
 */
package app.resources2;

import com.dratavo.R;

/**
 * The string resources these screens use, by the names they use them under.
 */
public final class AppStrings {

    /**
     * CONNECTION_ERROR is the only upper-case name, kept identical to its resource name like every
     * other constant.
     */
    public static final int CONNECTION_ERROR = R.string.CONNECTION_ERROR;
    public static final int accessDenied = R.string.accessDenied;
    public static final int accessUnavailable = R.string.accessUnavailable;
    public static final int cancel = R.string.cancel;
    /**
     * The *_new_design entries come in title and message pairs, one pair each for the cancel,
     * count, count-submit, draft, fill-out, review and title-message dialogs; keep the two ids of
     * a pair together when adding a dialog.
     */
    public static final int cancel_dialog_message_new_design = R.string.cancel_dialog_message_new_design;
    public static final int cancel_dialog_title_new_design = R.string.cancel_dialog_title_new_design;
    public static final int closeText = R.string.closeText;
    public static final int colorPickerAction = R.string.colorPickerAction;
    public static final int connectionLost = R.string.connectionLost;
    public static final int count_dialog_message_new_design = R.string.count_dialog_message_new_design;
    public static final int count_dialog_title_new_design = R.string.count_dialog_title_new_design;
    public static final int count_submit_dialog_message_new_design = R.string.count_submit_dialog_message_new_design;
    public static final int count_submit_dialog_title_new_design = R.string.count_submit_dialog_title_new_design;
    public static final int defaultTitle = R.string.defaultTitle;
    /**
     * connectionLost, disconnected_s2s_server_exception, no_connection_message, offline_mode,
     * offline_menu_doesnt_work_msg and ready_to_connect are spread through the alphabetical order
     * rather than grouped.
     */
    public static final int disconnected_s2s_server_exception = R.string.disconnected_s2s_server_exception;
    public static final int download_offline_res = R.string.download_offline_res;
    public static final int draft_dialog_message_new_design = R.string.draft_dialog_message_new_design;
    public static final int draft_dialog_title_new_design = R.string.draft_dialog_title_new_design;
    public static final int exitMessage = R.string.exitMessage;
    public static final int exitTitle = R.string.exitTitle;
    public static final int fileNotFound = R.string.fileNotFound;
    public static final int fileSavedTo = R.string.fileSavedTo;
    public static final int fill_out = R.string.fill_out;
    public static final int fill_out_dialog_message_new_design = R.string.fill_out_dialog_message_new_design;
    public static final int fill_out_dialog_title_new_design = R.string.fill_out_dialog_title_new_design;
    public static final int fontFamilyTitle = R.string.fontFamilyTitle;
    public static final int fontSizeFormat = R.string.fontSizeFormat;
    public static final int fontSizeTitle = R.string.fontSizeTitle;
    public static final int inputMessage = R.string.inputMessage;
    public static final int inputOk = R.string.inputOk;
    public static final int inputTitle = R.string.inputTitle;
    public static final int keep_unsaved_changes = R.string.keep_unsaved_changes;
    public static final int loadFailed = R.string.loadFailed;
    public static final int negativeText = R.string.negativeText;
    public static final int neutralText = R.string.neutralText;
    /**
     * noPagesSelected and selectedPagesCount sit apart from selectAll and unselectAll only because
     * the list is sorted alphabetically.
     */
    public static final int noPagesSelected = R.string.noPagesSelected;
    public static final int no_connection_message = R.string.no_connection_message;
    public static final int offline_menu_doesnt_work_msg = R.string.offline_menu_doesnt_work_msg;
    public static final int offline_mode = R.string.offline_mode;
    public static final int ok = R.string.ok;
    public static final int otherText = R.string.otherText;
    /**
     * The pending, success and warning texts each come in Own and Other variants, and pending and
     * warning also have a prompt in both variants, ten ids in all, so a caller picks one by kind
     * and by Own versus Other.
     */
    public static final int pendingMessageOther = R.string.pendingMessageOther;
    public static final int pendingMessageOwn = R.string.pendingMessageOwn;
    public static final int pendingPromptOther = R.string.pendingPromptOther;
    public static final int pendingPromptOwn = R.string.pendingPromptOwn;
    public static final int positiveText = R.string.positiveText;
    public static final int ready_to_connect = R.string.ready_to_connect;
    public static final int review = R.string.review;
    public static final int review_dialog_message_new_design = R.string.review_dialog_message_new_design;
    public static final int review_dialog_title_new_design = R.string.review_dialog_title_new_design;
    public static final int saveDraftText = R.string.saveDraftText;
    public static final int saveFailed = R.string.saveFailed;
    public static final int save_as_draft = R.string.save_as_draft;
    public static final int selectAll = R.string.selectAll;
    public static final int selectedPagesCount = R.string.selectedPagesCount;
    /**
     * storageNotMounted and storagePermissionDenied, together with fileSavedTo, fileNotFound,
     * saveFailed and loadFailed, are the file and storage texts.
     */
    public static final int storageNotMounted = R.string.storageNotMounted;
    public static final int storagePermissionDenied = R.string.storagePermissionDenied;
    public static final int submit = R.string.submit;
    public static final int successMessageOther = R.string.successMessageOther;
    public static final int successMessageOwn = R.string.successMessageOwn;
    public static final int title_message_dialog_message_new_design = R.string.title_message_dialog_message_new_design;
    public static final int title_message_dialog_title_new_design = R.string.title_message_dialog_title_new_design;
    /**
     * One tool_* label per annotation tool, from arrow to x; tool_o, tool_v and tool_x line up
     * with the checkmarkO, checkmarkV and checkmarkX drawables in ResourceIds.
     */
    public static final int tool_arrow = R.string.tool_arrow;
    public static final int tool_blackout = R.string.tool_blackout;
    public static final int tool_date = R.string.tool_date;
    public static final int tool_erase = R.string.tool_erase;
    public static final int tool_highlight = R.string.tool_highlight;
    public static final int tool_image = R.string.tool_image;
    public static final int tool_initials = R.string.tool_initials;
    public static final int tool_line = R.string.tool_line;
    public static final int tool_o = R.string.tool_o;
    public static final int tool_pen = R.string.tool_pen;
    public static final int tool_sign = R.string.tool_sign;
    public static final int tool_sticky = R.string.tool_sticky;
    public static final int tool_text = R.string.tool_text;
    public static final int tool_textbox = R.string.tool_textbox;
    public static final int tool_v = R.string.tool_v;
    public static final int tool_write = R.string.tool_write;
    public static final int tool_x = R.string.tool_x;
    public static final int unselectAll = R.string.unselectAll;
    public static final int validatorMessage = R.string.validatorMessage;
    public static final int warningMessageOther = R.string.warningMessageOther;
    public static final int warningMessageOwn = R.string.warningMessageOwn;
    public static final int warningPromptOther = R.string.warningPromptOther;
    public static final int warningPromptOwn = R.string.warningPromptOwn;
    public static final int web_page_title = R.string.web_page_title;
    /**
     * The only ws error ids are three numbered ones and wsErrorUnknown, so any mapping from a code
     * to a string must fall back to wsErrorUnknown for codes outside 1 to 3.
     */
    public static final int wsErrorCode1 = R.string.wsErrorCode1;
    public static final int wsErrorCode2 = R.string.wsErrorCode2;
    public static final int wsErrorCode3 = R.string.wsErrorCode3;
    public static final int wsErrorUnknown = R.string.wsErrorUnknown;

    private AppStrings() {
    }
}
