/*
 * Drives the attachments screen: it loads a project's documents with their files from the
 * repository, uploads new files with progress, deletes files and checks picked files before
 * upload. The document list, the current project id and the selected document live in the
 * SavedStateHandle. Load and delete show the loader while running, and all three repository calls
 * route failures to processError. onCreate must run first, since each repository call parses the
 * stored project id. Upload and delete change the file lists inside the current documents in place
 * and then repost the same list so observers redraw.
 */
package com.ixvizo.auth_flow.attachments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;

import relay.BundleRelay;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.Disposable;
import com.ixvizo.LiveDataEvent;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class AuthAttachmentsViewModelNewDesign
        extends ViewModelBaseNewDesignImpl {

    /**
     * Keys for values kept in the SavedStateHandle; getLiveData and the state's get and set calls
     * all use them.
     */
    public static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";
    public static final String ATTACHMENTS_KEY = "ATTACHMENTS_KEY";
    public static final String CURRENT_ATTACHMENT_KEY = "CURRENT_ATTACHMENT_KEY";
    public static final String EVENT_ATTACHMENTS_ADDED_KEY = "EVENT_ATTACHMENTS_ADDED_KEY";
    public static final Companion Companion = new Companion();
    private final S2SAuthRepository model;

    /**
     * Backed by the saved state under ATTACHMENTS_KEY, so posting to it also updates the stored
     * value.
     */
    private final MutableLiveData<List<AttachedDocument>> attachments;

    private final MutableLiveData<LiveDataEvent<Boolean>> eventAttachmentsAdded;

    public AuthAttachmentsViewModelNewDesign(
            final S2SAuthRepository model,
            final Bundle extras,
            final SavedStateHandle state
    ) {
        super(extras, state);
        this.model = model;

        this.attachments = state.getLiveData(ATTACHMENTS_KEY, null);

        this.eventAttachmentsAdded = state.getLiveData(EVENT_ATTACHMENTS_ADDED_KEY, null);
    }

    /**
     * Stores the id before loading because loadAttachments reads it back from state.
     */
    public final void onCreate(String projectId) {
        this.setProjectId(projectId);
        this.loadAttachments();
    }

    /**
     * Asks the repository to delete the file by its id and, on success, removes it from the
     * matching document in the current list.
     */
    public final void deleteAttachment(AttachedDocument parent, AttachedFile attachment) {

        Disposable disposable = this.model.deleteAttachment(
                        Long.parseLong(this.getProjectId()), attachment.getId()
                )
                .doOnSubscribe(it -> this.showLoader())
                .doFinally(this::hideLoader)
                .subscribe(() -> {
                    // Finds the document by equals, which compares id, name and file list, then
                    // removes the file in place; the same list is reposted even when no document
                    // matched.
                    List<AttachedDocument> value = this.attachments.getValue();
                    AttachedDocument document = null;
                    if (value != null) {
                        Iterator<AttachedDocument> it = value.iterator();
                        while (it.hasNext()) {
                            AttachedDocument element = it.next();
                            if (Intrinsics.areEqual(element, parent)) {
                                document = element;
                                break;
                            }
                        }
                        if (document != null) {
                            List<AttachedFile> list = document.getAttachments();
                            if (list != null) {
                                list.remove(attachment);
                            }
                        }
                    }
                    this.attachments.postValue(value);
                }, this::processError);
        // Added to the base class's composite disposable, which holds every subscription this view
        // model starts.
        this.getCompositeDisposable().add(disposable);
    }

    public final S2SAuthRepository getModel() {
        return this.model;
    }

    public final String getProjectId() {
        String projectId = (String) this.getState().get(PROJECT_ID_KEY);
        // Returns an empty string when no id was stored; Long.parseLong in the callers throws on
        // that, so setProjectId or onCreate must come first.
        return projectId == null ? "" : projectId;
    }

    public final void setProjectId(final String value) {

        this.getState().set(PROJECT_ID_KEY, value);
    }

    public final MutableLiveData<List<AttachedDocument>> getAttachments() {
        return this.attachments;
    }

    public final AttachedDocument getCurrentAttachment() {
        return (AttachedDocument) this.getState().get(CURRENT_ATTACHMENT_KEY);
    }

    public final void setCurrentAttachment(final AttachedDocument value) {

        this.getState().set(CURRENT_ATTACHMENT_KEY, value);
    }

    public final MutableLiveData<LiveDataEvent<Boolean>> getEventAttachmentsAdded() {
        return this.eventAttachmentsAdded;
    }

    public final void loadAttachments() {
        // The loader is shown on subscribe and hidden in doFinally after both success and error.
        Disposable disposable = this.model.getAttachments(Long.parseLong(this.getProjectId()))
                .doOnSubscribe(it -> this.showLoader())
                .doFinally(this::hideLoader)
                .subscribe(list -> this.attachments.postValue(list), e -> this.processError(e));
        this.getCompositeDisposable().add(disposable);
    }

    /**
     * Replaces a placeholder file with the server's version: the document is found by an id equal
     * to the file's parentId and the row by an equal order. For example, with document 7 holding
     * files of order 1 and 2, an incoming file with parentId 7 and order 2 takes the second slot.
     * If either lookup fails the list is left as is but still reposted.
     */
    public final void updateAttachment(AttachedFile attachment) {
        AttachedFile attachedFile = null;
        AttachedDocument document = null;
        List<AttachedDocument> documents = this.attachments.getValue();
        if (documents != null) {
            Iterator<AttachedDocument> it = documents.iterator();
            while (it.hasNext()) {
                AttachedDocument element = it.next();
                if (element.getId() == attachment.getParentId()) {
                    document = element;
                    break;
                }
            }
        }
        List<AttachedFile> files;
        if (document != null && (files = document.getAttachments()) != null) {
            Iterator<AttachedFile> it = files.iterator();
            while (it.hasNext()) {
                AttachedFile element = it.next();
                if (element.getOrder() == attachment.getOrder()) {
                    attachedFile = element;
                    break;
                }
            }
        }
        Integer itemIndex = null;
        if (document != null) {
            List<AttachedFile> attachments1 = document.getAttachments();
            if (attachments1 != null) {
                // indexOf uses equals, so it finds the element matched above; a null attachedFile
                // yields -1 and nothing is replaced.
                itemIndex = CollectionsKt.indexOf(attachments1, attachedFile);
            }
        }
        if (itemIndex != null && itemIndex >= 0) {
            document.getAttachments().set(itemIndex, attachment);
        }
        this.attachments.postValue(documents);
    }

    /**
     * Builds a placeholder file, shows it in the list as soon as the upload subscribes, forwards
     * progress for it to the listener and swaps in the repository's result when the upload
     * completes.
     */
    public final void uploadAttachment(final Uri uri, final ProgressListener progressListener) {
        AttachedFile newFile;
        final String name = this.getFileName(this.getContext(), uri);
        Intrinsics.checkNotNull(name);

        List<AttachedDocument> value = this.attachments.getValue();
        AttachedDocument currentAttachment = this.getCurrentAttachment();

        // Both id and parentId of the placeholder come from the current document's id, so
        // updateAttachment can later find the document through parentId.
        long id = currentAttachment.getId();
        currentAttachment = this.getCurrentAttachment();

        long parentId = currentAttachment.getId();
        currentAttachment = this.getCurrentAttachment();

        // the new file is ordered after the highest existing order
        boolean first = true;
        int lastOrder = 0;
        // For orders 2, 5 and 3 this leaves lastOrder at 5 and the new file gets 6; with no files
        // lastOrder stays 0 and the new file gets 1.
        for (AttachedFile file : currentAttachment.getAttachments()) {
            if (first) {
                lastOrder = file.getOrder();
                first = false;
                continue;
            }
            int order = file.getOrder();
            if (lastOrder < order)
                lastOrder = order;
        }

        newFile = new AttachedFile(id, parentId, name, lastOrder + 1);

        // The repository pushes progress values into this relay; repeated values are dropped and
        // each change reaches the listener on the main thread together with the placeholder file.
        final BundleRelay<Integer> progressRelay = BundleRelay.create();
        Disposable progressSubscription = progressRelay.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(listener -> progressListener.onProgressChanged(newFile, (int) listener));

        this.getCompositeDisposable().add(progressSubscription);

        long aLong = Long.parseLong(this.getProjectId());
        AttachedDocument currentAttachment3 = this.getCurrentAttachment();
        Intrinsics.checkNotNull(currentAttachment3);
        final List<AttachedDocument> list = value;

        Disposable uploadAttachmentSubscription1 =
                model.uploadAttachment(aLong, uri, name, currentAttachment3, newFile.getOrder(), progressRelay)
                        .doOnSubscribe(it -> {
                            // Runs when the upload subscribes: adds the placeholder to the
                            // document equal to the current one within the list captured earlier,
                            // then reposts that list so the row appears before the upload
                            // finishes.
                            AttachedDocument found = null;
                            if (list != null) {
                                Iterator<AttachedDocument> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    AttachedDocument document = iterator.next();
                                    AttachedDocument currentDocument = getCurrentAttachment();
                                    Intrinsics.checkNotNull(currentDocument);

                                    if (Intrinsics.areEqual(document, currentDocument)) {
                                        found = document;
                                        break;
                                    }
                                }

                                if (found != null) {
                                    List<AttachedFile> attachedFiles = found.getAttachments();
                                    if (attachedFiles != null) {
                                        attachedFiles.add(newFile);
                                    }
                                }
                            }
                            attachments.postValue(list);
                        })
                        .doFinally(() -> {

                        })
                        .subscribe(
                                it -> {
                                    // Swaps the placeholder for the returned file, matched by
                                    // parentId and order.
                                    updateAttachment(it);
                                },
                                e -> processError(e)
                        );

        this.getCompositeDisposable().add(uploadAttachmentSubscription1);
    }

    public final String getFileName(final Context context, final Uri uri) {
        String result = null;

        // For content URIs the display name comes from the resolver's _display_name column; query
        // errors are printed and leave result null.
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {
                try {
                    try {
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        // fall back to the last segment of the path
        if (result == null) {
            // For example, the path /storage/docs/scan.pdf gives scan.pdf, and a path without a
            // slash is returned whole.
            String path = uri.getPath();
            Intrinsics.checkNotNull(path);
            CharSequence charSequence = (CharSequence) path;
            int lastIndex = StringsKt.lastIndexOf(charSequence, '/', StringsKt.getLastIndex(charSequence), false);
            result = lastIndex != -1
                    ? ((String) charSequence).substring(lastIndex + 1)
                    : (String) charSequence;
        }

        return result;
    }

    /**
     * Returns false at once on failure, but the error message is posted 300 ms later through a
     * Handler on the calling thread's Looper.
     */
    public final boolean validateAttachment(final Uri uri) {

        if (uri == null) {
            Handler handler = new Handler();
            Runnable runnable = () -> getErrorMessage().postValue(new LiveDataEvent<>(R.string.auth_finish_auth_corrupted_file));
            handler.postDelayed(runnable, 300L);
            return false;
        } else {
            if (!this.isImageSizeCorrect(uri)) {
                new Handler().postDelayed(
                        () -> getErrorMessage().postValue(new LiveDataEvent<>(R.string.auth_finish_auth_file_is_too_large)
                        ),
                        300L
                );
                return false;
            }
        }
        return true;
    }

    private final boolean isImageSizeCorrect(final Uri uri) {
        boolean result = true;
        // If the stream cannot be opened or read, the exception is printed and the check passes,
        // since result starts as true.
        try {
            InputStream is = this.getContext().getContentResolver().openInputStream(uri);
            Intrinsics.checkNotNull(is);
            // files of 15 MB and more are rejected
            result = is.available() < 15728640;
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Holds no members; the constants sit on the outer class.
     */
    public static final class Companion {
        private Companion() {
        }


    }
}
