/*
 * Reuses the parent's mask-driven action rows for several selected projects, with no single
 * project attached.
 */
package com.dratavo.mydocs.adapter;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.Project;

public class MultiselectProjectManageActionsListAdapter extends ProjectManageActionsListAdapter {

	public MultiselectProjectManageActionsListAdapter(Activity activity, int[] twoMasks, DialogFragment fragment) {
		super(activity, twoMasks, fragment);
	}

	/**
	 * Sends only the action id to the activity's multiselect handler, then dismisses the dialog;
	 * the project argument is not used here.
	 */
	@Override
	public void onClick(int actionId, Project project) {
		((AbstractFragmentActivityWithProgress) activity).onMultiselectManageMenuItemClick(actionId);
		fragment.dismissAllowingStateLoss();
	}

}
