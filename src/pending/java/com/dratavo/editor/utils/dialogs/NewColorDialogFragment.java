/*
 * Bottom-sheet color picker that starts from a color passed to newInstance and tracks each pick
 * from the ColorPickerView. The current pick is kept across recreation, while the arguments keep
 * the starting color. When the dialog is dismissed, onPositiveClick and a parent
 * TextSettingsDialogFragment receive the new color, but only if it differs from the starting one.
 * A drag on the sheet snaps it back to expanded, so swipes do not collapse it.
 */
package com.dratavo.editor.utils.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.R;

import yuku.ambilwarna.ColorPickerView;

public class NewColorDialogFragment extends AbstractBottomSheetsStandardDialogFragment implements ColorPickerView.ColorListener {
    public final static int ID = 11;
    public final static int DIALOG_ID_CHANGE_BG_COLOR_EXTEND = 12;
    public final static int DIALOG_ID_CHANGE_BORDER_COLOR_EXTEND = 13;

    public final static String TAG_COLOR = "COLOR";
    public final static String TAG_ID = "ID";
    private int color;

    /**
     * The id is stored next to the color so onCreate can take it as the dialog id, e.g.
     * DIALOG_ID_CHANGE_BG_COLOR_EXTEND (12) instead of ID (11).
     */
    static public DialogFragment newInstance(int c, int id) {
        Bundle args = new Bundle();
        args.putInt(TAG_COLOR, c);
        args.putInt(TAG_ID, id);

        DialogFragment fragment = new NewColorDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public NewColorDialogFragment() {
        super(ID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments hold both the starting color and the id, so creating the fragment without
        // newInstance fails at once.
        if (getArguments() == null)
            throw new NullPointerException("CARAMBA! Use #newInstance() to create " + this.getClass().getSimpleName() + "!");

        // On first creation the color comes from the arguments; after recreation it comes from the
        // pick saved in onSaveInstanceState.
        if (savedInstanceState == null)
            color = getArguments() != null ? getArguments().getInt(TAG_COLOR) : Color.BLACK;
        else
            color = savedInstanceState.getInt(TAG_COLOR);

        // Replaces the id passed to the superclass constructor with the one given to newInstance.
        DIALOG_ID = getArguments().getInt(TAG_ID);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setContentView(R.layout.v2_dialog_color_picker_main);

        TextView title = (TextView) dialog.findViewById(R.id.tvHeader);
        if (title != null) {
            title.setText(R.string.dialog_text_color_title);
            title.setOnClickListener(v -> dismissAllowingStateLoss());
        }

        ColorPickerView cpView = (ColorPickerView) dialog.findViewById(R.id.colorPicker);
        if (cpView != null) {
            cpView.setColorListener(this);
            cpView.setColor(color);
        }
        // Runs after setContentView, because the bottom sheet view is looked up from the dialog.
        setIgnoreTouchBehavior(dialog);
        return dialog;
    }

    private void setIgnoreTouchBehavior(Dialog dialog) {
        final View bottomSheetView = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // When the dialog has no bottom sheet view, dragging is left alone.
        if (bottomSheetView == null) return;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag is answered by forcing the state back to expanded, so the sheet cannot
                // be swiped down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onColorSelected(int c) {
        // Only records the pick; callers are told when the dialog is dismissed.
        color = c;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The arguments still hold the starting color. Example: opened with black and changed to
        // red, onPositiveClick gets red; with no change, nothing is reported.
        int color = getArguments().getInt(TAG_COLOR);
        if (this.color != color) {
            onPositiveClick(this.color);

            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof TextSettingsDialogFragment) {
                ((TextSettingsDialogFragment) parent).onColorChanged(this.color);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current pick, not the starting color, so the comparison in onDismiss still
        // works after recreation.
        outState.putInt(TAG_COLOR, color);
        super.onSaveInstanceState(outState);
    }
}
