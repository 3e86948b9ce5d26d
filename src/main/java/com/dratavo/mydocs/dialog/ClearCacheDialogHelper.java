/*
 * Builds a cancelable clear-cache confirmation dialog from string resources and shows it under a
 * fixed tag, replacing any dialog already registered with that tag. The method returns false only
 * when the activity is finishing; otherwise it returns true once the add is committed.
 */
package com.dratavo.mydocs.dialog;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.R;

import app.dialog3.CustomDialog;

public class ClearCacheDialogHelper {

    public static boolean showClearCacheDialog(final Activity activity, final FragmentManager fragmentManager) {

        DialogFragment dialogFragment =
                CustomDialog.newCancelableInstance(100,
                        activity.getString(R.string.settings_clear_cache),
                        activity.getString(R.string.settings_clear_cache_body),
                        activity.getString(R.string.settings_clear_cache_positive),
                        activity.getString(R.string.settings_clear_cache_negative)
                );

        dialogFragment.setCancelable(true);

        return showFragmentIfNotShown(activity, fragmentManager, dialogFragment, "CLEAR_CACHE_DIALOG_TAG");
    }

    private static boolean showFragmentIfNotShown(final Activity activity,
                                                  final FragmentManager fragmentManager,
                                                  final DialogFragment dialogFragment, final String tag) {

        // No transaction is started on a finishing activity, and the caller receives false.
        if (activity.isFinishing()) return false;

        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentByTag(tag);

        // The remove goes into the same transaction as the add below, so the old dialog is swapped
        // for the new one in one commit.
        if (prevFragment != null) {
            ft.remove(prevFragment);
            // The transaction `ft` is not committed yet, so this flush runs only earlier queued
            // transactions and is skipped once the state is saved.
            if (!fragmentManager.isStateSaved()) {
                fragmentManager.executePendingTransactions();
            }
        }
        // commitAllowingStateLoss lets the dialog be added even after the state is saved, where a
        // plain commit would throw.
        ft.add(dialogFragment, tag).commitAllowingStateLoss();
        return true;
    }
}
