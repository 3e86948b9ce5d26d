/*
 * Drives the sharing screen. Each public method starts one repository request, shows a spinner or
 * a placeholder row when the request is subscribed, and turns the outcome into a ShareEvent, an
 * entity display or an error message on SharingView. The active ShareMode is set by loadEntity or
 * saveEntityWithData and stored in currentStrategy, which entity results and saveState later read.
 * Every subscription is added to the inherited disposables, and failures with no screen-specific
 * handling go to the inherited handleError.
 */
package app.sharing;

import android.os.Bundle;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import app.documents.exceptions.ChooseAnotherDocumentException;
import app.documents.exceptions.DocumentAlreadyAddedException;
import app.documents.exceptions.S2sSelectedEmailException;

import java.util.HashMap;
import java.util.List;

import app.boxing.ShareManager;

import app.share.settings.ShareEvent;
import app.share.settings.ShareFormState;
import app.share.settings.RecipientRole;
import app.share.settings.ShareFormData;
import app.share.settings.LoadingItem;

import app.model2.FileItem;
import app.model2.ShareRecipient;

import app.sharemode.ShareMode;
import app.sharemode.ShareModeFactory;

import io.reactivex.disposables.Disposable;

public class SharingPresenter extends BaseMvpPresenter<SharingView> {

    /**
     * Null until loadEntity or saveEntityWithData runs. Entity results and saveState read it, so
     * one of those two must run first.
     */
    private ShareMode currentStrategy;
    /**
     * Fixed map from source key to mode: 0 is email, 1 is QR and 2 is team. Any other key finds
     * nothing here, and resolveStrategy builds a link or recipient mode instead.
     */
    private HashMap<Integer, ShareMode> strategies = new HashMap<>();
    /**
     * Taken once from the application component in the constructor. Every request in this
     * presenter goes through it.
     */
    private ShareManager repository;

    public SharingPresenter() {
        strategies.put(0, ShareModeFactory.emailMode());
        strategies.put(2, ShareModeFactory.teamMode());
        strategies.put(1, ShareModeFactory.qrMode());

        repository = DrataVoApplication.appComponent.getShareManager();
    }

    private void showUnsharedResult() {
        getView().showResult(ShareEvent.ENTITY_UNSHARED, null);
    }

    /**
     * The Disposable argument is unused. The parameter only matches the shape of a callback that
     * runs when the stream is subscribed, as do the other loading helpers below.
     */
    private void showUnshareLoading(Disposable it) {
        getView().showLoading();
    }

    private void notifyEntityUnsharedDone() {
        getView().showResult(ShareEvent.ENTITY_UNSHARED, null);
    }

    private static void onCompleteSilently() {
        // Silently complete
    }

    private void showShareLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void notifyEntityShared() {
        getView().showResult(ShareEvent.ENTITY_SHARED, null);
    }

    private void showOwnerUpdateLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void notifyOwnerSettingsUpdate(RecipientRole role) {
        getView().showResult(ShareEvent.UPDATE_OWNER_SETTINGS, role);
    }

    private void showOwnerSettingsLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void notifyOwnerSettingsUpdated(RecipientRole role) {
        getView().showResult(ShareEvent.UPDATE_OWNER_SETTINGS, role);
    }

    private void notifyRecipientUpdated(ShareRecipient it) {
        getView().showResult(ShareEvent.UPDATE_RECIPIENT, it);
    }

    private void showRecipientUpdateLoading(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * Success of sendPair causes no view call, so the response is dropped.
     */
    private static void onResponseReceived(Response it) {
    }

    /**
     * The Pair is raw. Its second element goes back to the view unchanged as the CHECK_BOX_ERROR
     * payload, so the view gets whatever the caller of sendPair put there. The error then goes to
     * the shared handler.
     */
    private void notifyCheckBoxError(Pair strategy, Throwable error) {
        getView().showResult(ShareEvent.CHECK_BOX_ERROR, strategy.second);
        handleError(error);
    }

    private void showSharedLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void notifySharedEntity() {
        getView().showResult(ShareEvent.ENTITY_SHARED, null);
    }

    /**
     * Posts a LoadingItem placeholder under ADD_DOCUMENT_SHIMMER instead of calling showLoading,
     * so the view shows a row while the document is added.
     */
    private void showAddDocumentShimmer(Disposable disposable) {
        getView().showResult(ShareEvent.ADD_DOCUMENT_SHIMMER, new LoadingItem());
    }

    private void notifyDocumentAdded(FileItem it) {
        getView().showResult(ShareEvent.ADD_DOCUMENT, it);
    }

    /**
     * The map is tried first, and shareLink matters only when the map has no entry. For example,
     * source 1 gives QR mode whatever shareLink is, while source 5 with shareLink true gives link
     * mode and with false gives recipient mode.
     */
    private ShareMode resolveStrategy(int source, boolean shareLink) {
        ShareMode strategy = strategies.get(source);
        if (strategy == null) {
            if (shareLink) strategy = ShareModeFactory.linkMode();
            else strategy = ShareModeFactory.recipientMode();
        }
        return strategy;
    }

    private void showDocumentShimmerStart(Disposable disposable) {
        getView().showResult(ShareEvent.ADD_DOCUMENT_SHIMMER, new LoadingItem());
    }

    private void notifyDocumentAddedFromSearch(FileItem it) {
        getView().showResult(ShareEvent.ADD_DOCUMENT, it);
    }

    /**
     * ADD_DOCUMENT_ERROR is posted before any message. The two document exceptions show their own
     * message text; every other error goes to handleError.
     */
    private void onAddDocumentError(Throwable error) {
        getView().showResult(ShareEvent.ADD_DOCUMENT_ERROR, null);
        if (error instanceof ChooseAnotherDocumentException || error instanceof DocumentAlreadyAddedException) {
            getView().showErrorMessage(error.getMessage());
        } else {
            handleError(error);
        }
    }

    private void showAddRecipientShimmer(Disposable disposable) {
        getView().showResult(ShareEvent.ADD_RECIPIENT_SHIMMER, new LoadingItem());
    }

    private void notifyRecipientAdded(ShareRecipient it) {
        getView().showResult(ShareEvent.ADD_RECIPIENT, it);
    }

    /**
     * ADD_RECIPIENT_ERROR is posted first. S2sSelectedEmailException shows its string resource;
     * every other error goes to handleError.
     */
    private void onAddRecipientError(Throwable error) {
        getView().showResult(ShareEvent.ADD_RECIPIENT_ERROR, null);
        if (error instanceof S2sSelectedEmailException) {
            getView().showMessageRes(((S2sSelectedEmailException) error).getErrorMessageRes());
        } else {
            handleError(error);
        }
    }

    /**
     * Reads currentStrategy when the result arrives, not when the request started. A later
     * saveEntityWithData call that finishes setting the field first changes which mode the view
     * gets.
     */
    private void notifyEntityLoaded(Object it) {
        getView().showEntity(currentStrategy, it);
    }

    private void notifyDocumentRemoved(FileItem it) {
        getView().showResult(ShareEvent.REMOVE_DOCUMENT, it);
    }

    private void notifyRecipientRemoved(ShareRecipient it) {
        getView().showResult(ShareEvent.REMOVE_RECIPIENT, it);
    }

    private void showEntityLoading(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * Hands the bundle that was given to loadEntity to the view, together with the loaded entity.
     */
    private void onEntityRestored(Bundle bundle, Object it) {
        getView().showEntityWithBundle(currentStrategy, it, bundle);
    }

    private void showEntityLoadingFromCache(Disposable disposable) {
        getView().showLoading();
    }

    private void notifyEntityLoadedRemote(Object it) {
        getView().showEntity(currentStrategy, it);
    }

    private void notifyRecipientDeleted(ShareRecipient it) {
        getView().showResult(ShareEvent.REMOVE_RECIPIENT, it);
    }

    private void showDocumentLoading(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * The loaded ShareFormData is not passed on; the view gets ENTITY_UNSHARED with null.
     */
    private void notifyEntityUnsharedResult(ShareFormData data) {
        getView().showResult(ShareEvent.ENTITY_UNSHARED, null);
    }

    private void showEntityShareLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void notifyEntityShareDone() {
        getView().showResult(ShareEvent.ENTITY_SHARED, null);
    }

    private void showOwnerLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void notifyOwnerDone() {
        getView().showResult(ShareEvent.ENTITY_SHARED, null);
    }

    private void showRecipientAddLoading(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * sets shared entity data to the view based on the sharing source type
     *
     * @param bundle  contains saved previous state
     * @param sharingSource will be used to define what entity we are dealing with
     */
    public void loadEntity(Bundle bundle, Long itemId, int sharingSource, boolean isShareFile) {
        Disposable disposable;
        // A non-null bundle means saved state. The mode is read back from the bundle (as written
        // by saveState), and sharingSource and isShareFile are ignored.
        if (bundle != null) {
            ShareMode restored = ShareMode.restoreMode(bundle);
            this.currentStrategy = restored;
            // A restore fetches through fetchDefault and shows the result with the bundle.
            // this.getView()::dismissLoading evaluates getView() while the chain is built, so the
            // current view is bound and a null view throws here. doFinally runs on success, on
            // error and on disposal.
            disposable = currentStrategy.fetchDefault(repository, itemId)
                    .doOnSubscribe(it -> this.showEntityLoading(it))
                    .doFinally(this.getView()::dismissLoading)
                    .subscribe(it -> this.onEntityRestored(bundle, it),
                            this::handleError);
        } else {
            // With no saved state, the mode comes from the source key and the share-link flag, and
            // the entity is fetched through fetchItem.
            ShareMode strategy = this.resolveStrategy(sharingSource, isShareFile);
            this.currentStrategy = strategy;
            disposable = strategy.fetchItem(repository, itemId)
                    .doOnSubscribe(it -> this.showEntityLoadingFromCache(it))
                    .doFinally(this.getView()::dismissLoading)
                    .subscribe(it -> this.notifyEntityLoadedRemote(it),
                            this::handleError);
        }
        // Both branches store their subscription, so one add covers either path.
        disposables.add(disposable);
    }

    /**
     * Saves the state of the current share mode
     */
    public void saveState(Bundle outState) {
        // Needs currentStrategy to be set. If neither loadEntity nor saveEntityWithData has run,
        // this throws NullPointerException.
        currentStrategy.saveMode(outState);
    }

    public void loadDocument(long recordId) {
        // Looks up a recipient by id and reports it as REMOVE_RECIPIENT. No loading state is
        // shown.
        Disposable disposable = repository.loadRecipientById(recordId)
                .m0(it -> this.notifyRecipientDeleted(it), this::handleError);
        disposables.add(disposable);
    }

    public void loadEntityDetails() {
        // Shows the spinner while the share list is refreshed. The result is reported as
        // ENTITY_UNSHARED without its data.
        Disposable disposable = repository.refreshShareList()
                .A(it -> this.showDocumentLoading(it))
                .s(this.getView()::dismissLoading)
                .m0(it -> this.notifyEntityUnsharedResult(it), this::handleError);
        disposables.add(disposable);
    }

    public void shareEntity(ShareFormState formData) {
        // Sends invites from the form data and reports ENTITY_SHARED with no payload once done.
        Disposable disposable = repository.sendShareInvites(formData)
                .l(it -> this.showEntityShareLoading(it))
                .h(this.getView()::dismissLoading)
                .w(this::notifyEntityShareDone, this::handleError);
        disposables.add(disposable);
    }

    public void unshareEntity(ShareFormState formData) {
        // Sends share emails from the form data and reports ENTITY_SHARED once done, the same
        // event that shareEntity uses.
        Disposable disposable = repository.sendShareEmails(formData)
                .l(it -> this.showOwnerLoading(it))
                .h(this.getView()::dismissLoading)
                .w(this::notifyOwnerDone, this::handleError);
        disposables.add(disposable);
    }

    public void loadDocumentById(String uid) {
        // Parsing runs before any subscription, so a null or non-numeric uid throws
        // NumberFormatException here and no shimmer or error event reaches the view.
        long recordId = Long.parseLong(uid);
        Disposable disposable = repository.loadProjectById(recordId)
                .doOnSubscribe(it -> this.showDocumentShimmerStart(it))
                .subscribe(it -> this.notifyDocumentAddedFromSearch(it),
                        it -> this.onAddDocumentError(it));
        disposables.add(disposable);
    }

    public void refreshEntities() {
        // Reports ENTITY_UNSHARED once the link recipients are fetched.
        Disposable disposable = repository.fetchLinkRecipients()
                .l(it -> this.showRecipientAddLoading(it))
                .h(this.getView()::dismissLoading)
                .w(this::showUnsharedResult, this::handleError);
        disposables.add(disposable);
    }

    public void addDocument(String token, String email) {
        // A null or empty email returns at once, with no shimmer, request or error event.
        if (email == null || email.isEmpty()) {
            return;
        }
        Disposable disposable = repository.addRecipient(token, email)
                .doOnSubscribe(it -> this.showAddRecipientShimmer(it))
                .subscribe(it -> this.notifyRecipientAdded(it),
                        it -> this.onAddRecipientError(it));
        disposables.add(disposable);
    }

    public void refreshSharedEntities() {
        Disposable disposable = repository.deleteShareLink()
                .l(it -> this.showUnshareLoading(it))
                .h(this.getView()::dismissLoading)
                .w(this::notifyEntityUnsharedDone, this::handleError);
        disposables.add(disposable);
    }

    public void saveEntity(ShareMode strategy) {
        // Passes null as the data, so the mode fetches with no item argument.
        this.saveEntityWithData(strategy, null);
    }

    public void removeDocuments(List<?> rows) {
        // Nothing is shown on success; only failures reach the view, through handleError.
        Disposable disposable = repository.saveRecipientOrderAsync(rows)
                .w(() -> onCompleteSilently(), this::handleError);
        disposables.add(disposable);
    }

    public void saveEntityWithData(ShareMode strategy, Object data) {
        // The mode is stored before the fetch starts, so notifyEntityLoaded and saveState see it
        // even while the request is still running.
        this.currentStrategy = strategy;
        Disposable disposable = currentStrategy.fetchItem(repository, data)
                .subscribe(this::notifyEntityLoaded, this::handleError);
        disposables.add(disposable);
    }

    public void shareWithRecipients(ShareFormState formData) {
        Disposable disposable = repository.requestShareAccess(formData)
                .l(it -> this.showShareLoading(it))
                .h(this.getView()::dismissLoading)
                .w(this::notifyEntityShared, this::handleError);
        disposables.add(disposable);
    }

    public void removeDocument(FileItem item) {
        Disposable disposable = repository.saveProjectAsync(item)
                .subscribe(it -> this.notifyDocumentRemoved(it), this::handleError);
        disposables.add(disposable);
    }

    public void updateOwner(RecipientRole role, ShareFormState formData) {
        // The role shown on success comes from this argument, because the completion callback gets
        // no value.
        Disposable disposable = repository.updateShareAndSend(role, formData)
                .l(it -> this.showOwnerUpdateLoading(it))
                .h(this.getView()::dismissLoading)
                .w(() -> this.notifyOwnerSettingsUpdate(role), this::handleError);
        disposables.add(disposable);
    }

    public void removeRecipient(ShareRecipient row) {
        Disposable disposable = repository.saveRecipientAsync(row)
                .subscribe(it -> this.notifyRecipientRemoved(it), this::handleError);
        disposables.add(disposable);
    }

    public void updateOwnerSettings(RecipientRole role) {
        // Same event as updateOwner, but only the role is sent, without form data.
        Disposable disposable = repository.updateRecipientRoleAsync(role)
                .l(it -> this.showOwnerSettingsLoading(it))
                .h(this.getView()::dismissLoading)
                .w(() -> this.notifyOwnerSettingsUpdated(role),
                        this::handleError);
        disposables.add(disposable);
    }

    public void updateRecipient(String recipientId, RecipientRole role) {
        // Adds or updates the recipient with the given role and reports the returned recipient as
        // UPDATE_RECIPIENT.
        Disposable disposable = repository.addRecipientWithRole(recipientId, role)
                .subscribe(this::notifyRecipientUpdated, this::handleError);
        disposables.add(disposable);
    }

    public void sendPair(Object payload) {
        // The payload must be a Pair whose first element is a ShareFormState. Anything else throws
        // ClassCastException before a request is made.
        Pair pair = (Pair) payload;
        Disposable disposable = repository.fetchShareRequest((ShareFormState) pair.first)
                .Y(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .A(it -> this.showRecipientUpdateLoading(it))
                .s(this.getView()::dismissLoading)
                .m0(it -> onResponseReceived(it), it -> this.notifyCheckBoxError(pair, it));
        disposables.add(disposable);
    }

    public void deleteEntity(ShareFormState formData) {
        // Sends the share to recipients from the form data and reports ENTITY_SHARED with no
        // payload.
        Disposable disposable = repository.sendShareToRecipients(formData)
                .l(it -> this.showSharedLoading(it))
                .h(this.getView()::dismissLoading)
                .w(this::notifySharedEntity, this::handleError);
        disposables.add(disposable);
    }

    public void addDocumentWithRecipient(String token, String recipientEmail, long id) {
        // Uses the same document shimmer and error path as loadDocumentById, but uploads with a
        // token, a recipient email and an id.
        Disposable disposable = repository.uploadProjectFile(token, recipientEmail, id)
                .doOnSubscribe(it -> this.showAddDocumentShimmer(it))
                .subscribe(it -> this.notifyDocumentAdded(it), it -> this.onAddDocumentError(it));
        disposables.add(disposable);
    }
}
