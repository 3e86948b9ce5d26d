/*
 * Shows a bottom sheet listing strings with the current choice ticked and reports the row the user
 * taps. present puts the title, items, selection and callback straight into fields, not arguments,
 * and then adds the fragment. customizeDialog builds the RecyclerView with an OptionsAdapter and
 * scrolls to the selection. A tap on a row comes back through onSelected, which passes the string
 * to the ResultCallback and closes the sheet. Tapping the title closes without a result.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.R;

import java.util.List;

import app.dialog3.BaseButtonDialog;

public class ListDialog extends BaseButtonDialog implements OptionsAdapter.SelectionListener {

    private String title;

    private List<String> items;

    private String selectedItem;

    /**
     * Stored only in memory, like the other fields, so a recreated instance has none of them.
     */
    private ResultCallback listener;

    public ListDialog() {
        super(1679);
    }

    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        if (dialogInterface instanceof BottomSheetDialog) {
            final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d
                    .findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static void present(
            FragmentManager manager, String title, List<String> values, String selected, ResultCallback listener) {
        ListDialog dialog = new ListDialog();
        dialog.setItems(values);
        dialog.setSelectedItem(selected);
        dialog.setTitle(title);
        dialog.setListener(listener);
        // Added without a container view, so the fragment appears only as its dialog.
        manager.beginTransaction()
                .add(dialog, "TAG")
                .commit();
    }

    void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog customizeDialog(@NonNull Dialog dialog) {
        if (items == null) {
            // Recreated by the system without its items or listener; close instead of showing.
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setContentView(R.layout.dialog_list);
        AppCompatTextView titleView = dialog.findViewById(R.id.title);
        titleView.setText(title);
        // Closing through the title never calls the listener, so the caller gets no result for a
        // dismissal.
        titleView.setOnClickListener(view -> dismissAllowingStateLoss());
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler);
        // With items A, B, C and selection "B" this gives 1, so row 1 is ticked and scrolled to; a
        // null or unlisted selection gives -1 and no row is ticked, and for duplicates only the
        // first match counts.
        int selectedItemPosition = items.indexOf(selectedItem);
        recyclerView.setAdapter(new OptionsAdapter(items, selectedItemPosition, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.scrollToPosition(selectedItemPosition);
        dialog.setOnShowListener(ListDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public void onSelected(String item) {
        // The callback runs before the dismissal and receives the exact string from the list.
        listener.onResult(item);
        dismissAllowingStateLoss();
    }

    void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    void setItems(List<String> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface ResultCallback {
        void onResult(String selectedOption);
    }
}
