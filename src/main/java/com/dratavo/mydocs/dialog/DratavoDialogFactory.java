/*
 * Shows the clear-cache confirmation as a CustomDialog fragment under a fixed tag. showDialog is
 * the shared path. It does nothing for an activity that is finishing, replaces any fragment
 * already held under the tag, commits at once and returns whether the dialog was added.
 */
package com.dratavo.mydocs.dialog;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.CustomDialog;

public class DratavoDialogFactory {
    public static final int CLEAR_CACHE_DIALOG_ID = 100;

    private static final String CLEAR_CACHE_DIALOG_TAG            = "CLEAR_CACHE_DIALOG_TAG";

    /**
     * Remove and add share one transaction, so afterwards at most one fragment holds the tag.
     * commitNowAllowingStateLoss runs the transaction synchronously and also works after state has
     * been saved, where a plain commit would throw.
     */
    private static boolean showDialog(Activity activity, FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        if (activity.isFinishing()) {
            return false;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(dialog, tag)
                .commitNowAllowingStateLoss();
        return true;
    }

    /**
     * Passes CLEAR_CACHE_DIALOG_ID and four string resources to CustomDialog and returns
     * showDialog's result, which is false when the activity is finishing.
     */
    public static boolean showClearCacheDialog(Activity activity, FragmentManager fm) {
        DialogFragment dialog = CustomDialog.newInstance(CLEAR_CACHE_DIALOG_ID
                , activity.getString(R.string.settings_clear_cache)
                , activity.getString(R.string.settings_clear_cache_body)
                , activity.getString(R.string.settings_clear_cache_positive)
                , activity.getString(R.string.settings_clear_cache_negative));
        dialog.setCancelable(true);
        return showDialog(activity, fm, dialog, CLEAR_CACHE_DIALOG_TAG);
    }

}
