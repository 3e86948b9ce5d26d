/*
 * Shows a bottom sheet where the user crops a picture given by a Uri, writes the cropped bitmap to
 * a timestamped file under the app root folder, and reports that file through onPositiveClick with
 * this dialog's ID. show puts the Uri in the fragment arguments and onCreate reads it back.
 * customizeDialog binds the views, loads the bitmap through PictureController and wires the crop
 * listener. The use-photo button starts an async crop whose completion runs handleCropResult. A
 * CompositeDisposable held from onCreate to onDestroy owns the image-load subscription.
 */
package com.dalreza.my_account.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.utils.PictureController;
import com.dratavo.mydocs.data.Folder;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropImageDialog extends AbstractBottomSheetsStandardDialogFragment {

    public static final String URI_IMAGE_KEY = "URI_IMAGE_KEY";
    public static final int ID = 19674;

    /**
     * The Uri goes into arguments so a recreated fragment can read it again;
     * commitAllowingStateLoss lets the add run even after the host activity has saved its state.
     */
    public static void show(@NonNull FragmentManager fm, Uri uri) {
        CropImageDialog fragment = new CropImageDialog();
        Bundle b = new Bundle();
        b.putParcelable(URI_IMAGE_KEY, uri);
        fragment.setArguments(b);

        fm.beginTransaction()
                .add(fragment, CropImageDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @BindView(R.id.crop_view)
    CropImageView cropImageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Uri pictureUri = null;
    private BaseLoadingView loadingView = null;
    private CompositeDisposable compositeDisposable;

    public CropImageDialog() {
        super(ID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        // The host activity is cast without a check, so every host must implement BaseLoadingView
        // or this throws ClassCastException.
        loadingView = (BaseLoadingView) getActivity();
        if (getArguments() != null) {
            pictureUri = getArguments().getParcelable(URI_IMAGE_KEY);
        } else {
            // With no arguments there is no Uri to load, so the dialog closes itself.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes a still-pending bitmap load, so its callback cannot reach the views of
        // a destroyed dialog.
        compositeDisposable.clear();
    }

    @Override
    public Dialog customizeDialog(final Dialog dialog) {
        dialog.setContentView(R.layout.dialog_crop_image);
        ButterKnife.bind(this, dialog);

        toolbar.setNavigationOnClickListener(view -> dismissAllowingStateLoss());
        // Forces the sheet fully open once it is shown, so the crop area is not left at the
        // collapsed peek height.
        dialog.setOnShowListener(dialogInterface -> {
            if (dialogInterface instanceof BottomSheetDialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // A load error only prints a stack trace, and the crop view then stays empty.
        Disposable getImageBitmapDisposable = PictureController.handleCropResult(getActivity(), pictureUri)
                .subscribe(bitmap -> {
                            cropImageView.setImageBitmap(bitmap);
                        }, Throwable::printStackTrace
                );
        compositeDisposable.add(getImageBitmapDisposable);
        // Fires when getCroppedImageAsync, started from onUsePhotoClick, finishes, and passes the
        // cropped bitmap on.
        cropImageView.setOnCropImageCompleteListener((view, cropResult) -> handleCropResult(cropResult.getBitmap()));
        return dialog;
    }

    @OnClick(R.id.cancel)
    void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.use_photo)
    void onUsePhotoClick() {
        cropImageView.getCroppedImageAsync();
    }

    /**
     * No scheduler is set, so the file write and both callbacks run on the thread that delivers
     * the crop result. An IOException from opening or writing reaches the error handler, as does
     * the NullPointerException raised when getOutputMediaFile returns null; the handler shows the
     * message through the host's loading view. On success the file goes to onPositiveClick and the
     * dialog closes.
     */
    private void handleCropResult(final Bitmap bitmap) {

        Observable.just(bitmap)
                .map(data -> {
                    File pictureFile = getOutputMediaFile();
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
                    fos.close();
                    return pictureFile;
                })
                .subscribe(data -> {
                    onPositiveClick(data, ID);
                    dismissAllowingStateLoss();
                }, throwable -> loadingView.showCustomDialog(throwable.getMessage()));

    }

    /**
     * Creates the myAccount folder on first use and returns null if it cannot be made. The
     * ddMMyyyy_HHmm pattern gives USER_IC_ followed by day, month, four-digit year, an underscore,
     * then hour and minute. Two crops in the same minute therefore get the same name, and the
     * later write replaces the earlier file.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Folder.getAppRootFolder(getContext()), "myAccount");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String mImageName = "USER_IC_" + timeStamp + ".jpg";

        return new File(mediaStorageDir, mImageName);
    }

}
