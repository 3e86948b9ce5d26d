/*
 * Lists the management actions allowed for a project, or for a multiselection, in a dialog. An
 * action is allowed by pairing an int mask with the action names read from preferences: the name's
 * index in that list picks the mask slot, and a slot holding 1 enables the action. Each row pairs
 * a label resource with an icon. Tapping a row sends the label resource id, as the action id, to
 * the hosting activity and then dismisses the dialog.
 */
package com.dratavo.mydocs.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.Project;
import com.utils.ActionConstants;
import com.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectManageActionsListAdapter extends BaseAdapter {

	protected Activity activity;
	
	/**
	 * Label string resource (first) and icon drawable (second) for each row, in the order initData
	 * adds them.
	 */
	private List<Pair<Integer, Integer>> actions = new ArrayList<Pair<Integer,Integer>>();

	protected DialogFragment fragment;
	/**
	 * Stays null when the adapter is built from masks alone; it is passed unchanged to the click
	 * handler.
	 */
	private Project project;
	
	public static final String ACTION_CONSTANTS = "action_constants";
	
	public static final int REQUEST_CODE_TAGS = 1234;
	
	/**
	 * Uses the project's own manage mask; project is assigned only after the delegated constructor
	 * has already built the rows.
	 */
	public ProjectManageActionsListAdapter(Activity activity, Project project, DialogFragment fragment) {
		this(activity, project.getMask().manage, fragment);
		this.project = project;
	}

	public ProjectManageActionsListAdapter(Activity activity, int[] twoMasks, DialogFragment fragment) {
		super();
		this.activity = activity;
		this.fragment = fragment;

        ActionConstants constants = PreferencesUtils.getProjectActionConstants();
        // Without stored constants the name list is empty, every lookup misses, and the dialog
        // shows no rows.
        List<String> constantsList = constants == null ? new ArrayList<>() : Arrays.asList(constants.manage);

		initData(twoMasks, constantsList);

	}
	
	/**
	 * The checks run in a fixed sequence that becomes the row order; an action missing from the
	 * name list or beyond the mask array is left out.
	 */
	private void initData(int[] twoMaskProjectId, List<String> masksProjectId) {

		if (projectContainMask(twoMaskProjectId, masksProjectId, "COPY")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_copy, R.drawable.copy_ic));
		}
		
		if (projectContainMask(twoMaskProjectId, masksProjectId, "RENAME")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_edit, R.drawable.rename_ic));
		}
		
		if (projectContainMask(twoMaskProjectId, masksProjectId, "DELETE")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_delete, R.drawable.delete_ic));
		}

		if (projectContainMask(twoMaskProjectId, masksProjectId, "MOVE")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_move, R.drawable.moveto_ic));
		}
		
		if (projectContainMask(twoMaskProjectId, masksProjectId, "CLEAR")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_clear, R.drawable.clear_ic));
		}

		if (projectContainMask(twoMaskProjectId, masksProjectId, "MARK_AS_TEMPLATE")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_template, R.drawable.template_ic));
		}

		if (projectContainMask(twoMaskProjectId, masksProjectId, "ADD_EMPTY_PAGES")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_add_pages, R.drawable.add_blank_pages));
		}

		if (projectContainMask(twoMaskProjectId, masksProjectId, "MERGE")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_merge, R.drawable.template_ic));
		}

		if (projectContainMask(twoMaskProjectId, masksProjectId, "CONTACT_WITH_SENDER")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_menu_contact_sender, R.drawable.contact_sender_ic));
		}

		if (projectContainMask(twoMaskProjectId, masksProjectId, "TAG")) {
			actions.add(new Pair<Integer, Integer>(R.string.forms_fragment_action_header_tag, R.drawable.tags_ic));
		}

	}

	private boolean projectContainMask(int[] twoMaskProjectId, List<String> masksProjectId, String maskForizer) {
		// The name's position in the list is its slot in the mask array: with names [COPY, RENAME]
		// and mask [0, 1], COPY gives false and RENAME gives true. A missing name (-1) or a mask
		// shorter than the list gives false instead of an out-of-bounds read.
		int index = masksProjectId.indexOf(maskForizer);
		if(index > -1 && index < twoMaskProjectId.length) {
            return twoMaskProjectId[index] == 1;
		}
		
		return false;
	}


	@Override
	public int getCount() {
		return actions.size();
	}

	@Override
	public Pair<Integer, Integer> getItem(int position) {
		return actions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action_project_manage, parent, false);
		((TextView) root.findViewById(R.id.text)).setText(getItem(position).first);
		((ImageView) root.findViewById(R.id.icon)).setImageResource(getItem(position).second);
		// The first element, the label resource id, also serves as the action id the activity
		// receives.
		root.setOnClickListener(view -> onClick(actions.get(position).first, project));
		return root;
	}

	/**
	 * The host activity must be an AbstractFragmentActivityWithProgress or the cast throws; the
	 * dialog is dismissed only after the activity has handled the action, with state loss allowed
	 * so dismissal also works after the state is saved.
	 */
	public void onClick(int actionId, Project project) {
		((AbstractFragmentActivityWithProgress)activity).onManageMenuItemClick(actionId, project);
		fragment.dismissAllowingStateLoss();
	}
}
