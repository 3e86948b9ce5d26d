/*
 * Shows the picture at the Uri passed through attach in a crop view inside a dialog, then saves
 * the cropped part as a file and hands it on. The Uri travels in the fragment arguments and is
 * read in onCreate. customizeDialog inflates the layout and starts loading the bitmap, and that
 * subscription lives in a CompositeDisposable until onDestroy. Use photo writes the crop as a PNG
 * into a "myAccount" folder under the app root folder. The saved File goes to onPositiveClick with
 * the dialog's request code, and the dialog then closes. Save errors are shown through the hosting
 * activity.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.R;
import com.dratavo.common_uses.databinding.DialogCropImageBinding;
import com.dratavo.common_uses.mvp_base.LoadingView;
import com.dratavo.mydocs.data.Folder;

import app.dialog3.BaseButtonDialog;
import app.ui2.PictureCaptureHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropImageDialog extends BaseButtonDialog {

    private DialogCropImageBinding binding;

    private CompositeDisposable disposables;

    private Uri imageUri = null;

    /**
     * The hosting activity cast to LoadingView and used only to report save errors, so any
     * activity that shows this dialog must implement LoadingView or onCreate throws
     * ClassCastException.
     */
    private LoadingView callback = null;

    public CropImageDialog() {
        // The same code is passed again with the saved file in onCropSaved.
        super(19674);
    }

    public static void attach(FragmentManager fragmentManager, @NonNull Uri uri) {
        Fragment fragment = new CropImageDialog();
        Bundle args = new Bundle();
        args.putParcelable("URI_IMAGE_KEY", uri);
        fragment.setArguments(args);

        // Added without a container view, so the fragment appears only as its dialog, tagged with
        // the class's simple name.
        fragmentManager.beginTransaction()
                .add(fragment, CropImageDialog.class.getSimpleName())
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before customizeDialog adds the load subscription; disposing it in onDestroy
        // stops a late bitmap from reaching the view.
        disposables = new CompositeDisposable();
        callback = (LoadingView) getActivity();
        if (getArguments() != null) {
            imageUri = getArguments().getParcelable("URI_IMAGE_KEY");
        } else {
            // Without arguments there is no Uri to load, so the dialog closes at once.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        binding = DialogCropImageBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> dismissAllowingStateLoss());
        // The sheet is expanded only once the dialog is shown, because its container view does not
        // exist earlier.
        dialog.setOnShowListener(CropImageDialog::expandBottomSheet);

        // A failed load is only printed, which leaves the crop view without an image.
        Disposable disposable = PictureCaptureHelper.loadBitmap(getActivity(), imageUri)
                .subscribe(this::setPreviewBitmap, Throwable::printStackTrace);

        disposables.add(disposable);
        binding.cancel.setOnClickListener(this::onCancelClick);
        binding.usePhoto.setOnClickListener(this::onUsePhotoClick);

        return dialog;
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onUsePhotoClick(View view) {
        Bitmap bitmapImage = binding.cropView.getCroppedImage();
        // No image is cropped when the picture could not be loaded, and RxJava takes no null.
        if (bitmapImage != null) {
            saveCrop(bitmapImage);
        }
    }

    /**
     * Finds the bottom sheet's frame and sets it to expanded so the whole crop view is visible
     * instead of a partly peeking sheet; other dialog types are left as they are.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        if (dialogInterface instanceof BottomSheetDialog) {
            final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d
                    .findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // Only the source bitmap is written; the mapped value is ignored
    private File saveBitmapToFile(Bitmap source, Bitmap bitmapImage) throws IOException {
        final File file = createImageFile();
        FileOutputStream fos = new FileOutputStream(file);
        // PNG is lossless, so the quality value 0 has no effect on the output.
        source.compress(Bitmap.CompressFormat.PNG, 0, fos);
        fos.close();
        return file;
    }

    private File createImageFile() {
        File storageDir = new File(Folder.getAppRootFolder(getContext()), "myAccount");
        // mkdirs runs only when the folder is missing; if it can't be made, null comes back, the
        // stream in saveBitmapToFile then fails, and the error reaches showError.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return null;
        }
        // The name has minute resolution, so two crops saved in the same minute get the same name
        // and the later one replaces the earlier file.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String imageFileName = "USER_IC_" + timeStamp + ".jpg";
        return new File(storageDir, imageFileName);
    }

    private void setPreviewBitmap(Bitmap bitmap) {
        binding.cropView.setImageBitmap(bitmap);
    }

    @SuppressLint("CheckResult")
    private void saveCrop(Bitmap source) {
        // No scheduler is set, so the write runs synchronously on the click's thread, and any
        // exception thrown inside map goes to showError; the returned Disposable is not kept,
        // hence the lint suppression.
        Observable
                .just(source)
                .map(bitmapImage -> saveBitmapToFile(source, bitmapImage))
                .subscribe(this::onCropSaved, this::showError);
    }

    private void onCropSaved(File uri) {
        onPositiveClick(uri, 19674);
        dismissAllowingStateLoss();
    }

    private void showError(Throwable throwable) {
        callback.showCustomDialog(throwable.getMessage());
    }
}
