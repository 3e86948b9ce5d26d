/*
 * Loads an audit trail for a date range page by page and hands each page to the view. onCreate
 * fetches the first page, then builds a push-driven stream that providePagination feeds with the
 * last range. Each page's response data, kept in trialData, supplies the continuation keys for the
 * next request and the end flag. Every fetch shows loading when subscribed and dismisses it when
 * it ends, and every subscription goes into compositeDisposable. downloadReport fetches a report
 * for a range once storage permission is granted.
 */
package com.dratavo.mydocs.presenters;

import android.Manifest;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.view.AuditTrailView;
import com.dalreza.data.AppDataManager;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class AuditTrailPresenter extends BasePresenter<AuditTrailView> {

    /**
     * Filled by the application component in the constructor, before any request uses it.
     */
    @Inject
    AppDataManager dataManager;
    /**
     * Set only when initScrollObservable's stream is subscribed; null until onCreate has run, so
     * providePagination must not be called before that.
     */
    private Emitter<String[]> emitter;
    /**
     * Response data of the latest page, replaced on every page including the results of
     * loadAuditTrial; null until the first page arrives.
     */
    private AuditTrailResponse.Data trialData;

    /**
     * The same array instance is emitted on every pagination call, so the range read in flatMap is
     * whatever doOnNext last stored.
     */
    private String[] dates;

    public AuditTrailPresenter() {
        DrataVoApplication.appComponent.inject(this);
        dates = new String[2];
    }

    private void initScrollObservable() {
        // Observable.create runs this lambda per subscriber; subscribeToObservable subscribes at
        // once, so the field ends up holding that single subscription's emitter.
        Observable<String[]> observable = Observable.create(emitter -> this.emitter = emitter);
        Observable<Pair<AuditTrailResponse.Data, List<Object>>> pairObservable = observable
                .flatMap(array -> getAuditTrail(array[0], array[1], trialData, false));
        subscribeToObservable(pairObservable, false);
    }

    private Observable<Pair<AuditTrailResponse.Data, List<Object>>> getAuditTrail(String fromDate,
                                                                                  String toDate,
                                                                                  AuditTrailResponse.Data data,
                                                                                  boolean isFirstCall) {
        // Wrapping in just(...).flatMap defers the dataManager call until subscription.
        return Observable.just(fromDate)
                .flatMap(string ->
                        dataManager.auditTrail(
                                fromDate, toDate,
                                data == null ? null : data.lastEvaluatedKey,
                                data == null ? null : data.lastViewDate,
                                isFirstCall
                        ))
                .doOnNext(dataListPair -> {
                    dates[0] = fromDate;
                    dates[1] = toDate;
                    // Stored before populateData runs, since doOnNext precedes the subscriber's
                    // consumer.
                    trialData = dataListPair.first;
                })
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading());
    }

    public void onCreate(String fromDate, String toDate) {
        Observable<Pair<AuditTrailResponse.Data, List<Object>>> pairObservable =
                getAuditTrail(fromDate, toDate, null, true);
        subscribeToObservable(pairObservable, true);
        // Built after the first request, so only the initial page is requested with isFirstCall
        // true; later pages use false.
        initScrollObservable();
    }

    /**
     * Restarts from the first page of a new range without continuation keys; the existing
     * pagination stream then picks up the new dates and trialData once this response arrives.
     */
    public void loadAuditTrial(String fromDate, String toDate) {
        Observable<Pair<AuditTrailResponse.Data, List<Object>>> pairObservable =
                getAuditTrail(fromDate, toDate, null, false);
        subscribeToObservable(pairObservable, true);
    }

    private void subscribeToObservable(Observable<Pair<AuditTrailResponse.Data, List<Object>>> pairObservable,
                                       boolean isNewList) {
        Disposable disposable = pairObservable
                .subscribe(dataListPair -> getView().populateData(dataListPair.second, isNewList),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void providePagination() {
        // Throws if no page has arrived yet, since trialData is still null.
        if (trialData.isEnd) return;
        emitter.onNext(dates);
    }

    public void downloadReport(PermissionRequestHandler permissionRequestHandler,
                               String fromDate,
                               String toDate) {
        // One callback shows a dialog pointing to the settings screen and the other starts the
        // download; PermissionRequestHandler decides which one runs.
        permissionRequestHandler.requestPermission(
                () -> getView().showGoToSettingsDialog(
                        DrataVoApplication.getAppContext()
                                .getString(R.string.external_storage_permission)),
                () -> {
                    Disposable disposable = dataManager.getAuditTrailReport(fromDate, toDate)
                            .doOnSubscribe(subscription -> getView().showLoading())
                            .doFinally(() -> getView().dismissLoading())
                            .subscribe(aBoolean -> getView().onSuccessfulDownload(), this::processError);
                    compositeDisposable.add(disposable);
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
