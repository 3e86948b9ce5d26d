/*
 * Builds and shows the editor's dialogs. It fills a text settings dialog with a header and a list
 * adapter, and adds date-time picker or text settings DialogFragments through fragment
 * transactions. The date-time picker is added only when no fragment with its tag is registered
 * yet.
 */
package app.ui3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DateTimePickerDialog;
import app.editor.dialog.TextSettingsDialog;
import app.resources2.LayoutRes;
import app.resources2.TextIds;
import app.resources2.ViewIds;
import app.text2.TextToolStyle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.common_uses.AppUtils;

import java.util.Objects;

import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;

public class DialogHelper {

    /**
     * Tag under which the date-time picker is added and later looked up by isShown.
     */
    public static final String TAG = DateTimePickerDialog.class.getSimpleName();


    /**
     * Reuses the dialog passed in, or creates one when it is null: an AppCompatDialog with
     * TextIds.textFour as its theme on tablets, a bottom sheet elsewhere. The content view is set
     * on every call, so header and adapter are bound to fresh views each time.
     */
    public static Dialog createTextSettingsDialog(Dialog textSettingsDialog,
                                                  Activity activity,
                                                  int headerTextId,
                                                  RecyclerView.Adapter adapter) {
        if (textSettingsDialog == null) {
            if (AppUtils.isTablet(activity)) {
                textSettingsDialog = new AppCompatDialog(activity,
                        TextIds.textFour);
            } else {
                textSettingsDialog = new BottomSheetDialog(activity);
            }
        }
        textSettingsDialog.setContentView(LayoutRes.dialog_text_settings_inner);
        // Only the bottom-sheet form gets the shared show listener from
        // AbstractBottomSheetsStandardDialogFragment.
        if (textSettingsDialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) textSettingsDialog;
            bottomSheetDialog.setOnShowListener(AbstractBottomSheetsStandardDialogFragment.getExpandedBottomSheetShowListener());
        }
        // Effectively final copy so the click lambda can capture the dialog.
        final Dialog dialog = textSettingsDialog;

        // The header doubles as the close control; requireNonNull fails fast with a message when
        // the layout lacks it.
        TextView close = textSettingsDialog.findViewById(ViewIds.tvHeader);
        Objects.requireNonNull(close,
                "R.layout.dialog_text_settings_inner must contain " +
                        "RecyclerView with id R.id.tvHeader");
        close.setText(headerTextId);
        close.setOnClickListener(view -> dismissDialog(dialog, view));

        RecyclerView recyclerView = textSettingsDialog.findViewById(ViewIds.rvContent);
        Objects.requireNonNull(recyclerView,
                "R.layout.dialog_text_settings_inner must " +
                        "contain RecyclerView with id R.id.rvContent");
        recyclerView.setLayoutManager(new LinearLayoutManager(null));
        recyclerView.setAdapter(adapter);
        return textSettingsDialog;
    }

    /**
     * Covers only the date-time picker, since it looks up TAG alone.
     */
    public static boolean isShown(FragmentManager fragmentManager){
        return fragmentManager.findFragmentByTag(TAG) != null;
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Returns without adding when a picker with TAG is already registered, so a repeated call does
     * not stack a second one.
     */
    public static void showDialog(FragmentManager fragmentManager, String prevDate, String
            idName) {

        if (isShown(fragmentManager)) {
            return;
        }
        addFragment(DateTimePickerDialog.newInstance(prevDate, idName),
                fragmentManager, TAG);
    }

    /**
     * Adds the fragment without a container; commit schedules the transaction rather than running
     * it at once.
     */
    private static void addFragment(androidx.fragment.app.DialogFragment fragment,
                                   FragmentManager fragmentManager,
                                   String tag) {
        fragmentManager
                .beginTransaction()
                .add(fragment, tag)
                .commit();
    }

    /**
     * Adds nothing when the activity is null or finishing. Unlike showDialog, it does not look for
     * an existing TextSettingsDialog first.
     */
    public  static void showDialogIfActive(FragmentManager fragmentManager,
                                          Activity activity, String text, TextToolStyle style) {
        if (activity != null && !activity.isFinishing()) {
            addFragment(TextSettingsDialog.newInstance(text, style), fragmentManager,
                    TextSettingsDialog.TAG);
        }

    }
}
