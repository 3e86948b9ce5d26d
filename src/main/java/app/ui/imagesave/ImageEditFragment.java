/*
 * Hosts an image editing screen. It loads an image from a content URI, reading the bytes and
 * correcting EXIF orientation, or from a URL through Picasso, and hands the bitmap to a
 * PhotoEditor view. EditorToolbarController builds the top and bottom bars and calls setTopBarView
 * and setBottomBarView when they change; the current bottom bar's id, kept in currentBottomBarId,
 * decides each bar's handlers and title. The presenter receives the edited bitmap on save and
 * reports back through setSaving and showSaveSuccess. The bar id, image URI and an unfinished-save
 * flag survive recreation through the saved-instance bundle.
 */
package app.ui.imagesave;

import app.resourceids.DrawableIds;
import app.resourceids.LayoutIds;
import app.resourceids.StringIds;
import app.resources2.ViewIds;
import app.analytics.AnalyticsTracker;
import app.model.DebouncedClickListener;
import annotation.AnnotationType;
import host.view.HostFragment;
import editor2.ToolType;
import app.melnenia.AddSignatureFragment;
import editortools.EditorToolbarController;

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
import androidx.exifinterface.media.ExifInterface;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.DialogUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.editor.editor_signature.view.PhotoEditor;
import com.dratavo.editor.widget.widget.newtool.PicassoHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves both as the toolbar controller's listener and as the result view the presenter drives.
 */
public class ImageEditFragment extends HostFragment implements EditorToolbarController.ToolListener, ImageEditorResultView {

    /**
     * Assigned outside this class; onCreateView calls inject(this) before the presenter is first
     * used.
     */
    ImageEditorView presenter;

    /**
     * Factory argument keys are kept apart from the saved-state keys: onCreateView reads the
     * argument only on a fresh start and the saved key after recreation.
     */
    private static final String URI_ARGUMENT = "URI_ARGUMENT";
    private static final String URI_SAVING_KEY = "URI_SAVING_KEY";
    private static final String FROM_GALLERY_KEY = "FROM_GALLERY_KEY";
    private static final String URL_ARGUMENT = "URL_ARGUMENT";
    private static final String TOOL_ID_ARGUMENT = "TOOL_ID_ARGUMENT";
    private static final String CURRENT_BOTTOMBAR_ID_KEY = "CURRENT_BOTTOMBAR_ID_KEY";

    /**
     * Saved-state key for saveImageNotFinished, read in onViewCreated to resume a save that was
     * still running.
     */
    private static final String B_SAVE_IMAGE_NOT_FINISHED = "saveImageNotFinished";

    private PhotoEditor photoEditor;
    private EditorToolbarController toolController;

    /**
     * Id of the bottom bar now shown; 0 means none has been recorded, which onCreateView treats
     * like the all-tools bar.
     */
    private int currentBottomBarId;
    private View bottomBarView;
    private View topBarView;

    private Uri imageUri;

    /**
     * Kept in a field because Picasso holds its targets only weakly, so a target kept only in a
     * local could be collected before the URL load finishes.
     */
    private Target imageTarget;

    /**
     * True from setSaving(true) until showSaveSuccess; it is saved so a save interrupted by
     * recreation is submitted again.
     */
    private boolean saveImageNotFinished;

    @Override
    public PresenterLifecycle getPresenter() {
        return presenter;
    }

    /**
     * Records the new bar's id before wiring it, since setupToolsForCurrentId and later
     * setupTopBarButtons both branch on that id.
     */
    @Override
    public void setBottomBarView(View view) {
        bottomBarView = view;
        setupToolsForCurrentId();
    }

    /**
     * Only stores the URI; onSaveInstanceState and the resumed-save path in onViewCreated read it
     * later.
     */
    @Override
    public void showImageUri(Uri uri) {
        this.imageUri = uri;
    }

    /**
     * setupTopBarButtons picks title and handlers from currentBottomBarId, so a top bar set before
     * its bottom bar is wired for the previously recorded tool.
     */
    @Override
    public void setTopBarView(View view) {
        topBarView = view;
        setupTopBarButtons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Factory method to create a new instance of the fragment using the provided parameters.
     *
     * @param uri       image to edit.
     * @param isGallery whether the image was picked from the gallery.
     * @return A new instance of fragment ImageEditFragment.
     */
    public static ImageEditFragment newInstanceFromUri(Uri uri, boolean isGallery) {
        ImageEditFragment fragment = new ImageEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(URI_ARGUMENT, uri);
        args.putBoolean(FROM_GALLERY_KEY, isGallery);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No URI argument is set, so onCreateView takes the URL branch; FROM_GALLERY_KEY is absent, so
     * trackAddSignEvent reports these as camera additions. The tool id later goes to submitBitmap.
     */
    public static ImageEditFragment newInstanceFromUrl(String path, String toolId) {
        ImageEditFragment fragment = new ImageEditFragment();
        Bundle args = new Bundle();
        args.putString(URL_ARGUMENT, path);
        args.putString(TOOL_ID_ARGUMENT, toolId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs first because the presenter is used further down in this method.
        getDocumentController().inject(this);

        if (savedInstanceState != null) {
            currentBottomBarId = savedInstanceState.getInt(CURRENT_BOTTOMBAR_ID_KEY);
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_image_edit, container, false);

        ViewGroup topBarParent = view.findViewById(ViewIds.contentTopBar);
        ViewGroup bottomBarParent = view.findViewById(ViewIds.contentBottomBar);

        photoEditor = view.findViewById(ViewIds.image_preview);
        imageUri = null;

        // After recreation the saved URI is used even when it is null, so an instance built from a
        // URL loads that URL again.
        if (savedInstanceState == null) {
            imageUri = getArguments().getParcelable(URI_ARGUMENT);
        } else {
            imageUri = savedInstanceState.getParcelable(URI_SAVING_KEY);
        }

        // Crashlytics log lines are written only when AppUtils.isKnownPackage returns true for the
        // container's context.
        final boolean isKnownPackage = AppUtils.isKnownPackage(container.getContext());
        if (imageUri != null) {
            // crashlytics
            if (isKnownPackage)
                FirebaseCrashlytics.getInstance().log("image uri: " + imageUri.toString());

            // Decoding runs synchronously here; a null result from an unreadable URI or
            // undecodable data is still passed to setBitmap.
            Bitmap bitmap = loadBitmapFromUri(imageUri);

            if (isKnownPackage)
                FirebaseCrashlytics.getInstance().log("is bitmap null: " + (bitmap == null));

            photoEditor.setBitmap(bitmap);
        } else {
            //convert url into Bitmap
            Picasso picasso = PicassoHolder.INSTANCE.getPicasso(getContext());
            String imageUrl = getArguments().getString(URL_ARGUMENT);

            // The loading dialog shown in onPrepareLoad is dismissed in both the success and the
            // failure callback, and a failed load also resets the presenter.
            imageTarget = new Target() {
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    DialogUtils.dismissLoading((BaseMvpActivity) getActivity());
                    presenter.reset();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    DialogUtils.showDialog((BaseMvpActivity) getActivity());
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    DialogUtils.dismissLoading((BaseMvpActivity) getActivity());
                    presenter.setFileName(bitmap.toString());

                    boolean isBitmapNull = bitmap == null;
                    if (isKnownPackage)
                        FirebaseCrashlytics.getInstance().log("is bitmap null: " + isBitmapNull);

                    photoEditor.setBitmap(bitmap);
                }
            };
            picasso.load(imageUrl).into(imageTarget);
        }

        // Bar id 0 or all_tools shows the default bars; any other saved id reselects that tool, so
        // a recreated screen reopens, for example, the crop bar with cropping started.
        toolController = new EditorToolbarController(getContext(), topBarParent, bottomBarParent, this);
        if (currentBottomBarId == 0 || currentBottomBarId == ViewIds.all_tools) {
            // init top and bottom bars
            initTopAndBottomBars();
        } else {
            applyCurrentTool();
        }

        presenter.attachView(this);
        // The document name is the URI's last path segment, so a URI ending in /photo.jpg gives
        // "photo.jpg"; URL instances get the current time in milliseconds as a string.
        presenter.setDocument(imageUri != null ? imageUri.getLastPathSegment() : String.valueOf(System.currentTimeMillis()), getToolbar());

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(CURRENT_BOTTOMBAR_ID_KEY, currentBottomBarId);
        outState.putParcelable(URI_SAVING_KEY, imageUri);
        outState.putBoolean(B_SAVE_IMAGE_NOT_FINISHED, saveImageNotFinished);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so imageUri is already restored. The save is resumed only when
        // the saved flag is true and a URI exists, and it submits the image read again from the
        // URI rather than photoEditor.getImage(), then logs the same analytics event as
        // onSaveClick.
        if (savedInstanceState != null && savedInstanceState.getBoolean(B_SAVE_IMAGE_NOT_FINISHED, false)) {
            if (imageUri != null) {
                Bitmap bitmap = loadBitmapFromUri(imageUri);
                dismissLoading();
                presenter.submitBitmap(bitmap, getArguments() == null ? null: getArguments().getString(TOOL_ID_ARGUMENT));
                trackAddSignEvent();
            }
        }
    }

    /**
     * Reads the whole stream into memory because the bitmap decoder and ExifInterface both need
     * the same bytes and a content stream can be read only once. Any exception is printed and
     * leaves the result null, so callers get null for a missing or unreadable URI.
     */
    private Bitmap loadBitmapFromUri(Uri bitmapUri) {
        Bitmap bitmap = null;
        ByteArrayInputStream arrayInputStream = null;
        ByteArrayOutputStream outputStream = null;
        InputStream is = null;
        try {
            is = getContext().getContentResolver().openInputStream(bitmapUri);
            outputStream = new ByteArrayOutputStream();
            int read;
            byte[] tmpArr = new byte[1024];
            // read returns -1 only at end of stream; a read of 0 bytes keeps looping.
            while ((read = is.read(tmpArr)) > -1) {
                outputStream.write(tmpArr, 0, read);
            }
            outputStream.flush();
            is.close();
            arrayInputStream = new ByteArrayInputStream(outputStream.toByteArray());
            bitmap = decodeOrientedBitmap(outputStream.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                arrayInputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Logs "add_sign_gallery" when FROM_GALLERY_KEY is true and "add_sign_camera" otherwise,
     * including URL instances, which never set that key.
     */
    private void trackAddSignEvent() {
        //analytics
        AnalyticsTracker.getInstance(requireActivity())
                .logItemSelection("editor_add_sign", getArguments().getBoolean(FROM_GALLERY_KEY) ? "add_sign_gallery" : "add_sign_camera");
    }

    /**
     * Clearing the flag first keeps a later state save from resuming a save that already
     * succeeded. AddSignatureFragment is told whether getToolbar() returns AnnotationType.SIGN.
     */
    @Override
    public void showSaveSuccess() {
        saveImageNotFinished = false;
        showFragment(AddSignatureFragment.newInstance(getToolbar() == AnnotationType.SIGN), false);
    }

    /**
     * Decodes the bytes, then reads orientation from a second stream over the same array. If
     * ExifInterface cannot be built or the rotation returns null, the plain decode is returned; a
     * missing orientation tag reads as ORIENTATION_NORMAL and passes through unchanged.
     */
    private Bitmap decodeOrientedBitmap(byte[] data) {
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        final ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(arrayInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap result = null;

        if (exifInterface != null) {
            int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            result = applyExifRotation(bitmap, rotation);
        }

        return result != null ? result : bitmap;
    }

    /**
     * postScale applies after the rotation. ROTATE_270 uses -90, which equals 270 clockwise.
     * FLIP_VERTICAL rotates 180, mapping (x,y) to (-x,-y), then mirrors x, giving (x,-y), a
     * top-to-bottom flip. TRANSPOSE maps (x,y) through (-y,x) to (y,x), and TRANSVERSE through
     * (y,-x) to (-y,-x).
     */
    private Bitmap applyExifRotation(Bitmap bitmap, int pOrientation) {
        Matrix matrix = new Matrix();

        switch (pOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            // NORMAL, UNDEFINED and any other value return the input bitmap itself.
            default:
                return bitmap;
        }

        // The source is recycled only after the rotated copy exists; on OutOfMemoryError it is
        // untouched and null is returned, so decodeOrientedBitmap falls back to the unrotated
        // original. The filter flag smooths the transformed pixels.
        try {
            Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wires the controller's default bars directly rather than through setTopBarView and
     * setBottomBarView, so currentBottomBarId is not updated on this path.
     */
    private void initTopAndBottomBars() {
        topBarView = toolController.getTopBarView();
        bottomBarView = toolController.getBottomBarView();

        setupTopBarNavigation();
        setupBottomBarButtons();
    }

    /**
     * An id matching none of the five branches leaves the bar unwired.
     */
    private void setupToolsForCurrentId() {
        currentBottomBarId = bottomBarView.getId();

        if(currentBottomBarId == ViewIds.all_tools) {
            setupBottomBarButtons();
        } else if (currentBottomBarId == ViewIds.action_tools) {
            setupActionButtons();
        } else if (currentBottomBarId == ViewIds.crop_tools){
            setupResetButton();
        } else if (currentBottomBarId == ViewIds.draw_tools){
            setupDrawControls();
        } else if (currentBottomBarId == ViewIds.adjust_tools) {
            setupAdjustControls();
        }
    }

    /**
     * A top_navigation bar gets back and save; any other top bar has a title plus close and apply
     * buttons. Close goes to onDiscardClick unless the adjust branch replaces that listener.
     */
    private void setupTopBarButtons() {
        if(topBarView.getId() == ViewIds.top_navigation ) {
            setupTopBarNavigation();
        } else {
            TextView title = topBarView.findViewById(ViewIds.title);
            topBarView.findViewById(ViewIds.close).setOnClickListener(new DebouncedClickListener(this::onDiscardClick));

            if(currentBottomBarId == ViewIds.action_tools) {
                title.setText(StringIds.action_tools_title);
                topBarView.findViewById(ViewIds.apply_top).setOnClickListener(new DebouncedClickListener(this::onConfirmClick));
            } else if(currentBottomBarId == ViewIds.crop_tools) {
                title.setText(StringIds.crop_tools_title);
                topBarView.findViewById(ViewIds.apply_top).setOnClickListener(new DebouncedClickListener(this::onSelectColorClick));
            } else if(currentBottomBarId == ViewIds.draw_tools) {
                title.setText(StringIds.draw_tools_title);
                topBarView.findViewById(ViewIds.apply_top).setOnClickListener(new DebouncedClickListener(this::onRevertClick));
            } else if(currentBottomBarId == ViewIds.adjust_tools) {
                // closing the adjust tools returns to the main tools
                topBarView.findViewById(ViewIds.close).setOnClickListener(new DebouncedClickListener(this::onCancelEditClick));

                title.setText(StringIds.adjust_tools_title);
                topBarView.findViewById(ViewIds.apply_top).setOnClickListener(new DebouncedClickListener(this::onConfirmEditClick));
            }
        }

    }

    /**
     * findViewById returns the view itself when the ids match, so this listener lands on the crop
     * bar's root and resets the crop on taps that its children do not handle.
     */
    private void setupResetButton() {
        bottomBarView.findViewById(ViewIds.crop_tools).setOnClickListener(new DebouncedClickListener(this::onResetClick));
    }

    private void setupBottomBarButtons() {
        bottomBarView.findViewById(ViewIds.button_rotate).setOnClickListener((new DebouncedClickListener(this::onRotateClick)));
        bottomBarView.findViewById(ViewIds.button_crop).setOnClickListener((new DebouncedClickListener(this::onCropClick)));
        bottomBarView.findViewById(ViewIds.button_erase).setOnClickListener((new DebouncedClickListener(this::onEraseClick)));

        bottomBarView.findViewById(ViewIds.button_close_tool).setOnClickListener(new DebouncedClickListener(this::onCloseToolsClick));
    }

    private void setupActionButtons() {
        bottomBarView.findViewById(ViewIds.button_filter).setOnClickListener((new DebouncedClickListener(this::onFilterClick)));
        bottomBarView.findViewById(ViewIds.button_sticker).setOnClickListener((new DebouncedClickListener(this::onStickerClick)));
        bottomBarView.findViewById(ViewIds.button_flip).setOnClickListener((new DebouncedClickListener(this::onFlipClick)));
        bottomBarView.findViewById(ViewIds.button_cancel).setOnClickListener((new DebouncedClickListener(this::onCancelClick)));
    }

    private void setupTopBarNavigation() {
        // The cast holds only for a Toolbar; this runs for top_navigation bars and from
        // initTopAndBottomBars.
        Toolbar toolbar = (Toolbar) topBarView;
        toolbar.setNavigationOnClickListener(this::onBackClick);

        TextView saveButton = toolbar.findViewById(ViewIds.save_button);
        saveButton.setOnClickListener(new DebouncedClickListener(this::onSaveClick));
    }

    private void onCloseToolsClick(View view) {
        toolController.closeTools();
    }

    private void onEraseClick(View view) {
        photoEditor.startDrawing();
        toolController.selectTool(ToolType.ERASE);
    }

    private void onCropClick(View view) {
        photoEditor.startCropping();
        toolController.selectTool(ToolType.CROP);
    }

    private void onRotateClick(View view) {
        toolController.selectTool(ToolType.ROTATION);
    }

    private void onResetClick(View view) {
        photoEditor.resetCrop();
    }

    /**
     * The tool id is null when the arguments lack it, as for URI instances.
     */
    private void onSaveClick(View view) {
        presenter.submitBitmap(photoEditor.getImage(), getArguments() == null ? null: getArguments().getString(TOOL_ID_ARGUMENT));
        trackAddSignEvent();
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * ToolType.fromCode maps the saved bar id back to a tool; crop and draw bars also restart
     * their editor mode, which this class's saved state does not hold.
     */
    private void applyCurrentTool() {
        toolController.selectTool(ToolType.fromCode(currentBottomBarId));
        if(currentBottomBarId == ViewIds.crop_tools) {
            photoEditor.startCropping();
        } else if(currentBottomBarId == ViewIds.draw_tools) {
            photoEditor.startDrawing();
        }
    }

    private void setupDrawControls() {
        ImageButton undoButton = bottomBarView.findViewById(ViewIds.button_undo);
        ImageButton redoButton = bottomBarView.findViewById(ViewIds.button_redo);
        undoButton.setOnClickListener(new DebouncedClickListener(this::onUndoClick));
        redoButton.setOnClickListener(new DebouncedClickListener(this::onRedoClick));

        // Stroke width follows the raw progress, including changes not made by the user, so
        // progress 12 gives width 12.
        SeekBar seekBar = bottomBarView.findViewById(ViewIds.strokeWidth);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                photoEditor.setStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Swaps each button between its active and inactive icon as undo or redo becomes possible;
        // the listener captures this bar's buttons.
        photoEditor.setUndoReundoListener(new PhotoEditor.UndoRedoListener() {
            @Override
            public void onUndoStateChanged(boolean canUndo) {
                final Drawable undoIcon = ContextCompat.getDrawable(getContext(), canUndo ? DrawableIds.undo_active : DrawableIds.undo_inactive);
                undoButton.setImageDrawable(undoIcon);
            }

            @Override
            public void onRedoStateChanged(boolean canRedo) {
                final Drawable redoIcon = ContextCompat.getDrawable(getContext(), canRedo ? DrawableIds.redo_active : DrawableIds.redo_inactive);
                redoButton.setImageDrawable(redoIcon);
            }
        });
    }

    private void onUndoClick(View view) {
        photoEditor.undo();
    }

    private void onRedoClick(View view) {
        photoEditor.redo();
    }

    /**
     * The action bar's buttons map as follows: filter resets history, sticker clears it, flip
     * rotates right and cancel rotates left.
     */
    private void onFilterClick(View view) {
        photoEditor.resetHistory();
    }

    private void onStickerClick(View view) {
        photoEditor.clearHistory();
    }

    private void onFlipClick(View view) {
        photoEditor.rotateRight();
    }

    private void onCancelClick(View view) {
        photoEditor.rotateLeft();
    }

    /**
     * Close on a tool's top bar: resetEdits, then hides the tools; the adjust bar instead returns
     * to the main tools.
     */
    private void onDiscardClick(View view) {
        photoEditor.resetEdits();
        toolController.hideTools();
    }

    private void onConfirmClick(View view) {
        photoEditor.undoAndStopDrawing();
        toolController.hideTools();
    }

    /**
     * The export runs as a Single that the presenter receives for saving; the tools are hidden at
     * once without waiting for it.
     */
    private void onSelectColorClick(View view) {
        Single<Uri> exportedBitmap = photoEditor.exportImage();
        presenter.saveImageResult(exportedBitmap);
        toolController.hideTools();
    }

    private void onRevertClick(View view) {
        photoEditor.undo();
        toolController.hideTools();
    }

    private void onCancelEditClick(View view) {
        photoEditor.resetEdits();
        toolController.showMainTools();
    }

    private void onConfirmEditClick(View view) {
        photoEditor.undoAndStopDrawing();
        toolController.showMainTools();
    }

    @Override
    public void setSaving(boolean isSaving) {
        this.saveImageNotFinished = isSaving;
    }

    /**
     * Brightness starts selected on a 0..510 bar set to 255, so brightness is progress - 255,
     * covering -255..255. The start value is 255 regardless of the editor's current brightness.
     */
    private void setupAdjustControls() {
        SeekBar adjust = bottomBarView.findViewById(ViewIds.adjust_seekbar);
        AppCompatImageButton brightness = bottomBarView.findViewById(ViewIds.button_brightness);
        AppCompatImageButton noise = bottomBarView.findViewById(ViewIds.button_noise);
        AppCompatImageButton contrast = bottomBarView.findViewById(ViewIds.button_contrast);

        brightness.setSelected(true);

        adjust.setMax(510);
        adjust.setProgress(255);

        brightness.setOnClickListener(new DebouncedClickListener(v -> onBrightnessSelected(brightness, contrast, noise, adjust, v)));
        contrast.setOnClickListener(new DebouncedClickListener(v -> onContrastSelected(brightness, contrast, noise, adjust, v)));
        noise.setOnClickListener(new DebouncedClickListener(v -> onNoiseSelected(brightness, contrast, noise, adjust, v)));

        adjust.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the select handlers also reach this listener with
                // fromUser false; returning here keeps switching sliders from triggering a
                // preview.
                if(!fromUser)
                    return;

                if (brightness.isSelected()) {
                    // Progress 300 previews +45; progress 0 previews -255.
                    photoEditor.previewBrightness(progress - 255);
                } else if (contrast.isSelected()) {
                    // Contrast is progress / 100 on a 0..1000 bar, so 150 previews 1.5 and the
                    // range is 0 to 10.
                    photoEditor.previewContrast(progress / 100f);
                } else if (noise.isSelected()) {
                    // The log uses integer division, so progress 250 logs 2 while the preview gets
                    // -2.5.
                    Log.d("NOISE", "onProgressChanged: " + progress / 100);
                    photoEditor.previewNoise(-(progress / 100f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release the same mappings are applied with the set calls, committing what the
            // previews showed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (brightness.isSelected()) {
                    photoEditor.setBrightness(seekBar.getProgress() - 255);
                } else if (contrast.isSelected()) {
                    photoEditor.setContrast(seekBar.getProgress() / 100f);
                } else if (noise.isSelected()) {
                    photoEditor.setNoise(-(seekBar.getProgress() / 100f));
                }
            }
        });
    }

    /**
     * Restores the bar from the editor's current brightness, the inverse of progress - 255:
     * brightness -40 gives progress 215.
     */
    private void onBrightnessSelected(AppCompatImageButton brightnessBtn, AppCompatImageButton contrastBtn, AppCompatImageButton noiseBtn, SeekBar progressBar, View v) {
        brightnessBtn.setSelected(true);
        contrastBtn.setSelected(false);
        noiseBtn.setSelected(false);

        progressBar.setMax(510);
        progressBar.setProgress(photoEditor.getCurrentBrightness() + 255);
    }

    /**
     * The int cast truncates, so contrast 1.234 gives progress 123 and 1.5 gives 150.
     */
    private void onContrastSelected(AppCompatImageButton brightnessBtn, AppCompatImageButton contrastBtn, AppCompatImageButton noiseBtn, SeekBar progressBar, View v) {
        brightnessBtn.setSelected(false);
        contrastBtn.setSelected(true);
        noiseBtn.setSelected(false);

        progressBar.setMax(1000);
        progressBar.setProgress((int) (photoEditor.getCurrentContrast() * 100f));
    }

    /**
     * Noise set by this screen runs from 0 down to -10, so negating and scaling gives 0..1000:
     * noise -2.5 gives progress 250.
     */
    private void onNoiseSelected(AppCompatImageButton brightnessBtn, AppCompatImageButton contrastBtn, AppCompatImageButton noiseBtn, SeekBar progressBar, View v) {
        brightnessBtn.setSelected(false);
        contrastBtn.setSelected(false);
        noiseBtn.setSelected(true);

        progressBar.setMax(1000);
        progressBar.setProgress((int) -((photoEditor.getCurrentNoise())*100f));
    }
}
