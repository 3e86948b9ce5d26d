/*
 * Drives the sharing screens: each user action calls a ShareModelNewDesign request, wraps it in
 * the base class's loader and error handling, and reports the outcome either as LiveData values
 * the screens observe or as a one-off ShareEventType event. onCreate must run before any request,
 * because every request reads the project id back from the saved state, and an unset id is sent as
 * -1. Email sharing checks the address before sending. Link sharing loads, creates, shares or
 * revokes a link and remembers the state the screen opened with. The recipient list is edited
 * locally and sent as a whole by saveChanges.
 */
package com.ixvizo.share;

import android.os.Bundle;
import android.util.Patterns;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import com.DrataVoApplication;
import com.dalreza.share.model.data.ShareEditStatus;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.model.response.ShareLinkResponse;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.ixvizo.LiveDataEvent;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;

/**
 * Shared by the share screens of one activity (email, link and the email status list): the project
 * id, share type, folder flag and share method are kept in the saved state so they survive
 * recreation.
 */
public final class ShareViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    /**
     * Keys of the saved state; the LiveData keys below let getLiveData restore the screen's values
     * after the process is recreated.
     */
    public static final String PROJECT_ID = "PROJECT_ID";
    public static final String SHARE_TYPE = "SHARE_TYPE";
    public static final String IS_FOLDER = "IS_FOLDER";
    public static final String SHARE_METHOD = "SHARE_METHOD";
    public static final String EMAIL_IS_INVALID = "EMAIL_IS_INVALID";
    public static final String SHARE_VIA_EMAIL_IS_ALLOWED = "SHARE_VIA_EMAIL_IS_ALLOWED";
    public static final String RECIPIENT_CAN_EDIT_DOCUMENT = "RECIPIENT_CAN_EDIT_DOCUMENT";
    public static final String SHAREABLE_LINK = "SHAREABLE_LINK";
    public static final String SHARE_STATE_INITIAL = "SHARE_STATE_INITIAL";
    /**
     * Static access in the form Kotlin callers use, ShareViewModelNewDesign.Companion.create(...);
     * both of its methods forward to the static ones.
     */
    public static final Companion Companion = new Companion();

    private final ShareModelNewDesign model;
    /**
     * Each LiveDataEvent carries one started or finished ShareEventType; a request's success is
     * reported only here, and its failures go to processError.
     */
    private final MutableLiveData<LiveDataEvent<ShareEventType>> event = new MutableLiveData<>();
    private final MutableLiveData<String> emailIsInvalid;
    private final MutableLiveData<Boolean> shareViaEmailIsAllowed;
    private final MutableLiveData<Boolean> recipientCanEditDocument;
    private final MutableLiveData<String> shareableLink;
    /**
     * Filled by getRecipientsShared and replaced by changeRecipientRoleViaEmail; it is null until
     * the first load, which getSharedRecipientsOrEmpty turns into an empty list.
     */
    private final MutableLiveData<List<ShareRecipient>> sharedRecipients = new MutableLiveData<>();
    /**
     * True only after a local role change that saveChanges has not yet sent; each reload of the
     * list sets it back to false.
     */
    private final MutableLiveData<Boolean> enableSaveButton = new MutableLiveData<>(false);
    /**
     * Kept only in memory, unlike the values held in the saved state, so it is false again
     * whenever the view model is created anew.
     */
    private boolean shouldCopyLinkToClipboard;

    public ShareViewModelNewDesign(ShareModelNewDesign model, Bundle arguments, SavedStateHandle state) {
        super(arguments, state);
        this.model = model;
        // An empty string means the address passed validation; a missing value blocks sending.
        emailIsInvalid = state.getLiveData(EMAIL_IS_INVALID, "");
        // getLiveData uses the default only when the saved state has no value under the key, so a
        // restored value wins.
        shareViaEmailIsAllowed = state.getLiveData(SHARE_VIA_EMAIL_IS_ALLOWED, false);
        recipientCanEditDocument = state.getLiveData(RECIPIENT_CAN_EDIT_DOCUMENT, false);
        shareableLink = state.getLiveData(SHAREABLE_LINK, "");
    }

    /**
     * Returns the activity's instance, so the activity and its fragments share one view model.
     */
    public static ShareViewModelNewDesign create(FragmentActivity activity, Bundle savedInstanceState) {
        // The factory is used only when the activity's ViewModelStore has no instance yet; later
        // calls get the existing one and ignore savedInstanceState.
        ShareViewModelFactoryNewDesign factory = new ShareViewModelFactoryNewDesign(activity, savedInstanceState,
                DrataVoApplication.appComponent.getShareModelNewDesign());
        return new ViewModelProvider(activity, factory).get(ShareViewModelNewDesign.class);
    }

    public static ShareViewModelNewDesign getInstance(FragmentActivity activity, Bundle savedInstanceState) {
        return create(activity, savedInstanceState);
    }

    /**
     * Share type 1 is a folder.
     */
    public void onCreate(long projectId, int shareType) {
        // Stored in the saved state, where getProjectId, getShareType and isFolder read them back
        // for every request.
        setProjectId(projectId);
        setShareType(shareType);
        setFolder(shareType == 1);
    }

    // Email sharing

    /**
     * Rejects the user's own address before the pattern check, so that case gets its own message;
     * an empty string in emailIsInvalid means the address passed.
     */
    public boolean validateEMail(String email) {
        // For example, entering the signed-in user's own address sets the you-can't-add-yourself
        // text and returns false without running the pattern.
        if (Objects.equals(email, model.getUserInfo().email)) {
            emailIsInvalid.setValue(getContext().getResources().getString(R.string.share_you_cant_add_yourself));
            return false;
        }
        // Example: "abc" has no @ and fails Patterns.EMAIL_ADDRESS, so emailIsInvalid gets the
        // not-valid text; a matching address clears it to "".
        final boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        emailIsInvalid.setValue(isValid ? "" : getContext().getResources().getString(R.string.not_valid_email_error));
        return isValid;
    }

    /**
     * Reads the error left by the last validateEMail call, so validation must run on the current
     * text first; before any validation the default "" counts as no error.
     */
    public void checkShareViaEmailIsEnabled(String email, String name) {
        // sharing needs both fields filled and an empty (not missing) e-mail error
        shareViaEmailIsAllowed.setValue(!email.isEmpty() && !name.isEmpty() && "".equals(emailIsInvalid.getValue()));
    }

    public void shareViaEmail(String email, String name) {
        // Validated again here, so a send never relies on an allowed flag that was computed for
        // older text.
        if (!validateEMail(email)) {
            return;
        }
        final boolean folder = isFolder();
        UserInfo userInfo = model.getUserInfo();
        Completable request = folder
                ? model.shareFolderViaEmail(email, name, getProjectId(), userInfo)
                : model.shareDocumentViaEmail(email, name, getProjectId(), userInfo);
        // The folder flag picks both the request and the finished event, so the screen can tell a
        // folder share from a document share.
        run(request, folder ? ShareEventType.SharingFolderEmailFinished : ShareEventType.SharingEmailFinished);
    }

    // Link sharing

    /**
     * Loads the current link and, from the owner entry of the given share type, whether people
     * using the link may edit; both become the initial state the screen compares against.
     */
    public void getShareDocumentLinkData(int shareType) {
        // zip waits for one item from each source and pairs them, so the loader stays up until
        // both the link data and the recipients have arrived; an error in either goes to
        // processError.
        Disposable disposable = Observable.zip(
                        model.getShareDocumentLinkData(getProjectId()),
                        model.getRecipientsShared(getProjectId(), shareType),
                        (linkData, recipients) -> {
                            boolean canEdit = false;
                            // If several entries are OWNER, the last one decides; with no OWNER
                            // entry canEdit stays false.
                            for (ShareRecipient recipient : recipients) {
                                if (recipient.role == ShareRecipient.RecipientRole.OWNER) {
                                    canEdit = recipient.editStatus == ShareEditStatus.CAN_EDIT;
                                }
                            }
                            return new Pair<>(linkData, canEdit);
                        })
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(result -> {
                    ShareLinkResponse linkData = result.getFirst();
                    // Stored in the saved state before the live values change, so
                    // shareDocumentViaLink later compares against what the screen opened with.
                    setShareStateInitial(new ShareLinkState(linkData.hasLink(), result.getSecond()));
                    recipientCanEditDocument.setValue(result.getSecond());
                    // No link means an empty string, never null, in shareableLink.
                    shareableLink.setValue(linkData.hasLink() ? linkData.getLink() : "");
                }, this::processError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Only the local value changes; createLink and shareDocumentViaLink send it.
     */
    public void changeEditingPermissions(boolean canEdit) {
        recipientCanEditDocument.setValue(canEdit);
    }

    public void createLink() {
        // Sends the current edit flag, with null counted as false, and puts the link the request
        // emits into shareableLink.
        Disposable disposable = model.createLink(getProjectId(), isRecipientCanEditDocument(), model.getUserInfo())
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(shareableLink::setValue, this::processError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * A link that was already shared when the screen opened reports a settings change; a new one
     * reports sharing.
     */
    public void shareDocumentViaLink() {
        ShareLinkState initial = getShareStateInitial();
        // With no initial state loaded yet (null), the call counts as a new share and reports
        // SharingLinkFinished. The switch to the main thread below is needed because run reports
        // with setValue, which LiveData allows only on the main thread; ignoreElements drops the
        // emitted items so only completion or error matters.
        ShareEventType finished = initial != null && initial.getLinkIsShared()
                ? ShareEventType.SharingLinkSettingsChangeFinished : ShareEventType.SharingLinkFinished;
        // the model leaves this call on its io thread (createLink chains on it)
        run(model.shareDocumentViaLink(getProjectId(), isRecipientCanEditDocument(), model.getUserInfo())
                        .observeOn(AndroidSchedulers.mainThread()).ignoreElements(),
                finished);
    }

    public void revokeSharingLink() {
        // Reports UnsharingLinkFinished only after the request completes; shareableLink is left as
        // it was.
        run(model.revokeSharingLink(getProjectId()), ShareEventType.UnsharingLinkFinished);
    }

    // Recipients shared by email

    public void getRecipientsShared() {
        // An unset share type is sent as 0. Success replaces the list and turns saving off,
        // because the list shown now matches what was loaded.
        Disposable disposable = model.getRecipientsShared(getProjectId(), getShareTypeOrZero())
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(recipients -> {
                    sharedRecipients.setValue(recipients);
                    enableSaveButton.setValue(false);
                }, this::processError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Only changes the list held here; saveChanges sends it.
     */
    public void changeRecipientRoleViaEmail(ShareRecipient recipient, ShareEditStatus editStatus) {
        // Choosing the status the recipient already has changes nothing and leaves the save button
        // as it is.
        if (recipient.editStatus == editStatus) {
            return;
        }
        // Only the list is copied, so LiveData gets a new list instance; the recipient objects
        // inside are the same ones and are changed in place.
        List<ShareRecipient> recipients = new ArrayList<>(getSharedRecipientsOrEmpty());
        for (ShareRecipient item : recipients) {
            // Matches by email, so every entry with that address is updated, and entries with a
            // null email never match.
            if (item.email != null && item.email.equals(recipient.email)) {
                item.editStatus = editStatus;
            }
        }
        sharedRecipients.setValue(recipients);
        enableSaveButton.setValue(true);
    }

    public void saveChanges() {
        // Sends the whole list as it stands, not just the changed entries; the folder flag picks
        // the folder or the document request.
        List<ShareRecipient> recipients = getSharedRecipientsOrEmpty();
        Completable request = isFolder()
                ? model.changeFolderRecipientRoleViaEmail(getProjectId(), recipients)
                : model.changeDocumentRecipientRoleViaEmail(getProjectId(), recipients);
        Disposable disposable = request
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(this::getRecipientsShared, this::processError);
        getCompositeDisposable().add(disposable);
    }

    public void unshareFolderViaEmailForRecipient(ShareRecipient recipient) {
        // The folder request takes a list, so the single recipient is wrapped; in both variants
        // the list is reloaded only after success.
        reloadAfter(model.unshareFolderViaEmail(getProjectId(), getShareTypeOrZero(),
                Collections.singletonList(recipient)));
    }

    public void unshareDocumentViaEmailForRecipient(ShareRecipient recipient) {
        reloadAfter(model.unshareDocumentViaEmailForRecipient(getProjectId(), getShareTypeOrZero(), recipient));
    }

    /**
     * Unshares every recipient; the list is fetched first, since callers such as the documents
     * list only set the project id and share type.
     */
    public void unshareFolderViaEmail() {
        // Started is reported before the loader appears, and finished only on success; a failure
        // in either the fetch or the unshare goes to processError with no finished event.
        event.setValue(new LiveDataEvent<>(ShareEventType.UnsharingEmailStarted));
        // flatMapCompletable runs the unshare for each fetched list and completes once all of them
        // have.
        run(model.getRecipientsShared(getProjectId(), getShareTypeOrZero())
                        .flatMapCompletable(recipients -> model.unshareFolderViaEmail(getProjectId(), getShareTypeOrZero(), recipients)),
                ShareEventType.UnsharingFolderEmailFinished);
    }

    public void unshareDocumentViaEmail() {
        event.setValue(new LiveDataEvent<>(ShareEventType.UnsharingEmailStarted));
        // Unlike the folder variant, the document unshare takes no share type, though the fetch
        // before it still uses one.
        run(model.getRecipientsShared(getProjectId(), getShareTypeOrZero())
                        .flatMapCompletable(recipients -> model.unshareDocumentViaEmail(getProjectId(), recipients)),
                ShareEventType.UnsharingEmailFinished);
    }

    /**
     * Shared wrapper: the loader shows on subscribe and hides in doFinally on success, error or
     * disposal, and the subscription is kept in the base class's composite disposable.
     */
    private void run(Completable request, ShareEventType finished) {
        Disposable disposable = request
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(() -> event.setValue(new LiveDataEvent<>(finished)), this::processError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Same wrapper as run, except that success reloads the recipient list instead of emitting an
     * event.
     */
    private void reloadAfter(Completable request) {
        Disposable disposable = request
                .doOnSubscribe(d -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(this::getRecipientsShared, this::processError);
        getCompositeDisposable().add(disposable);
    }

    private List<ShareRecipient> getSharedRecipientsOrEmpty() {
        List<ShareRecipient> recipients = sharedRecipients.getValue();
        // The empty list is immutable; callers here only read it or copy it.
        return recipients != null ? recipients : Collections.emptyList();
    }

    private int getShareTypeOrZero() {
        Integer shareType = getShareType();
        return shareType != null ? shareType : 0;
    }

    private boolean isRecipientCanEditDocument() {
        // A null value counts as false.
        return Boolean.TRUE.equals(recipientCanEditDocument.getValue());
    }

    public ShareModelNewDesign getModel() {
        return model;
    }

    public MutableLiveData<LiveDataEvent<ShareEventType>> getEvent() {
        return event;
    }

    public long getProjectId() {
        Long projectId = getState().get(PROJECT_ID);
        // -1 marks an unset project id, and a request made before onCreate would send it.
        return projectId != null ? projectId : -1L;
    }

    public void setProjectId(long projectId) {
        getState().set(PROJECT_ID, projectId);
    }

    public Integer getShareType() {
        return getState().get(SHARE_TYPE);
    }

    public void setShareType(Integer shareType) {
        getState().set(SHARE_TYPE, shareType);
    }

    public boolean isFolder() {
        // An unset flag reads as false, so a missing value means a document.
        return Boolean.TRUE.equals(getState().get(IS_FOLDER));
    }

    public void setFolder(boolean folder) {
        getState().set(IS_FOLDER, folder);
    }

    public ShareMethod getShareMethod() {
        return getState().get(SHARE_METHOD);
    }

    public void setShareMethod(ShareMethod shareMethod) {
        getState().set(SHARE_METHOD, shareMethod);
    }

    public ShareLinkState getShareStateInitial() {
        return getState().get(SHARE_STATE_INITIAL);
    }

    public void setShareStateInitial(ShareLinkState shareStateInitial) {
        getState().set(SHARE_STATE_INITIAL, shareStateInitial);
    }

    public boolean getShouldCopyLinkToClipboard() {
        return shouldCopyLinkToClipboard;
    }

    public void setShouldCopyLinkToClipboard(boolean shouldCopyLinkToClipboard) {
        this.shouldCopyLinkToClipboard = shouldCopyLinkToClipboard;
    }

    public MutableLiveData<String> getEmailIsInvalid() {
        return emailIsInvalid;
    }

    public MutableLiveData<Boolean> getShareViaEmailIsAllowed() {
        return shareViaEmailIsAllowed;
    }

    public MutableLiveData<Boolean> getRecipientCanEditDocument() {
        return recipientCanEditDocument;
    }

    public MutableLiveData<String> getShareableLink() {
        return shareableLink;
    }

    public MutableLiveData<List<ShareRecipient>> getSharedRecipients() {
        return sharedRecipients;
    }

    public MutableLiveData<Boolean> getEnableSaveButton() {
        return enableSaveButton;
    }

    public static final class Companion {
        private Companion() {}

        public ShareViewModelNewDesign create(FragmentActivity activity, Bundle savedInstanceState) {
            return ShareViewModelNewDesign.create(activity, savedInstanceState);
        }

        public ShareViewModelNewDesign getInstance(FragmentActivity activity, Bundle savedInstanceState) {
            return ShareViewModelNewDesign.getInstance(activity, savedInstanceState);
        }
    }
}
