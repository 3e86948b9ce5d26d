/*
 * Bottom-sheet list picker for a TextTool's dropdown items. getInstance copies the items, the
 * current text and the allow-custom flag into arguments. onCreate reads them back and takes the
 * host activity as the TextSelectionListener, so the activity must implement that interface.
 * customizeDialog may append an enter-own-text row, preselects the row that matches the current
 * text, and reports choices through onTextSelected. Cancel reports the value held when the dialog
 * opened and then calls onSkip.
 */
package com.dratavo.editor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.editor.widget.widget.newtool.TextSelectionListener;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextContent2;
import com.dratavo.R;

public class DropdownDialog extends AbstractBottomSheetsStandardDialogFragment {

    private static final String TEXT_KEY = "TEXT_KEY";
    private static final String ITEMS_KEY = "ITEMS_KEY";
    private static final String ALLOW_CUSTOM_TEXT_KEY = "ALLOW_CUSTOM_TEXT_KEY";

    private String text;
    /**
     * Text as it stood when the dialog opened; Cancel reports it back to undo the choices item
     * clicks have already reported.
     */
    private String initialValue;
    /**
     * After customizeDialog this may also hold the custom-text label as its last element.
     */
    private String[] items;
    private TextSelectionListener listener;
    private boolean allowCustomText;

    public static void showDropDownDialog(AppCompatActivity activity, TextTool text) {
        if (activity.isFinishing()) return;
        // The fragment is tagged with the simple class name.
        getInstance(text).show(activity.getSupportFragmentManager(), DropdownDialog.class.getSimpleName());
    }

    public static DropdownDialog getInstance(final TextTool text) {
        DropdownDialog dropdownDialog = new DropdownDialog();
        Bundle bundle = new Bundle();
        // allowCustomText is read through a cast: the tool's template must be a TextContent2.
        bundle.putStringArray(ITEMS_KEY, text.getDropDownItems());
        bundle.putString(TEXT_KEY, text.getText());
        bundle.putBoolean(ALLOW_CUSTOM_TEXT_KEY, text.getProperties().getTemplate().allowCustomText);
        dropdownDialog.setArguments(bundle);
        return dropdownDialog;
    }

    public DropdownDialog() {
        // Passes 0 to the base constructor, whereas the date pickers pass their own ID constants.
        super(0);
    }

    /**
     * initialValue is set here and again from the arguments in onCreate; Cancel reports it back.
     */
    public void setText(String text) {
        this.initialValue = text;
        this.text = text;
    }

    /**
     * Linear scan with equals, so the first of any duplicates wins and a text not in the list
     * gives -1. For example items {"A","B"} with text "B" give 1.
     */
    private int getTextPosition() {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(text)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // TextSelectionListener.
        listener = (TextSelectionListener) getActivity();
        text = getArguments().getString(TEXT_KEY);
        initialValue = text;
        items = getArguments().getStringArray(ITEMS_KEY);
        allowCustomText = getArguments().getBoolean(ALLOW_CUSTOM_TEXT_KEY);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_dropdown_v2);

        RecyclerView items = dialog.findViewById(R.id.items);

        if (this.items == null) {
            // Replacing a missing list with an empty one keeps the length checks and the adapter
            // count valid.
            this.items = new String[0];
        }

        // A trailing "enter own text" entry is appended. A missing list has already been replaced
        // by an empty one above.
        if (allowCustomText) {
            // For example items {"A","B"} become {"A","B",label}, with the custom row at index 2.
            String[] newList = new String[this.items.length + 1];
            System.arraycopy(this.items, 0, newList, 0, this.items.length);
            newList[newList.length - 1] = getContext().getString(R.string.enter_own_text);
            this.items = newList;
        }

        // A normal row leaves the sheet open and reports its label with false, so the listener
        // sees each change live. The custom row closes the sheet, clears text to "" and reports
        // true.
        ItemAdapter itemAdapter = new ItemAdapter(position -> {
            boolean customSelected = false;
            text = DropdownDialog.this.items[position];
            if (allowCustomText && position == DropdownDialog.this.items.length - 1) {
                dismiss();
                customSelected = true;
                text = "";
            }
            listener.onTextSelected(text, customSelected);
        });
        items.setAdapter(itemAdapter);
        items.setLayoutManager(new LinearLayoutManager(getContext()));

        // A matching row is highlighted. With no match, an allowed custom entry highlights the
        // custom row and keeps the text. Otherwise the first item is forced and reported before
        // the user acts; with an empty list the old text is reported unchanged.
        if (getTextPosition() >= 0) {
            itemAdapter.setSelectedPosition(getTextPosition());
        } else {
            if (allowCustomText) {
                itemAdapter.setSelectedPosition(DropdownDialog.this.items.length - 1);
            } else {
                if (DropdownDialog.this.items.length > 0) {
                    text = DropdownDialog.this.items[0];
                }
                listener.onTextSelected(text, false);
                itemAdapter.setSelectedPosition(0);
            }
        }

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reporting initialValue before onSkip undoes any selection the row clicks already
                // passed to the listener.
                listener.onTextSelected(initialValue, false);
                listener.onSkip();
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // OK passes true as the second argument whichever row is selected, the same flag
                // the custom row uses.
                listener.onTextSelected(text, true);
            }
        });

        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Back or an outside tap can close this sheet, and neither path runs the Cancel button
        // handler.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnShowListener(dialogInterface -> {
            if (!(dialogInterface instanceof BottomSheetDialog)) {
                return;
            }
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    interface OnItemClickListener {
        void onClick(int position);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private OnItemClickListener onItemClickListener;
        /**
         * Starts at 0. The setter redraws every row so the old check mark clears along with the
         * new one being set.
         */
        private int selectedPosition = 0;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public ItemAdapter(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dropdown_v2, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Reads the outer items field, which already holds the custom row by the time the
            // adapter is created, so the count includes it.
            holder.textView.setText(items[position]);
            holder.textView.setChecked(position == selectedPosition);

            holder.itemView.setOnClickListener(v -> {
                // The row is marked checked before the click callback runs, so the highlight is
                // already updated when the listener is told.
                setSelectedPosition(position);
                onItemClickListener.onClick(position);
            });
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            CheckedTextView textView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item);
            }
        }
    }
}
