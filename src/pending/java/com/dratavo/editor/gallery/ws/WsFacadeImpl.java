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

import fo.l_2;
import fo.o_2;

import connection.SessionSource;

import io.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import upload.MessageEntry;

import subject.SessionHolder;
import validation.AppException;

/**
 * Tool repository that talks to the editor session over the socket and falls back to local
 * storage; registered as a lifecycle observer so subscriptions follow resume and pause.
 */
public class WsFacadeImpl implements ToolRepository, LifecycleObserver {

    private static final String TAG = WsFacadeImpl.class.getSimpleName();

    private final SessionSource service;

    private ep.b_2<BusEvent> responseSubject;
    private ToolStorage storage;
    private SessionHolder sessionManager;
    private b_2 disposable;
    private io.a_2 disposables;

    public WsFacadeImpl(SessionSource service, ToolStorage storage) {
        this.service = service;
        responseSubject = ep.b_2.J0();
        this.storage = storage;
        disposables = new io.a_2();
        sessionManager = new SessionHolder();
    }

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
        // Attaches responseSubject as the session's response listener; every request below waits
        // on events pushed into that subject, so it must be subscribed before any request is sent.
        final b_2 dispose1 = service.obtainSession(null).X(session -> subscribeSession(session)
        ).m0(value -> ignoreValue(value), Throwable::printStackTrace);
        disposables.b(dispose1);
        // Connection errors are pushed to the holder's subject so syncTools callers see them; the
        // terminal handlers here then ignore the same error.
        disposable = openSession()
                .x(throwable -> reportError(throwable))
                .n0(session -> markSessionActive(session)
                        , throwable -> ignoreError(throwable)
                        , () -> ignoreCompletion()
                );
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(TAG, "onPause() called");
        // Clears only the subscriptions added with b(); the openSession subscription is held
        // separately and disposed below.
        disposables.d();
        if (service.getCurrentSession() != null) {
            // Detaches this class's listener by name; pending requests then stop receiving
            // response events until the next resume.
            service.getCurrentSession().setResponseListener(null, this.getClass().getName());
        }
        sessionManager.clearSubject();
        // Assumes onResume ran first; otherwise disposable is still null here.
        disposable.dispose();
    }

    @Override
    public l_2<List<BaseTool>> getTools() {
        return openSession()
                .Y(dp.a_2.c())
                .H(session -> closeOnDisconnect(session)) // wait for server send event
                .X(EditorSession::getImageProtocols)
                .z(storage::saveImages)
                .X(WsFacadeImpl::toImageTools)
                .G()
                .Q()
                .b0(throwable -> fallbackOnToolError(throwable))
                .Y(ho.a_2.a());
    }

    /**
     * Resubscribes as onResume does and returns the holder's subject, which carries true once a
     * session is marked active, or the connection error.
     */
    @Override
    public l_2<Object> syncTools(boolean clearSubject) {
        if (clearSubject) sessionManager.clearSubject();

        onResume();

        return sessionManager.getSubject2();
    }

    @Override
    public l_2<BaseTool> loadSignature(MessageEntry signData) {
        Log.d(TAG, "send() called with: signDataContainer = [" + signData + " ]");
        // Pairs each holder event with the latest session, deletes the old entry when signData has
        // text, stores it locally, sends the message, then builds the tool from the payload of the
        // matching response.
        return sessionManager.getSubject2()
                .G0(openSession(), (a, session) -> keepSessionForObject(a, session))
                .x(e -> logSendError(signData, e))
                .H(session -> deleteSignData(signData, session))
                .Y(dp.a_2.c())
                .G()
                .Q()
                .z(session -> persistSignature(signData, session))
                .H(session -> sendSignature(signData, session))
                .G()
                .Q()
                .X(WsFacadeImpl::extractPayload)
                .H(data -> createSignatureResult(data));
    }

    @Override
    public l_2<List<BaseTool>> loadToolsByIds(String[] signTypes) {
        // Same cache shortcut as getTools: AppException from closeOnPause routes to the stored
        // tool array, filtered by signTypes.
        return openSession()
                .Y(dp.a_2.c())
                .H(this::closeOnPause)
                .X(EditorSession::getSignatures)
                .z(storage::saveSignatures)
                .H(signatures -> loadSignatures(signTypes, signatures))
                .X(WsFacadeImpl::mapSignatures)
                .b0(throwable -> fallbackOnSignatureError(signTypes, throwable))
                .Y(ho.a_2.a());
    }

    @Override
    public l_2<Integer> saveTool(BaseTool signature) {
        // Emits the stored count for the tool's id once the server reports status 16 or 17 after
        // the add request.
        return openSession()
                .H(session -> addToolToSession(signature, session))
                .G()
                .Q()
                .X(this::addTool);
    }

    @Override
    public void clearAll() {
        storage.clearAll();
    }

    private static EditorSession keepSessionForObject(Object ignored, EditorSession session) {
        return session;
    }

    private static void logSendError(MessageEntry signData, Throwable e) {
        Log.d(TAG, "send() called with: signDataContainer = [" + signData + "]");
        e.printStackTrace();
    }

    /**
     * Yields the session once it is open or connected; G().Q() takes only the first session and
     * ends the stream.
     */
    private l_2<EditorSession> openSession() {
        return this.service
                .obtainSession(null)
                .H(WsFacadeImpl::awaitConnection)
                .v(WsFacadeImpl::logConnectionEvent)
                .G()
                .Q();
    }

    private static void logConnectionEvent(fo.k_2 a) {
        Log.d(TAG, "getConnectedSocket() called + notification" + a.toString());
    }

    // Emits the session right away when it is open, otherwise once its pending callback fires.
    private static o_2 awaitConnection(EditorSession session) {
        if (session.opened) {
            return l_2.W(session);
        } else {
            if (session.isConnected()) {
                final ep.b_2<Object> relay = ep.b_2.J0();
                session.setPendingCallback(relay);
                return relay.X(ignore -> keepSessionOnConnect(session, ignore));
            } else {
                final ep.b_2<Object> relay = ep.b_2.J0();
                session.setPendingCallback(relay);
                session.connect(null);
                return relay.X(ignore -> keepSessionOnReconnect(session, ignore));
            }
        }
    }

    private static EditorSession keepSessionOnReconnect(EditorSession session, Object a) {
        return session;
    }

    private static EditorSession keepSessionOnConnect(EditorSession session, Object a) {
        return session;
    }

    private static boolean isToolSubtypeAllowed(List allowedSubtypes, BaseTool tool) {
        return allowedSubtypes.contains(tool.getSubtype());
    }

    private static boolean isSignatureSubtypeAllowed(List types, Signature s) {
        return types.contains(s.subType);
    }

    private Integer addTool(BaseTool a) {
        return this.storage.countTools(a.getId(), a.isSignatureTool());
    }

    private o_2 addToolToSession(BaseTool tool, EditorSession session) {
        // ImageTool instances go under "images", every other tool under "signatures".
        session.addTool(tool instanceof ImageTool ? "images" : "signatures", tool.getProperties().getContent().id);

        return responseSubject
                .F(WsFacadeImpl::isFinishedStatus)
                .X(e -> keepToolForResponse(tool, e));
    }

    private static BaseTool keepToolForResponse(BaseTool tool, BusEvent a) {
        return tool;
    }

    private static boolean isFinishedStatus(BusEvent d) {
        // Either 16 or 17 ends the wait in addToolToSession.
        return d.type == 16
                || d.type == 17;
    }

    private o_2 createSignatureResult(Object data) {
        return storage.saveToolFromJson(data);
    }

    private static Object extractPayload(BusEvent d) {
        return d.payload;
    }

    private o_2 sendSignature(MessageEntry signData, EditorSession session) {
        Log.d(TAG, "send()::send() called");
        session.sendMessage(signData.getMessage());
        // Completes on the response picked by the selection filter for this read flag.
        return responseSubject.F(SignatureFilterKt.createSelectionFilter(signData.isRead()));
    }

    private void persistSignature(MessageEntry signData, EditorSession session) {
        // Entries without text are not counted in storage.
        if (signData.getText() != null) {
            this.storage.countTools(signData.getText(), signData.isRead());
        }
    }

    private o_2 deleteSignData(MessageEntry signData, EditorSession session) {
        Log.d(TAG, "send()::delete() called");
        // Nothing to delete without text, so the session passes straight through.
        if (signData.getText() == null) {
            return l_2.W(session);
        } else {
            session.deleteTool(signData.isRead(), signData.getText());
            return responseSubject.F(SignatureFilterKt.createOtherFilter(signData.isRead())).X(r -> keepSessionForResponse(session, r));
        }
    }

    private static EditorSession keepSessionForResponse(EditorSession session, BusEvent r) {
        return session;
    }

    private o_2 closeOnPause(EditorSession session) {
        // A non-null stored array short-circuits with AppException, which fallbackOnSignatureError
        // treats as a cache hit.
        if (storage.getToolsArray() != null) {
            return l_2.D(new AppException());
        }
        session.requestSignatures();
        return responseSubject
                .F(WsFacadeImpl::isPauseEvent)
                .X(pause -> keepSessionOnPause(session, pause));
    }

    private static EditorSession keepSessionOnPause(EditorSession session, BusEvent pause) {
        return session;
    }

    private static boolean isPauseEvent(BusEvent d) {
        return d.type == 13;
    }

    private static List mapSignatures(List a) {
        final List<BaseTool> signatures = new ArrayList<>();

        for (Signature sign : (List<Signature>) a) {
            signatures.add(SignatureFilterKt.createTool(sign));
        }

        return signatures;
    }

    private l_2<List<Signature>> loadSignatures(String[] allowedSubtypes, Signature[] signatures) {
        return filterSignatures(signatures, allowedSubtypes);
    }

    private o_2 fallbackOnSignatureError(String[] types, Throwable e) {
        // Only AppException falls back to storage; any other error is passed on.
        if (e instanceof AppException) {
            return filterImageTools(storage.getToolsArray(), types);
        } else {
            return l_2.D(e);
        }
    }

    private o_2 closeOnDisconnect(EditorSession session) {
        // Cache present: skip the network request and let fallbackOnToolError serve
        // storage.getTools().
        if (storage.getTools() != null)
            return l_2.D(new AppException());

        session.requestImages();

        return responseSubject
                .F(WsFacadeImpl::isCloseEvent)
                .X(close -> keepSessionOnClose(session, close));
    }

    private static EditorSession keepSessionOnClose(EditorSession session, BusEvent data) {
        return session;
    }

    private static boolean isCloseEvent(BusEvent d) {
        return d.type == 12;
    }

    private static List toImageTools(ImageProtocol[] images) {
        List<BaseTool> imageTools = new ArrayList<>();
        for (ImageProtocol i : images) {
            imageTools.add(ImageTool.build(i));
        }
        return imageTools;
    }

    private o_2 fallbackOnToolError(Throwable e) {
        if (e instanceof AppException) {
            return l_2.W(storage.getTools());
        } else {
            return l_2.D(e);
        }
    }

    private l_2<List<BaseTool>> filterImageTools(BaseTool[] tools, String[] allowedSubtypes) {
        // A null or empty filter keeps every tool.
        if (allowedSubtypes == null || allowedSubtypes.length == 0) {
            return l_2.W(Arrays.asList(tools));
        } else {
            List allowed = Arrays.asList(allowedSubtypes);
            return l_2.Q(tools)
                    .F(tool -> isToolSubtypeAllowed(allowed, tool))
                    .x0()
                    .Q();
        }
    }

    private l_2<List<Signature>> filterSignatures(Signature[] signatures, String[] allowedSubtypes) {
        // A null or empty filter keeps every signature.
        if (allowedSubtypes != null && allowedSubtypes.length != 0) {
            List types = Arrays.asList(allowedSubtypes);
            return l_2.Q(signatures)
                    .F(sign -> isSignatureSubtypeAllowed(types, sign))
                    .x0()
                    .Q();
        } else {
            return l_2.W(Arrays.asList(signatures));
        }
    }

    /**
     * The returned empty string exists only so this fits a map step; onResume ignores it.
     */
    private String subscribeSession(EditorSession session) {
        session.setResponseListener(responseSubject, this.getClass().getName());
        return "";
    }

    private static void ignoreValue(String s) {}

    private void reportError(Throwable e) {
        sessionManager.getSubject2().a(e);
    }

    private void markSessionActive(EditorSession session) {
        session.setStateListener(sessionManager.getSubject2(), this.getClass().getName());
        sessionManager.getSubject2().f(true);
    }

    private static void ignoreError(Throwable ignored) {}

    private static void ignoreCompletion() {}
}
