/*
 * A non-cancelable bottom-sheet picker for editor fields. show packs the field list and the
 * selected field id into the arguments bundle. customizeDialog builds the view, reads them back
 * through provideItems and hands them to an L2fFieldsAdapter. Tapping a row passes that field to
 * onPositiveClick and closes the dialog, while tapping the header closes it without a choice.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.common_uses.utils.DialogUtils;
import com.dalreza.dalletro.data.L2fEditorField;

import java.util.ArrayList;
import java.util.List;

public class ItemsDialog extends AbstractBottomSheetsStandardDialogFragment {
    public static final int ID = 1321;
    private static final String TAG = ItemsDialog.class.getSimpleName();

    private RecyclerView rvFields;
    private static final String KEY_ARRAY = "ARRAY";
    private static final String KEY_SELECTED_FIELD = "SELECTED_FIELD";
    private L2fFieldsAdapter l2fFieldsAdapter;

    public static void show(@NonNull FragmentManager fragmentManager,
                            Activity activity,
                            List<L2fEditorField> items,
                            @NonNull String selectedFieldId) {

        // Returns early so no fragment transaction is started on an activity that is going away.
        if (activity.isFinishing()) {
            return;
        }
        final Bundle args = new Bundle();
        // The cast requires the caller's list to really be an ArrayList; any other List
        // implementation throws ClassCastException here.
        args.putParcelableArrayList(KEY_ARRAY,(ArrayList<L2fEditorField>)items);
        args.putString(KEY_SELECTED_FIELD, selectedFieldId);

        ItemsDialog dialog = new ItemsDialog();
        dialog.setArguments(args);

        // showNow commits the transaction synchronously, so the dialog is attached before this
        // method returns.
        dialog.showNow(fragmentManager, TAG);
    }

    public ItemsDialog() {
        super(ID);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setContentView(R.layout.l2f_document_fields_dialog);

        DialogUtils.disableGesturesAndShowAll(dialog);
        // Disabled on both the Dialog and the DialogFragment so neither back press nor an outside
        // touch dismisses it; the header listener below is the only exit besides picking a field.
        dialog.setCancelable(false);
        setCancelable(false);

        initRecyclerView(dialog);

        dialog.findViewById(R.id.tvHeader).setOnClickListener(view -> dismissAllowingStateLoss());
        return dialog;
    }

    private void initRecyclerView(Dialog dialog) {
        rvFields = dialog.findViewById(R.id.rvL2fFields);
        rvFields.setLayoutManager(new LinearLayoutManager(null));

        l2fFieldsAdapter = new L2fFieldsAdapter(provideItems(), field -> ItemsDialog.this.onItemSelected(field));

        rvFields.setAdapter(l2fFieldsAdapter);
    }

    /**
     * Needs the arguments written by show; a dialog created any other way has no bundle and
     * getArguments() is null here.
     */
    private Pair<String, List<L2fEditorField>> provideItems() {
        final String selectedFieldId = getArguments().getString(KEY_SELECTED_FIELD);
        final ArrayList<L2fEditorField> items = getArguments().getParcelableArrayList(KEY_ARRAY);

        return new Pair<>(selectedFieldId, items);
    }

    /**
     * Reports the choice through the base class's positive-click path first, then dismisses
     * without requiring saved state.
     */
    private void onItemSelected (L2fEditorField l2fEditorField) {
        onPositiveClick(l2fEditorField);
        dismissAllowingStateLoss();
    }
}
