/*
 * Shows a color picker inside a dialog set up by BaseButtonDialog and keeps the latest picked
 * color in one field. On dismissal it hands that color to onPositiveClick and, when the parent
 * fragment is a TextSettingsDialog, to its onColorPicked. The starting color and dialog id travel
 * in the fragment arguments. The working color is saved and restored across recreation, while the
 * check on dismiss always compares against the original argument.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import resources.BottomSheetIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog3.BaseButtonDialog;
import app.resources2.AppStrings;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import yuku.ambilwarna.ColorPickerView;

/**
 * Dialog that edits one color and reports it only when dismissed with a value different from the
 * one it was opened with; picker moves are stored by onColorSelected until then.
 */
public class ColorPickerDialog extends BaseButtonDialog implements ColorPickerView.ColorListener {

    /**
     * Working color: seeded in onCreate, overwritten by every picker callback, saved in
     * onSaveInstanceState and compared with the opening color in onDismiss.
     */
    private int color;

    /**
     * Stores the opening color under COLOR and the id under ID; onCreate throws when arguments are
     * absent, so instances must come from here.
     */
    public static DialogFragment newInstance2(int color, int dialogId) {
        Bundle args = new Bundle();
        args.putInt("COLOR", color);
        args.putInt("ID", dialogId);

        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public ColorPickerDialog() {
        super(11);
    }

    @Override
    public Dialog customizeDialog(final Dialog dialog) {
        dialog.setContentView(LayoutRes.colorPickerDialog);
        TextView titleActionOne = dialog.findViewById(ViewIds.closeAction);
        if (titleActionOne != null) {
            titleActionOne.setText(AppStrings.colorPickerAction);
            // Closing goes through dismissal, which is where any changed color is reported.
            titleActionOne.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        ColorPickerView colorPickerView = dialog.findViewById(ViewIds.colorPicker);
        if (colorPickerView != null) {
            colorPickerView.setColorListener(ColorPickerDialog.this);
            // Seeds the picker from the working color, so after recreation it shows the restored
            // choice rather than the opening one.
            colorPickerView.setColor(color);
        }
        setupBottomSheet(dialog);
        return dialog;
    }

    private void setupBottomSheet(Dialog dialog) {
        View bottomSheetView = dialog.findViewById(BottomSheetIds.bottomSheet);
        if (bottomSheetView == null) {
            // Layouts without the bottom sheet view get no drag handling.
            return;
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetView);
        BottomSheetBehavior.BottomSheetCallback taskDetailDrawerCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Keep the sheet expanded instead of letting the user drag it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
        behavior.addBottomSheetCallback(taskDetailDrawerCallback);
    }

    @Override
    public void onColorSelected(int color) {
        this.color = color;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            throw new NullPointerException("CARAMBA! Use #newInstance() to create " + getClass().getSimpleName() + "!");
        }
        // Saved state wins over arguments. If the user picked red and the dialog was then
        // recreated, the picker resumes at red while the COLOR argument still holds the opening
        // value.
        color = savedInstanceState == null ?
                (getArguments() == null ? Color.BLACK : getArguments().getInt("COLOR")) :
                savedInstanceState.getInt("COLOR");
        DIALOG_ID = getArguments().getInt("ID");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nothing is reported when the color ends where it began, e.g. opened at black, moved to
        // red, then back to black.
        if (color == getArguments().getInt("COLOR")) {
            return;
        }
        onPositiveClick(color);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof TextSettingsDialog) {
            TextSettingsDialog textSettingsDialog = (TextSettingsDialog) parentFragment;
            textSettingsDialog.onColorPicked(color);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("COLOR", color);
        super.onSaveInstanceState(outState);
    }
}
