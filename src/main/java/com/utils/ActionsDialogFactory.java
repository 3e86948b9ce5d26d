/*
 * Builds the app's confirmation, input and message dialogs as CustomDialog or AddPagesDialog
 * fragments, filling their texts from string resources. Rename, copy, create-form and password
 * dialogs use the CustomDialog.newInstance variant that takes an initial text and a hint;
 * confirm-only dialogs use the variant without them. The delete, clear and folder-delete texts
 * depend on Utils.isNewDesign. Each show* method builds its dialog and passes it to showDialog,
 * which adds it under a tag from the TAG_ constants. The get* methods only build and return a
 * dialog, so the caller decides how to show it.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.DrataVoApplication;
import com.ixvizo.utils.DeleteDialogResourcesSelector;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.dialog.custom_dialogs.AddPagesDialog;

import java.util.ArrayList;
import java.util.List;

public class ActionsDialogFactory {

    /**
     * Ids passed to CustomDialog.newInstance as the dialog's id; each factory method picks one,
     * for example the rename dialog uses ID_RENAME and the folder rename dialog uses
     * ID_FOLDER_RENAME.
     */
    public static final int ID_RENAME = 1;
    public static final int ID_DELETE = 2;
    public static final int ID_CLEAR = 3;
    public static final int ID_ADD_PAGES = 4;
    public static final int ID_FOLDER_RENAME = 5;
    public static final int ID_FOLDER_DELETE = 6;
    public static final int ID_COPY_TEMPLATE = 7;
    public static final int CONFIRM_PASS = 8;
    public static final int ID_COPY = 9;
    public static final int ID_DELETE_SHARED = 10;
    public static final int ID_DELETE_S2S = 11;
    public static final int ID_EMPTY_TTRASH = 12;
    public static final int ID_LOGOUT = 13;

    /**
     * Fragment tags that showDialog uses to add each dialog to the FragmentManager.
     */
    public static final String TAG_RENAME = "renameProjectDialog";
    public static final String TAG_DELETE = "deleteProjectDialog";
    public static final String TAG_DELETE_MULTIPLE = "deleteProjectDialogMultiple";
    public static final String TAG_CLEAR = "clearProjectDialog";
    public static final String TAG_ADD_PAGES = "mergeProjectDialog";
    public static final String TAG_FOLDER_RENAME = "renameFolderDialog";
    public static final String TAG_FOLDER_DELETE = "deleteFolderDialog";
    public static final String TAG_COPY_TEMPLATE = "copyTemplate";
    public static final String TAG_SECURITY_SETTINGS = "securitySettings";
    public static final String TAG_GOTO_SETTINGS = "goToSettings";
    public static final String TAG_CONFIRM_PASS = "confirmPass";
    public static final String TAG_COPY = "copyProjectDialog";

    public static final String LOCATION_INBOX_S_2_S = "s2s_me";
    public static final String LOCATION_OUTBOX_S_2_S = "outbox:s2s";

    /**
     * Input dialog pre-filled with the given filename and a hint, under ID_COPY; its negative
     * button reuses the rename dialog's negative text.
     */
    public static void showCopyDialog(FragmentManager fragmentManager, String filename, Context context) {
        DialogFragment dialogFragment = CustomDialog.newInstance(
                context.getString(R.string.form_fragment_copy_dialog),
                context.getString(R.string.form_fragment_copy_dialog_title),
                context.getString(R.string.form_fragment_copy_dialog_proceed),
                context.getString(R.string.form_fragment_rename_dialog_negative),
                filename,
                context.getString(R.string.form_fragment_copy_dialog_hint),
                ID_COPY);
        showDialog(fragmentManager, dialogFragment, TAG_COPY, context);
    }

    /**
     * The current project.filename is the initial input text, so project must not be null.
     */
    public static void showRenameDialog(FragmentManager fragmentManager, Project project,
                                        Context context) {
        CustomDialog dialog = CustomDialog.newInstance(context.getString(R.string.form_fragment_rename_dialog),
                context.getString(R.string.form_fragment_rename_dialog_title),
                context.getString(R.string.form_fragment_rename_dialog_proceed),
                context.getString(R.string.form_fragment_rename_dialog_negative),
                project.filename, context.getString(R.string.form_fragment_rename_dialog_hint), ID_RENAME);
        showDialog(fragmentManager, dialog, TAG_RENAME, context);
    }

    /**
     * The input starts empty and shows the password hint; the caller's requestCode becomes the
     * dialog id instead of a fixed constant.
     */
    public static void showEnterPassDialog(FragmentManager fragmentManager, Context context,
                                           int requestCode) {
        DialogFragment dialog = CustomDialog.newInstance(context.getString(R.string.confirm_pass),
                context.getString(R.string.enter_password),
                context.getString(R.string.ok),
                context.getString(R.string.form_fragment_rename_dialog_negative),
                "", context.getString(R.string.password), requestCode);
        showDialog(fragmentManager, dialog, TAG_CONFIRM_PASS, context);
    }

    /**
     * Confirm-only dialog with a default error header and a caller-chosen message resource; it is
     * added under TAG_CONFIRM_PASS, the same tag as the password dialog.
     */
    public static void showSecuritSettingsDialog(FragmentManager fragmentManager, Context context,
                                                 int messageRes, int requestCode) {
        DialogFragment dialog = CustomDialog.newInstance(context.getString(R.string.dialog_error_header_default),
                context.getString(messageRes),
                context.getString(R.string.ok),
                context.getString(R.string.form_fragment_rename_dialog_negative),
                requestCode);
        showDialog(fragmentManager, dialog, TAG_CONFIRM_PASS, context);
    }

    /**
     * Uses the one-argument getDeleteDialog, so the id comes from resourcesSelector.dialogId(-1).
     */
    public static void showDeleteDialog(FragmentManager fragmentManager, ArrayList<IMultiSelectItem> selectItems, Context context) {
        DialogFragment dialog = getDeleteDialog(selectItems, context);
        showDialog(fragmentManager, dialog, TAG_DELETE, context);
    }

    public static DialogFragment getDeleteDialog(ArrayList<IMultiSelectItem> selectItems, Context context) {
        // -1 is the codeId handed on when the caller gives none; the selector's dialogId decides
        // what it becomes.
        return getDeleteDialog(selectItems, context, -1);
    }

    public static DialogFragment getDeleteDialog(ArrayList<IMultiSelectItem> selectItems, Context context, int codeId) {
        DeleteDialogResourcesSelector resourcesSelector;

        // The selector supplies title, message, button labels and id for the chosen design, based
        // on the selected items.
        if (Utils.isNewDesign(context)) {
            resourcesSelector = new DeleteDialogResourcesSelector.DeleteDialogResourcesSelectorNewDesign(selectItems);
        } else {
            resourcesSelector = new DeleteDialogResourcesSelector.DeleteDialogResourcesSelectorOldDesign(selectItems);
        }

        String outMessage = resourcesSelector.message(context);

        CustomDialog dialog = CustomDialog.newInstance(resourcesSelector.title(context),
                outMessage,
                resourcesSelector.positiveButton(context),
                resourcesSelector.negativeButton(context),
                resourcesSelector.dialogId(codeId));

        // The same message goes in once as plain text and once parsed as HTML, so markup in the
        // resource can show as formatting.
        dialog.setMessageFromHtml(Html.fromHtml(outMessage));

        return dialog;
    }

    public static void showClearDialog(FragmentManager fragmentManager, List<Project> selectItems, Context context) {
        CustomDialog dialog = getClearDialog(selectItems, context);
        showDialog(fragmentManager, dialog, TAG_CLEAR, context);
    }

    /**
     * selectItems must hold at least one project, because get(0) supplies the filename in the
     * message; an empty list throws IndexOutOfBoundsException.
     */
    public static CustomDialog getClearDialog(List<Project> selectItems, Context context) {
        boolean isNewDesign = Utils.isNewDesign(DrataVoApplication.getAppContext());

        String title = context.getString(isNewDesign ? R.string.project_action_clear_fields_title
                : R.string.forms_fragment_menu_clear);
        // The list size picks the plural form and is also a format argument, after the first
        // project's filename; for example, 3 projects give the plural form filled with the first
        // filename and 3.
        String message = context.getResources().getQuantityString(isNewDesign ? R.plurals.project_action_clear_fields_message
                        : R.plurals.forms_fragment_menu_clear_message,
                selectItems.size(), selectItems.get(0).filename, selectItems.size());
        CustomDialog dialog = CustomDialog.newInstance(title,
                message,
                context.getString(R.string.forms_fragment_menu_clear_proceed),
                context.getString(R.string.cancel), ID_CLEAR);

        // Only the new-design message is parsed as HTML; the old design keeps the plain string.
        if (isNewDesign) {
            dialog.setMessageFromHtml(Html.fromHtml(message));
        }

        return dialog;
    }

    public static CustomDialog getEmptyTrashBinDialog(Context context) {
        // The positive button uses the title string as its label.
        CustomDialog dialog = CustomDialog.newInstance(context.getString(R.string.empty_trash_dialog_title),
                context.getString(R.string.empty_trash_dialog_message),
                context.getString(R.string.empty_trash_dialog_title),
                context.getString(R.string.cancel), ID_EMPTY_TTRASH);
        return dialog;
    }

    /**
     * isSmart only changes the old-design title and message; in the new design, message and title
     * are the same for every folder.
     */
    public static void showDeleteFolderDialog(final FragmentManager fragmentManager, Context context, Folder folder, boolean isSmart) {
        String message;
        if (Utils.isNewDesign(context)) {
            message = context.getString(R.string.delete_dialog_message_new_design_one_item, folder.getName());
        } else {
            if (isSmart) {
                message = context.getString(R.string.dialog_factory_delete_smart_folder_message);
            } else {
                message = context.getString(folder.getDeleteMessageRes());
            }
        }

        // The old-design message is formatted with folder.name; the new-design message already
        // holds the name and is not formatted again.
        if (!Utils.isNewDesign(context)) {
            message = String.format(message, folder.name);
        }

        CustomDialog dialog;
        if (Utils.isNewDesign(context)) {
            dialog = CustomDialog.newInstance(context.getString(R.string.delete_dialog_title_new_design),
                    message,
                    context.getString(R.string.delete_dialog_positive_new_design),
                    context.getString(R.string.cancel),
                    ID_FOLDER_DELETE);
        } else {
            dialog = CustomDialog.newInstance(isSmart ? context.getString(R.string.dialog_factory_delete_smart_folder) :
                            context.getString(R.string.dialog_factory_delete_folder),
                    message,
                    context.getString(R.string.dialog_factory_delete_folder_proceed),
                    context.getString(R.string.cancel),
                    ID_FOLDER_DELETE);
        }

        // Unlike the clear dialog, HTML parsing is applied in both designs.
        dialog.setMessageFromHtml(Html.fromHtml(message));

        showDialog(fragmentManager, dialog, TAG_FOLDER_DELETE, context);
    }

    public static void showRenameFolderDialog(FragmentManager fragmentManager, Context context, Folder folder) {
        CustomDialog dialog = CustomDialog.newInstance(context.getString(R.string.folders_fragment_dialog_rename_title),
                context.getString(R.string.folders_fragment_dialog_rename_message),
                context.getString(R.string.form_fragment_rename_dialog_proceed),
                context.getString(R.string.form_fragment_delete_dialog_negative),
                folder.name, context.getString(R.string.folders_fragment_dialog_new_folder_hint), ID_FOLDER_RENAME);
        showDialog(fragmentManager, dialog, TAG_FOLDER_RENAME, context);
    }

    public static void showAddPagesDialog(FragmentManager fragmentManager, Project project, Context context) {
        DialogFragment dialog = AddPagesDialog.create(project.project_id);
        showDialog(fragmentManager, dialog, TAG_ADD_PAGES, context);
    }

    public static void showCreateFormDialog(FragmentManager fragmentManager, Project project, Context context) {
        // An empty filename is replaced by the literal "project name" as the initial input; a null
        // filename would throw on isEmpty().
        DialogFragment dialog = CustomDialog.newInstance(context.getString(R.string.form_action_fragment_button_create_form),
                context.getString(R.string.form_fragment_copy_dialog_title),
                context.getString(R.string.lock_dialog3_btn_create),
                context.getString(R.string.form_fragment_rename_dialog_negative),
                project.filename.isEmpty() ? "project name" : project.filename,
                context.getString(R.string.form_fragment_copy_dialog_hint),
                ID_COPY_TEMPLATE);
        showDialog(fragmentManager, dialog, TAG_COPY_TEMPLATE, context);
    }

    public static void showDeleteMultipleItemsDialog(Context context, FragmentManager fragmentManager) {
        // Fixed texts with no item names or count, under ID_DELETE and TAG_DELETE, the same id and
        // tag as the single-delete path.
        DialogFragment dialog = CustomDialog.newInstance(context.getString(R.string.form_fragment_delete_dialog_title),
                context.getString(R.string.delete_multiple_projects_message),
                context.getString(R.string.delete_dialog_positive),
                context.getString(R.string.cancel), ID_DELETE);
        showDialog(fragmentManager, dialog, TAG_DELETE, context);
    }

    /**
     * Single path by which every show* method displays its dialog.
     */
    private static void showDialog(FragmentManager fragmentManager, DialogFragment dialog, String tag, Context context) {
        // If the context is an Activity that is finishing, nothing is shown; any other kind of
        // Context skips this check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        // commitNowAllowingStateLoss adds the fragment at once rather than queuing it, and does
        // not throw if the state was already saved; in that case the dialog may not survive
        // recreation.
        fragmentManager.beginTransaction()
                .add(dialog, tag).commitNowAllowingStateLoss();
    }

    /**
     * Generic confirm dialog: the caller gives id, title, message and positive label, and the
     * negative button is always the cancel string.
     */
    public static CustomDialog getDialog(final Context context, int id, String title, String message, String positiveButton) {
        return CustomDialog.newInstance(title, message, positiveButton, context.getString(R.string.cancel), id);
    }
}
