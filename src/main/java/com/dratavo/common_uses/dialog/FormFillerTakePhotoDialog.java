/*
 * Bottom-sheet picker offering the camera or the gallery. Each choice reports its code with this
 * dialog's id through onPositiveClick and closes the sheet, while close only dismisses.
 */
package com.dratavo.common_uses.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

public class FormFillerTakePhotoDialog extends AbstractBottomSheetsStandardDialogFragment {

    public static final int PHOTO_DIALOG_ID = 12112;
    public static final int PHOTO_CAMERA_ID = 12113;
    public static final int PHOTO_GALLERY_ID = 12114;

    /**
     * Does nothing for a finishing activity; commitAllowingStateLoss avoids an exception if state
     * was already saved, though the transaction may then be lost.
     */
    public static void show(@NonNull final Activity activity, @NonNull final FragmentManager fragmentManager) {
        if (activity.isFinishing()) {
            return;
        }

        FormFillerTakePhotoDialog dialog = new FormFillerTakePhotoDialog();
        fragmentManager.beginTransaction().add(dialog, FormFillerTakePhotoDialog.class.getName())
                .commitAllowingStateLoss();
    }

    public FormFillerTakePhotoDialog() {
        super(PHOTO_DIALOG_ID);
    }

    @NonNull
    @Override
    public Dialog customizeDialog(@NonNull final Dialog dialog) {
        dialog.setContentView(R.layout.form_filler_dialog_take_picture);
        dialog.findViewById(R.id.close).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.findViewById(R.id.from_camera).setOnClickListener(v -> {
            // The choice code goes first and the dialog id second.
            onPositiveClick(PHOTO_CAMERA_ID, PHOTO_DIALOG_ID);
            dismissAllowingStateLoss();
        });
        // Unlike the camera handler, this one dismisses before reporting the choice.
        dialog.findViewById(R.id.from_gallery).setOnClickListener(v ->
                {
                    dismissAllowingStateLoss();
                    onPositiveClick(PHOTO_GALLERY_ID, PHOTO_DIALOG_ID);
                }
        );
        return dialog;
    }
}
