/*
 * Action chooser for a single project. show() serializes the Project to JSON in the arguments and
 * adds the dialog under BaseChoiceDialog.TAG, unless a fragment already holds that tag.
 * provideActionsLists parses the JSON back, builds the title from the filename and derives the
 * action and manage lists from the project's masks. When an item is clicked, the same JSON is put
 * into the result bundle before onPositiveClick is called with ID. The public static helpers build
 * the same lists elsewhere, and getFilledFormActions returns a fixed list for a filled-form entry.
 */
package com.dratavo.mydocs.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.common.ActionMasks;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.Project;
import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class ProjectActionsDialog extends AbsActionsDialog {
    public static final int ID = 100;

    public static final String TAG_PROJECT = "TAG_PROJECT";

    public ProjectActionsDialog() {
        super(ID);
    }

    /**
     * Lets subclasses such as MultiselectActionsDialogFragment pass their own id to the base
     * dialog.
     */
    public ProjectActionsDialog(final int id) {
        super(id);
    }

    public static void show(final FragmentManager fragmentManager, final Activity activity,
                            final Project project) {
        if(activity.isFinishing()) return;
        // The guard checks any fragment under the shared choice tag, including the multiselect
        // dialog, so two choice dialogs never stack.
        if (fragmentManager.findFragmentByTag(BaseChoiceDialog.TAG) != null) {
            return;
        }

        final ProjectActionsDialog dialogFragment = new ProjectActionsDialog();
        final Bundle args = new Bundle();
        // The project is stored as JSON so it can sit in the Bundle; provideActionsLists parses
        // the same string back.
        args.putString(TAG_PROJECT, new Gson().toJson(project));
        dialogFragment.setArguments(args);

        fragmentManager.beginTransaction()
                .add(dialogFragment, BaseChoiceDialog.TAG)
                .commit();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void provideActionsLists(final Bundle savedInstanceState) {
        if (getArguments() != null) {
            String json = getArguments().getString(TAG_PROJECT);
            final Project project = new Gson().fromJson(json, Project.class);

            // The dialog_choice_title resource is used as a format string, with the project's
            // filename inserted.
            title = String.format(getString(R.string.dialog_choice_title), project.filename);

            actionItems = getActionItems(project);

            manageItems = getManageItems(project);

            clickListener.subscribe(bundle -> {
                // The original JSON is returned so the receiver can rebuild the project the action
                // applies to.
                bundle.putString(TAG_PROJECT, json);
                onPositiveClick(bundle, ID);
                dismissAllowingStateLoss();
            });
        }
    }

    public static List<ChoiceItem> getManageItems(final Project project) {
        return BaseChoiceDialog.getActiveActions(project.getMask().manage, ActionMasks.getManageMasks());
    }

    /**
     * Replacements keep each item's position. For example, a share-type project whose mask yields
     * [FILL, SHARE] gets [FILL, SETTINGS_SHARE]. If a project is both share type and a template,
     * the first swap has already removed SHARE, so the template swap finds nothing and
     * SETTINGS_SHARE stays.
     */
    public static List<ChoiceItem> getActionItems(final Project project) {
        final List<ChoiceItem> actionItems = BaseChoiceDialog.getActiveActions(
                project.getMask().action, ActionMasks.getActionMasks());
        if (project.isShareType()) {
            if (actionItems.contains(ChoiceItem.SHARE)) {
                actionItems.set(actionItems.indexOf(ChoiceItem.SHARE), ChoiceItem.SETTINGS_SHARE);
            }
        }
        if (project.isTemplate()) {
            if (actionItems.contains(ChoiceItem.SHARE)) {
                actionItems.set(actionItems.indexOf(ChoiceItem.SHARE), ChoiceItem.SHARE_TEMPLATE);
            }
        }
        if (project.isS2s()) {
            if (actionItems.contains(ChoiceItem.FILL)) {
                actionItems.set(actionItems.indexOf(ChoiceItem.FILL), ChoiceItem.SIGN);
            }
        }
        return actionItems;
    }

    public static List<ChoiceItem> getFilledFormActions(
            final FilledFormsResponse.Data.DataInner item) {
        final List<ChoiceItem> actionItems = new ArrayList<>();
        actionItems.add(ChoiceItem.FILLED_FORMS_DOWNLOAD);
        actionItems.add(ChoiceItem.FILLED_FORMS_SAVE_TO_MY_BOX);
        actionItems.add(ChoiceItem.FILLED_FORMS_SEND_TO_CLOUD);
        actionItems.add(ChoiceItem.FILLED_FORMS_EXPORT);
        // The track-document item is added only when document_id is true. Info and delete always
        // come last.
        if (item.document_id) {
            actionItems.add(ChoiceItem.FILLED_FORMS_TRACK_DOCUMENT);
        }
        actionItems.add(ChoiceItem.FILLED_FORMS_INFO);
        actionItems.add(ChoiceItem.FILLED_FORMS_DELETE);
        return actionItems;
    }
}
