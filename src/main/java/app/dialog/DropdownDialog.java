/*
 * Shows a list of text choices in a bottom-sheet dialog and reports picks to the host activity,
 * which must implement TextSelectionListener. Choices, the current text and a custom-text flag
 * come from a TextTool via arguments. customizeDialog may append an "other" entry and chooses the
 * initially checked row. Taps flow from ItemAdapter through onItemSelected to the callback. Skip
 * and confirm buttons report the original or the selected text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import resources.BottomSheetIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.editor.widget.widget.newtool.TextContent2;
import com.dratavo.editor.widget.widget.newtool.TextSelectionListener;
import com.dratavo.editor.widget.widget.newtool.TextTool;

import app.dialog3.BaseButtonDialog;

import app.resources2.AppStrings;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class DropdownDialog extends BaseButtonDialog {

    /**
     * In customizeDialog, this may gain an extra last entry for custom text; the adapter and
     * onItemSelected index into the extended array.
     */
    private String[] items;
    private boolean allowCustomText;
    private TextSelectionListener callback;
    /**
     * The current choice, which changes on every tap. text keeps the original value for the skip
     * button.
     */
    private String selectedText;
    private String text;

    public DropdownDialog() {
        super(0);
    }

    /**
     * The TextTool's template is cast to TextContent2 to read its custom-text flag.
     */
    public static DropdownDialog newInstance(final TextTool tool) {
        final DropdownDialog f = new DropdownDialog();
        Bundle args = new Bundle();
        args.putStringArray("ITEMS_KEY", tool.getDropDownItems());
        args.putString("TEXT_KEY", tool.getText());
        args.putBoolean("ALLOW_CUSTOM_TEXT_KEY", ((TextContent2) tool.getProperties().getTemplate()).allowCustomText);
        f.setArguments(args);

        return f;
    }

    /**
     * Linear search by equals. It returns -1 when the current text matches no item, for example a
     * custom value.
     */
    private int indexOfSelected() {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(selectedText)) {
                return i;
            }
        }
        return -1;
    }

    private void onItemSelected(int position) {
        boolean isCustom = false;
        selectedText = items[position];
        // The last row is the appended "other" entry only when custom text is allowed. Picking it
        // closes the dialog and reports an empty string with isCustom true. Any other row reports
        // its text and keeps the dialog open.
        if (allowCustomText && position == items.length - 1) {
            dismiss();
            selectedText = "";
            isCustom = true;
        }

        callback.onTextSelected(selectedText, isCustom);
    }

    /**
     * Expands the bottom sheet on show so the whole list is visible; non-bottom-sheet dialogs are
     * ignored.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        BottomSheetDialog dialog = null;
        if (dialogInterface instanceof BottomSheetDialog) {
            dialog = (BottomSheetDialog) dialogInterface;
        }
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.findViewById(BottomSheetIds.bottomSheet);
        if (bottomSheet == null) {
            return;
        }

        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Does nothing if the activity is finishing.
     */
    public static void showDropdown(final AppCompatActivity activity, final TextTool tool) {

        if (activity.isFinishing()) {
            return;
        }
        final DropdownDialog dialog = newInstance(tool);
        dialog.show(activity.getSupportFragmentManager(), "DropdownDialog");

    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(LayoutRes.dropdown);

        RecyclerView list = dialog.findViewById(ViewIds.dropdownList);
        // Missing items become an empty array, so the length checks below and getItemCount work.
        if (items == null) {
            items = new String[0];
        }
        // Example: items {"A","B"} with custom text allowed become {"A","B",other}, where other is
        // the localized label at index 2.
        if (allowCustomText) {
            String[] modified = new String[items.length + 1];
            System.arraycopy(items, 0, modified, 0, items.length);
            modified[modified.length - 1] = getContext().getString(AppStrings.otherText);
            items = modified;
        }

        ItemAdapter adapter = new ItemAdapter(this::onItemSelected);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // If the current text is in the list, its row is checked. Otherwise, without custom text,
        // the first item is selected and reported at once. With custom text, the "other" row is
        // checked instead. With an empty list and no custom text, the original text is reported
        // and row 0 is marked even though no rows exist.
        if (indexOfSelected() >= 0) {
            adapter.setSelectedPosition(indexOfSelected());
        } else {
            if (!allowCustomText) {
                if (items.length > 0) {
                    selectedText = items[0];
                }

                callback.onTextSelected(selectedText, false);
                adapter.setSelectedPosition(0);
            } else {
                adapter.setSelectedPosition(items.length - 1);
            }
        }

        // Skip reports the original text, not the current selection, and then notifies onSkip.
        dialog.findViewById(ViewIds.skipButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onTextSelected(text, false);
                callback.onSkip();
            }
        });

        // Confirm reports the current selection with the custom flag set to true.
        dialog.findViewById(ViewIds.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onTextSelected(selectedText, true);
            }
        });

        // Clears the dim flag so the screen behind the sheet stays undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(DropdownDialog::expandBottomSheet);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is the callback; an activity that does not implement
        // TextSelectionListener throws ClassCastException here.
        callback = (TextSelectionListener) getActivity();
        // Both fields start from the same argument: selectedText follows taps, while text stays
        // fixed for the skip button.
        selectedText = getArguments().getString("TEXT_KEY");
        text = getArguments().getString("TEXT_KEY");
        items = getArguments().getStringArray("ITEMS_KEY");
        allowCustomText = getArguments().getBoolean("ALLOW_CUSTOM_TEXT_KEY");
    }


    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Single-choice list adapter over the outer items array, marking one row as checked.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private OnItemSelectedListener listener;
        /**
         * Starts at 0 until customizeDialog sets the initial row.
         */
        private int selectedPosition = 0;

        public ItemAdapter(OnItemSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Updates the check mark before notifying the dialog, so the list reflects the tap even if
         * the dialog stays open.
         */
        private void onItemClick(int position, View view) {
            setSelectedPosition(position);
            listener.onItemSelected(position);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.textView.setText(items[position]);
            holder.textView.setChecked(position == selectedPosition);
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.dropdownItem, parent, false));
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old check mark clears and only the new
         * position stays checked.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            CheckedTextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(ViewIds.itemText);
            }
        }
    }
}
