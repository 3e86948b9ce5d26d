/*
 * Lists attached documents and lets the user add a file to each one from storage, the gallery or
 * the camera. Tapping a document stores it in the fragment's view model and opens a bottom menu.
 * The chosen item starts an activity with a request code, and the launcher stored under that code
 * in onActivityResultListeners passes the returned URI to uploadAttachment, which validates and
 * uploads it. The list is refreshed from the view model's attachments stream, and deletions go
 * straight to the view model. onViewCreated must run first, because it builds the adapter and both
 * helper view models that the other methods read through their getters.
 */
package com.ixvizo.auth_flow.attachments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.auth_flow.AuthOptionsViewModelNewDesign;
import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.base.PhotoCaptureViewModelBaseNewDesign;
import com.ixvizo.common.BottomMenuNewDesignType;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.IntentUtils;

import app.bottommenu.ActionMenuItem;
import app.bottommenu.BottomMenuDialog;
import app.bottommenu.MenuItem2;
import app.dialog2.ActivityResultKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.Map;

public final class AuthAttachmentsFragmentNewDesign extends BaseViewModelFragment<AuthAttachmentsViewModelNewDesign> {

    public static final Companion Companion = new Companion(null);

    public AttachmentsAdapter adapter;
    public AuthOptionsViewModelNewDesign authOptionsViewModel;
    public PhotoCaptureViewModelBaseNewDesign<?> photoCaptureViewModel;

    public Button buttonFinish;

    private final ActivityResultLauncher<Intent> onFilePickerListener = ActivityResultKt.registerFragmentForResult(
            this,
            result -> {
                // Results other than RESULT_OK, such as a cancelled picker, are dropped; a missing
                // intent gives a null URI, which uploadAttachment ignores.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri uri = (intent == null) ? null : intent.getData();
                    uploadAttachment(uri);
                }
            }
    );

    private final ActivityResultLauncher<Intent> onCameraListener = ActivityResultKt.registerFragmentForResult(
            this,
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The result intent is not read here; the photo's URI comes from the
                    // photo-capture view model that supplied the camera intent.
                    uploadAttachment(getPhotoCaptureViewModel().getCameraPhotoUri());
                }
            }
    );

    private final ActivityResultLauncher<Intent> onGalleryListener = ActivityResultKt.registerFragmentForResult(
            this,
            result -> {
                // Handled the same way as the file picker: only RESULT_OK results are used, and a
                // null intent or data URI is skipped downstream.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri uri = (intent == null) ? null : intent.getData();
                    uploadAttachment(uri);
                }
            }
    );

    // Keys are the request codes passed to startFragmentWithListeners: 1 file, 2 camera, 3 gallery
    private final Map<Integer, ActivityResultLauncher<Intent>> onActivityResultListeners =
            MapsKt.mapOf(
                    TuplesKt.to(1, onFilePickerListener),
                    TuplesKt.to(2, onCameraListener),
                    TuplesKt.to(3, onGalleryListener)
            );

    @Override
    protected boolean isViewModelShared() {
        return false;
    }

    /**
     * Supplies the request-code map so that a result started through startFragmentWithListeners
     * reaches the launcher registered under the same code.
     */
    @Override
    public Map<Integer, ActivityResultLauncher<Intent>> getOnActivityResultListeners() {
        return onActivityResultListeners;
    }

    @Override
    public Object getModel() {
        return S2SAuthRepository.FACTORY.create();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_auth_attachments_new_design;
    }

    final void onAddAttachment(final AttachedDocument attachment) {
        // Records which document is being filled before the menu opens, because the later upload
        // call carries only the URI and the adapter.
        getViewModel().setCurrentAttachment(attachment);

        BottomMenuDialog.Builder bottomMenuDialogBuilder = BottomMenuDialog.Companion.create(requireActivity().getSupportFragmentManager())
                .setTitle(getString(R.string.auth_attach_documents_upload_from))
                .setItems(CollectionsKt.listOf(
                        new ActionMenuItem(
                                getString(R.string.auth_attach_documents_upload_phone),
                                R.drawable.new_design_ic_mobile,
                                1
                        ),
                        new ActionMenuItem(
                                getString(R.string.auth_attach_documents_upload_photo),
                                R.drawable.new_design_ic_add_new_get_from_photos,
                                2
                        ),
                        new ActionMenuItem(
                                getString(R.string.auth_attach_documents_upload_capture),
                                R.drawable.new_design_ic_add_new_capture_document,
                                3
                        )
                ))
                // Dialog id checked in onBottomMenuItemClicked
                .setDialogId(1);

        // Attaches the tapped document to the dialog as its "attachment" parcelable argument.
        Bundle bundle = new Bundle();
        bundle.putParcelable("attachment", attachment);

        bottomMenuDialogBuilder.setArgs(bundle)
                .setMenuType(BottomMenuNewDesignType.MenuWithTitle)
                .build().show();
    }

    public final void onClickPositive(int dialogId) {
        // Opens the system settings of this app
        if (dialogId == 117) {
            startActivity(AppUtils.createAppSettingsIntent(requireActivity().getPackageName()));
        }
    }

    /**
     * Handles clicks from the upload menu built in onAddAttachment; clicks from dialogs with any
     * other id are ignored.
     */
    public final void onBottomMenuItemClicked(MenuItem2 item, Bundle args, int dialogId) {
        if (dialogId == 1) {
            // Menu ids differ from request codes: item 2 (photo) opens the gallery, which reports
            // back under code 3, and item 3 (capture) opens the camera under code 2. Unknown ids
            // do nothing, and the cast assumes each item in this dialog is an ActionMenuItem.
            switch (((ActionMenuItem) item).getId()) {
                case 1:
                    uploadAttachmentFromStorage();
                    break;
                case 2:
                    uploadAttachmentFromGallery();
                    break;
                case 3:
                    uploadAttachmentFromCamera();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called through DeleteAttachmentCallback; removal is handed straight to the view model with
     * both the document and the specific file.
     */
    final void onDeleteAttachment(
            final AttachedDocument attachment,
            final AttachedFile file
    ) {
        getViewModel().deleteAttachment(attachment, file);
    }

    /**
     * Shared end point for all three launchers: a null URI, or one rejected by validateAttachment,
     * is dropped silently; otherwise the view model uploads it and is given the adapter.
     */
    private void uploadAttachment(final Uri uri) {
        if (uri != null && getViewModel().validateAttachment(uri)) {
            getViewModel().uploadAttachment(uri, getAdapter());
        }
    }

    private void uploadAttachmentFromCamera() {
        // The camera intent is checked for a handler before launch. If none exists, or launching
        // still throws ActivityNotFoundException, the missing-camera-app error is shown; any other
        // exception goes to the host activity's processError, which assumes the host is an
        // ActivityBaseNewDesign.
        try {
            if (IntentUtils.canHandleIntent(getActivity(), getPhotoCaptureViewModel().getCameraIntent())) {
                ActivityResultKt.startFragmentWithListeners(
                        this,
                        getPhotoCaptureViewModel().getCameraIntent(),
                        2
                );
            } else {
                onError(R.string.error_havent_camera_app);
            }
        } catch (ActivityNotFoundException e) {
            onError(R.string.error_havent_camera_app);
        } catch (Exception e) {
            ((ActivityBaseNewDesign) requireActivity()).processError(e);
        }
    }

    private void uploadAttachmentFromGallery() {
        // Request code 3 routes the result to onGalleryListener.
        ActivityResultKt.startFragmentWithListeners(
                this,
                getPhotoCaptureViewModel().getGalleryIntent(),
                3
        );
    }

    private void uploadAttachmentFromStorage() {
        Intent intent = new Intent();
        // Any MIME type is accepted, so the only file check shown is validateAttachment; the
        // chooser lets the user pick among apps that handle ACTION_GET_CONTENT.
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooser = Intent.createChooser(intent, "Select document");

        // Request code 1 routes the chosen file to onFilePickerListener.
        ActivityResultKt.startFragmentWithListeners(
                this,
                chooser,
                1
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the photo-capture view model's state so that onViewCreated can restore it after
        // recreation; onCameraListener reads the camera photo URI from that model.
        getPhotoCaptureViewModel().onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View buttonFinish = view.findViewById(R.id.buttonFinish);
        setButtonFinish((Button) buttonFinish);

        // Both helper view models are built on the activity's ViewModelStore and must exist before
        // the restore and onCreate calls below read them.
        this.setAuthOptionsViewModel(AuthOptionsViewModelNewDesign.Companion.createViewModel(
                S2SAuthRepository.FACTORY.create(),
                requireActivity().getViewModelStore(),
                this,
                savedInstanceState
        ));
        this.setPhotoCaptureViewModel(PhotoCaptureViewModelBaseNewDesign.Companion.createViewModel(
                requireActivity().getViewModelStore(),
                this,
                savedInstanceState
        ));

        // The fragment's view model is started with the project id only on first creation; after
        // recreation only the photo-capture state is restored.
        if (savedInstanceState == null) {
            getViewModel().onCreate(this.getAuthOptionsViewModel().getProjectId());
        } else {
            getPhotoCaptureViewModel().onRestoreInstanceState(savedInstanceState);
        }

        RecyclerView rvAttachments = view.findViewById(R.id.recyclerViewAttachments);

        // The adapter must be set before the subscription below, because its callback writes items
        // through getAdapter.
        this.setAdapter(new AttachmentsAdapter(rvAttachments));
        this.getAdapter().setHasStableIds(true);
        subscribeToLifecycle(
                this.getViewModel().getAttachments(),
                attachments -> {
                    // Null emissions are skipped; otherwise the adapter receives a mutable copy of
                    // the list.
                    if (attachments != null) {
                        getAdapter().setItems(
                                CollectionsKt.toMutableList(attachments)
                        );
                    }
                }
        );
        // Item clicks lead to onAddAttachment and attachment actions lead to onDeleteAttachment,
        // through the two function-reference wrappers.
        this.getAdapter().setOnItemClickListener(new AddAttachmentCallback(this));
        this.getAdapter().setOnAttachmentActionListener(new DeleteAttachmentCallback(this));

        rvAttachments.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAttachments.setAdapter(this.getAdapter());

        getButtonFinish().setOnClickListener(clickedView -> {
            this.getAuthOptionsViewModel().attachmentsReady();
        });
    }

    /**
     * Returns the adapter set in onViewCreated, or null before that call.
     */
    public final AttachmentsAdapter getAdapter() {
        AttachmentsAdapter attachmentsAdapter = this.adapter;

        if (attachmentsAdapter != null) {
            return attachmentsAdapter;
        }

        return null;
    }

    public final void setAdapter(AttachmentsAdapter attachmentsAdapter) {
        this.adapter = attachmentsAdapter;
    }

    public final AuthOptionsViewModelNewDesign getAuthOptionsViewModel() {
        AuthOptionsViewModelNewDesign authOptionsViewModel = this.authOptionsViewModel;

        if (authOptionsViewModel != null) {
            return authOptionsViewModel;
        }

        return null;
    }

    public final void setAuthOptionsViewModel(AuthOptionsViewModelNewDesign authOptionsViewModelNewDesign) {
        this.authOptionsViewModel = authOptionsViewModelNewDesign;
    }

    /**
     * Returns the photo-capture view model built in onViewCreated, or null before that, so the
     * launchers and onSaveInstanceState depend on onViewCreated having run.
     */
    public final PhotoCaptureViewModelBaseNewDesign<?> getPhotoCaptureViewModel() {
        PhotoCaptureViewModelBaseNewDesign<?> photoCaptureViewModelBaseNewDesign = this.photoCaptureViewModel;

        if (photoCaptureViewModelBaseNewDesign != null) {
            return photoCaptureViewModelBaseNewDesign;
        }

        return null;
    }

    public final void setPhotoCaptureViewModel(PhotoCaptureViewModelBaseNewDesign<?> photoCaptureViewModelBaseNewDesign) {
        this.photoCaptureViewModel = photoCaptureViewModelBaseNewDesign;
    }

    public final Button getButtonFinish() {
        Button button = this.buttonFinish;

        if (button != null) {
            return button;
        }

        return null;
    }

    public final void setButtonFinish(Button button) {
        this.buttonFinish = button;
    }

    /**
     * Holds no members; its single instance is built once, through the marker constructor, for the
     * static Companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
