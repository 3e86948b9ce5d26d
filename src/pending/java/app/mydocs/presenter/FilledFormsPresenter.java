/*
 * Drives the filled-forms screen by starting repository requests and turning their results into
 * view calls. Those requests export one form, export a batch, cancel the selected forms, and
 * download or embed them into files. Each public action builds an Rx chain whose loading, result
 * and error callbacks are methods of this class, then registers the resulting Disposable with
 * SubscriptionHolder. Download and embed first go through a storage-permission helper, then
 * through a server permission check for the parent project of the first selected item. A refusal
 * becomes a PermissionException, and handleError shows it as a permission-denied state with a
 * stored retry action.
 */
package app.mydocs.presenter;

import android.Manifest;
import android.annotation.SuppressLint;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.SimpleResponse;
import com.dratavo.mydocs.view.FilledFormsView;

import app.download.DownloadException;

import errors.MessageException;
import errors.PermissionException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import java.util.List;

import id.SortOrders;

@SuppressLint("CheckResult")
public class FilledFormsPresenter extends PermissionPresenter<FilledFormsView> {

    /**
     * Injects this presenter's dependencies from the application-wide component, so it must run
     * before any action method uses them.
     */
    public FilledFormsPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    public void exportForm(String formId) {
        // Reads the sort order saved under the key -777777L; only its field is sent, so the export
        // follows that saved order.
        final SortOrders.SortOrder sortOrder = SortOrders.loadFolderSortOrder(-777777L);

        final Disposable subscription = repository.G0(formId, sortOrder.field)
                .s(this::showFormExportLoading)
                .p(this::hideFormExportLoading)
                .K(getView()::showFilledForms, this::handleError);

        SubscriptionHolder.add(subscription);
    }

    /**
     * The list must be non-empty: the project id comes from the first element only, so an empty
     * list throws IndexOutOfBoundsException before any request is built, and the other items'
     * project ids are never read.
     */
    public void exportFormsBatch(List<FilledFormsResponse.Data.DataInner> data) {
        final SortOrders.SortOrder sortOrder = SortOrders.loadFolderSortOrder(-777777L);

        final Disposable subscription = repository.f0(
                data.get(0).parent_project_id,
                collectIds(data),
                sortOrder.field)
                .s(this::showBatchExportLoading)
                .p(this::hideBatchExportLoading)
                .K(this::showBatchExportResult, this::handleError);

        SubscriptionHolder.add(subscription);
    }

    public void downloadWithPermission(List<FilledFormsResponse.Data.DataInner> data, PermissionHelper helper,
                                       String folderType) {
        // Gives the helper two callbacks plus the write-external-storage permission: one opens the
        // settings dialog, the other starts the download with the same list and folder type.
        helper.e(this::showDownloadStorageSettings, () -> downloadFilledForms(data, folderType), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void embedWithPermission(List<FilledFormsResponse.Data.DataInner> data, PermissionHelper helper,
                                    String folderType) {
        helper.e(this::showEmbedStorageSettings, () -> embedFilledForms(data, folderType), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Same first-item rule as the batch export, but here the project id is sent as text.
     */
    public void cancelFilledForms(List<FilledFormsResponse.Data.DataInner> data) {
        final Disposable subscription = repository.l2(
                String.valueOf(data.get(0).parent_project_id),
                collectIds(data))
                .s(this::showCancelLoading)
                .p(this::hideCancelLoading)
                .K(this::showCancelResult, this::handleError);

        SubscriptionHolder.add(subscription);
    }

    /**
     * Clears the selection before showing the server message with an empty title and reloading, so
     * the removed rows are not left selected.
     */
    private void showCancelResult(SimpleResponse response) {
        getView().clearSelection();
        getView().showMessage("", response.message);
        getView().refreshList();
    }

    private void showCancelLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void hideCancelLoading() {
        getView().dismissLoading();
    }

    private void showBatchExportResult(FilledFormsResponse response) {
        getView().clearSelection();
        getView().showFilledForms(response);
    }

    private void showBatchExportLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void hideBatchExportLoading() {
        getView().dismissLoading();
    }

    private void showFormExportLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void hideFormExportLoading() {
        getView().dismissLoading();
    }

    /**
     * Uses the same permission key as embedding. buildDownloadRequest turns the permission
     * response into either the download call or a PermissionException, and failures reach
     * handleError with the download title.
     */
    private void downloadFilledForms(List<FilledFormsResponse.Data.DataInner> data, String folderType) {
        final Disposable subscription = requestPermission("L2F3_MYFORMS_EMBED",
                String.valueOf(data.get(0).parent_project_id))
                .O(response -> buildDownloadRequest(data, folderType, response))
                .A(this::showDownloadLoading)
                .s(getView()::dismissLoading)
                .m0(this::onDownloadSuccess, this::onDownloadError);

        SubscriptionHolder.add(subscription);
    }

    /**
     * Mirrors downloadFilledForms, but sends the embed request and reports errors under the export
     * title.
     */
    private void embedFilledForms(List<FilledFormsResponse.Data.DataInner> data, String folderType) {
        final Disposable subscription = requestPermission("L2F3_MYFORMS_EMBED",
                String.valueOf(data.get(0).parent_project_id))
                .O(response -> buildEmbedRequest(data, folderType, response))
                .A(this::showEmbedLoading)
                .s(this::hideEmbedLoading)
                .m0(this::onEmbedSuccess, this::onEmbedError);

        SubscriptionHolder.add(subscription);
    }

    private void onEmbedError(Throwable e) {
        handleError(e, R.string.export);
    }

    private void hideEmbedLoading() {
        getView().dismissLoading();
    }

    private void onEmbedSuccess(Boolean result) {
        getView().clearSelection();
        getView().onFilesSaved();
        getView().refreshList();
    }

    private void showEmbedLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void showEmbedStorageSettings() {
        getView().showGoToSettingsDialog(DrataVoApplication.getAppContext()
                .getString(R.string.external_storage_permission));
    }

    /**
     * When allowed, names the output after the first selected item only but sends every id;
     * otherwise fails with the response wrapped so that handleError can offer a permission
     * request.
     */
    private SingleSource<Boolean> buildEmbedRequest(List<FilledFormsResponse.Data.DataInner> data, String folderType,
                                                    PermissionResponse response) {
        if (response.isAllowed()) {
            final String filename = buildFileName(data.get(0), folderType);
            return repository.t0(String.valueOf(data.get(0).parent_project_id),
                    filename,
                    collectIds(data));
        }
        return Single.error(new PermissionException(response));
    }

    private void showDownloadLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void onDownloadSuccess(Boolean result) {
        getView().clearSelection();
        getView().onFilesSaved();
        getView().refreshList();
    }

    private void onDownloadError(Throwable e) {
        handleError(e, R.string.download);
    }

    private void showDownloadStorageSettings() {
        getView().showGoToSettingsDialog(DrataVoApplication.getAppContext()
                .getString(R.string.external_storage_permission));
    }

    /**
     * Same gate as buildEmbedRequest; only the repository call differs.
     */
    private SingleSource<Boolean> buildDownloadRequest(List<FilledFormsResponse.Data.DataInner> data, String folderType,
                                                       PermissionResponse response) {
        if (response.isAllowed()) {
            final String filename = buildFileName(data.get(0), folderType);
            return repository.m0(String.valueOf(data.get(0).parent_project_id), filename, collectIds(data));
        }
        return Single.error(new PermissionException(response));
    }

    /**
     * Joins folder type, email and id with underscores: folderType "shared", email "user" and id
     * 42 give "shared_user_42". A null part becomes the text "null" through string concatenation.
     */
    private String buildFileName(FilledFormsResponse.Data.DataInner inner, String folderType) {
        return folderType + "_" + inner.email + "_" + inner.id;
    }

    /**
     * Converts each id to text in list order: ids 7 and 9 give {"7", "9"}, and an empty list gives
     * an empty array.
     */
    private String[] collectIds(List<FilledFormsResponse.Data.DataInner> list) {
        final String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = String.valueOf(list.get(i).id);
        }
        return result;
    }

    /**
     * A PermissionException sets up a retry path, a MessageException or DownloadException shows
     * one fixed dialog, and anything else goes to the single-argument handleError.
     */
    private void handleError(Throwable e, int embedTitle) {
        if (e instanceof PermissionException) {
            final PermissionResponse response = ((PermissionException) e).getResponse();
            // Stores the action instead of running it, so the dialog opens only when the view
            // invokes it, using the response and title captured now.
            getView().setPermissionRequestAction(() -> showPermissionDialog(response, embedTitle));
            getView().showPermissionDenied(response);
        } else if (e instanceof MessageException || e instanceof DownloadException) {
            getView().showCustomDialog(R.string.social_login_error);
        } else {
            handleError(e);
        }
    }

    private void showPermissionDialog(PermissionResponse response, int embedTitle) {
        getView().requestDocumentPermission(response, embedTitle);
    }
}
