/*
 * Dialog that lets the user pick a page count from 1 to 5 in a spinner and hands the choice to the
 * hosting context. The context must implement CustomDialog.ClickListener, since onAttach casts it;
 * the listener is held only between attach and detach.
 */
package app.mydocs.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.dratavo.R;

import app.evsarel.di.BaseDialogFragment;
import app.dialog3.CustomDialog;

public class AddPagesDialogFragment extends BaseDialogFragment {

    /**
     * The project id is stored in the arguments under projectIdKey.
     */
    public static AddPagesDialogFragment newInstance(String projectId) {
        AddPagesDialogFragment dialog = new AddPagesDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("projectIdKey", projectId);
        dialog.setArguments(bundle);

        return dialog;

    }

    private CustomDialog.ClickListener callback;

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The selected item is the Integer shown, so picking the third entry passes 3, along with the
     * constant 4; the dialog is dismissed afterwards.
     */
    private void onAddClicked(AppCompatSpinner spinner, View view) {
        callback.onClickPositive(spinner.getSelectedItem(), 4);
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (CustomDialog.ClickListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.add_pages_dialog);

        AppCompatSpinner pages_spinner = (AppCompatSpinner) dialog.findViewById(R.id.pages_spinner);
        Integer[] pageCounts = {1, 2, 3, 4, 5};
        // Each spinner entry is one of these Integers, drawn with the s2s_spinner_item layout.
        ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter(getContext(), R.layout.s2s_spinner_item, pageCounts);
        pages_spinner.setAdapter(arrayAdapter);
        pages_spinner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        dialog.findViewById(R.id.cancel).setOnClickListener(this::onCancelClicked);
        dialog.findViewById(com.appsflyer.R.id.add).setOnClickListener(view -> onAddClicked(pages_spinner, view));
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host after detach.
        callback = null;
    }
}
