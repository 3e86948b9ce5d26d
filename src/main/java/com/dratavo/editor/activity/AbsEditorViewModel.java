/*
 * Connects a document-editing session over a socket, downloads its document and serves the pages
 * to a paging source, while reporting progress and errors to the screen through LiveData events
 * and Rx subjects. initProject is the entry point. If a ToolManager and a session already exist,
 * it only loads pages. If the session already knows a document id, it downloads again. Otherwise
 * it fetches socket settings, waits for a bind response, downloads, exports a ToolManager and
 * hands back the first page range. onWsConnected stores the session in wsProvider, and
 * createSubscription wires the subjects whose emissions reach observers as WsConnectedData and
 * connection-destroyed events. Offline edits pass through OperationsSyncManager, and saved-state
 * keys carry socket settings, editor state and page state across recreation.
 */
package com.dratavo.editor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.BusEvent;
import com.dratavo.common_uses.ErrorHandler;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.network.WSSettings;
import com.dratavo.protocol.Auth3;
import com.dratavo.protocol.Operation;
import com.dratavo.service.WSResponse;

import app.prefs.UserPreferences;
import app.settings.WsSettingsStore;
import app.settings.WsSettingsStore.WsSettingsHolder;
import app.data.project.OperationsSyncManager;
import app.exception.ResolvableException;
import app.resources2.AppStrings;
import app.s2s.ui2.MessageSaveListener;
import app.ui2.SchedulerHolder;
import app.ui3.SingleLiveEvent;

import dialog2.DialogShownState;
import dialog2.DialogType;
import dialog2.ToolsChecker;

import editor.EditorSession;
import editor.tools.PdfPage;
import editor.tools.ToolManager;

import errors.ErrorCodeException;
import errors.NoInternetException;
import com.dratavo.mydocs.exceptions.ServiceClosedByUserException;
import errors.ValidationException;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import session2.InitEditorState;
import session2.NetworkState;
import session2.ProtocolType;

import app.connect.SignActivityView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.paging.PositionalDataSource;

import validation.CancelledException;
import validation.IoFailureException;
import validation.ServerErrorException;
import validation.TransferException;

import com.dratavo.editor.activity.container.PagesComponentContainer;
import com.dratavo.editor.activity.container.WsConnectedData;

/**
 * Subclasses provide the context, user id, token, socket settings, file download and maintenance
 * event. Every OperationsSyncManager call here is keyed by getUserId() together with projectId, so
 * both must be valid before any sync, save or count runs.
 */
public abstract class AbsEditorViewModel extends ViewModel implements EditorActivityView, ErrorHandler.ErrorHandlerListener {

    /**
     * Holds the PagesComponentContainer, written to both the outgoing Bundle and the
     * SavedStateHandle by saveInstanceState.
     */
    private static final String STATE_KEY = "STATE_KEY";
    /**
     * Holds the socket settings as the string from WSSettings.toString(); provideWsSettings parses
     * it back with WSSettings.parseWSSetting instead of calling loadWsSettings again.
     */
    private static final String WS_SETTINGS_KEY = "WS_SETTINGS_KEY";
    /**
     * Holds the serializable NetworkState so a recreated screen can restore ONLINE, OFFLINE or
     * CONNECTING.
     */
    private static final String EDITOR_STATE_KEY = "currentEditorStateKey";

    /**
     * connectionSubscription tracks the settings-bind-download chain from initProject, and
     * secondConnectionSubscription tracks its download-only chain; each is disposed before being
     * replaced, so at most one of each kind runs.
     */
    protected Disposable connectionSubscription;
    protected Disposable eventSubscription;
    protected Disposable serviceSubscription;
    protected Disposable disconnectSubscription;
    private Disposable secondConnectionSubscription;
    /**
     * Passes this view model as the listener, so messages the handler resolves itself arrive
     * through onErrorHandle.
     */
    protected ErrorHandler errorHandler = new ErrorHandler(this);
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SavedStateHandle savedStateHandle;
    private Bundle savedState;
    private DialogShownState signatureRequestDialogManager;
    /**
     * Replays the latest NetworkState to new subscribers; initObservers mirrors every value into
     * currentEditorState, and the getter swaps in a fresh subject once this one has completed.
     */
    protected BehaviorSubject<NetworkState> editorStateBehaviorSubject = BehaviorSubject.create();
    protected BehaviorSubject<Boolean> loadingBehaviorSubject = BehaviorSubject.create();
    /**
     * SingleLiveEvent fields deliver each value once, while the plain MutableLiveData fields
     * (initEditorLiveData, afterOperationsSyncActionLiveData) redeliver their last value to any
     * observer that attaches later.
     */
    protected SingleLiveEvent<String> errorLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> showLoginActivity = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> showMaintenanceActivity = new SingleLiveEvent<>();
    protected MutableLiveData<InitEditorState> initEditorLiveData = new MutableLiveData<>();
    protected SingleLiveEvent<WsConnectedData> onWSConnectedLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> showFinishDialogLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> showContactSupportDialogLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> finishActivityLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<BusEvent> wsEventLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<ProtocolType> showDoneDialogLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> onEventConnectionDestroyedLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<PagesComponentContainer> pagesComponentContainerLiveData = new SingleLiveEvent<>();
    protected MutableLiveData<EditorActivityV2.PostLayoutAction> afterOperationsSyncActionLiveData = new MutableLiveData<>();
    protected SingleLiveEvent<Object> finishAfterDestroyedConnectionLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Pair<DialogType, ToolsChecker.ToolCounts>> toolsContentDialogTypeLiveData = new SingleLiveEvent<>();
    protected SingleLiveEvent<Object> saveSignatureRequestLiveData = new SingleLiveEvent<>();
    protected String projectId;
    protected String systemId;
    protected MessageSaveListener saveMessage;
    /**
     * Read by setEditorState to drop repeated states, by showDoneDialog to allow the S2S dialog
     * only while ONLINE, and by saveInstanceState.
     */
    private NetworkState currentEditorState;
    private OperationsSyncManager unconfirmedOperationsManager;
    protected ToolManager document;
    private ToolsChecker toolsContentManager;
    /**
     * Owns the current EditorSession; getSession() can return null before a connection exists or
     * after resetContainer, which is why most methods test it first.
     */
    protected SignActivityView wsProvider = new SignActivityView(getContext());
    /**
     * Registered as the session's event receiver in onWsConnected; everything it emits is relayed
     * to wsEventLiveData.
     */
    protected PublishSubject<BusEvent> publishSubject = PublishSubject.create();

    public AbsEditorViewModel(
            String projectId,
            String systemId,
            Bundle savedState,
            SavedStateHandle savedStateHandle
    ) {
        this.savedState = savedState;
        this.savedStateHandle = savedStateHandle;
        this.projectId = projectId;
        this.systemId = systemId;
        // Pushing ONLINE here gives the subject an initial value, so anyone who subscribes later
        // receives a state straight away.
        currentEditorState = NetworkState.ONLINE;
        editorStateBehaviorSubject.onNext(currentEditorState);

        unconfirmedOperationsManager = new OperationsSyncManager(getContext());
        signatureRequestDialogManager = new DialogShownState(this.savedStateHandle, savedState);

        // After process recreation the settings string is copied into the SavedStateHandle, so
        // provideWsSettings parses it instead of requesting settings again.
        if (savedState != null) {
            savedStateHandle.set(WS_SETTINGS_KEY, savedState.getString(WS_SETTINGS_KEY));
            currentEditorState = (NetworkState) savedState.getSerializable(EDITOR_STATE_KEY);
        }

        // Subscribes the mirror that keeps currentEditorState in step with the subject.
        initObservers();
    }

    /**
     * Links the session's completion callbacks to LiveData. A new pending callback is built only
     * when a session exists and either no live subscription remains or the session has lost its
     * callback. The subject is then installed with setPendingCallback, and each emission posts
     * WsConnectedData assembled from the session's operations, tools, Auth3 and destroy payloads.
     * doFinally clears the loading flag when the stream ends for any reason.
     */
    private void createSubscription() {
        if (wsProvider.getSession() != null && (serviceSubscription == null || serviceSubscription.isDisposed() || wsProvider.getSession().getPendingCallback() == null)) {
            PublishSubject<Object> pendingCallback = PublishSubject.create();
            serviceSubscription = pendingCallback
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> loadingBehaviorSubject.onNext(false))
                    .subscribe(
                            o -> onWSConnectedLiveData.postValue(
                                    new WsConnectedData(
                                            wsProvider.getSession().getOperations(),
                                            wsProvider.getSession().getTools(),
                                            wsProvider.getSession().buildAuth3(),
                                            wsProvider.getSession().buildDestroy()
                                    )
                            ),
                            throwable -> {
                                // Fails any initProject chain still waiting on the bind emitter,
                                // then clears the field so the next getServiceBindEmitter call
                                // creates a fresh subject.
                                if (serviceBindEmitter != null && serviceBindEmitter.hasObservers()) {
                                    serviceBindEmitter.onError(throwable);
                                    serviceBindEmitter = null;
                                }
                                throwable.printStackTrace();
                                // On NoInternetException the subscription is rebuilt and the
                                // screen stays open; the errored subscription counts as disposed,
                                // so the condition above passes again.
                                if (throwable instanceof NoInternetException) {
                                    createSubscription();
                                    return;
                                } else if (throwable instanceof SSLException) {
                                    createSubscription();
                                    wsProvider.getSession().connect(null);
                                    return;
                                }
                                // Any other error drops the session container and asks the screen
                                // to show the finish dialog.
                                wsProvider.resetContainer();
                                showFinishDialogLiveData.postValue("");
                            });
            wsProvider.getSession().setPendingCallback(pendingCallback);
        }
        // Sets up the data receiver only once per live subscription, registered under the concrete
        // class name; each item it emits becomes an onEventConnectionDestroyedLiveData value.
        if (disconnectSubscription == null || disconnectSubscription.isDisposed()) {
            PublishSubject<Object> operationsConsumed = PublishSubject.create();
            disconnectSubscription = operationsConsumed
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            aBoolean -> onEventConnectionDestroyedLiveData.postValue(aBoolean));

            wsProvider.getSession().registerDataReceiver(operationsConsumed, getClass().getName());
        }
    }

    /**
     * Prefers the Bundle passed to the constructor. Once eraseSubscriptions has cleared
     * savedState, it falls back to the SavedStateHandle copy that saveInstanceState writes. The
     * result is null when neither source holds a value.
     */
    private PagesComponentContainer getSavedPagesComponentContainer() {
        return savedState != null ? savedState.getParcelable(STATE_KEY) : savedStateHandle.get(STATE_KEY);
    }

    /**
     * Keeps currentEditorState equal to the latest NetworkState pushed into the subject; errors
     * and completion are ignored. restoreInstanceState calls this again because a replacement
     * subject starts with no observers.
     */
    private void initObservers() {
        editorStateBehaviorSubject.subscribe(new Observer<NetworkState>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull NetworkState networkState) {
                currentEditorState = networkState;
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void killViewModel() {
        connectionSubscription.dispose();
        secondConnectionSubscription.dispose();
        eventSubscription.dispose();
        serviceSubscription.dispose();
        disconnectSubscription.dispose();
    }

    /**
     * Counts pending offline changes for this user and project but ignores the count. doFinally
     * posts the finish event with o whether the count succeeds or fails, and the disposable sits
     * in compositeDisposable so onCleared can stop it.
     */
    @Override
    public void eventConnectionDestroyed(Object o) {
        Disposable subscription = unconfirmedOperationsManager
                .countPendingChangesFor(getUserId(), projectId)
                .doFinally(() -> finishAfterDestroyedConnectionLiveData.postValue(o))
                .subscribe(count -> {
                }, Throwable::printStackTrace);
        compositeDisposable.add(subscription);
    }

    @Override
    public void eraseSubscriptions(LifecycleOwner owner, boolean isFinishing) {
        if (wsProvider.getSession() != null) {
            wsProvider.getSession().setSuspended(false);
        }
        if (isFinishing) {
            compositeDisposable.dispose();
            compositeDisposable = new CompositeDisposable();
        }
        // Completing both subjects ends current subscribers; the getters build fresh subjects for
        // whoever subscribes next.
        loadingBehaviorSubject.onComplete();
        editorStateBehaviorSubject.onComplete();
        pagesComponentContainerLiveData.removeObservers(owner);
        // Clearing savedState makes getSavedPagesComponentContainer read from the SavedStateHandle
        // from now on.
        savedState = null;
        toolsContentDialogTypeLiveData.removeObservers(owner);
        saveSignatureRequestLiveData.removeObservers(owner);
    }

    @NonNull
    @Override
    public LiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    @NonNull
    @Override
    public LiveData<Object> getShowLoginActivity() {
        return showLoginActivity;
    }

    @NonNull
    @Override
    public abstract LiveData<Object> getMaintenanceActivity();

    @NonNull
    @Override
    public LiveData<InitEditorState> getInitEditorLiveData() {
        return initEditorLiveData;
    }

    @NonNull
    @Override
    public LiveData<WsConnectedData> getOnWSConnectedLiveData() {
        return onWSConnectedLiveData;
    }

    @NonNull
    @Override
    public LiveData<Object> getShowFinishDialogLiveData() {
        return showFinishDialogLiveData;
    }

    @NonNull
    @Override
    public LiveData<Object> getShowContactSupportDialogLiveData() {
        return showContactSupportDialogLiveData;
    }

    @NonNull
    @Override
    public LiveData<Object> getFinishActivityLiveData() {
        return finishActivityLiveData;
    }

    @NonNull
    @Override
    public LiveData<BusEvent> getWsEventLiveData() {
        return wsEventLiveData;
    }

    @NonNull
    @Override
    public LiveData<ProtocolType> getDoneDialogLiveData() {
        return showDoneDialogLiveData;
    }

    @NonNull
    @Override
    public LiveData<Object> getOnEventConnectionDestroyedLiveData() {
        return onEventConnectionDestroyedLiveData;
    }

    @NonNull
    @Override
    public LiveData<PagesComponentContainer> getPagesComponentStateLiveData() {
        return pagesComponentContainerLiveData;
    }

    @NonNull
    @Override
    public LiveData<EditorActivityV2.PostLayoutAction> getAfterOperationsSyncActionLiveData() {
        return afterOperationsSyncActionLiveData;
    }

    @NonNull
    @Override
    public LiveData<Object> getFinishAfterDestroyedConnectionLiveData() {
        return finishAfterDestroyedConnectionLiveData;
    }

    @NonNull
    @Override
    public SingleLiveEvent<Pair<DialogType, ToolsChecker.ToolCounts>> getToolsContentDialogTypeLiveData() {
        return toolsContentDialogTypeLiveData;
    }

    @NonNull
    @Override
    public SingleLiveEvent<Object> getSaveSignatureRequestLiveData() {
        return saveSignatureRequestLiveData;
    }

    /**
     * Returns a new subject if the old one completed in eraseSubscriptions; subscribers of the old
     * instance will not see values pushed into the new one, so callers should fetch the subject
     * again after re-attaching.
     */
    @NonNull
    @Override
    public BehaviorSubject<NetworkState> getEditorStateBehaviorSubject() {
        if (editorStateBehaviorSubject.hasComplete()) {
            editorStateBehaviorSubject = BehaviorSubject.create();
        }
        return editorStateBehaviorSubject;
    }

    @NonNull
    @Override
    public BehaviorSubject<Boolean> getLoadingBehaviourSubject() {
        if (loadingBehaviorSubject.hasComplete()) {
            loadingBehaviorSubject = BehaviorSubject.create();
        }
        return loadingBehaviorSubject;
    }

    /**
     * Used when the ToolManager already exists. Rx delay runs the map 50 ms later on the
     * computation scheduler. The map installs the message saver on the session and hands the
     * requested range to the paging callback. For example, start 0 and size 3 deliver loadPages(0,
     * 3) with a total of getPageCount(). Only after that are InitEditorState and the saved page
     * state posted. Any failure goes to processError.
     */
    private void prepareDocument(PositionalDataSource.LoadInitialParams initialRequest, PositionalDataSource.LoadInitialCallback<PdfPage> initialsCallback) {
        compositeDisposable.add(Observable
                .just(document)
                .delay(50, TimeUnit.MILLISECONDS)
                .map(toolManager -> {
                    wsProvider.getSession().setMessageSaver(saveMessage);
                    initialsCallback.onResult(
                            document.loadPages(initialRequest.requestedStartPosition, initialRequest.requestedLoadSize),
                            initialRequest.requestedStartPosition,
                            document.getPageCount()
                    );
                    return toolManager;
                })
                .subscribe(
                        toolManager -> {
                            initEditorLiveData.postValue(
                                    InitEditorState.from(wsProvider.getSession())
                            );
                            pagesComponentContainerLiveData.postValue(getSavedPagesComponentContainer());
                        },
                        this::processError));
    }

    /**
     * Subclass download step; initProject ignores the Boolean it emits and only needs the Single
     * to succeed.
     */
    protected abstract Single<Boolean> downloadFile(WSResponse response);

    /**
     * Same as the two-argument form with needInit true, so a ready session posts its initial state
     * at once.
     */
    protected void onWsConnected(EditorSession session) {
        onWsConnected(session, true);
    }

    /**
     * Makes session the current one and wires its receivers. The event receiver is registered only
     * while no live eventSubscription exists, so repeated calls do not duplicate event delivery.
     */
    protected void onWsConnected(EditorSession session, boolean needInit) {
        wsProvider.setContainer(session);
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            wsProvider.getSession().registerEventReceiver(publishSubject, AbsEditorViewModel.this.getClass().getName());
            eventSubscription = publishSubject.subscribe(wsEventLiveData::postValue, Throwable::printStackTrace);
        }
        // Cancels the session's timeout before the subscriptions are rebuilt.
        wsProvider.getSession().cancelTimeout();
        createSubscription();
        // A session that is already ready gets its init state and connected data posted here;
        // otherwise they arrive later through the pending callback set up in createSubscription.
        if (needInit && wsProvider.getSession().isReady()) {
            initEditorLiveData.postValue(InitEditorState.from(wsProvider.getSession()));
            onWSConnectedLiveData.postValue(
                    new WsConnectedData(
                            wsProvider.getSession().getOperations(),
                            wsProvider.getSession().getTools(),
                            wsProvider.getSession().buildAuth3(),
                            wsProvider.getSession().buildDestroy()
                    )
            );
        }
        // Passes the current bind emitter, which may be null, so the session can answer a pending
        // initProject wait.
        wsProvider.getSession().connect(serviceBindEmitter);
    }

    /**
     * Supplies settings from the SavedStateHandle string when present, otherwise from
     * loadWsSettings. Both paths write toString() back into the handle, so a later call parses
     * instead of loading. Each call wraps the settings with projectId, user id, token, systemId
     * and 0, then saves the holder to WsSettingsStore, the same store that connect(Context) reads.
     */
    private Single<WsSettingsHolder> provideWsSettings() {
        String json = savedStateHandle.get(WS_SETTINGS_KEY);
        Single<WSSettings> result =
                json == null
                        ? loadWsSettings()
                        : Single.just(WSSettings.parseWSSetting(json));
        return result
                .map((Function<WSSettings, WsSettingsHolder>) response -> {
                    savedStateHandle.set(WS_SETTINGS_KEY, response.toString());
                    WsSettingsHolder settings = 
                            WsSettingsHolder.create(
                            response, projectId, getUserId(), getToken(), systemId, 0
                    );
                    WsSettingsStore.save(getContext(), settings);
                    return settings;
                });
    }

    protected abstract Single<WSSettings> loadWsSettings();

    /**
     * Shared SingleSubject that the session completes with the bind response. It is created lazily
     * by getServiceBindEmitter, handed to session.connect, and reset to null after it errors.
     */
    protected SingleSubject<WSResponse> serviceBindEmitter;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops both initProject chains before the composite is disposed, then cancels any running
        // field check.
        disposeCurrentProjectInitialization();
        compositeDisposable.dispose();
        if (toolsContentManager != null) {
            toolsContentManager.cancel();
        }
    }

    @Override
    public ToolManager getDocument() {
        return document;
    }

    @Override
    public void disposeCurrentProjectInitialization() {
        if (connectionSubscription != null && !connectionSubscription.isDisposed()) {
            connectionSubscription.dispose();
        }

        if (secondConnectionSubscription != null && !secondConnectionSubscription.isDisposed()) {
            secondConnectionSubscription.dispose();
        }
    }

    /**
     * Loads the first page range on the io scheduler and delivers it on the main thread; document
     * must already be set, as initProject ensures before paging starts.
     */
    @Override
    public void loadInitials(
            final PositionalDataSource.LoadInitialParams request,
            final PositionalDataSource.LoadInitialCallback<PdfPage> callback
    ) {
        compositeDisposable.add(Observable
                .fromCallable(() -> document.loadPages(request.requestedStartPosition, request.requestedLoadSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pdfPages -> callback.onResult(pdfPages, request.requestedStartPosition, document.getPageCount()),
                        this::processError
                )
        );
    }

    @Override
    public final void initProject(
            final PositionalDataSource.LoadInitialParams request,
            final PositionalDataSource.LoadInitialCallback<PdfPage> callback
    ) {
        // Fast path: with a ToolManager and a session both present, only the pages are loaded.
        if (document != null && wsProvider.getSession() != null) {
            prepareDocument(request, callback);
        } else {
            Disposable subscription;
            // The session already knows the document, so a WSResponse is built from its index,
            // pages, revision and id, and the file is downloaded again without fetching settings
            // or binding.
            if (document == null && wsProvider.getSession() != null && wsProvider.getSession().getDocumentId() != null) {
                WSResponse wsResponse = new WSResponse(
                        wsProvider.getSession().getDocumentIndex(),
                        wsProvider.getSession().getPages(),
                        wsProvider.getSession().getDocumentRevision(),
                        wsProvider.getSession().getDocumentId()
                );

                if (secondConnectionSubscription != null && !secondConnectionSubscription.isDisposed()) {
                    secondConnectionSubscription.dispose();
                }

                subscription =
                        downloadFile(wsResponse).subscribeOn(SchedulerHolder.secondaryScheduler)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                            // Both branches export to the same .tmp_rt.pdf in the
                                            // app files directory, so every export replaces the
                                            // previous file.
                                            File file = new File(AppUtils.getAppFilesDir(getContext()), ".tmp_rt.pdf");
                                            // needInit is false here because prepareDocument posts
                                            // InitEditorState itself once the pages are loaded.
                                            onWsConnected(wsProvider.getSession(), false);
                                            ToolManager document = new ToolManager(wsProvider.getSession().getToolHandler());
                                            document.exportToFile(file);
                                            this.document = document;
                                            prepareDocument(request, callback);
                                        }, this::processError);

                secondConnectionSubscription = subscription;
            } else {
                if (connectionSubscription != null && !connectionSubscription.isDisposed()) {
                    connectionSubscription.dispose();
                }
                // Full path. Settings failures are wrapped as ErrorCodeException code 0, and any
                // later failure not already wrapped becomes code 1. For example, an IOException
                // from loadWsSettings becomes code 0, passes the second wrapper unchanged, is not
                // claimed by handleWsThrowable and reaches processError as the original
                // IOException.
                subscription =
                        provideWsSettings()
                                .onErrorResumeNext(
                                        throwable -> Single.error(
                                                new ErrorCodeException(throwable, 0)
                                        ))
                                .flatMap(wsSettingsHolder -> {
                                    // A session without a document id is already connected, so the
                                    // chain waits on a new subject set as its response callback
                                    // and opens no new connection.
                                    if (wsProvider.getSession() != null && wsProvider.getSession().getDocumentId() == null) {
                                        SingleSubject<WSResponse> serviceBindEmitter = SingleSubject.create();
                                        wsProvider.getSession().setResponseCallback(serviceBindEmitter);
                                        return serviceBindEmitter;
                                    } else {
                                        // Otherwise a connection is started and raced against a
                                        // 50-second timer; ambArray keeps whichever source
                                        // finishes first, so a silent server ends in the "Auth
                                        // response time out" error.
                                        Single<WSResponse> timeout = Single.timer(50000, TimeUnit.MILLISECONDS)
                                                .flatMap(aLong -> Single.error(new Exception("Auth response time out")));
                                        return Single.ambArray(getServiceBindEmitter(wsSettingsHolder), timeout);
                                    }
                                })
                                .observeOn(Schedulers.io())
                                .flatMap(wsResponse ->
                                        downloadFile(wsResponse)
                                                .subscribeOn(SchedulerHolder.secondaryScheduler))
                                .onErrorResumeNext(throwable -> throwable instanceof ErrorCodeException
                                        ? Single.error(throwable)
                                        : Single.error(new ErrorCodeException(throwable, 1)))
                                .flatMap((Function<Boolean, SingleSource<Boolean>>) aBoolean ->
                                        Single
                                                .timer(1000, TimeUnit.MILLISECONDS)
                                                .map(aLong -> aBoolean))
                                .map(aBoolean -> {
                                    // Builds the document from the session's tool handler, exports
                                    // it to the temporary file and stores it, so later paging and
                                    // fast-path calls use this instance.
                                    File file = new File(AppUtils.getAppFilesDir(getContext()), ".tmp_rt.pdf");
                                    ToolManager document = new ToolManager(wsProvider.getSession().getToolHandler());
                                    document.exportToFile(file);
                                    this.document = document;
                                    return document;
                                })
                                .map(toolManager -> {
                                    // Delivers the first range to the paging callback before the
                                    // switch to the main thread.
                                    callback.onResult(toolManager.loadPages(request.requestedStartPosition, request.requestedLoadSize),
                                            request.requestedStartPosition,
                                            toolManager.getPageCount()
                                    );
                                    return true;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(t -> {
                                    if (t instanceof ErrorCodeException) {
                                        Throwable cause = t.getCause();
                                    }
                                    return Single.error(t);
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> {
                                    loadingBehaviorSubject.onNext(true);
                                    loadingBehaviorSubject.onNext(true);
                                })
                                .doFinally(() -> loadingBehaviorSubject.onNext(false))
                                .doOnDispose(() -> loadingBehaviorSubject.onNext(false))
                                .subscribe(
                                        aBoolean ->
                                                initEditorLiveData.postValue(
                                                        InitEditorState.from(wsProvider.getSession())),
                                        throwable -> {
                                            loadingBehaviorSubject.onNext(false);
                                            throwable.printStackTrace();
                                            if (!handleWsThrowable(throwable)) {
                                                processError(throwable instanceof ErrorCodeException ? throwable.getCause() : throwable);
                                            }
                                        });
                connectionSubscription = subscription;
            }
            // Also added to the composite, so onCleared stops whichever chain started.
            compositeDisposable.add(subscription);
        }
    }

    /**
     * Claims errors that need a specific reaction and returns false for everything else. A
     * ValidationException cause shows its message. A ServiceClosedByUserException cause tears the
     * session down and finishes the screen. An ErrorCodeException with code 1 shows its cause's
     * message. The checks run in that order, so a code-1 wrapper around a ValidationException
     * takes the first branch.
     */
    protected boolean handleWsThrowable(Throwable throwable) {
        if (throwable.getCause() instanceof ValidationException) {
            errorLiveData.postValue(throwable.getCause().getMessage());
            return true;
        } else if (throwable.getCause() instanceof ServiceClosedByUserException) {
            killServerAndUnbind();
            finishActivityLiveData.postValue("");
            return true;
        } else if (throwable instanceof ErrorCodeException && ((ErrorCodeException) throwable).getCode() == 1) {
            errorLiveData.postValue(throwable.getCause().getMessage());
            return true;
        }
        return false;
    }

    /**
     * Reuses the existing emitter or creates one, then starts a new wsProvider connection. On
     * success onWsConnected passes the emitter to session.connect. On failure the emitter is
     * errored only if it has not already succeeded or failed, and the field is cleared. The
     * returned reference is the one the initProject race subscribes to.
     */
    protected SingleSubject<WSResponse> getServiceBindEmitter(WsSettingsHolder wsSettings) {
        if (serviceBindEmitter == null) {
            serviceBindEmitter = SingleSubject.create();
        }
        compositeDisposable.add(
                wsProvider.connect(wsSettings, saveMessage)
                        .subscribe(
                                this::onWsConnected,
                                throwable -> {
                                    throwable.printStackTrace();
                                    if (serviceBindEmitter != null && !serviceBindEmitter.hasValue() && !serviceBindEmitter.hasThrowable()) {
                                        serviceBindEmitter.onError(throwable);
                                        serviceBindEmitter = null;
                                    }
                                })
        );

        return serviceBindEmitter;
    }

    /**
     * True with no session or a view-only session. In a sign-only session it is also true for any
     * non-null tool that is neither a signature nor a date tool; a null tool in a sign-only
     * session yields false.
     */
    @Override
    public boolean isOperationsUnavailable(BaseTool baseTool) {
        return wsProvider.getSession() == null
                || wsProvider.getSession().isViewOnly()
                || (wsProvider.getSession().isSignOnly()
                && baseTool != null
                && !baseTool.isSignatureTool()
                && !baseTool.isDateTool());
    }

    @Override
    public boolean isSignOnly() {
        return wsProvider.getSession().isSignOnly();
    }

    /**
     * With no session this reports false, treating the editor as writable.
     */
    @Override
    public boolean isReadOnly() {
        if (wsProvider.getSession() == null) return false;
        return wsProvider.getSession().isViewOnly();
    }

    /**
     * True only when the session and its features exist and the hidden flag is set.
     */
    @Override
    public boolean isOnlyFallibleToolAvailable() {
        return wsProvider.getSession() != null &&
                wsProvider.getSession().getFeatures() != null &&
                wsProvider.getSession().getFeatures().hidden;
    }

    /**
     * Compares the session's mode label with the fixed string; a missing session or a null label
     * gives false.
     */
    @Override
    public boolean isL2F() {
        if (wsProvider.getSession() == null) return false;
        return "l2f".equals(wsProvider.getSession().getModeLabel());
    }

    @Override
    public boolean isS2S() {
        if (wsProvider.getSession() == null) return false;
        return "s2s".equals(wsProvider.getSession().getModeLabel());
    }

    /**
     * Loads a later page range on the io scheduler and hands the list to the paging callback on
     * the main thread.
     */
    @Override
    public void loadPages(
            final PositionalDataSource.LoadRangeParams request,
            final PositionalDataSource.LoadRangeCallback<PdfPage> callback
    ) {
        compositeDisposable.add(Observable
                .fromCallable(() -> document.loadPages(request.startPosition, request.loadSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, this::processError));
    }

    public abstract String getUserId();

    @Override
    public List<BaseTool> getTools() {
        return wsProvider.getSession().getTools();
    }

    /**
     * Builds a new ToolManager over the session's tool handler on each call, unlike getDocument,
     * which returns the stored instance.
     */
    @Nullable
    @Override
    public ToolManager getCurrentDocument() {
        if (wsProvider.getSession() != null) {
            return new ToolManager(wsProvider.getSession().getToolHandler());
        } else {
            return null;
        }
    }

    /**
     * Finds the tool by the saved tool id and page index; this needs both saved page state and a
     * loaded document.
     */
    @Override
    public BaseTool getFocusedToolFromSavedState() {
        PagesComponentContainer state = getSavedPagesComponentContainer();
        return document.findToolByElement(state.getToolId(), state.getPageIndex());
    }

    /**
     * Does nothing until provideWsSettings has saved settings to WsSettingsStore. It opens a
     * default connection only when there is no session or the session is neither opened nor
     * connected, and it routes success through onWsConnected.
     */
    @Override
    public void connect(Context context) {
        WsSettingsHolder settings = WsSettingsStore.load(context);
        if (settings == null) {
            return;
        }

        if (wsProvider.getSession() == null || (!wsProvider.getSession().opened && !wsProvider.getSession().connected)) {
            Disposable subscription = wsProvider
                    .connectDefault(saveMessage)
                    .doOnSubscribe(disposable -> loadingBehaviorSubject.onNext(true))
                    .doFinally(() -> loadingBehaviorSubject.onNext(false))
                    .subscribe(
                            this::onWsConnected,
                            throwable -> {
                                loadingBehaviorSubject.onNext(false);
                                throwable.printStackTrace();
                            }
                    );
            compositeDisposable.add(subscription);
        }
    }

    /**
     * Cancels any session request, drops the container and finishes the screen; handleWsThrowable
     * also calls this when the user has closed the service.
     */
    public void killServerAndUnbind() {
        if (wsProvider.getSession() != null) {
            wsProvider.getSession().cancelRequest();
        }
        wsProvider.resetContainer();
        finishActivityLiveData.postValue("");
    }

    @Override
    public void receiveAccess() {
        wsProvider.getSession().sendProperties();
    }

    /**
     * Forwards the answer and flag to the session; without a session nothing is sent.
     */
    @Override
    public void declineS2SAndDisconnect(String answer, boolean isPositive) {
        if (wsProvider.getSession() != null) {
            wsProvider.getSession().sendPayload(answer, isPositive);
        }
    }

    /**
     * Only cancels the session's current request; it leaves the container in place.
     */
    @Override
    public void disconnectAndSave() {
        if (wsProvider.getSession() != null) {
            wsProvider.getSession().cancelRequest();
        }
    }

    @Override
    public void saveInstanceState(PagesComponentContainer state, Bundle outState) {
        if (wsProvider.getSession() != null && wsProvider.getSession().getDocumentId() == null) {
            wsProvider.resetContainer();
        }
        // Page state goes to both the Bundle and the SavedStateHandle, so
        // getSavedPagesComponentContainer finds it whichever source is used.
        outState.putParcelable(STATE_KEY, state);
        outState.putSerializable(EDITOR_STATE_KEY, currentEditorState);
        // The settings string is copied only when present, so provideWsSettings loads fresh
        // settings after recreation if none were fetched.
        if (savedStateHandle.get(WS_SETTINGS_KEY) != null) {
            outState.putString(WS_SETTINGS_KEY, savedStateHandle.get(WS_SETTINGS_KEY));
        }

        savedStateHandle.set(STATE_KEY, state);
        signatureRequestDialogManager.saveState(outState);
    }

    @Override
    public void terminate() {
        // Shuts down the session and drops its container; without a session nothing happens.
        if (wsProvider.getSession() != null) {
            wsProvider.getSession().shutdown();
            wsProvider.resetContainer();
        }
    }

    /**
     * Restores the saved NetworkState. It replaces the subject if eraseSubscriptions completed it,
     * re-subscribes the mirror, and only then pushes the value so both currentEditorState and new
     * subscribers receive it.
     */
    @Override
    public void restoreInstanceState(Bundle savedInstance) {
        if (savedInstance != null) {
            currentEditorState = (NetworkState) savedInstance.getSerializable(EDITOR_STATE_KEY);
            if (editorStateBehaviorSubject.hasComplete()) {
                editorStateBehaviorSubject = BehaviorSubject.create();
            }
            initObservers();
            editorStateBehaviorSubject.onNext(currentEditorState);
        }
    }

    @Override
    public void sendTextMessage(NewMessage message) {
        if (wsProvider.getSession() != null) {
            wsProvider.getSession().sendMessage(message);
        }
    }

    /**
     * Intentionally empty hook for subclasses.
     */
    @Override
    public void trackDoneMenuActionEvent(Bundle event) {

    }

    /**
     * Syncs unconfirmed operations for this user and project. On subscribe the state becomes
     * CONNECTING and the loading flag rises; the flag drops after the sync ends. A successful
     * result opens the socket, and an unsuccessful one does nothing more. An error logs, asks the
     * screen to check the network and sets OFFLINE.
     */
    @Override
    public void saveOperationsAndConnectSocket(Context context) {
        Disposable subscription = unconfirmedOperationsManager
                .syncFromEditor(getUserId(), projectId)
                .doOnSubscribe(disposable -> {
                    setEditorState(NetworkState.CONNECTING);
                    loadingBehaviorSubject.onNext(true);
                })
                .doAfterTerminate(() -> loadingBehaviorSubject.onNext(false))
                .subscribe(
                        confirmed -> {
                            if (confirmed.isSuccess()) {
                                connect(context);
                            }
                        },
                        throwable -> {
                            Log.e("saveOperationsEditor", "error during sync" + (!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : ""));
                            afterOperationsSyncActionLiveData.postValue(EditorActivityV2.PostLayoutAction.NEED_CHECK_NETWORK);
                            setEditorState(NetworkState.OFFLINE);
                        });
        compositeDisposable.add(subscription);
    }

    /**
     * Same sync as saveOperationsAndConnectSocket. After a successful sync it counts pending
     * changes, ignoring the value, then asks the screen to run the done-dialog action and opens
     * the socket. If the count fails, it shows the connected layout without connecting.
     */
    @Override
    public void saveOperationsConnectSocketShowDoneDialog(Context context) {
        Disposable subscription = unconfirmedOperationsManager
                .syncFromEditor(getUserId(), projectId)
                .doOnSubscribe(disposable -> {
                    setEditorState(NetworkState.CONNECTING);
                    loadingBehaviorSubject.onNext(true);
                })
                .doAfterTerminate(() -> loadingBehaviorSubject.onNext(false))
                .subscribe(
                        confirmed -> {
                            if (confirmed.isSuccess()) {
                                Disposable disposableJob = unconfirmedOperationsManager
                                        .countPendingChangesFor(getUserId(), projectId)
                                        .doOnSubscribe(disposable -> loadingBehaviorSubject.onNext(true))
                                        .doFinally(() -> loadingBehaviorSubject.onNext(false))
                                        .subscribe(
                                                count -> {
                                                    afterOperationsSyncActionLiveData.postValue(EditorActivityV2.PostLayoutAction.INIT_DONE_DIALOG_RUNNABLE);
                                                    connect(context);
                                                },
                                                throwable -> {
                                                    afterOperationsSyncActionLiveData.postValue(EditorActivityV2.PostLayoutAction.SHOW_CONNECTED_LAYOUT);
                                                });
                                compositeDisposable.add(disposableJob);
                            }
                        },
                        throwable -> {
                            Log.e("saveOperationsEditor", "error during sync" + (!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : ""));
                            setEditorState(NetworkState.OFFLINE);
                            afterOperationsSyncActionLiveData.postValue(EditorActivityV2.PostLayoutAction.NEED_CHECK_NETWORK);
                        });
        compositeDisposable.add(subscription);
    }

    /**
     * Stores the operation under this user and project; failures are only logged, so the caller is
     * not told that the operation was lost.
     */
    @Override
    public void saveMessage(List<Operation> operations, com.dratavo.common_uses.tools.Operation operation) {
        Disposable subscription = unconfirmedOperationsManager
                .saveOperation(operations, getUserId(), projectId, operation)
                .subscribe(saved -> {
                        },
                        throwable -> {
                            Log.e("*** user", "fail1 " + throwable.getMessage());
                        });
        compositeDisposable.add(subscription);
    }

    @Override
    public void setSaveMessage(MessageSaveListener saveMessage) {
        this.saveMessage = saveMessage;
    }

    /**
     * The pending-change count only orders the steps; its value is ignored before the initial
     * operations, tools and payloads are saved.
     */
    @Override
    public void convertInitialToolsToOperations(List<Operation> operations, List<BaseTool> tools, Auth3 payloadAuth, NewMessage.Destroy payloadDestroy) {
        Disposable subscription = unconfirmedOperationsManager
                .countPendingChangesFor(getUserId(), projectId)
                .flatMap(count -> unconfirmedOperationsManager.saveDocumentOperations(getUserId(), projectId, operations, tools, payloadAuth, payloadDestroy))
                .subscribe(saved -> {
                        },
                        throwable -> {
                            Log.e("*** user", "fail1 " + throwable.getMessage());
                        });
        compositeDisposable.add(subscription);
    }

    /**
     * Drops a state equal to the mirrored one, and the mirror updates currentEditorState on push.
     * After eraseSubscriptions completes the subject, the push is ignored until a getter or
     * restoreInstanceState replaces it.
     */
    @Override
    public void setEditorState(NetworkState editorState) {
        if (currentEditorState == editorState) {
            return;
        }
        editorStateBehaviorSubject.onNext(editorState);
    }

    /**
     * Asks the session to reconnect with the given flags; this needs a session.
     */
    @Override
    public void disconnect(boolean force, boolean showTimeoutDialog) {
        wsProvider.getSession().reconnect(force, showTimeoutDialog);
    }

    /**
     * The checker is created on first use over the document held at that moment and is reused
     * afterwards. If the dialog resolver returns null, a save-signature-request event is posted;
     * otherwise the dialog type and tool counts go to the screen together.
     */
    @Override
    public void validateDocumentFields() {
        if (toolsContentManager == null) {
            toolsContentManager = new ToolsChecker(document);
        }
        toolsContentManager.check(toolCounts -> {
            DialogType dialogType = signatureRequestDialogManager.resolveDialog(toolCounts, wsProvider.getSession().getFeatures().hidden);
            if (dialogType == null) {
                saveSignatureRequestLiveData.postValue(true);
                return null;
            }
            toolsContentDialogTypeLiveData.postValue(new Pair<>(dialogType, toolCounts));
            return null;
        });
    }

    /**
     * Runs only for S2S sessions; a null dialog type posts nothing here, unlike
     * validateDocumentFields.
     */
    @Override
    public void validateDocumentFieldsOnToolUnfocused() {
        if (!wsProvider.getSession().isS2S()) {
            return;
        }

        if (toolsContentManager == null) {
            toolsContentManager = new ToolsChecker(document);
        }
        toolsContentManager.check(toolCounts -> {
            DialogType dialogType = signatureRequestDialogManager.resolveUnfocusedDialog(
                    toolCounts, wsProvider.getSession().getFeatures().hidden
            );
            if (dialogType == null) {
                return null;
            }
            toolsContentDialogTypeLiveData.postValue(new Pair<>(dialogType, toolCounts));
            return null;
        });
    }

    /**
     * Picks the done dialog in a fixed order: no session gives NO_SOCKET; a missing or blank login
     * gives BLANK; view-only, no label or "standard" gives SIMPLE; an S2S session gives S2S only
     * while ONLINE. For example, an S2S session that is OFFLINE and not labelled "l2f" falls
     * through to SIMPLE.
     */
    @Override
    public void showDoneDialog() {
        LoginResponse response = UserPreferences.getInstance(getContext())
                .getLoginResponse();
        if (wsProvider.getSession() == null) {
            showDoneDialogLiveData.postValue(ProtocolType.NO_SOCKET);
        } else if (response == null || response.isBlankUser) {
            showDoneDialogLiveData.postValue(ProtocolType.BLANK);
        } else if (wsProvider.getSession().isViewOnly()
                || wsProvider.getSession().getModeLabel() == null
                || wsProvider.getSession().getModeLabel().equals("standard")
        ) {
            showDoneDialogLiveData.postValue(ProtocolType.SIMPLE);
        } else if (wsProvider.getSession().isS2S() && currentEditorState == NetworkState.ONLINE) {
            showDoneDialogLiveData.postValue(ProtocolType.S2S);
        } else if (wsProvider.getSession().getModeLabel().equals("l2f")) {
            showDoneDialogLiveData.postValue(ProtocolType.L2F);
        } else {
            showDoneDialogLiveData.postValue(ProtocolType.SIMPLE);
        }
    }

    /**
     * ErrorHandler listener callback; shows the message it resolved.
     */
    public void onErrorHandle(String message) {
        errorLiveData.postValue(message);
    }

    /**
     * Finishes the screen only when a session exists and cannot be resumed.
     */
    @Override
    public void onErrorDialog() {
        if (wsProvider.getSession() != null && !wsProvider.getSession().isResumable()) {
            finishActivityLiveData.postValue("");
        }
    }

    @NonNull
    public abstract Context getContext();

    public abstract String getToken();

    /**
     * Turns an error into one screen event, checked in order. Connection and unknown-host errors
     * show the generic connection string, a null error does nothing and cancellations are ignored.
     * IoFailureException raises the maintenance event. Resolvable errors show their resolved text
     * and transfer errors their message. A server error with code 500 opens the contact-support
     * dialog, and other codes show the message. Anything else goes to errorHandler.
     */
    public void processError(Throwable t) {
        if (t instanceof ConnectException || t instanceof UnknownHostException) {
            errorLiveData.postValue(getContext().getString(AppStrings.CONNECTION_ERROR));
        } else if (t != null) {
            if (t instanceof CancelledException) {
                return;
            }
            if (t instanceof IoFailureException) {
                showMaintenanceActivity.postValue(new Object());
                return;
            }
            t.printStackTrace();
            ResolvableException errException = t instanceof ResolvableException ? (ResolvableException) t : null;
            if (errException != null) {
                errorLiveData.postValue(errException.resolveMessage(getContext()));
            } else if (t instanceof TransferException) {
                errorLiveData.postValue(t.getMessage());
            } else if (t instanceof ServerErrorException) {
                if (((ServerErrorException) t).errorCode == 500) {
                    showContactSupportDialogLiveData.postValue(null);
                } else {
                    errorLiveData.postValue(t.getMessage());
                }
            } else {
                Pair<Integer, String> errorResult = this.errorHandler.handleError(t);
                // A 401 result is dropped without a message.
                if (errorResult != null && errorResult.first != null && errorResult.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return;
                }
                errorLiveData.postValue(errorResult.second);
            }
        }
    }

    /**
     * The Bundle is not read; every error goes straight to errorHandler, and a 401 result is
     * likewise dropped.
     */
    public void processError(Throwable t, Bundle data) {
        Pair<Integer, String> errorResult = this.errorHandler.handleError(t);
        if (errorResult != null && errorResult.first != null && errorResult.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return;
        }
        errorLiveData.postValue(errorResult.second);
    }

}
