/*
 * Acts as the view of an ImageSourcePresenter. List clicks go to the presenter, which calls back
 * the show methods here to open the draw, text, camera or gallery flows. Camera and gallery
 * results come back through onActivityResult and go to the presenter, which either opens the edit
 * screen or uploads. Two URIs outlive recreation through the saved state: the camera output
 * target, and the URI of an upload still in flight, which onViewCreated sends again.
 */
package editor.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.EditorInterface;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.editor.editor_signature.adapter.AddNewSignAdapter;

import annotation.AnnotationType;
import app.dialog3.DialogManager;
import app.editor.signtext.SignatureTextFragment;
import app.melnenia.AddSignatureFragment;
import app.ui.imagesave.ImageEditFragment;
import brasatra.BrasaTraFragment;
import host.view.HostFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lists the ways to add a new signature (draw, text, gallery, camera) or image (gallery, camera)
 * in the signing flow, and opens the screen for the chosen one.
 */
public class ImageSourceFragment extends HostFragment implements ImageSourceView {

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 1;
    private static final int REQUEST_CODE_CAMERA = 2;

    /**
     * Argument keys for the launch mode and the optional restricted subtypes handed to the
     * adapter.
     */
    private static final String KEY_TYPE_FLAG = "KEY_TYPE_FLAG";
    private static final String KEY_SUBTYPES = "keySubtypes";
    /**
     * Saved-state keys for uriPhoto and notHandledUri.
     */
    private static final String TAG_URI = "URI";
    private static final String NOT_HANDLED_URI = "notHandledUri";

    /**
     * Package-private so PresenterBinder can set it before the adapter binds to it.
     */
    ImageSourcePresenter presenter;

    /**
     * Built in onCreateView before setSignature runs, since setSignature can reach
     * dismissNotInitials, which uses it.
     */
    private AddNewSignAdapter adapter;
    /**
     * Created in onCreate and shared by the camera and gallery permission requests;
     * onRequestPermissionsResult hands results back to it.
     */
    private PermissionRequestHandler handler;

    /**
     * Content URI the camera writes to; it is set just before the camera launches and read when
     * the result returns.
     */
    private Uri uriPhoto;
    @Nullable
    private Uri notHandledUri;

    /**
     * Restricted subtypes are stored only when non-empty, so a null or empty array both read back
     * as null.
     */
    @NonNull
    public static ImageSourceFragment newInstance(boolean forSignatures, String[] restrictedSubtypes) {
        ImageSourceFragment f = new ImageSourceFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_TYPE_FLAG, forSignatures);
        if (restrictedSubtypes != null && restrictedSubtypes.length > 0) {
            args.putStringArray(KEY_SUBTYPES, restrictedSubtypes);
        }
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PermissionRequestHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        final boolean forSignatures = getArguments().getBoolean(KEY_TYPE_FLAG);

        // Injection must happen before the adapter is built, since its click callback is bound to
        // presenter.
        getDocumentController().inject(this);

        @SuppressLint("InflateParams") View inflate = inflater.inflate(R.layout.fragment_add_new_tool, container, false);

        RecyclerView recyclerView = inflate.findViewById(R.id.item_list);
        // The subtypes array is null when newInstance got none and goes to the adapter as is.
        adapter = new AddNewSignAdapter(presenter::onClickAdd, forSignatures, getArguments().getStringArray(KEY_SUBTYPES));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = inflate.findViewById(R.id.toolbar);
        toolbar.setTitle(forSignatures ? R.string.add_new_signature_title : R.string.add_new_image_title);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // Attach precedes setSignature because setSignature may call back into the view.
        presenter.attachView(this);
        // Signature mode comes from the host's current toolbar annotation type, not from the
        // forSignatures argument.
        presenter.setSignature(getToolbar() == AnnotationType.SIGN);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the camera target and resumes an upload that was in progress when state was
        // saved.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TAG_URI)) {
                uriPhoto = savedInstanceState.getParcelable(TAG_URI);
            }
            if (savedInstanceState.containsKey(NOT_HANDLED_URI)) {
                notHandledUri = savedInstanceState.getParcelable(NOT_HANDLED_URI);
                // The loader is dismissed before resending, and sendPhoto shows it again and
                // records the URI as unhandled until the upload succeeds.
                dismissLoading();
                presenter.sendPhoto(notHandledUri);
            }
        }
    }

    @Override
    public void showDrawScreen() {
        showFragment(BrasaTraFragment.newInstance(null), false);
    }

    @Override
    public void showTextScreen() {
        showFragment(SignatureTextFragment.newInstance(null), false);
    }

    @Override
    public void showCameraScreen() {
        // Of the two callbacks, the first opens a dialog pointing to settings and the second
        // launches the camera; the permissions come from the application, which must implement
        // EditorInterface.
        handler.requestPermission(
                () -> DialogManager.showGoToSettingsDialog(getFragmentManager(),
                        getActivity(),
                        getString(R.string.external_storage_permission)),
                () -> {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without an app able to take pictures, nothing happens and no file is
                    // created.
                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) == null) {
                        return;
                    }
                    // A failed file creation is only printed: tmp stays null and the launch is
                    // abandoned.
                    File tmp = null;
                    try {
                        tmp = createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (tmp == null) return;
                    // The camera writes into this content URI; it is kept in a field and saved
                    // with state because the activity may be recreated before the result arrives.
                    uriPhoto = FileProvider.getUriForFile(getActivity(),
                            getActivity().getPackageName() + ".fileprovider",
                            tmp);
                    // EXTRA_OUTPUT makes the camera write the full image to that URI instead of
                    // returning it in the result.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriPhoto);
                    startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
                },
                ((EditorInterface) getActivity().getApplication()).getTakePhotoPermissions());
    }

    private File createImageFile() throws IOException {
        // The timestamp has one-second resolution, but createTempFile adds its own unique part
        // between prefix and suffix, so two shots in one second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName = "JPEG_" + timeStamp + "_";
        // When getExternalFilesDir returns null, createTempFile falls back to the default
        // temporary directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void showGalleryScreen() {
        handler.requestPermission(
                () -> DialogManager.showGoToSettingsDialog(getFragmentManager(),
                        getActivity(),
                        getString(R.string.external_storage_permission)),
                () -> {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);
                },
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void showListScreen(boolean signature) {
        // Reached after a successful upload; the flag picks the signature list or the image list.
        showFragment(AddSignatureFragment.newInstance(signature), false);
    }

    @Override
    public void showEditScreen(Uri fileUri, boolean fromGallery) {
        // fromGallery is true for gallery picks and false for camera shots, as passed by the
        // presenter.
        showFragment(ImageEditFragment.newInstanceFromUri(fileUri, fromGallery), false);
    }

    @Override
    public void dismissNotInitials() {
        // Removes the entries that are not initials from the adapter's list.
        adapter.dismissNotInitials();
    }

    @Override
    public void setNotHandledUri(@Nullable Uri uri) {
        notHandledUri = uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving state unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == REQUEST_CODE_GALLERY) {
            // The gallery result intent carries the picked URI, which goes to the presenter
            // unchanged.
            presenter.onGalleryImageChoose(data.getData());
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // The camera result carries no data, so the URI set before launch is used.
            presenter.onCameraImageChoose(uriPhoto);
        }
    }

    @Override
    public PresenterLifecycle getPresenter() {
        return presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets the handler run the callback given to requestPermission for the outcome.
        handler.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null URIs are saved; onViewCreated checks containsKey, so a missing key leaves
        // the field as it was.
        if (uriPhoto != null) outState.putParcelable(TAG_URI, uriPhoto);
        if (notHandledUri != null) outState.putParcelable(NOT_HANDLED_URI, notHandledUri);
        super.onSaveInstanceState(outState);
    }
}
