/*
 * Bottom-sheet dialog that lets the user pick one editor field. show packs the field list and the
 * current selection into the fragment arguments. customizeDialog then sets the layout, makes the
 * dialog non-cancelable and builds the list from those arguments. Picking a field reports it
 * through onPositiveClick and dismisses the dialog; tapping the header dismisses it without a
 * choice.
 */
package dalviren;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog3.BaseButtonDialog;

import app.ui2.BottomSheetDialogHelper;

import l2f.model.EditorField;

public class FieldPickerDialog extends BaseButtonDialog {
    private final static String TAG = FieldPickerDialog.class.getSimpleName();
    private FieldListAdapter fieldAdapter;
    private RecyclerView fieldList;

    public FieldPickerDialog() {
        super(1321);
    }

    /**
     * Must run after setContentView, because it looks the list up in the dialog's layout.
     */
    private void setupFieldList(Dialog dialog) {
        fieldList = dialog.findViewById(R.id.rvL2fFields);
        fieldList.setLayoutManager(new LinearLayoutManager(null));
        fieldAdapter = new FieldListAdapter(
            readArguments(), field -> {
            onFieldChosen(field);
        });
        fieldList.setAdapter(fieldAdapter);
    }

    private void onFieldChosen(EditorField field) {
        onPositiveClick(field);
        dismissAllowingStateLoss();
    }

    /**
     * These keys must match the ones written in show.
     */
    private Pair<String, List<EditorField>> readArguments() {
        String selectedName = getArguments().getString("SELECTED_FIELD");
        List<EditorField> editorFieldList = getArguments().getParcelableArrayList("ARRAY");
        return new Pair<>(selectedName, editorFieldList);
    }

    public static void show(FragmentManager fragmentManager, Activity activity, List<EditorField> editorFieldList, String selectedName) {
        // Does nothing while the host activity is finishing.
        if (activity.isFinishing()) return;
        Bundle arguments = new Bundle();
        // The cast needs the caller's list to be an ArrayList at runtime; any other List type
        // throws ClassCastException.
        arguments.putParcelableArrayList("ARRAY", (ArrayList<? extends Parcelable>) editorFieldList);
        arguments.putString("SELECTED_FIELD", selectedName);

        FieldPickerDialog dialog = new FieldPickerDialog();
        dialog.setArguments(arguments);
        dialog.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog customizeDialog(Dialog bottomSheetDialog) {
        bottomSheetDialog.setContentView(R.layout.l2f_document_fields_dialog);
        BottomSheetDialogHelper.expandOnShow(bottomSheetDialog);
        // Set on both the dialog and the fragment so back presses and outside taps don't close it.
        // Only a choice or a tap on the header does.
        bottomSheetDialog.setCancelable(false);
        setCancelable(false);
        setupFieldList(bottomSheetDialog);
        bottomSheetDialog.findViewById(R.id.tvHeader).setOnClickListener(v -> dismissAllowingStateLoss());
        return bottomSheetDialog;
    }
}
