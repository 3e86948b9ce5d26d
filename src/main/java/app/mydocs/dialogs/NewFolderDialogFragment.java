/*
 * Dialog that asks for a folder name and a destination, then has the hosting activity's action
 * presenter create the folder. The destination starts from the fragment arguments, can be replaced
 * by a picker activity whose answer arrives in onActivityResult, and survives recreation with the
 * typed name through the saved state.
 */
package app.mydocs.dialogs;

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
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.SelectDestinationActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;

import com.dratavo.common_uses.dialog.BaseDialogFragment;

public class NewFolderDialogFragment extends BaseDialogFragment {

    private long folderId;
    private EditText nameInput;
    private String destinationFolderName;
    private String newFolderName;
    private TextView folderNameView;

    /**
     * Runs a second after the dialog is built: shows the soft keyboard and selects the whole name
     * so typing replaces the default. After focusing, it returns early if the fragment has no
     * context.
     */
    private void focusNameInput() {
        nameInput.requestFocus();
        String input = nameInput.getText().toString();
        if (getContext() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT);
        nameInput.setSelection(0, input.length());
    }

    /**
     * Dismisses first, then creates the folder under folderId; the host must be a
     * MyDocsBaseActivity or the cast throws. A name that trims to empty falls back to
     * newFolderName, so "  " gives the default name while " Tax " gives "Tax".
     */
    private void onCreateClicked(View view) {
        dismissAllowingStateLoss();
        ((MyDocsBaseActivity) getActivity()).actionPresenter
                .createFolder(nameInput.getText().toString().trim().isEmpty() ? newFolderName : nameInput.getText().toString().trim(), folderId);
    }

    public static void showDialog(FragmentManager fragmentManager, long folder, String destinationFolderName) {
        Fragment dialog = new NewFolderDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("destination_folder_name", destinationFolderName);
        bundle.putLong("folder_id", folder);
        dialog.setArguments(bundle);
        showFragment(fragmentManager, dialog);
    }

    private static void showFragment(FragmentManager fragmentManager, Fragment dialog) {
        // Commits allowing state loss so the dialog can be added even after the activity has saved
        // its state.
        fragmentManager.beginTransaction().add(dialog, "createFolderDialog").commitAllowingStateLoss();
    }

    private void openFolderPicker() {
        // Request code 199 is matched again in onActivityResult to pick out the picker's answer.
        startActivityForResult(SelectDestinationActivity.newDestinationFolderIntent(getActivity()),
                199);
    }

    private void onSelectFolderClicked(View view) {
        openFolderPicker();
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * An id of 0 becomes -20 and the name becomes that of MY_BOX_FOLDER; any other id is kept and
     * the name is left for the caller.
     */
    public void setFolderId(long id) {
        this.folderId = id;
        if (id == 0) {
            this.folderId = -20L;
            this.destinationFolderName = Folder.MY_BOX_FOLDER.name;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 199) {
            String name;
            long id;
            // With result data the picker's id and name are used, with 0 as the id default that
            // setFolderId then remaps; without data the session's current folder is used, or
            // MY_BOX_FOLDER when that folder cannot hold new folders.
            if (data != null) {
                name = data.getStringExtra("key_folder_name");
                id = data.getLongExtra("key_folder_id", 0L);
            } else {
                Folder currentFolder = MyDocsSession.getInstance().getCurrentFolder();
                if (!currentFolder.canCreateFolder()) {
                    currentFolder = Folder.MY_BOX_FOLDER;
                }
                id = currentFolder.id;
                name = currentFolder.name;
            }
            // The name view is refreshed in onResume, which runs after this result is delivered.
            setFolderId(id);
            setDestinationFolderName(name);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new CustomTitleDialogBuilder(getActivity(),
                R.style.DrataVoDialog);
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_new_folder, null);
        view.findViewById(R.id.close).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.select_folder)
                .setOnClickListener(this::onSelectFolderClicked);
        folderNameView = (TextView) view.findViewById(R.id.folder_name);
        nameInput = (EditText) view.findViewById(R.id.name);

        // Each value prefers the saved state over the arguments or default, so a recreated dialog
        // keeps what was typed and picked.
        newFolderName = (savedInstanceState != null && savedInstanceState
                .containsKey("new_folder_name"))
                ? savedInstanceState.getString("new_folder_name")
                : getContext().getResources()
                        .getString(R.string.folders_fragment_dialog_new_folder_default_name);

        destinationFolderName = (savedInstanceState != null && savedInstanceState
                .containsKey("destination_folder_name"))
                ? savedInstanceState.getString("destination_folder_name")
                : getArguments().getString("destination_folder_name");

        folderId = (savedInstanceState != null && savedInstanceState.containsKey("folder_id"))
                ? savedInstanceState.getLong("folder_id")
                : getArguments().getLong("folder_id");

        nameInput.setText(newFolderName);
        folderNameView.setText(destinationFolderName);
        nameInput.postDelayed(this::focusNameInput, 1000);
        view.findViewById(R.id.create).setOnClickListener(this::onCreateClicked);

        builder.setView(view);

        final Dialog dialog = builder.create();
        dialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // folderNameView stays null until onCreateDialog has run.
        if (folderNameView == null) return;
        folderNameView.setText(destinationFolderName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The typed name is saved only when the view is found and not empty; otherwise a restored
        // dialog starts from the default name.
        TextView nameTextView = null;
        if (getView() != null) {
            nameTextView = (TextView) getView().findViewById(R.id.name);
        }
        if (nameTextView != null && nameTextView.getText().length() > 0) {
            outState.putString("new_folder_name",
                    nameTextView.getText().toString());
        }
        outState.putString("destination_folder_name", destinationFolderName);
        outState.putLong("folder_id", this.folderId);
    }

    public void setDestinationFolderName(String destinationFolderName) {
        this.destinationFolderName = destinationFolderName;
    }
}
