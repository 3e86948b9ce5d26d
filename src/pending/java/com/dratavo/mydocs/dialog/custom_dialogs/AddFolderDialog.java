/*
 * Lets the user name a new folder and choose where it goes, then asks the host activity's
 * actionPresenter to create it. The destination starts from the arguments given to show. The user
 * can change it by opening SelectDestinationActivity for a result, and onResume writes the new
 * name back to the label. onSaveInstanceState stores the folder name, destination name and
 * destination id, and onCreateDialog reads them before the arguments, so a recreated dialog keeps
 * the user's choices. The host activity must be an AbstractFragmentActivityWithProgress.
 */
package com.dratavo.mydocs.dialog.custom_dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.common_uses.CustomTitleDialogBuilder;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.SelectDestinationActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;

public class AddFolderDialog extends BaseDialogFragment {
	public static final String NEW_FOLDER_NAME = "NewFolderName";
	/**
	 * These keys are shared by the arguments bundle and the saved-state bundle, so either bundle
	 * can be read with the same lookups.
	 */
	private static final String TAG_DESTINATION_FOLDER_NAME = "destination_folder_name";
	private static final String TAG_NEW_FOLDER_NAME = "new_folder_name";
	private static final String TAG_DESTINATION_FOLDER_ID = "folder_id";
	private long destinationFolderId;
	private String destinationFolderName;
	private String newFolderName;
	private EditText etFolderName;
	private TextView tvDestinationName;

	/**
	 * Puts the starting destination into the arguments and adds the fragment through a transaction
	 * instead of calling DialogFragment.show.
	 */
	public static void show(FragmentManager fragmentManager, long destinationFolderId, String destinationFolderName) {
		AddFolderDialog dialogFragment = new AddFolderDialog();
		Bundle args = new Bundle();
		args.putString(TAG_DESTINATION_FOLDER_NAME, destinationFolderName);
		args.putLong(TAG_DESTINATION_FOLDER_ID, destinationFolderId);
		dialogFragment.setArguments(args);
		showDialog(fragmentManager, dialogFragment);
	}

	private static void showDialog(FragmentManager fragmentManager, Fragment fragment) {
		// commitAllowingStateLoss does not throw IllegalStateException when the host has already
		// saved its state, but the dialog may then be lost when the host is restored.
		fragmentManager.beginTransaction()
				.add(fragment, "createFolderDialog")
				.commitAllowingStateLoss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new CustomTitleDialogBuilder(getActivity(), R.style.DrataVoDialog);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_folder, null);
		dialogView.findViewById(R.id.close).setOnClickListener(v -> {
			dismissAllowingStateLoss();
		});

		dialogView.findViewById(R.id.select_folder).setOnClickListener(v -> {
			startIntent();
		});
		tvDestinationName = (TextView) dialogView.findViewById(R.id.folder_name);
		etFolderName = (EditText) dialogView.findViewById(R.id.name);

		// Restored text takes priority over the default name resource. The same default is used
		// later when Create is pressed with a blank field.
		newFolderName = savedInstanceState != null && savedInstanceState.containsKey(TAG_NEW_FOLDER_NAME)
				? savedInstanceState.getString(TAG_NEW_FOLDER_NAME)
				: getContext().getResources().getString(R.string.folders_fragment_dialog_new_folder_default_name);

		destinationFolderName = savedInstanceState != null && savedInstanceState.containsKey(TAG_DESTINATION_FOLDER_NAME)
				? savedInstanceState.getString(TAG_DESTINATION_FOLDER_NAME)
				: getArguments().getString(TAG_DESTINATION_FOLDER_NAME);
		// Chooses whichever bundle holds the id and reads from it; if the key is missing from the
		// arguments, the id reads as 0.
		destinationFolderId = (savedInstanceState != null && savedInstanceState.containsKey(TAG_DESTINATION_FOLDER_ID)
				? savedInstanceState : getArguments()).getLong(TAG_DESTINATION_FOLDER_ID);

		etFolderName.setText(newFolderName);
		tvDestinationName.setText(destinationFolderName);
		// Runs one second later. The getContext check skips the keyboard work if the fragment was
		// detached during the wait.
		etFolderName.postDelayed(() -> {
			etFolderName.requestFocus();
			String folderName = etFolderName.getText().toString();
			if (getContext() == null) {
				return;
			}

			final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etFolderName, InputMethodManager.SHOW_IMPLICIT);
			// Selecting the whole name means the first keystroke replaces the default text.
			etFolderName.setSelection(0, folderName.length());
		}, 1000);

		// Non-blank input is trimmed before use, so "  Reports " becomes "Reports", while "   "
		// falls back to newFolderName.
		dialogView.findViewById(R.id.create).setOnClickListener(v -> {
			dismissAllowingStateLoss();
			((AbstractFragmentActivityWithProgress) getActivity()).actionPresenter.createFolder(
					etFolderName.getText().toString().trim().isEmpty() ? newFolderName :
							etFolderName.getText().toString().trim(), destinationFolderId);
		});

		builder.setView(dialogView);
		Dialog dialog = builder.create();
		// Asks the window to show the soft keyboard when the dialog appears, alongside the delayed
		// showSoftInput call.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return dialog;
	}

	private void startIntent() {
		// Request code 199 must match the check in onActivityResult, or the chosen destination is
		// ignored.
		startActivityForResult(SelectDestinationActivity.getNewFolderIntent(getActivity()), 199);
	}


	public void setDestinationFolderId(long destinationFolderId) {
		this.destinationFolderId = destinationFolderId;
		// 0 is the value onActivityResult gets when the result intent carries no key_folder_id
		// extra.
		if (destinationFolderId == 0) {
			// no folder chosen: fall back to My Box
			this.destinationFolderId = -20L;
			this.destinationFolderName = Folder.MY_BOX_FOLDER.name;
		}
	}

	public void setDestinationFolderName(String folderName) {
		this.destinationFolderName = folderName;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Guards against running before onCreateDialog has created the views.
		if (tvDestinationName == null) {
			return;
		}

		// Shows the name again, since onActivityResult may have changed it while the destination
		// picker was in front.
		tvDestinationName.setText(destinationFolderName);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == 199) {
			String folderName;
			long folderId;
			// Without result data, the current session folder is used, replaced by My Box when
			// that folder does not allow creating subfolders.
			if (data != null) {
				folderName = data.getStringExtra("key_folder_name");
				folderId = data.getLongExtra("key_folder_id", 0);
			} else {
				Folder currentFolder = MyDocsSession.getInstance().getCurrentFolder();
				if (!currentFolder.canCreateFolder()) {
					currentFolder = Folder.MY_BOX_FOLDER;
				}
				folderName = currentFolder.name;
				folderId = currentFolder.id;
			}
			setDestinationFolderId(folderId);
			setDestinationFolderName(folderName);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TextView textView = null;
		// The name field is looked up through the fragment view. If it is absent or empty, no name
		// is saved and onCreateDialog falls back to the default.
		if (getView() != null) {
			textView = (TextView) getView().findViewById(R.id.name);
		}
		if (textView != null && textView.getText().length() > 0) {
			outState.putString(TAG_NEW_FOLDER_NAME, textView.getText().toString());
		}
		// The destination is saved every time, so a folder picked through onActivityResult takes
		// priority over the original arguments after recreation.
		outState.putString(TAG_DESTINATION_FOLDER_NAME, destinationFolderName);
		outState.putLong(TAG_DESTINATION_FOLDER_ID, destinationFolderId);
	}


}
