/*
 * Shows and hides the editor's dialog fragments by tag: each show method builds a fragment and
 * adds it in a transaction committed with state loss allowed, and each hide method looks up the
 * fragment under the same tag and dismisses it if present. The date picker is added only when no
 * fragment holds its tag, and the text settings dialog only while the activity is present and not
 * finishing. createInnerFragmentDialog builds a plain dialog with a header and a list, picking its
 * kind by screen size.
 */
package com.dratavo.editor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.editor.fragment.DatePickerFragment;
import com.dratavo.editor.utils.dialogs.DoneDialogFragment;
import com.dratavo.editor.utils.dialogs.NewColorDialogFragment;
import com.dratavo.editor.utils.dialogs.TextSettingsDialogFragment;
import com.dratavo.editor.widget.widget.tool.TextProperties;
import com.dratavo.R;
import com.dratavo.protocol.Properties;

import java.util.List;
import java.util.Objects;

public class EditorDialogFactory {
    /**
     * Tags come from the fragment class names; show and hide use the same constant so the hide
     * lookup finds the shown fragment.
     */
    public static final String DIALOG_TAG_DATE_PICKER = DatePickerFragment.class.getSimpleName();
    public static final String DIALOG_TAG_COLOR = NewColorDialogFragment.class.getSimpleName();

    public static void showDoneDialog(List<Properties.FeatureItem> list,
                                      @NonNull FragmentManager fragmentManager) {
        showDialog(DoneDialogFragment.newInstance(list), fragmentManager, "DONE_DIALOG");
    }

    public static void showTextSettingsDialog(@NonNull FragmentManager fragmentManager, Activity activity, String type,
                                              TextProperties properties) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showDialog(TextSettingsDialogFragment.newInstance(type, properties), fragmentManager, TextSettingsDialogFragment.TAG_DIALOG);
    }

    public static void hideTextSettingsDialog(@NonNull FragmentManager fragmentManager) {
        hideDialog(fragmentManager, TextSettingsDialogFragment.TAG_DIALOG);
    }

    private static void hideDialog(@NonNull FragmentManager fragmentManager, String tag) {
        // The fragment under the tag is cast to DialogFragment; when none is found there is
        // nothing to dismiss.
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            return;
        }
        // Dismissing with state loss allowed still works after the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }

    public static void showColorDialog(@NonNull FragmentManager fragmentManager, int selectedColor) {
        showDialog(NewColorDialogFragment.newInstance(selectedColor, 11),
                fragmentManager, DIALOG_TAG_COLOR);
    }

    /**
     * Creates a dialog from layout R.layout.dialog_text_settings_inner
     */
    public static Dialog createInnerFragmentDialog(Dialog baseDialog, Activity activity,
                                                   @StringRes int title, RecyclerView.Adapter adapter) {
        // A supplied dialog is reused and its content view replaced; otherwise a themed dialog is
        // created on large screens and a bottom sheet elsewhere.
        if (baseDialog == null) {
            if (Utils.isLargeScreen(activity)) {
                baseDialog = new AppCompatDialog(activity, R.style.Theme_MyDialog);
            } else {
                baseDialog = new BottomSheetDialog(activity);
            }
        }

        baseDialog.setContentView(R.layout.dialog_text_settings_inner);

        // Only a bottom sheet gets the shared show listener from
        // AbstractBottomSheetsStandardDialogFragment.
        if (baseDialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) baseDialog).setOnShowListener(AbstractBottomSheetsStandardDialogFragment.getExpandedBottomSheetShowListener());
        }

        TextView headerTV = baseDialog.findViewById(R.id.tvHeader);
        // A layout without the header view fails here with a NullPointerException carrying this
        // message, instead of later at setText.
        Objects.requireNonNull(headerTV,"R.layout.dialog_text_settings_inner must contain RecyclerView with id R.id.tvHeader");
        headerTV.setText(title);
        // baseDialog is reassigned above, so the lambda needs this final copy; tapping the header
        // closes the dialog.
        final Dialog dialog = baseDialog;
        headerTV.setOnClickListener(v -> dialog.dismiss());

        RecyclerView recyclerView = baseDialog.findViewById(R.id.rvContent);
        Objects.requireNonNull(recyclerView,"R.layout.dialog_text_settings_inner must contain RecyclerView with id R.id.rvContent");
        recyclerView.setLayoutManager(new LinearLayoutManager(null));
        recyclerView.setAdapter(adapter);
        return baseDialog;
    }

    public static void hideColorDialog(@NonNull FragmentManager fragmentManager) {
        hideDialog(fragmentManager, DIALOG_TAG_COLOR);
    }

    private static void showDialog(@NonNull DialogFragment dialogFragment,
                                   @NonNull FragmentManager fragmentManager, String tag) {
        // Committing with state loss allowed avoids the IllegalStateException a plain commit
        // throws after the state is saved, but such a dialog may be absent after the state is
        // restored.
        fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
    }

    public static void hideDateDialog(@NonNull FragmentManager fragmentManager) {
        hideDialog(fragmentManager, DIALOG_TAG_DATE_PICKER);
    }

    public static void showDatePicker(@NonNull FragmentManager fragmentManager, String currentValue,
                                      String pattern) {
        // A second call while a fragment holds the date-picker tag does nothing, so repeated
        // requests don't stack pickers.
        if (isDateDialogShowed(fragmentManager)) {
            return;
        }
        showDialog(DatePickerFragment.newInstance(currentValue, pattern), fragmentManager, DIALOG_TAG_DATE_PICKER);
    }

    public static boolean isDateDialogShowed(@NonNull FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(DIALOG_TAG_DATE_PICKER) != null;
    }

}
