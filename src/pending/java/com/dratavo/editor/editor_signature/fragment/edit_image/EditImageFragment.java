/*
 * Hosts a photo editing screen for one image, loaded either from a content URI on the device or
 * from a URL through Picasso, and hands the edited bitmap to the presenter when the user saves.
 * Tool buttons swap the top and bottom bars through BarAnimationController. When an animation
 * ends, the controller calls back with the new bar view, and the fragment wires that bar's buttons
 * to PhotoEditor operations. currentBottombarId, imageUri and saveImageNotFinished survive
 * recreation, so a restored screen reopens the same tool and can repeat a save that had not
 * completed. onCreateView injects the presenter, attaches this view, then calls init.
 */
package com.dratavo.editor.editor_signature.fragment.edit_image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.data.BottombarType;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryFragment;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListFragment;
import com.dratavo.editor.editor_signature.tools.BarAnimationController;
import com.dratavo.editor.editor_signature.view.PhotoEditor;
import com.dratavo.editor.widget.widget.newtool.OkHttpSingleton;
import com.dratavo.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class EditImageFragment extends BaseGalleryFragment implements BarAnimationController.BarAnimationCallback, EditImageContract.EditImageView {

    /**
     * Bundle keys for state written in onSaveInstanceState and read back in onCreateView and
     * onViewCreated; the *_ARGUMENT keys below are read from the fragment arguments instead.
     */
    private static final String CURRENT_BOTTOMBAR_ID_KEY = "CURRENT_BOTTOMBAR_ID_KEY";
    private static final String URI_SAVING_KEY = "URI_SAVING_KEY";

    private static final String SAVE_IMAGE_NOT_FINISHED = "saveImageNotFinished";

    private static final String URI_ARGUMENT = "URI_ARGUMENT";
    private static final String URL_ARGUMENT = "URL_ARGUMENT";
    private static final String TOOL_ID_ARGUMENT = "TOOL_ID_ARGUMENT";

    private BarAnimationController barAnimationController;

    private View currentToolbarView;
    private View currentBottombarView;

    private PhotoEditor photoEditor;

    /**
     * Layout id of the bottom bar on screen. 0 means none has been recorded yet and is treated
     * like the default bar. It is set in manageBottombars and read by manageToolbars to pick the
     * title and the apply action.
     */
    private int currentBottombarId;

    /**
     * Source of the bitmap: the argument URI, the saved one after recreation, or the cropped
     * result from onCroppedImageSaved. It is null when the image comes from a URL.
     */
    private Uri imageUri;

    /**
     * Set by the presenter through setSaveNotFinished and cleared in showSignsList. When it was
     * saved as true, onViewCreated repeats the save after recreation.
     */
    private boolean saveImageNotFinished;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so an anonymous one
     * could be collected before the download finishes.
     */
    private Target imageTarget;

    @Inject
    EditImageContract.EditImagePresenter presenter;

    /**
     * Builds the fragment for a local image; onCreateView decodes it from this URI.
     */
    public static EditImageFragment newInstance(Uri imageUri) {
        EditImageFragment fragment = new EditImageFragment();

        Bundle args = new Bundle();
        args.putParcelable(URI_ARGUMENT, imageUri);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the fragment for a remote image; the id reaches the presenter as the tool id when
     * saving.
     */
    public static EditImageFragment newInstance(String url, String objectId) {
        EditImageFragment fragment = new EditImageFragment();

        Bundle args = new Bundle();
        args.putString(URL_ARGUMENT, url);
        args.putString(TOOL_ID_ARGUMENT, objectId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first, since the Picasso callbacks and the end of this method use
        // presenter.
        getDependenciesProvider().inject(this);

        // Without saved state, currentBottombarId stays 0 and the default bars are shown.
        if (savedInstanceState != null) {
            currentBottombarId = savedInstanceState.getInt(CURRENT_BOTTOMBAR_ID_KEY);
        }
        View view = inflater.inflate(R.layout.fragment_edit_image, container, false);
        ViewGroup toolbarContainer = view.findViewById(R.id.toolbar_container);
        ViewGroup bottombarContainer = view.findViewById(R.id.bottombar_container);
        photoEditor = view.findViewById(R.id.photo_editor);
        imageUri = null;

        // The argument URI is read only on first creation; afterwards the saved one is used, so a
        // cropped URI set by onCroppedImageSaved survives recreation.
        if (savedInstanceState == null) {
            imageUri = getArguments().getParcelable(URI_ARGUMENT);
        } else {
            imageUri = savedInstanceState.getParcelable(URI_SAVING_KEY);
        }

        // A URI is decoded synchronously here, with EXIF orientation applied; a null bitmap from a
        // failed read is still passed to the editor.
        if (imageUri != null) {

            FirebaseCrashlytics.getInstance().log("image uri: " + imageUri.toString());
            Bitmap bitmap = getBitmapFromUri(imageUri);
            FirebaseCrashlytics.getInstance().log("is bitmap null: " + (bitmap == null));
            photoEditor.setBitmap(bitmap);
        } else {
            // With no URI, the URL argument is downloaded. onPrepareLoad shows the loading dialog,
            // and both outcomes dismiss it before reporting to the presenter.
            OkHttpSingleton.INSTANCE.getPicasso(getContext())
                    .load(getArguments().getString(URL_ARGUMENT))
                    .into(imageTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
                            // The name given to initV2 for a remote image is the bitmap's toString
                            // value.
                            presenter.initV2(bitmap.toString());
                            FirebaseCrashlytics.getInstance().log("is bitmap null: " + (bitmap == null));
                            photoEditor.setBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            LoadingDialogFragment.dismissLoading((BaseActivity) getActivity());
                            presenter.onImageLoadFailed();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            LoadingDialogFragment.showDialog((BaseActivity) getActivity());
                        }
                    });
        }

        // The controller owns both bar containers and reports finished swaps through
        // onToolbarAnimationEnd and onBottombarAnimationEnd.
        barAnimationController = new BarAnimationController(getContext(), toolbarContainer, bottombarContainer, this);

        // A restored non-default bar is rebuilt through initCustomBars, so the same tool stays
        // open.
        if (currentBottombarId == 0 || currentBottombarId == R.id.bottombar_photo_editor_default) {
            initDefaultBars();
        } else {
            initCustomBars();
        }

        presenter.attachView(this);
        // The image name is the URI's last path segment, so a content URI ending in /42 gives
        // "42". When the image came from a URL, the name is the current millisecond time as a
        // string.
        presenter.init(imageUri != null ? imageUri.getLastPathSegment() : String.valueOf(System.currentTimeMillis()),
                getLaunchType());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation with a save still pending, the image is decoded again from imageUri and
        // handed to onImageToolSave with the same tool id, so the save runs again. A URL-loaded
        // image has no imageUri, so nothing is repeated for it.
        if (savedInstanceState != null) {
            boolean isSaveNotFinished = savedInstanceState.getBoolean(SAVE_IMAGE_NOT_FINISHED, false);

            if (isSaveNotFinished && imageUri != null) {
                Bitmap bitmap = getBitmapFromUri(imageUri);

                dismissLoading();
                presenter.onImageToolSave(bitmap, getArguments() == null ? null : getArguments().getString(TOOL_ID_ARGUMENT));
            }
        }
    }

    /**
     * Takes the default bar views from the controller and wires them; used on first show and when
     * no tool bar was saved.
     */
    private void initDefaultBars() {
        currentToolbarView = barAnimationController.getDefaultToolbar();
        currentBottombarView = barAnimationController.getCurrentBottombarView();

        manageDefaultToolbar();
        manageDefaultBottombar();
    }

    /**
     * Restores the saved tool's bars through changeBars. Crop and erase are the only bars that
     * also switch the editor into a mode, matching what the default bar's crop and erase buttons
     * do.
     */
    private void initCustomBars() {
        BottombarType bottombarType = BottombarType.getBottomBarTypeByRootId(currentBottombarId);
        barAnimationController.changeBars(bottombarType);

        if (currentBottombarId == R.id.bottombar_photo_editor_crop) {
            photoEditor.enableCropMode();
        } else if (currentBottombarId == R.id.bottombar_photo_editor_erase) {
            photoEditor.enableEraseMode();
        }
    }

    /**
     * Wires the toolbar that has just finished animating in. Every tool toolbar has a title,
     * cancel and apply. Cancel drops pending changes with photoEditor.cancel and returns to the
     * default bars. Apply commits according to currentBottombarId, so this relies on that id
     * already being current.
     */
    private void manageToolbars() {
        if (currentToolbarView.getId() == R.id.toolbar_photo_editor_default) {
            manageDefaultToolbar();
        } else {
            TextView title = currentToolbarView.findViewById(R.id.title);

            currentToolbarView.findViewById(R.id.cancel).setOnClickListener(new PreventDoubleClickListener(view -> {
                photoEditor.cancel();
                barAnimationController.changeToDefaultBars();
            }));

            if (currentBottombarId == R.id.bottombar_photo_editor_rotation) {
                title.setText(R.string.flip_rotate_title);

                currentToolbarView.findViewById(R.id.apply).setOnClickListener(new PreventDoubleClickListener(view -> {
                    photoEditor.saveChanges();
                    barAnimationController.changeToDefaultBars();
                }));
            } else if (currentBottombarId == R.id.bottombar_photo_editor_crop) {
                title.setText(R.string.crop_title);

                currentToolbarView.findViewById(R.id.apply).setOnClickListener(new PreventDoubleClickListener(view -> {
                    // Cropping runs asynchronously: the Single of the cropped image's URI goes to
                    // the presenter while the bars switch back at once.
                    presenter.applyCrop(photoEditor.applyCropAsync());
                    barAnimationController.changeToDefaultBars();
                }));
            } else if (currentBottombarId == R.id.bottombar_photo_editor_erase) {
                title.setText(R.string.erase_title);

                currentToolbarView.findViewById(R.id.apply).setOnClickListener(new PreventDoubleClickListener(view -> {
                    photoEditor.applyErase();
                    barAnimationController.changeToDefaultBars();
                }));
            } else if (currentBottombarId == R.id.bottombar_photo_editor_adjust) {
                // Adjust replaces the cancel listener set above. Like its apply button, it closes
                // the adjust bar with hideAdjustBar instead of swapping to the default bars.
                currentToolbarView.findViewById(R.id.cancel).setOnClickListener(new PreventDoubleClickListener(view -> {
                    photoEditor.cancel();
                    barAnimationController.hideAdjustBar();
                }));
                title.setText(R.string.adjust_title);

                currentToolbarView.findViewById(R.id.apply).setOnClickListener(new PreventDoubleClickListener(view -> {
                    photoEditor.saveChanges();
                    barAnimationController.hideAdjustBar();
                }));
            }
        }
    }

    /**
     * Records the new bar's id, which onSaveInstanceState stores and manageToolbars reads, then
     * wires the bar's controls. An id not listed here is recorded but left unwired.
     */
    private void manageBottombars() {
        currentBottombarId = currentBottombarView.getId();

        if (currentBottombarId == R.id.bottombar_photo_editor_default) {
            manageDefaultBottombar();
        } else if (currentBottombarId == R.id.bottombar_photo_editor_rotation) {
            manageRotationBottombar();
        } else if (currentBottombarId == R.id.bottombar_photo_editor_crop) {
            manageCropBottombar();
        } else if (currentBottombarId == R.id.bottombar_photo_editor_erase) {
            manageEraseBottombar();
        } else if (currentBottombarId == R.id.bottombar_photo_editor_adjust) {
            manageAdjustBottombar();
        }
    }

    /**
     * One seek bar serves three settings; the selected button decides its range and what a change
     * applies. Brightness starts selected, with the thumb in the middle.
     */
    private void manageAdjustBottombar() {
        SeekBar adjustSeekBar = currentBottombarView.findViewById(R.id.adjust_seek);
        AppCompatImageButton brightnessImageButton = currentBottombarView.findViewById(R.id.brightness);
        AppCompatImageButton noiseImageButton = currentBottombarView.findViewById(R.id.noise);
        AppCompatImageButton contrastImageButton = currentBottombarView.findViewById(R.id.contrast);

        // brightness is kept in [-255, 255] and shifted onto the seek bar range [0, 510]
        brightnessImageButton.setSelected(true);
        adjustSeekBar.setMax(510);
        adjustSeekBar.setProgress(255);

        brightnessImageButton.setOnClickListener(new PreventDoubleClickListener(view -> {
            brightnessImageButton.setSelected(true);
            contrastImageButton.setSelected(false);
            noiseImageButton.setSelected(false);
            adjustSeekBar.setMax(510);
            // Shows the editor's current value; for example, brightness -55 puts the thumb at 200.
            adjustSeekBar.setProgress(photoEditor.getCurrentBrightness() + 255);
        }));

        contrastImageButton.setOnClickListener(new PreventDoubleClickListener(view -> {
            contrastImageButton.setSelected(true);
            brightnessImageButton.setSelected(false);
            noiseImageButton.setSelected(false);
            adjustSeekBar.setMax(1000);
            // Contrast is stored as progress/100, so the range 0 to 1000 covers 0.0 to 10.0, and a
            // contrast of 1.5 sets progress 150.
            adjustSeekBar.setProgress((int) (photoEditor.getCurrentContrast() * 100.0F));
        }));

        noiseImageButton.setOnClickListener(new PreventDoubleClickListener(view -> {
            brightnessImageButton.setSelected(false);
            contrastImageButton.setSelected(false);
            noiseImageButton.setSelected(true);
            adjustSeekBar.setMax(1000);
            // Noise is stored negated, as -progress/100: a noise of -2.0 sets progress 200, and
            // dragging to 300 applies -3.0.
            adjustSeekBar.setProgress((int)-(photoEditor.getCurrentNoise() * 100.0F));
        }));

        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from the buttons above are ignored, so switching
                // settings never changes the image.
                if (!fromUser) return;

                if (brightnessImageButton.isSelected()) {
                    // For example, progress 300 applies brightness 45, and 0 applies -255.
                    photoEditor.changeBrightness(progress - 255);
                } else if (contrastImageButton.isSelected()) {
                    photoEditor.changeContrast(((float) progress / 100));
                }
                else if (noiseImageButton.isSelected()) {
                    Log.d("NOISE", "onProgressChanged: " + (progress / 100));
                    photoEditor.changeNoise(-((float) progress / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (brightnessImageButton.isSelected()) {
                    photoEditor.saveBrightnessBitmapState(seekBar.getProgress() - 255);
                } else if (contrastImageButton.isSelected()) {
                    photoEditor.saveContrastBitmapState((float)seekBar.getProgress() / 100);
                }
                else if (noiseImageButton.isSelected()) {
                    photoEditor.saveNoiseBitmapState(-((float)seekBar.getProgress() / 100));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Back navigation is passed to the activity. Save sends the editor's current image and the
     * tool id argument to the presenter; that id is null for URI launches.
     */
    private void manageDefaultToolbar() {
        Toolbar toolbar = (Toolbar) currentToolbarView;

        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());

        TextView saveTextView = toolbar.findViewById(R.id.save);

        saveTextView.setOnClickListener(new PreventDoubleClickListener(view ->
                        presenter.onImageToolSave(photoEditor.getImage(), getArguments() == null ? null : getArguments().getString(TOOL_ID_ARGUMENT))));
    }

    /**
     * Rotation and adjust only change bars, while crop and erase first switch the editor into
     * their mode. Adjust uses showAdjustBar rather than changeBars, matching hideAdjustBar in
     * manageToolbars.
     */
    private void manageDefaultBottombar() {
        currentBottombarView.findViewById(R.id.rotation).setOnClickListener(new PreventDoubleClickListener(view -> {
            barAnimationController.changeBars(BottombarType.ROTATION);
        }));

        currentBottombarView.findViewById(R.id.crop).setOnClickListener(new PreventDoubleClickListener(view -> {
            photoEditor.enableCropMode();
            barAnimationController.changeBars(BottombarType.CROP);
        }));

        currentBottombarView.findViewById(R.id.erase).setOnClickListener(new PreventDoubleClickListener(view -> {
            photoEditor.enableEraseMode();
            barAnimationController.changeBars(BottombarType.ERASE);
        }));

        currentBottombarView.findViewById(R.id.adjust).setOnClickListener(new PreventDoubleClickListener(view ->
                barAnimationController.showAdjustBar()));
    }

    /**
     * Each tap transforms the editor at once; the rotation toolbar's apply saves these changes and
     * cancel discards them.
     */
    private void manageRotationBottombar() {
        currentBottombarView.findViewById(R.id.rotate_left).setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.rotateLeft()));

        currentBottombarView.findViewById(R.id.rotate_right).setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.rotateRight()));

        currentBottombarView.findViewById(R.id.flip_vertical).setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.flipVertical()));

        currentBottombarView.findViewById(R.id.flip_horizontal).setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.flipHorizontal()));
    }

    private void manageCropBottombar() {
        // reset and not apply current crop
        currentBottombarView.findViewById(R.id.bottombar_photo_editor_crop).setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.resetCrop()));
    }

    /**
     * Wires undo and redo, the stroke width slider, and icon updates driven by the editor's undo
     * state.
     */
    private void manageEraseBottombar() {
        ImageButton undo = currentBottombarView.findViewById(R.id.undo);
        ImageButton reundo = currentBottombarView.findViewById(R.id.reundo);

        undo.setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.undo()));

        reundo.setOnClickListener(new PreventDoubleClickListener(view -> photoEditor.reundo()));

        SeekBar strokeWidthSeekBar = currentBottombarView.findViewById(R.id.stroke_width);

        strokeWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, programmatic ones included, is passed on unchanged as the stroke
                // width.
                photoEditor.setStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The editor reports whether its undo or redo history is empty, and the icons switch to
        // their disabled forms when it is.
        photoEditor.setUndoReundoListener(new PhotoEditor.UndoReundoListener() {
            @Override
            public void undoStateChange(boolean isUndoEmpty) {
                Drawable undoIcon = ContextCompat.getDrawable(getContext(),
                        isUndoEmpty ? R.drawable.ic_undo_disabled : R.drawable.ic_undo);

                undo.setImageDrawable(undoIcon);
            }

            @Override
            public void reundoStateChange(boolean isReundoEmpty) {
                Drawable reundoIcon = ContextCompat.getDrawable(getContext(),
                        isReundoEmpty ? R.drawable.ic_redo_disabled : R.drawable.ic_redo);

                reundo.setImageDrawable(reundoIcon);
            }
        });
    }

    /**
     * The new toolbar replaces the tracked one and is wired; manageToolbars reads
     * currentBottombarId, which is set when the bottom bar's animation ends.
     */
    @Override
    public void onToolbarAnimationEnd(View toolbar) {
        currentToolbarView = toolbar;
        manageToolbars();
    }

    @Override
    public void onBottombarAnimationEnd(View bottombar) {
        currentBottombarView = bottombar;
        manageBottombars();
    }

    @Override
    public void onAnimationStart() {

    }

    /**
     * Reads the whole content stream into memory in 1024-byte chunks, so the same bytes can be
     * both decoded and parsed for EXIF. Any failure, such as an unreadable URI, is logged and
     * yields null.
     */
    private Bitmap getBitmapFromUri(Uri imageUri) {
        Bitmap bitmap = null;

        ByteArrayInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            InputStream iStream = getContext().getContentResolver().openInputStream(imageUri);
            byte[] inputData ;
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = iStream.read(buffer)) > -1 ) {
                outputStream.write(buffer, 0, len);

            }
            outputStream.flush();

            iStream.close();
            inputStream = new ByteArrayInputStream(outputStream.toByteArray());

            inputData = outputStream.toByteArray();
            bitmap = getBitmapFromByteArray(inputData);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Decodes the bytes, then reads the EXIF orientation from a second stream over the same bytes
     * and applies it. Falls back to the unrotated bitmap when EXIF cannot be read or rotateBitmap
     * returns null.
     */
    private Bitmap getBitmapFromByteArray(byte[] imageUriByteArray) {
        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(imageUriByteArray, 0, imageUriByteArray.length);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(imageUriByteArray);
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap rotatedBitmap = null;
        if (ei != null) {
            // An image without an orientation tag counts as normal and is returned as decoded.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            rotatedBitmap = rotateBitmap(sourceBitmap, orientation);
        }

        return (rotatedBitmap != null) ? rotatedBitmap : sourceBitmap;
    }

    /**
     * Turns an EXIF orientation into a matrix and draws a corrected copy. The mirrored cases
     * combine a rotation with a left-right mirror; FLIP_VERTICAL, for instance, rotates 180 and
     * then mirrors, which equals flipping top to bottom. Normal and unknown values return the
     * source untouched.
     */
    private Bitmap rotateBitmap(Bitmap source, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return source;
        }


        try {
            // On success, the source is recycled and must not be used again. On OutOfMemoryError,
            // null is returned and the source is kept, so the caller falls back to it.
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            return bmRotated;
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(CURRENT_BOTTOMBAR_ID_KEY, currentBottombarId);
        outState.putParcelable(URI_SAVING_KEY, imageUri);
        outState.putBoolean(SAVE_IMAGE_NOT_FINISHED, saveImageNotFinished);
    }

    @Override
    public MyBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Called when the save is done: clears the pending flag and opens the list fragment, whose
     * boolean says whether the launch type is SIGN.
     */
    @Override
    public void showSignsList() {
        saveImageNotFinished = false;

        addFragmentWithBackStack(ToolListFragment.newInstance(
                getLaunchType() == GalleryUtils.LaunchType.SIGN), false);
    }

    /**
     * Replaces the image source with the cropped file, so a later recreation decodes the cropped
     * image.
     */
    @Override
    public void onCroppedImageSaved(Uri uriCropped) {
        imageUri = uriCropped;
    }

    @Override
    public void setSaveNotFinished(boolean result) {
        saveImageNotFinished = result;
    }
}
