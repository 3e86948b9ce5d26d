/*
 * Shows a bottom-sheet information dialog whose header and body come from two string resource ids.
 * show stores the ids in the fragment's argument bundle before attaching it synchronously.
 * customizeDialog then inflates the layout and reads them back, so the arguments must be in place
 * before the dialog is built.
 */
package com.dalreza.dalletro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;

public class L2fInformationDialog extends AbstractBottomSheetsStandardDialogFragment {

    /**
     * Passed to the base class constructor as this dialog's id.
     */
    public static final int ID = 0x4F3;
    private static final String TAG = "L2f_information_dialog";
    private static final String TAG_HEADER = "HEADER";
    private static final String TAG_CONTENT = "CONTENT";

    private AppCompatTextView tvHeader;
    private AppCompatTextView tvContent;


    public static void show(Activity activity, FragmentManager manager, @StringRes int headerText, @StringRes int contentText) {
        if (activity.isFinishing()) return;
        L2fInformationDialog fragment = new L2fInformationDialog();
        Bundle bundle = new Bundle();
        // Stores resource ids rather than resolved strings; they are turned into text only when
        // the dialog is customized.
        bundle.putInt(TAG_HEADER, headerText);
        bundle.putInt(TAG_CONTENT, contentText);
        fragment.setArguments(bundle);
        fragment.showNow(manager, TAG);
    }

    public L2fInformationDialog() {
        super(ID);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        dialog.setContentView(R.layout.l2f_dialog_information);
        tvHeader = dialog.findViewById(R.id.tvHeader);
        tvContent = dialog.findViewById(R.id.tvContent);
        // Reads the arguments set in show; an instance created without them has no bundle to read
        // here.
        tvHeader.setText(getString(getArguments().getInt(TAG_HEADER)));
        tvContent.setText(getString(getArguments().getInt(TAG_CONTENT)));
        // Tapping the header closes the dialog; dismissAllowingStateLoss lets this happen even
        // after the host's state has been saved.
        tvHeader.setOnClickListener((v) -> dismissAllowingStateLoss());
        return dialog;
    }
}
