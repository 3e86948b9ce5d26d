/*
 * Serves image and signature tools to the editor over a session from SessionSource, caching the
 * results in ToolStorage. Each request opens a session through openSession, sends a request, then
 * waits on responseSubject for a BusEvent of a given type. responseSubject only receives events
 * after onResume registers it with the session as its event receiver. When storage already holds a
 * list, the request step fails with AppException, and onErrorResumeNext answers from the cache
 * instead. sessionManager's subject2 carries readiness (true) and session errors to callers of
 * syncTools and loadSignature.
 */
package com.dratavo.editor.gallery.ws;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ui.signature.SignatureFilterKt;

import gallery.ToolRepository;
import gallery.ToolStorage;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Signature;

import editor.EditorSession;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import app.connect.SessionSource;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import upload.MessageEntry;

import subject.SessionHolder;
import validation.AppException;

/**
 * Is both the repository and its own lifecycle observer, so the hosting lifecycle's resume and
 * pause drive the session registration.
 */
public class WsFacadeImpl implements ToolRepository, LifecycleObserver {

    private static final String TAG = WsFacadeImpl.class.getSimpleName();

    /**
     * Source of sessions, and connectDefault(null) emits them. The session that onPause
     * unregisters is read back through getSession.
     */
    private final SessionSource service;

    /**
     * Gets every BusEvent from the session once subscribeSession registers it. Each request
     * filters it by event type, and as a PublishSubject it passes on only events that arrive after
     * a request subscribes.
     */
    private PublishSubject<BusEvent> responseSubject;
    /**
     * Cache of images and signatures. A non-null cached list makes the request methods skip the
     * server.
     */
    private ToolStorage storage;
    private SessionHolder sessionManager;
    /**
     * Subscription from onResume's openSession. It is null until onResume runs, and onPause
     * disposes it.
     */
    private Disposable disposable;
    private CompositeDisposable disposables;

    public WsFacadeImpl(SessionSource service, ToolStorage storage) {
        this.service = service;
        responseSubject = PublishSubject.create();
        this.storage = storage;
        disposables = new CompositeDisposable();
        sessionManager = new SessionHolder();
    }

    /**
     * Returns this, so the same instance acts as both repository and observer.
     */
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d(TAG, "onCreate() called");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d(TAG, "onDestroy() called");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.d(TAG, "onResume() called");
        // Registers responseSubject as the session's event receiver under this class name. The
        // empty string from the map is discarded by ignoreValue.
        disposables.add(service.connectDefault(null).map(session -> subscribeSession(session)
        ).subscribe(value -> ignoreValue(value), Throwable::printStackTrace));
        // Opens the session a second time. On success it hooks subject2 up for session errors and
        // pushes true into it. An open failure is forwarded to subject2 by doOnError, then
        // swallowed by ignoreError.
        disposable = openSession()
                .doOnError(throwable -> reportError(throwable))
                .subscribe(session -> markSessionActive(session)
                        , throwable -> ignoreError(throwable)
                        , () -> ignoreCompletion()
                );
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(TAG, "onPause() called");
        // Clears only the subscriptions added with add(); the openSession subscription is held
        // separately and disposed below.
        disposables.clear();
        if (service.getSession() != null) {
            // Registering null under the same class-name key detaches responseSubject, so requests
            // still waiting get no more events.
            service.getSession().registerEventReceiver(null, this.getClass().getName());
        }
        sessionManager.eraseSubject();
        // Requires onResume to have run first, because disposable is null before that.
        disposable.dispose();
    }

    @Override
    public Observable<List<BaseTool>> getTools() {
        // requestImageList either fails with AppException when images are cached, or requests
        // images and waits for event type 12. firstElement then keeps only the first list, which
        // also ends the wait on responseSubject. AppException resumes with the cached list, any
        // other error passes through, and results arrive on the main thread.
        return openSession()
                .observeOn(Schedulers.io())
                .flatMap(session -> requestImageList(session)) // wait for server send event
                .map(EditorSession::getImageProtocols)
                .doOnNext(storage::saveImages)
                .map(WsFacadeImpl::toImageTools)
                .firstElement()
                .toObservable()
                .onErrorResumeNext((Throwable throwable) -> fallbackOnToolError(throwable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> syncTools(boolean clearSubject) {
        // Erasing happens before onResume, so the subject read below is fetched after the reset.
        if (clearSubject) sessionManager.eraseSubject();

        // Re-runs the resume steps: it registers responseSubject again and reopens the session,
        // which pushes true into subject2 once the session is open.
        onResume();

        // The caller sees true once the session is active, or the error if opening it fails.
        return sessionManager.getSubject2();
    }

    @Override
    public Observable<BaseTool> loadSignature(MessageEntry signData) {
        Log.d(TAG, "send() called with: signDataContainer = [" + signData + " ]");
        // Pairs each holder event with the latest session, deletes the old entry when signData has
        // text, removes it from storage, sends the message, then builds the tool from the payload of
        // the matching response.
        return sessionManager.getSubject2()
                .withLatestFrom(openSession(), (value, session) -> keepSessionForObject(value, session))
                .doOnError(e -> logSendError(signData, e))
                .flatMap(session -> deleteSignData(signData, session))
                .observeOn(Schedulers.io())
                .firstElement()
                .toObservable()
                .doOnNext(session -> removeStoredSignature(signData, session))
                .flatMap(session -> sendSignature(signData, session))
                .firstElement()
                .toObservable()
                .map(WsFacadeImpl::extractPayload)
                .flatMap(data -> createSignatureResult(data));
    }

    @Override
    public Observable<List<BaseTool>> loadToolsByIds(String[] signTypes) {
        // Same cache shortcut as getTools: AppException from requestSignatureList routes to the
        // stored tool array, filtered by signTypes.
        return openSession()
                .observeOn(Schedulers.io())
                .flatMap(this::requestSignatureList)
                .map(EditorSession::getSignatures)
                .doOnNext(storage::saveSignatures)
                .flatMap(signatures -> loadSignatures(signTypes, signatures))
                .map(WsFacadeImpl::mapSignatures)
                .onErrorResumeNext((Throwable throwable) -> fallbackOnSignatureError(signTypes, throwable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> deleteTool(BaseTool signature) {
        // Emits the count removed from storage for the tool's id once the server reports status 16
        // or 17 after the delete request.
        return openSession()
                .flatMap(session -> deleteToolFromSession(signature, session))
                .firstElement()
                .toObservable()
                .map(this::removeStoredTool);
    }

    @Override
    public void clearAll() {
        storage.clearAll();
    }

    /**
     * Combiner for withLatestFrom: it drops the holder's value and passes the session on.
     */
    private static EditorSession keepSessionForObject(Object ignored, EditorSession session) {
        return session;
    }

    /**
     * doOnError only logs here; the error still reaches the subscriber of loadSignature.
     */
    private static void logSendError(MessageEntry signData, Throwable e) {
        Log.d(TAG, "send() called with: signDataContainer = [" + signData + "]");
        e.printStackTrace();
    }

    /**
     * Yields the session once it is open or connected; firstElement().toObservable() takes only the first session and
     * ends the stream.
     */
    private Observable<EditorSession> openSession() {
        return this.service
                .connectDefault(null)
                .flatMap(WsFacadeImpl::awaitConnection)
                .doOnEach(WsFacadeImpl::logConnectionEvent)
                .firstElement()
                .toObservable();
    }

    /**
     * Called for each next, error and completion notification of the connection stream.
     */
    private static void logConnectionEvent(Notification notification) {
        Log.d(TAG, "getConnectedSocket() called + notification" + notification.toString());
    }

    // Emits the session right away when it is open, otherwise once its pending callback fires.
    private static ObservableSource<EditorSession> awaitConnection(EditorSession session) {
        // The opened flag is checked before isConnected. A connected but unopened session still
        // has to wait for its callback.
        if (session.opened) {
            return Observable.just(session);
        } else {
            if (session.isConnected()) {
                // Any first value from the relay stands for "ready" and is mapped back to the
                // session.
                final PublishSubject<Object> relay = PublishSubject.create();
                session.setPendingCallback(relay);
                return relay.map(ignore -> keepSessionOnConnect(session, ignore));
            } else {
                final PublishSubject<Object> relay = PublishSubject.create();
                // The callback is installed before connect(null), so it is already in place when
                // the connection completes.
                session.setPendingCallback(relay);
                session.connect(null);
                return relay.map(ignore -> keepSessionOnReconnect(session, ignore));
            }
        }
    }

    private static EditorSession keepSessionOnReconnect(EditorSession session, Object ignored) {
        return session;
    }

    private static EditorSession keepSessionOnConnect(EditorSession session, Object ignored) {
        return session;
    }

    /**
     * The list is raw, so contains compares the subtype with equals. For example, allowed ["a"]
     * keeps a tool whose subtype is "a".
     */
    private static boolean isToolSubtypeAllowed(List allowedSubtypes, BaseTool tool) {
        return allowedSubtypes.contains(tool.getSubtype());
    }

    private static boolean isSignatureSubtypeAllowed(List types, Signature signature) {
        return types.contains(signature.subType);
    }

    private Integer removeStoredTool(BaseTool tool) {
        // Returns the count that storage reports, with isSignatureTool passed along as the kind
        // flag.
        return this.storage.removeTool(tool.getId(), tool.isSignatureTool());
    }

    private ObservableSource<BaseTool> deleteToolFromSession(BaseTool tool, EditorSession session) {
        // The category is "images" for an ImageTool and "signatures" for every other tool. The id
        // comes from the tool's properties content.
        session.requestFileDeletion(tool instanceof ImageTool ? "images" : "signatures", tool.getProperties().getContent().id);

        // This stream never completes on its own; the firstElement in deleteTool ends it after the
        // first status 16 or 17.
        return responseSubject
                .filter(WsFacadeImpl::isDeletedEvent)
                .map(event -> keepToolForResponse(tool, event));
    }

    private static BaseTool keepToolForResponse(BaseTool tool, BusEvent ignored) {
        return tool;
    }

    private static boolean isDeletedEvent(BusEvent event) {
        // Either 16 or 17 ends the wait in deleteToolFromSession.
        return event.type == 16
                || event.type == 17;
    }

    private ObservableSource<BaseTool> createSignatureResult(Object data) {
        // Storage builds and saves the tool from the response payload, and its stream becomes the
        // result of loadSignature.
        return storage.saveToolFromJson(data);
    }

    private static Object extractPayload(BusEvent event) {
        return event.payload;
    }

    private ObservableSource<BusEvent> sendSignature(MessageEntry signData, EditorSession session) {
        Log.d(TAG, "send()::send() called");
        session.sendMessage(signData.getMessage());
        // The filter is built from the entry's isRead flag. The first matching event is the one
        // whose payload loadSignature uses.
        return responseSubject.filter(SignatureFilterKt.createSelectionFilter(signData.isRead()));
    }

    private void removeStoredSignature(MessageEntry signData, EditorSession session) {
        // Entries without text have nothing stored to remove.
        if (signData.getText() != null) {
            this.storage.removeTool(signData.getText(), signData.isRead());
        }
    }

    private ObservableSource<EditorSession> deleteSignData(MessageEntry signData, EditorSession session) {
        Log.d(TAG, "send()::delete() called");
        // With no text there is nothing to delete on the server, so the session passes on at once.
        if (signData.getText() == null) {
            return Observable.just(session);
        } else {
            // Asks for deletion of the asset named by the text, then waits for the event that the
            // isRead-based filter accepts.
            session.requestAssetDeletion(signData.isRead(), signData.getText());
            return responseSubject.filter(SignatureFilterKt.createOtherFilter(signData.isRead())).map(response -> keepSessionForResponse(session, response));
        }
    }

    private static EditorSession keepSessionForResponse(EditorSession session, BusEvent ignored) {
        return session;
    }

    private ObservableSource<EditorSession> requestSignatureList(EditorSession session) {
        // A non-null cached array means signatures are already stored. AppException tells
        // loadToolsByIds to use that cache.
        if (storage.getToolsArray() != null) {
            return Observable.error(new AppException());
        }
        // The request is sent before subscribing, then the method waits for event type 13.
        session.requestSignatures();
        return responseSubject
                .filter(WsFacadeImpl::isSignatureListEvent)
                .map(event -> keepSessionForSignatureList(session, event));
    }

    private static EditorSession keepSessionForSignatureList(EditorSession session, BusEvent ignored) {
        return session;
    }

    private static boolean isSignatureListEvent(BusEvent event) {
        return event.type == 13;
    }

    /**
     * The list is cast unchecked to Signature. Each one becomes a tool, in the same order.
     */
    private static List<BaseTool> mapSignatures(List signatureList) {
        final List<BaseTool> signatures = new ArrayList<>();

        for (Signature sign : (List<Signature>) signatureList) {
            signatures.add(SignatureFilterKt.createTool(sign));
        }

        return signatures;
    }

    private Observable<List<Signature>> loadSignatures(String[] allowedSubtypes, Signature[] signatures) {
        return filterSignatures(signatures, allowedSubtypes);
    }

    private ObservableSource<List<BaseTool>> fallbackOnSignatureError(String[] types, Throwable e) {
        // A cache hit filters the stored tool array by subtype through filterImageTools. Any other
        // error is re-emitted unchanged.
        if (e instanceof AppException) {
            return filterImageTools(storage.getToolsArray(), types);
        } else {
            return Observable.error(e);
        }
    }

    private ObservableSource<EditorSession> requestImageList(EditorSession session) {
        // Same cache shortcut as requestSignatureList, but the check is against
        // storage.getTools().
        if (storage.getTools() != null)
            return Observable.error(new AppException());

        session.requestImages();

        return responseSubject
                .filter(WsFacadeImpl::isImageListEvent)
                .map(event -> keepSessionForImageList(session, event));
    }

    private static EditorSession keepSessionForImageList(EditorSession session, BusEvent ignored) {
        return session;
    }

    private static boolean isImageListEvent(BusEvent event) {
        return event.type == 12;
    }

    /**
     * Builds one ImageTool per protocol entry, keeping the array order.
     */
    private static List<BaseTool> toImageTools(ImageProtocol[] images) {
        List<BaseTool> imageTools = new ArrayList<>();
        for (ImageProtocol image : images) {
            imageTools.add(ImageTool.build(image));
        }
        return imageTools;
    }

    private ObservableSource<List<BaseTool>> fallbackOnToolError(Throwable e) {
        if (e instanceof AppException) {
            // Emits the cached list as-is, with no subtype filtering.
            return Observable.just(storage.getTools());
        } else {
            return Observable.error(e);
        }
    }

    private Observable<List<BaseTool>> filterImageTools(BaseTool[] tools, String[] allowedSubtypes) {
        // A null or empty filter returns every tool. Otherwise only tools whose subtype is listed
        // are collected into a single list.
        if (allowedSubtypes == null || allowedSubtypes.length == 0) {
            return Observable.just(Arrays.asList(tools));
        } else {
            List allowed = Arrays.asList(allowedSubtypes);
            return Observable.fromArray(tools)
                    .filter(tool -> isToolSubtypeAllowed(allowed, tool))
                    .toList()
                    .toObservable();
        }
    }

    private Observable<List<Signature>> filterSignatures(Signature[] signatures, String[] allowedSubtypes) {
        // Mirrors filterImageTools: a null or empty filter keeps every signature, in array order.
        if (allowedSubtypes != null && allowedSubtypes.length != 0) {
            List types = Arrays.asList(allowedSubtypes);
            return Observable.fromArray(signatures)
                    .filter(sign -> isSignatureSubtypeAllowed(types, sign))
                    .toList()
                    .toObservable();
        } else {
            return Observable.just(Arrays.asList(signatures));
        }
    }

    private String subscribeSession(EditorSession session) {
        session.registerEventReceiver(responseSubject, this.getClass().getName());
        // Returns a throwaway value only so the method can be used inside map.
        return "";
    }

    private static void ignoreValue(String ignored) {}

    private void reportError(Throwable e) {
        // onError is terminal for subject2, so it emits nothing more after a failure.
        sessionManager.getSubject2().onError(e);
    }

    private void markSessionActive(EditorSession session) {
        // Session errors are routed to subject2 first; the true that follows tells syncTools
        // subscribers the session is ready.
        session.registerErrorReceiver(sessionManager.getSubject2(), this.getClass().getName());
        sessionManager.getSubject2().onNext(true);
    }

    /**
     * Swallowed because reportError has already forwarded the error to subject2.
     */
    private static void ignoreError(Throwable ignored) {}

    private static void ignoreCompletion() {}
}
