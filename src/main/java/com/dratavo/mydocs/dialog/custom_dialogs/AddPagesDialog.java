/*
 * Shows a dialog where the user picks a count from 1 to 5 in a spinner. Add passes the selected
 * value to the host's CustomDialog.ClickListener and closes the dialog; Cancel only closes it. The
 * listener is taken in onAttach and cleared in onDetach, so it is usable only while the fragment
 * is attached.
 */
package com.dratavo.mydocs.dialog.custom_dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.common_uses.dialog.CustomDialog;

public class AddPagesDialog extends BaseDialogFragment {
	private static final String PROJECT_ID_KEY = "projectIdKey";
	private CustomDialog.ClickListener clickListener;

	/**
	 * Stores the project id in the fragment arguments, which the system keeps when it recreates
	 * the fragment.
	 */
	public static AddPagesDialog create(String projectId) {
		AddPagesDialog fragment = new AddPagesDialog();
		Bundle bundle = new Bundle();
		bundle.putString(PROJECT_ID_KEY, projectId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getContext());
		dialog.setContentView(R.layout.add_pages_dialog);

		AppCompatSpinner spinner = dialog.findViewById(R.id.pages_spinner);

		Integer[] items = new Integer[]{1, 2, 3, 4, 5};
		ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), R.layout.s2s_spinner_item, items);
		spinner.setAdapter(adapter);
		spinner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		dialog.findViewById(R.id.cancel).setOnClickListener(v -> dismissAllowingStateLoss());
		dialog.findViewById(R.id.add).setOnClickListener(v -> {
			// The spinner starts on its first item, so pressing Add without changing the selection
			// passes the Integer 1 as the selected value.
			clickListener.onClickPositive(spinner.getSelectedItem(), 4);
			dismissAllowingStateLoss();
		});
		return dialog;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must implement CustomDialog.ClickListener, or this cast throws
		// ClassCastException during attach.
		clickListener = (CustomDialog.ClickListener) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the reference stops the detached fragment from holding on to the host activity.
		clickListener = null;
	}
}
