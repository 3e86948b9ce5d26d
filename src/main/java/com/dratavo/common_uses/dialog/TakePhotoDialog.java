/*
 * Bottom-sheet picker for the camera or the gallery, shown through show. Each choice reports its
 * code with this dialog's id to onPositiveClick and closes the sheet, while close only dismisses.
 */
package com.dratavo.common_uses.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dratavo.R;

public class TakePhotoDialog extends AbstractBottomSheetsStandardDialogFragment {

    public static final int TAKE_PHOTO_DIALOG_ID = 12112;
    public static final int TAKE_PHOTO_CAMERA_ID = 12113;
    public static final int TAKE_PHOTO_GALLERY_ID = 12114;

    /**
     * Skipped when the activity is finishing; the add is committed even after state was saved, in
     * which case it may be lost.
     */
    public static void show(@NonNull final Activity activity, @NonNull final FragmentManager fragmentManager) {
        if (activity.isFinishing()) {
            return;
        }

        TakePhotoDialog dialog = new TakePhotoDialog();
        fragmentManager.beginTransaction().add(dialog, TakePhotoDialog.class.getName()).commitAllowingStateLoss();
    }

    public TakePhotoDialog() {
        super(TAKE_PHOTO_DIALOG_ID);
    }

    @NonNull
    @Override
    public Dialog customizeDialog(@NonNull final Dialog dialog) {
        dialog.setContentView(R.layout.dialog_take_picture);
        dialog.findViewById(R.id.close).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.findViewById(R.id.from_camera).setOnClickListener(v -> {
            onPositiveClick(TAKE_PHOTO_CAMERA_ID, TAKE_PHOTO_DIALOG_ID);
            dismissAllowingStateLoss();
        });
        // Here the sheet is dismissed before the choice is reported, the reverse of the camera
        // handler.
        dialog.findViewById(R.id.from_gallery).setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                    onPositiveClick(TAKE_PHOTO_GALLERY_ID, TAKE_PHOTO_DIALOG_ID);
                }
        );
        return dialog;
    }
}
