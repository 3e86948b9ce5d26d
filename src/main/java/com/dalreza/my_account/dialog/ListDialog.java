/*
 * Shows a bottom sheet list of strings under a title, marks the current choice, and reports the
 * tapped string to a listener supplied by the caller before closing. show fills plain fields
 * before adding the fragment, and customizeDialog builds the RecyclerView from them once the
 * dialog exists. Taps travel from ListDialogAdapter back through invoke, which forwards them to
 * the ListDialogClickListener.
 */
package com.dalreza.my_account.dialog;

import android.app.Dialog;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;

import java.util.List;

public class ListDialog extends AbstractBottomSheetsStandardDialogFragment implements ListDialogAdapter.ListDialogClickListener {

    public static final int ID = 1679;

    /**
     * customizeDialog reads these fields, so they must be set before the dialog is created.
     */
    private List<String> items;
    private String currentItem;
    private String title;
    private ListDialogClickListener clickListener;

    /**
     * State lives in plain fields, not arguments, so a recreated instance has null items and
     * listener, and customizeDialog then closes it instead of building the list.
     */
    public static void show(@NonNull FragmentManager fragmentManagerComponent, String Title, List<String> items, String currentItem, ListDialogClickListener listDialogClickListener) {
        ListDialog fragment = new ListDialog();

        fragment.setItems(items);
        fragment.setCurrentItem(currentItem);
        fragment.setTitle(Title);
        fragment.setClickListener(listDialogClickListener);
        fragmentManagerComponent.beginTransaction()
                .add(fragment, "TAG")
                .commitAllowingStateLoss();
    }

    void setItems(List<String> items) {
        this.items = items;
    }

    void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    void setClickListener(ListDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * This is the callback for callers. It is separate from the package-private adapter interface
     * that invoke implements.
     */
    public interface ListDialogClickListener {
        void onItemClick(String item);
    }

    public ListDialog() {
        super(ID);
    }

    @Override
    public Dialog customizeDialog(final Dialog bottomSheetDialog) {
        if (items == null || clickListener == null) {
            dismissAllowingStateLoss();
            return bottomSheetDialog;
        }
        bottomSheetDialog.setContentView(R.layout.dialog_list);
        AppCompatTextView title = bottomSheetDialog.findViewById(R.id.title);
        // title and currentItem are not checked; a null title leaves the header text empty.
        title.setText(this.title);
        // Tapping the title also closes the dialog.
        title.setOnClickListener(view -> dismissAllowingStateLoss());
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recycler);
        // indexOf returns -1 when currentItem is not in the list, so no row gets the tick; with
        // duplicates only the first match is ticked. For example, items [A, B, C] with current B
        // give 1, and the list scrolls so row 1 is visible.
        int selectedPosition = items.indexOf(currentItem);
        recyclerView.setAdapter(new ListDialogAdapter(items, selectedPosition, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.scrollToPosition(selectedPosition);

        // Forces the sheet fully open once shown, so a long list does not start at the collapsed
        // peek height.
        bottomSheetDialog.setOnShowListener(dialog -> {
            if (dialog instanceof BottomSheetDialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return bottomSheetDialog;
    }


    @Override
    public void invoke(String value) {
        clickListener.onItemClick(value);
        dismissAllowingStateLoss();
    }
}
