/*
 * Action chooser for several projects at once. show() stores the manage and action masks, an
 * optional name and a multiselect flag in the arguments. provideActionsLists turns each mask into
 * choice items through BaseChoiceDialog.getActiveActions. When an item is chosen, its bundle goes
 * unchanged to onPositiveClick with this class's ID, and then the dialog is dismissed. It inherits
 * the list handling of ProjectActionsDialog, but it stores no Project JSON and builds no title.
 */
package com.dratavo.mydocs.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.common.ActionMasks;
import com.dalreza.choice.BaseChoiceDialog;

public class MultiselectActionsDialogFragment extends ProjectActionsDialog {

    private static final String TAG_ACTIONS_MASK = "ACTIONS_MASKS";
    public static final String TAG_MANAGE_ACTIONS_MASK = "MANAGE_ACTIONS_MASKS";
    private static final String TAG_PROJECT_NAME = "TAG_PROJECT_NAME";

    /**
     * Derived from the Class object's identity hash, so the value is fixed within one process run
     * but is not a compile-time constant.
     */
    public static final int ID = MultiselectActionsDialogFragment.class.hashCode();
    public static final String TAG_IS_FROM_MULTISELECT = "IS_FROM_MULTISELECT";

    public MultiselectActionsDialogFragment() {
        super(ID);
    }

    /**
     * Unlike ProjectActionsDialog.show, this method does not look for an existing fragment under
     * BaseChoiceDialog.TAG before adding.
     */
    public static void show(final FragmentManager fragmentManager, final Activity activity,
                            final int[] manageMask, final int[] actionsMask,
                            final String projectName) {
        if (activity.isFinishing()) return;
        final MultiselectActionsDialogFragment dialogFragment = new MultiselectActionsDialogFragment();
        dialogFragment.setArguments(
                dialogFragment.getArguments(manageMask, actionsMask, projectName));

        fragmentManager.beginTransaction()
                .add(dialogFragment, BaseChoiceDialog.TAG)
                .commit();
    }

    /**
     * Null arguments are left out of the bundle, so the matching getIntArray calls in
     * provideActionsLists return null. The multiselect flag is always set to true.
     */
    public Bundle getArguments(final int[] manageMask, final int[] actionsMask,
                               final String projectName) {
        Bundle args = new Bundle();

        if (manageMask != null) {
            args.putIntArray(TAG_MANAGE_ACTIONS_MASK, manageMask);
        }

        if (actionsMask != null) {
            args.putIntArray(TAG_ACTIONS_MASK, actionsMask);
        }

        if (projectName != null) {
            args.putString(TAG_PROJECT_NAME, projectName);
        }

        args.putBoolean(TAG_IS_FROM_MULTISELECT, true);
        return args;
    }


    @SuppressLint("CheckResult")
    @Override
    protected void provideActionsLists(final Bundle savedInstanceState) {
        if (getArguments() != null) {
            manageItems = BaseChoiceDialog.getActiveActions(
                    getArguments().getIntArray(TAG_MANAGE_ACTIONS_MASK), ActionMasks.getManageMasks());

            actionItems = BaseChoiceDialog.getActiveActions(
                    getArguments().getIntArray(TAG_ACTIONS_MASK), ActionMasks.getActionMasks());

            // The chosen item's bundle is forwarded without project data, so the receiver has to
            // match it against this class's ID.
            clickListener.subscribe(bundle -> {
                onPositiveClick(bundle, ID);
                dismissAllowingStateLoss();
            });
        }
    }
}
