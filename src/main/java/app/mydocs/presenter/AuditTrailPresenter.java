/*
 * Fetches pages of audit events from MyDocsRepository.getAuditTrail and hands each page's list to
 * the view, and separately requests an audit report through verifyAuditTrailReport behind a
 * storage permission check. Paging runs on shared state: storePageState records the last email,
 * document id and page, and a long-lived stream built in loadFirstPage turns each pageParams push
 * from loadNextPage into a request carrying that page's lastEvaluatedKey and lastViewDate.
 * loadMoreAuditTrail must run, and its first page must arrive, before loadNextPage is called, so
 * that the emitter and currentPage exist.
 */
package app.mydocs.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.Pair;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.view.AuditTrailView;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class AuditTrailPresenter extends BasePresenter<AuditTrailView> {

    @Inject
    MyDocsRepository api;

    /**
     * Two slots, [0] the email and [1] the document id, overwritten after every page; the same
     * array instance is pushed on each next-page request.
     */
    private String[] pageParams;
    /**
     * Captured from the Observable.create in loadFirstPage; it stays null until that stream is
     * subscribed.
     */
    private Emitter<String[]> pageRequests;
    /**
     * Newest stored page: its cursor fields seed the next request, and its isEnd flag stops
     * loadNextPage.
     */
    private AuditTrailResponse.Data currentPage;

    public AuditTrailPresenter() {
        DrataVoApplication.appComponent.inject(this);
        pageParams = new String[2];
    }

    private void loadAuditTrail(String mainSignerEmail, String documentId) {

        // The Boolean result is ignored, so any emitted value reports a successful download;
        // doFinally dismisses loading on success, error or dispose alike.
        Disposable d = api.verifyAuditTrailReport(mainSignerEmail, documentId)
                .doOnSubscribe(this::onLoadStart)
                .doFinally(this::onLoadEnd)
                .subscribe(this::dismissLoadingAfterResult, this::processError);
        compositeDisposable.add(d);
    }

    private void onLoadStart(Disposable disposable) {
        getView().showLoading();
    }

    private void onLoadEnd() {
        getView().dismissLoading();
    }

    private void dismissLoadingAfterResult(Boolean result) {
        getView().onSuccessfulDownload();
    }

    /**
     * Loads a page with no cursor and repository clear=false, shown with view clear=true; it
     * builds no page emitter, so loadNextPage afterwards uses the one from an earlier
     * loadMoreAuditTrail.
     */
    public void refreshAuditTrail(String mainSignerEmail, String documentId) {

        Observable<Pair<AuditTrailResponse.Data, List<Object>>> refresh =
                createAuditTrailObservable(mainSignerEmail, documentId, null, false);

        subscribeToPage(refresh, true);
    }

    /**
     * Passes clear=true to both the repository and the view, then builds a new page-request
     * stream; each call replaces pageRequests, so streams from earlier calls receive no further
     * pushes.
     */
    public void loadMoreAuditTrail(String mainSignerEmail, String documentId) {

        Observable<Pair<AuditTrailResponse.Data, List<Object>>> loadMore =
                createAuditTrailObservable(mainSignerEmail, documentId, null, true);

        subscribeToPage(loadMore, true);

        loadFirstPage();
    }

    private Observable<Pair<AuditTrailResponse.Data, List<Object>>> createAuditTrailObservable(
            String mainSignerEmail,
            String documentId,
            AuditTrailResponse.Data fstPage,
            boolean clear) {

        // Observable.just only supplies one trigger value, which flatMap ignores; doOnNext stores
        // the page before the subscriber in subscribeToPage shows it, so currentPage is already
        // updated when the view is populated.
        return Observable.just(mainSignerEmail)
                .flatMap(trigger -> requestAuditPage(mainSignerEmail, documentId, fstPage, clear, trigger))
                .doOnNext(p -> storePageState(mainSignerEmail, documentId, p))
                .doOnSubscribe(this::onPageLoadStart)
                .doFinally(this::onPageLoadEnd);
    }

    // Each value pushed to the page emitter requests the next page with the stored parameters.
    @SuppressLint("CheckResult")
    private void loadFirstPage() {

        Observable<Pair<AuditTrailResponse.Data, List<Object>>> work;

        // The create callback only stores the emitter and never completes, so this stream lives
        // until compositeDisposable disposes it; flatMap lets overlapping page requests run at the
        // same time.
        work = Observable.create(this::setPageSource)
                .flatMap(this::requestNextPage);

        // View clear=false, so every later page is passed with clear=false while the first load
        // used true.
        subscribeToPage(work, false);
    }

    @SuppressLint("CheckResult")
    private void subscribeToPage(Observable<Pair<AuditTrailResponse.Data, List<Object>>> page,
                                 boolean clear) {
        Disposable d = page.subscribe(data -> showAuditResult(clear, data),
                this::processError);
        compositeDisposable.add(d);
    }

    private void showAuditResult(boolean clear, Pair<AuditTrailResponse.Data, List<Object>> data) {
        getView().populateData(data.second, clear);
    }

    private ObservableSource<Pair<AuditTrailResponse.Data, List<Object>>> requestNextPage(String[] p) {
        // currentPage is read when the push arrives, so the request continues after the newest
        // stored page.
        return createAuditTrailObservable(p[0], p[1], currentPage, false);
    }

    private void setPageSource(ObservableEmitter<String[]> auditTrailEmitter) {
        this.pageRequests = auditTrailEmitter;
    }

    public void loadNextPage() {
        if (currentPage.isEnd) {
            return;
        }

        pageRequests.onNext(pageParams);
    }

    private void onPageLoadEnd() {
        getView().dismissLoading();
    }

    private void onPageLoadStart(Disposable disposable) {
        getView().showLoading();
    }

    private void storePageState(String mainSignerEmail, String documentId,
                                Pair<AuditTrailResponse.Data, List<Object>> p) {

        pageParams[0] = mainSignerEmail;
        pageParams[1] = documentId;

        currentPage = p.first;
    }

    private ObservableSource<Pair<AuditTrailResponse.Data, List<Object>>> requestAuditPage(String mainSignerEmail, String documentId,
                                              AuditTrailResponse.Data fstPage, boolean clear, String trigger) {

        // With no previous page, as in both first loads, the two cursor arguments are null;
        // otherwise the previous page's lastEvaluatedKey and lastViewDate are sent.
        return api.getAuditTrail(mainSignerEmail, documentId,
                fstPage == null ? null : fstPage.lastEvaluatedKey,
                fstPage == null ? null : fstPage.lastViewDate,
                clear);
    }

    public void checkStoragePermissionAndLoad(PermissionHelper permissionHelper,
                                              String mainSignerEmail,
                                              String documentId) {

        // The settings dialog and the report load are handed to PermissionHelper as two callbacks
        // for WRITE_EXTERNAL_STORAGE; which one runs is decided there.
        permissionHelper.requestPermission(
                this::showStorageSettingsDialog,
                () -> loadAuditTrail(mainSignerEmail, documentId),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showStorageSettingsDialog() {
        getView().showGoToSettingsDialog(
                DrataVoApplication.getAppContext()
                        .getString(R.string.external_storage_permission));
    }

}
