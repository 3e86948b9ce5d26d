/*
 * Builds and shows CustomDialog prompts for project and folder actions: renaming, copying,
 * deleting, clearing fields, converting to a template, merging pages, emptying trash, errors and
 * password confirmation. Each create method takes its titles, messages and button labels from
 * string resources and passes an integer type code to CustomDialog. Each show method goes through
 * showDialog, which adds the fragment under a tag. Messages meant as HTML are passed through
 * Html.fromHtml after the dialog is built. Several texts depend on whether the new design is
 * enabled.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialog2.DeleteDialogFactory;
import app.dialog3.CustomDialog;
import com.dratavo.mydocs.dialog.custom_dialogs.AddPagesDialog;
import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.Project;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {

    /**
     * Wraps an AddPagesDialog built from the project's id, not a CustomDialog.
     */
    public static void showMergeProjectDialog(FragmentManager fragmentManager, final Project project, final Context context) {
        showDialog(fragmentManager, AddPagesDialog.create(project.project_id),
                "mergeProjectDialog", context);
    }

    /**
     * createClearFieldsDialog reads projects.get(0), so the list must be non-empty.
     */
    public static void showClearProjectDialog(FragmentManager fragmentManager, final List<Project> projects,
                                              final Context context) {
        showDialog(fragmentManager, createClearFieldsDialog(projects, context),
                "clearProjectDialog", context);
    }

    /**
     * Builds the dialog through createConvertToTemplateDialog, type 14, then shows it.
     */
    public static void showConvertToTemplateDialog(FragmentManager fragmentManager, final Project project, final Context context) {
        showDialog(fragmentManager, createConvertToTemplateDialog(project, context),
                "convertToTemplateDialog", context);
    }

    public static void showCopyProjectDialog(FragmentManager fragmentManager, String projectName, final Context context) {

        // Prefilled with the given name. The last argument, 9, is the type code handed to
        // CustomDialog unchanged.
        CustomDialog dialog = CustomDialog.newEditableInstance(
                context.getString(R.string.form_fragment_copy_dialog), context.getString(R.string.form_fragment_copy_dialog_title),
                context.getString(R.string.form_fragment_copy_dialog_proceed), context.getString(R.string.form_fragment_rename_dialog_negative),
                projectName, context.getString(R.string.form_fragment_copy_dialog_hint), 9);

        showDialog(fragmentManager, dialog, "copyProjectDialog", context);
    }

    public static void showCopyTemplateDialog(FragmentManager fragmentManager, final Project project, final Context context) {
        // An empty filename falls back to the literal "project name" as the editable text; a null
        // filename throws.
        String projectName = project.filename.isEmpty() ? "project name" : project.filename;
        // Shares the copy dialog's second text and hint, but swaps in the create-form text and the
        // create button label, with type 7.
        CustomDialog dialog = CustomDialog.newEditableInstance(context.getString(R.string.form_action_fragment_button_create_form),
                context.getString(R.string.form_fragment_copy_dialog_title), context.getString(R.string.lock_dialog3_btn_create),
                context.getString(R.string.form_fragment_rename_dialog_negative), projectName, context.getString(R.string.form_fragment_copy_dialog_hint),
                7);
        showDialog(fragmentManager, dialog, "copyTemplate", context);
    }

    /**
     * Show delete dialog for the selected items
     */
    public static void showDeleteProjectDialog(FragmentManager fragmentManager, final ArrayList<IMultiSelectItem> projects, final Context context) {
        showDialog(fragmentManager, createDeleteSelectedDialog(projects, context),
                "deleteProjectDialog", context);
    }

    public static void showDeleteFolderDialog(FragmentManager fragmentManager, Context context, Folder folder, boolean isOwner) {
        // Message, title and positive label are each picked separately. For example, a smart
        // folder in the new design pairs the smart-folder message and title with the older proceed
        // label.
        String message;
        if (AppUtils.hasNewDesign(context)) {
            String format;
            if (folder.isSmart()) {
                // The new-design strings are formatted by getString with folder.getName(). The
                // older branch formats its chosen resource with the name field through
                // String.format.
                format = context.getString(R.string.delete_dialog_smart_folder_message_new_design, folder.getName());
            } else {
                format = context.getString(R.string.delete_dialog_message_new_design_one_item, folder.getName());
            }
            // The string was already formatted with the name, so it is used as the message.
            message = format;
        } else {

            int deleteFolderMessage;
            // In the older design, isOwner rather than isSmart selects the smart-folder message;
            // other folders supply their own message resource.
            if (isOwner) {
                deleteFolderMessage = R.string.dialog_factory_delete_smart_folder_message;
            } else {
                deleteFolderMessage = folder.getDeleteMessageRes();
            }
            message = String.format(context.getString(deleteFolderMessage),
                    folder.name);
        }
        String title;
        if (AppUtils.hasNewDesign(context)) {
            if (folder.isSmart()) {
                title = context.getString(R.string.delete_dialog_smart_folder_title_new_design);
            } else {
                title = context.getString(R.string.delete_dialog_title_new_design);
            }
        } else {
            title = context.getString(isOwner ? R.string.dialog_factory_delete_smart_folder : R.string.dialog_factory_delete_folder);
        }

        String positive;
        // Only regular folders in the new design get the new positive label.
        if (AppUtils.hasNewDesign(context) && !folder.isSmart()) {
            positive = context.getString(R.string.delete_dialog_positive_new_design);
        } else {
            positive = context.getString(R.string.dialog_factory_delete_folder_proceed);
        }

        CustomDialog dialog = CustomDialog.newInstance(
                title,
                message,
                positive,
                context.getString(R.string.cancel),
                6);

        // Replaces the plain message given to newInstance with its HTML-parsed form, so markup in
        // the strings renders.
        dialog.setMessage(Html.fromHtml(message));

        showDialog(fragmentManager, dialog, "deleteFolderDialog", context);
    }

    public static DialogFragment createDeleteSelectedDialog(ArrayList<IMultiSelectItem> projects, Context context) {
        // Passes -1 as the requested type; the code returned by DeleteDialogFactory.resolveType is
        // what the dialog receives.
        return createDeleteSelectedDialogWithType(projects, context, -1);
    }

    public static DialogFragment createDeleteSelectedDialogWithType(ArrayList<IMultiSelectItem> projects, Context context, int type) {
        // The title, the message, both button texts and the type all come from the factory built
        // for these items.
        DeleteDialogFactory factory = DeleteDialogFactory.factory.create(context, projects);

        String message = factory.getMessage(context);
        CustomDialog dialog = CustomDialog.newInstance(factory.getTitle(context),
                message,
                factory.getPositiveText(context),
                factory.getCancelText(context),
                factory.resolveType(type));
        dialog.setMessage(Html.fromHtml(message));

        return dialog;
    }

    public static void showRenameProjectDialog(FragmentManager fragmentManager, final Project project, final Context context) {
        CustomDialog dialog = CustomDialog.newEditableInstance(context.getString(R.string.form_fragment_rename_dialog),
                context.getString(R.string.form_fragment_rename_dialog_title), context.getString(R.string.form_fragment_rename_dialog_proceed),
                context.getString(R.string.form_fragment_rename_dialog_negative), project.filename,
                context.getString(R.string.form_fragment_rename_dialog_hint), 1);
        showDialog(fragmentManager, dialog, "renameProjectDialog", context);
    }

    public static void showErrorDialog(FragmentManager fragmentManager, Context context, int messageRes, int type) {
        // The negative button gets the rename dialog's negative text, and the tag is the same one
        // showConfirmPassDialog uses.
        CustomDialog dialog = CustomDialog.newInstance(
                context.getString(R.string.dialog_error_header_default),
                context.getString(messageRes),
                context.getString(R.string.ok),
                context.getString(R.string.form_fragment_rename_dialog_negative),
                type);

        showDialog(fragmentManager, dialog, "confirmPass", context);
    }

    public static void showConfirmPassDialog(FragmentManager fragmentManager, Context context, int type) {
        // Starts with an empty field and the password string as its hint; the caller chooses the
        // type.
        CustomDialog dialog = CustomDialog.newEditableInstance(context.getString(R.string.confirm_pass),
                context.getString(R.string.enter_password), context.getString(R.string.ok),
                context.getString(R.string.form_fragment_rename_dialog_negative), "",
                context.getString(R.string.password), type);
        showDialog(fragmentManager, dialog, "confirmPass", context);
    }

    public static void showRenameFolderDialog(FragmentManager fragmentManager, final Context context, final Folder folder) {
        // Prefilled with folder.name. Its negative label comes from the delete dialog's negative
        // string, with type 5.
        CustomDialog dialog = CustomDialog.newEditableInstance(context.getString(R.string.folders_fragment_dialog_rename_title),
                context.getString(R.string.folders_fragment_dialog_rename_message), context.getString(R.string.form_fragment_rename_dialog_proceed),
                context.getString(R.string.form_fragment_delete_dialog_negative), folder.name, context.getString(R.string.folders_fragment_dialog_new_folder_hint),
                5);
        showDialog(fragmentManager, dialog, "renameFolderDialog", context);
    }

    /**
     * Create a simple dialog with a cancel button
     */
    public static CustomDialog createSimpleDialog(Context context, int type, String title, String message, String positiveTitle) {
        // The negative button is always the Cancel string.
        return CustomDialog.newInstance(
                title,
                message,
                positiveTitle,
                context.getString(R.string.cancel),
                type);
    }

    private static void showDialog(FragmentManager fragmentManager,
                                   final DialogFragment dialog, String tag, final Context context) {
        // Nothing is shown when the context is an Activity that is finishing. Any other context,
        // including a non-Activity one, goes straight to the transaction.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Adds the dialog as a tagged fragment with no container. commit() throws if the manager
        // has already saved its state.
        fragmentManager.beginTransaction().add(dialog, tag).commit();
    }

    public static CustomDialog createEmptyTrashDialog(Context context) {
        // Returns the dialog without showing it. The title string also serves as the positive
        // label, with type 12.
        return CustomDialog.newInstance(context.getString(R.string.empty_trash_dialog_title),
                context.getString(R.string.empty_trash_dialog_message),
                context.getString(R.string.empty_trash_dialog_title),
                context.getString(R.string.cancel),
                12);
    }

    @NonNull
    public static CustomDialog createClearFieldsDialog(List<Project> projects, Context context) {
        // The design flag comes from the application context, not from the context argument used
        // for strings.
        boolean hasNewDesign = AppUtils.hasNewDesign(DrataVoApplication.getAppContext());

        String messageTitle = context.getString(hasNewDesign ? R.string.project_action_clear_fields_title : R.string.forms_fragment_menu_clear);
        // The plural form follows the count, and the format receives the first project's filename,
        // then the count. For example, three projects yield the plural message with the first
        // filename and 3.
        String message = context.getResources().getQuantityString(hasNewDesign
                        ? R.plurals.project_action_clear_fields_message
                        : R.plurals.forms_fragment_menu_clear_message,
                projects.size(), projects.get(0).filename, projects.size());


        CustomDialog dialog = CustomDialog.newInstance(messageTitle,
                message,
                context.getString(R.string.forms_fragment_menu_clear_proceed),
                context.getString(R.string.cancel),
                3);

        // Only the new-design message goes through Html.fromHtml; the older one stays plain.
        if (hasNewDesign) {
            dialog.setMessage(Html.fromHtml(message));
        }

        return dialog;
    }

    @NonNull
    public static CustomDialog createConvertToTemplateDialog(Project project, Context context) {
        String messageTitle = context.getString(R.string.convert_to_template_dialog_title);
        // The project's name is formatted into the message, which is parsed as HTML below.
        String message = context.getString(R.string.convert_to_template_dialog_message, project.getName());

        CustomDialog dialog = CustomDialog.newInstance(messageTitle,
                message,
                context.getString(R.string.convert_to_template_dialog_button_convert),
                context.getString(R.string.cancel),
                14);
        dialog.setMessage(Html.fromHtml(message));

        return dialog;
    }

}
