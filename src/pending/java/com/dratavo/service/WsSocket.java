/*
 * Runs one editor session over an OkHttp WebSocket and turns server traffic into editor state.
 * connect opens the socket. The listener's onOpen sends an auth message built from the settings
 * container, and onMessage answers pings, handles destroy notices and parses the rest into Message
 * objects. Operations go through OperationsQueue back into onOperation, which hands each one to a
 * controller chosen by its group. When a complete batch holding a "main" operation arrives,
 * loadEditor completes the single-shot connectionEmitter with a WSResponse; disconnect and
 * loadFailed fail it instead. The flags isConnected, isConnectingStart, isAuthorized and
 * editorLoaded are shared by all these paths. setSettings must run before the socket opens.
 */
package com.dratavo.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratavo.common_uses.Auth;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.BusEvent;
import com.dratavo.protocol.Id;
import com.dratavo.common_uses.tools.Template;
import com.dratavo.common_uses.tools.Validator;
import com.dratavo.editor.SaveMessage;
import com.dratavo.editor.helpers.WsSettingsManager;
import com.dratavo.editor.session.Features;
import com.dratavo.editor.widget.widget.newtool.AdditionalPromptProperties;
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.R;
import com.dratavo.mydocs.exceptions.ServiceClosedByUserException;
import com.dratavo.mydocs.exceptions.ServiceConnectionLostException;
import com.dratavo.mydocs.exceptions.ServiceLoadingError;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.protocol.Auth3;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Signature;
import com.dratavo.service.messages.MessagesFactory;
import com.dratavo.service.operationcontrollers.DefaultController;
import com.dratavo.service.operationcontrollers.DocumentController;
import com.dratavo.service.operationcontrollers.EditorController;
import com.dratavo.service.operationcontrollers.LocaleController;
import com.dratavo.service.operationcontrollers.SocketStorage;
import com.dratavo.service.operationcontrollers.ToolsController;
import com.dratavo.service.operationcontrollers.ValidatorController;
import com.dratavo.service.operationcontrollers.queue.OperationsOperator;
import com.dratavo.service.operationcontrollers.queue.OperationsQueue;
import com.dratavo.service.operationcontrollers.queue.QueueItem;
import com.dratavo.service.operationcontrollers.queue.UrlRequest;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WsSocket implements EditorController.EditorCallback {

    public interface EventBusSender {
        void send(BusEvent event);
    }

    /**
     * Invoked after the socket is closed by the destroy timer, by a server destroy notice, by the
     * delayed task in loadFailed or by the unbind timeout.
     */
    public interface SocketLifecycleCallback {
        void onDestroy();
    }

    public static final String TAG = "Old_EditorSession";
    public static final String EDITOR_SETTING = "editor_setting_features";
    public static final String FORCE_CLOSE = "forceClose";
    private final SocketLifecycleCallback lifecycleCallback;

    /**
     * Values of operation.properties.group. onOperation picks a controller by them, and
     * sendTextMessage uses them to decide which outgoing operations go to messageSaver.
     */
    public static final String GROUP_DOCUMENT = "document";
    public static final String GROUP_EDITOR = "editor";
    public static final String GROUP_TOOLS = "tools";

    public static final String KEY_SP_VISIBLE_PAGES_ID = "visible_pages_id";
    public static final int AUTH_TIMEOUT = 50000;

    /**
     * Default endpoint. initSettings replaces it with the container's URL, and connect replaces it
     * again when a URL is checked in the service settings dialog.
     */
    private String url = "ws://ws.editor-host.example:80";

    private Context context;
    public static boolean DEBUG = true;
    /**
     * Stays 0 until the server's auth reply supplies an id, and goes back to 0 when the session is
     * destroyed. It is sent in the auth message and in the gallery and version requests.
     */
    private long clientId = 0;
    private String launchMode;
    private String launch = "editor";
    /**
     * Assigned in connect from newWebSocket and again in onOpen, then cleared in onClosed and
     * onFailure. While it is null, sendTextMessage drops messages without any error.
     */
    private WebSocket ws;
    private NoAuthErrorHandler noAuthErroHandler;
    /**
     * Gets a plain Object on every loadEditor call. It gets an error at most once, from onFailure,
     * which then drops the reference.
     */
    private PublishSubject<Object> initOperationsReceiver;
    /**
     * Cached editor features. They are also written to shared preferences so getEditorSetting can
     * rebuild them when this field is null.
     */
    private volatile Features editorSetting;

    /**
     * While true, every received operation is also appended to initialReceivedOperations. It turns
     * false once the main batch loads and true again when the server sends an initial auth reply.
     */
    private boolean shouldAddInitialOpeations = true;
    private boolean hasInitialOperations;
    /**
     * These public flags are reset together by setFlags, along with hasInitialOperations.
     */
    public boolean isAuthorized;
    public boolean isConnected;
    public boolean isConnectingStart;
    private boolean editorLoaded;

    private OperationsQueue operationsQueue;

    private DocumentController documentsController;
    private DefaultController defaultController;
    private ToolsController toolsController;
    private ValidatorController validatorController;
    private LocaleController localeController;
    private EditorController editorController;

    /**
     * Operations collected during the initial load. They are handed to messageSaver alongside each
     * outgoing tools operation or editor "defaults" operation.
     */
    private  final List<Operation> initialReceivedOperations = new ArrayList<>();

    private SocketDispatcher socketDispatcher;

    public static String versionName;
    public static String appName;


    private WsSettingsManager.SettingsContainer wsSettings;
    private OkHttpClient client;
    /**
     * Single-shot result of a connection attempt. Each place that completes it (loadEditor,
     * disconnect, loadFailed) sets it to null afterwards, so one attempt gets one result.
     */
    private SingleSubject<WSResponse> connectionEmitter;
    /**
     * Set by terminate. If the socket opens afterwards, onOpen tears it down instead of
     * authenticating.
     */
    boolean shouldDispose;
    private WSResponse wsResponse;
    private SaveMessage messageSaver;

    /**
     * Posts on the main looper. removeCallbacksAndMessages(null) in the listener cancels every
     * pending task here, including the destroy timer and unbindRunnable.
     */
    private Handler disconnectTimeoutHandler;
    private int DELAY_AFTER_UNBIND_BEFORE_CLOSE = 60 * 1000;
    private Runnable unbindRunnable;

    public List<Operation> getInitialReceivedOperations() {
        return initialReceivedOperations;
    }

    public void setMessageSaver(SaveMessage messageSaver) {
        if (messageSaver != null) {
            this.messageSaver = messageSaver;
        }
    }

    /**
     * The no-auth handler turns a missing auth reply into loadFailed with a localized message. The
     * document and default controllers report back through the loadFailed and sendEvent method
     * references.
     */
    private void initControllers() {
        noAuthErroHandler = new NoAuthErrorHandler(() -> {
            loadFailed(context.getString(R.string.error_ws_service_no_auth));
        });
        editorController = new EditorController(this);
        documentsController = new DocumentController(this::loadFailed, this::sendEvent);
        toolsController = new ToolsController();
        toolsController.initPages();
        defaultController = new DefaultController(this::sendEvent);
        validatorController = new ValidatorController();
        localeController = new LocaleController();
    }

    /**
     * Controllers are built before the operations queue. noAuthErroHandler and toolsController
     * must exist before any listener callback runs.
     */
    public WsSocket(Context context, SocketLifecycleCallback lifecycleCallback, SaveMessage saveMessage) {
        this.lifecycleCallback = lifecycleCallback;
        this.context = context;
        this.messageSaver = saveMessage;
        socketDispatcher = new SocketDispatcher();
        if (client == null) {
            client = new OkHttpClient();
        }
        disconnectTimeoutHandler = new Handler(Looper.getMainLooper());
        initControllers();
        operationsQueue = new OperationsQueue(context);
    }

    /**
     * Maps the boolean to the gallery item type: true gives "signatures" and false gives "images".
     */
    public void delete(boolean isSign, String id) {
        String itemType = isSign ? "signatures" : "images";
        deleteGalleryItem(itemType, id);
    }

    public void deleteGalleryItemV2(String itemType, String id) {
        sendTextMessage(MessagesFactory.getDeleteGalleryItemMessage(clientId, itemType, id));
    }

    public void requestSignsList() {
        requestItemList("signatures");
    }

    public void requestImagesList() {
        requestItemList("images");
    }

    private void deleteGalleryItem(String itemType, String id) {
        sendTextMessage(MessagesFactory.getDeleteGalleryItemMessage(clientId, itemType, id));
    }

    private void requestItemList(String itemType) {
        sendTextMessage(MessagesFactory.getRequestItemListMessage(clientId, itemType));
    }

    /**
     * The emitter is stored even when a connection flow is already running. A second caller
     * therefore replaces the earlier emitter, which then gets no result from this class.
     * isConnectingStart blocks re-entry until onServiceConnected or setFlags clears it.
     */
    public void connect(SingleSubject<WSResponse> connectionEmitter) {
        this.connectionEmitter = connectionEmitter;
        if (isConnectionFlowStarted()) {
            return;
        } else {
            isConnectingStart = true;
        }
        if (ServiceSettingsDialog.isWsUrlChecked(context)) {
            url = ServiceSettingsDialog.getWsUrl(context);
        }

        // The socket is created only when none exists. The listener's callbacks then drive the
        // rest of the handshake.
        final Request request = new Request.Builder().url(url).build();
        if (ws == null) {
            ws = client.newWebSocket(request, wsListener);
        }
    }

    public void setConnectionEmitter(SingleSubject<WSResponse> connectionEmitter) {
        this.connectionEmitter = connectionEmitter;
    }

    /**
     * @param possibleToReconnectSession false if the session is destroyed on the server and cannot be reconnected
     */
    public void disconnect(boolean possibleToReconnectSession, boolean isFromCloseFragment) {
        disconnect(possibleToReconnectSession, true, isFromCloseFragment, null);
    }

    public void disconnect(boolean possibleToReconnectSession, boolean isFromCloseFragment,
                           String errorMsg) {
        disconnect(possibleToReconnectSession, true, isFromCloseFragment, errorMsg);
    }

    /**
     * Not reconnectable and finishDoc false. The destroy message therefore goes out with
     * finishDocument false, keeping the document unfinished.
     */
    public void disconnectAndSave() {
        disconnect(false, false, false, null);
    }

    /**
     * editorLoaded is cleared even when nothing is connected. When the session cannot be
     * reconnected, the close happens 10 seconds later in sendDestroyMessageAndStopService.
     * Otherwise the socket closes at once and a waiting emitter is failed: with
     * ServiceClosedByUserException when closing comes from the close fragment, else with
     * ServiceLoadingError carrying errorMsg or the default login error string.
     */
    public void disconnect(boolean possibleToReconnectSession, boolean finishDoc,
                           boolean isFromCloseFragment,
                           String errorMsg) {
        setEditorLoaded(false);
        if (!isConnected) {
            return;
        }

        if (!possibleToReconnectSession) {
            sendDestroyMessageAndStopService(finishDoc);
            clientId = 0;
        } else {
            if (ws != null) {
                ws.close(1000, null);
            }
            if (connectionEmitter != null && connectionEmitter.hasObservers()) {
                if (isFromCloseFragment) {
                    connectionEmitter.onError(new ServiceClosedByUserException());
                    connectionEmitter = null;
                    return;
                }
                if (errorMsg == null) {
                    errorMsg = context.getString(R.string.social_login_error);
                }
                connectionEmitter.onError(new ServiceLoadingError(errorMsg));
                connectionEmitter = null;
            }
        }
    }

    public void fixChangesAndDestroy() {
        sendDestroyMessageAndStopService(false);
    }

    public void finalizeDocAndDestroy(){
        sendDestroyMessageAndStopService(true);
    }

    /**
     * The fallback timer is posted before the destroy message is sent. If the server answers with
     * a destroy notice, onMessage cancels the timer. If the timer fires while ws is still set, it
     * closes the socket, posts a bus event, notifies the lifecycle callback and disposes the
     * queue. If onClosed has already cleared ws, the timer does nothing.
     */
    private void sendDestroyMessageAndStopService(boolean finishDocument) {
        if (isConnected) {
            disconnectTimeoutHandler.postDelayed(() -> {
                if (ws != null) {
                    ws.close(1000, null);
                    sendEvent(new BusEvent(5));
                    lifecycleCallback.onDestroy();
                    operationsQueue.dispose();
                }
            }, 10000);

            sendTextMessage(MessagesFactory.getDestroyMessage(finishDocument));
        }
    }

    /**
     * isDisconnected true also erases the tools. onFailure passes false, so tools survive a failed
     * connection, while onClosed and the destroy paths clear them.
     */
    private void setFlags(boolean flag, boolean isDisconnected) {
        Log.d(TAG, "setFlags: " + flag);
        isConnectingStart = flag;
        isConnected = flag;
        hasInitialOperations = flag;
        isAuthorized = flag;
        if (isDisconnected) {
            toolsController.eraseTools();
        }
    }

    /**
     * resetIterator runs before provideAuthProperties reads Id.getOperationId. onConnectionStarted
     * starts the no-auth watch, which onServerReturnAuthData and onPing feed later.
     */
    private void sendAuthMessage() {
        Id.resetIterator();

        NewMessage message = new NewMessage();
        message.auth = provideAuthProperties();
        noAuthErroHandler.onConnectionStarted();
        // This reads wsSettings, so setSettings must have been called. When the container holds
        // extra ws settings, their properties are merged into the auth node.
        if (wsSettings.getWsSettings() != null) {
            sendTextMessage(buildAuthMessage(message));
        } else {
            sendTextMessage(message);
        }
    }

    /**
     * shouldDispose covers a socket that is not yet open. Shutting down the client's executor
     * stops its pending calls.
     */
    public void terminate() {
        shouldDispose = true;
        if (ws != null) {
            sendTextMessage(MessagesFactory.getDestroyMessage(true));
            ws.close(1000, null);
            if (client != null)
                client.dispatcher().executorService().shutdownNow();
        }
    }

    /**
     * On a first connection clientId is still 0. After a reconnect it carries the id from the
     * previous auth reply.
     */
    private Auth provideAuthProperties() {
        return new Auth(clientId,
                Id.getOperationId(),
                wsSettings.getProjectId(),
                wsSettings.getUserId(),
                "android",
                launch,
                wsSettings.getToken(),
                wsSettings.getSystemId(),
                versionName,
                appName);
    }

    public void applyChooseVersion() {
        sendTextMessage(MessagesFactory.getChooseVersionMessage(clientId));
    }

    public void resetVersion(int versionId) {
        sendTextMessage(MessagesFactory.getResetVersionMessage(clientId, versionId));
    }

    /**
     * Reuses the same properties block as the auth message, so the access request carries the same
     * project, user and token data.
     */
    public void receiveAccess() {
        sendTextMessage(MessagesFactory.getReceiveAccessMessage(clientId,
                provideAuthProperties().properties));
    }

    public void sendTextMessage(String text) {
        longLog("sent", text);
        if (ws != null) {
            ws.send(text);
        }
    }

    /**
     * Before serialization, each outgoing operation in the "tools" group, and each "editor"
     * operation of type "defaults", is passed to messageSaver with the initial operations list.
     * Other groups are sent without that step.
     */
    public void sendTextMessage(NewMessage message) {
        if (message.operations != null) {
            for (com.dratavo.common_uses.tools.Operation operation : message.operations) {
                if (operation != null && operation.properties != null &&
                        (GROUP_TOOLS.equals(operation.properties.group) ||
                        (GROUP_EDITOR.equals(operation.properties.group) &&
                                operation.properties.type.equals("defaults")))) {
                    if (messageSaver != null) {
                        messageSaver.saveMessage(initialReceivedOperations, operation);
                    }
                }
            }
        }
        sendTextMessage(message.toString());
    }

    /**
     * Round-trips the message through JSON so the settings properties can be spliced in. urlParams
     * is dropped and same-named keys take the settings value. For example, auth properties
     * {userId:1, launch:"editor"} merged with settings {launch:"x", urlParams:{}} give {userId:1,
     * launch:"x"}.
     */
    private String buildAuthMessage(NewMessage message) {
        JSONObject result = null;
        try {
            result = new JSONObject(message.toString());
            JSONObject authNode = result.getJSONObject("auth");
            JSONObject props = authNode.getJSONObject("properties");
            JSONObject targetProps = new JSONObject(wsSettings.getWsSettings().data.properties.toString());
            targetProps.remove("urlParams");
            authNode.put("properties", merge(props, targetProps));
            result.put("auth", authNode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Copies keys part by part, so a later part overwrites an earlier one on the same key. Nested
     * objects are replaced whole, not merged.
     */
    private static JSONObject merge(JSONObject... parts) throws JSONException {
        JSONObject result = new JSONObject();
        for (JSONObject part : parts) {
            Iterator<String> iterator = part.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                result.put(key, part.get(key));
            }
        }
        return result;
    }

    @Override
    public void initEditorSettings(Features settings) {
        initFeatures(settings);
    }

    private void initFeatures(Features settings) {
        editorSetting = settings;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(EDITOR_SETTING, editorSetting.toString()).apply();
    }

    /**
     * The receiver is notified on every call, but the emitter is completed only on the first call
     * after editorLoaded was cleared. The WSResponse takes the request code, pages, PDF version
     * and URL as they stand at that moment.
     */
    public void loadEditor() {
        if (initOperationsReceiver != null) {
            initOperationsReceiver.onNext(new Object());
        }
        if (editorLoaded) {
            return;
        }
        setEditorLoaded(true);
        if (connectionEmitter != null && connectionEmitter.hasObservers()) {
            wsResponse = new WSResponse(getRequestCode(), getPages(), getPdfVersion(), getPdfUrl());
            connectionEmitter.onSuccess(wsResponse);
            connectionEmitter = null;
        }
    }

    /**
     * An "Invalid SID" message returns before anything else, so no disconnect, no delayed close
     * and no emitter error happen. For other messages, disconnect fails and clears the emitter if
     * connected. The block below then only acts when the socket was not connected.
     */
    public void loadFailed(final String errMsg) {
        // "Invalid SID" errors are ignored
        if ("Invalid SID".equals(errMsg)) {
            return;
        } else {
            setEditorLoaded(false);
            disconnect(true, false, errMsg);
        }
        // Runs 3 seconds later. If onClosed has already cleared ws after the close started by
        // disconnect, the task returns without calling onDestroy.
        new Handler(context.getMainLooper()).postDelayed(() -> {
            if (ws == null)
                return;
            ws.close(1000, null);
            lifecycleCallback.onDestroy();
        }, 3000);
        if (connectionEmitter != null && connectionEmitter.hasObservers()) {
            connectionEmitter.onError(new ServiceLoadingError(TextUtils.isEmpty(errMsg)
                    ? context.getString(R.string.social_login_error) : errMsg));
            Log.e("loadFailed", "loadFailed");
            connectionEmitter = null;
        }
    }

    /**
     * Called by OperationsOperator from the queue. Any exception while handling a tools operation
     * becomes onError("Broken document"), which leads to loadFailed. Validators and locale data
     * are attached only if they have already arrived.
     */
    public void onOperation(final Operation[] operations) {
        if (shouldAddInitialOpeations) {
            initialReceivedOperations.addAll(ArrayUtils.toArrayList(operations));
        }
        for (Operation operation : operations) {
            switch (operation.properties.group) {
                case GROUP_TOOLS:
                    try {
                        Tool t = toolsController.onOperation(operation);
                        concatValidator(t);
                        concatPrompt(t);
                    } catch (Exception e) {
                        onError("Broken document");
                    }
                    break;
                case GROUP_EDITOR:
                    editorController.onOperation(operation);
                    break;
                case GROUP_DOCUMENT:
                    documentsController.onOperation(operation, context);
                    break;
                case "validators":
                    validatorController.onOperation(operation);
                    break;
                default:
                    defaultController.onOperation(operation);
                    break;
            }
        }
        // Runs once after the whole batch, so group tools are combined from every tool in it.
        toolsController.concatGroupTools();

        // Loading completes only for a batch of at least two operations, with a known PDF URL, no
        // document load failure and an operation of subType "main". A single-operation batch never
        // triggers loadEditor, even when its subType is "main".
        if (operations.length > 1 && documentsController.getPdfUrl() != null &&
                !documentsController.isLoadFailed()) {
            hasInitialOperations = true;
            for (Operation op : operations) {
                if (op.properties.subType != null && op.properties.subType.equals("main")) {
                    shouldAddInitialOpeations = false;
                    loadEditor();
                }
            }
        }
    }

    /**
     * Links the tool to a validator by id. When several validators share that id, the last one in
     * the list wins.
     */
    private void concatValidator(Tool tool) {
        if (tool == null) {
            return;
        }
        if (validatorController.validators != null) {
            for (Validator validator : validatorController.validators) {
                if (tool.hasValidatorId() && tool.getValidatorId().equals(validator.id)) {
                    tool.setValidator(validator);
                }
            }
        }
    }

    /**
     * Locale additional properties are keyed by the text tool's toolId. The matching entry is
     * parsed with Gson into AdditionalPromptProperties and set on the template. Templates of other
     * types, and empty ids, are left unchanged.
     */
    private void concatPrompt(Tool tool) {
        if (tool == null) {
            return;
        }
        JSONObject localeProperties = localeController.getAdditionalProperties();
        if (localeProperties == null) {
            return;
        }
        final Template template = tool.getProperties().getTemplate();
        if (template instanceof TextToolTemplate) {
            TextToolTemplate textToolTemplate = (TextToolTemplate) template;
            if (TextUtils.isEmpty(textToolTemplate.toolId)) {
                return;
            }
            String id = textToolTemplate.toolId;
            if (localeProperties.has(id)) {
                try {
                    AdditionalPromptProperties additionalPromptProperties = new Gson().
                            fromJson(localeProperties.get(id).toString(), AdditionalPromptProperties.class);
                    ((TextToolTemplate) template).setAdditionalPromptProperties(additionalPromptProperties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null message becomes a generic text, so loadFailed always receives a string.
     */
    public void onError(String message) {
        if (message == null) {
            message = "Error loading...";
        }
        loadFailed(message);
    }

    public int getRequestCode() {
        return wsSettings.getRequestCode();
    }

    public String getLaunchMode() {
        return launchMode;
    }

    public List<Tool> getTools() {
        return toolsController.getTools();
    }

    public Features getFeatures() {
        return getEditorSetting();
    }

    public void setEditorLoaded(boolean editorLoaded) {
        this.editorLoaded = editorLoaded;
    }

    /**
     * Cancels a pending close scheduled by startCloseRunnable, so the session stays open while a
     * service is bound again.
     */
    public void onServiceConnected() {
        isConnectingStart = false;
        if (unbindRunnable != null) {
            disconnectTimeoutHandler.removeCallbacks(unbindRunnable);
        }
    }

    /**
     * After DELAY_AFTER_UNBIND_BEFORE_CLOSE (60 seconds), closes the socket and notifies the
     * lifecycle callback, unless onServiceConnected removes the task first.
     */
    public void startCloseRunnable() {
        unbindRunnable = () -> {
            if (ws != null) {
                ws.close(1000, null);
                lifecycleCallback.onDestroy();
            }
        };
        disconnectTimeoutHandler.postDelayed(unbindRunnable, DELAY_AFTER_UNBIND_BEFORE_CLOSE);
    }

    public SocketStorage getSocketStorage() {
        return toolsController;
    }

    public Properties.Page[] getPages() {
        return toolsController.getPages();
    }

    /**
     * Read-only when the document's access type is exactly "view".
     */
    public boolean isReadOnly() {
        return "view".equals(documentsController.getAccessType());
    }

    public ImageProtocol[] getImages() {
        return defaultController.getImages();
    }

    public Signature[] getSigns() {
        return defaultController.getSigs();
    }

    /**
     * True only when content access is "none" and the template content is "signature".
     */
    public boolean isSignOnly() {
        return "none".equals(documentsController.getContentAccess()) &&
                ("signature".equals(documentsController.getTemplateContent()));
    }

    /**
     * Falls back to the JSON that initFeatures stored, using an empty string when nothing was
     * stored, and caches the parsed result.
     */
    public Features getEditorSetting() {
        if (editorSetting == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String json = preferences.getString(EDITOR_SETTING, "");
            editorSetting = Features.parse(json);
        }
        return editorSetting;
    }

    public boolean hasInitialOperations() {
        return hasInitialOperations;
    }

    public void setInitOperationsReceiver(PublishSubject<Object> initOperationsReceiver) {
        this.initOperationsReceiver = initOperationsReceiver;
    }

    public PublishSubject<Object> getInitOperationsReceiver() {
        return initOperationsReceiver;
    }

    public void setDisconnectReceiver(PublishSubject<Object> disconnect, String tag) {
        socketDispatcher.registerDisconnectReceivers(tag, disconnect);
    }

    public void setExceptionReceiver(Subject<Object> exception, String tag) {
        socketDispatcher.registerExceptionReceiver(tag, exception);
    }

    public static void longLog(String prefix, String str) {
    }

    /**
     * isClosed records that this listener saw a close, so a later onFailure does not report an
     * error to initOperationsReceiver.
     */
    private WebSocketListener wsListener = new WebSocketListener() {

        private boolean isClosed;

        // If terminate ran before the socket opened, the session is ended: a destroy message is
        // sent, the socket is cancelled, flags and tools are reset, and the client's executor is
        // shut down. Otherwise the socket is stored, a new Id session starts and authentication
        // begins.
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            if (shouldDispose) {
                disconnectTimeoutHandler.removeCallbacksAndMessages(null);
                sendTextMessage(MessagesFactory.getDestroyMessage(true));
                webSocket.cancel();
                setFlags(false, true);
                isClosed = true;
                if (client != null) {
                    client.dispatcher().executorService().shutdownNow();
                }
                return;
            }
            isConnected = true;
            isClosed = false;
            ws = webSocket;
            Id.newSession();

            sendAuthMessage();
        }

        // "{}" is a keep-alive: it is echoed back and reported as a ping. Any other text counts as
        // an auth reply for the no-auth handler.
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            WsSocket.longLog("received", text);
            WsSocket.longLog("CLASS", WsSocket.this.toString());
            if (text.equals("{}")) {
                noAuthErroHandler.onPing();
                sendTextMessage("{}");
                return;
            }
            final long start = System.currentTimeMillis();
            Log.d(TAG, "onMessage: start " + start);
            noAuthErroHandler.onServerReturnAuthData();
            // Destroy notices are detected by substring match on the raw text before parsing.
            // "force":true sends FORCE_CLOSE to the destroy receivers; otherwise they receive a
            // plain Object.
            if (text.contains("\"destroy\":true")) {
                Log.e(TAG, "onMessage: destroy");
                disconnectTimeoutHandler.removeCallbacksAndMessages(null);
                ws.close(1000, null);
                if (text.contains("\"force\":true")) {
                    Log.e(TAG, "onMessage: ", new Throwable("SOCKET_FORCE_CLOSE"));
                    socketDispatcher.onDestroy(FORCE_CLOSE);
                } else {
                    socketDispatcher.onDestroy(new Object());
                    Log.e(TAG, "onMessage: ", new Throwable("SOCKET_SIMPLE_CLOSE"));
                }
                lifecycleCallback.onDestroy();
                setFlags(false, true);
                return;
            }
            Message message;
            try {
                message = Message.parse(text);
            } catch (JsonSyntaxException e) {
                loadFailed("JsonSyntaxException " + e.getMessage());
                return;
            }
            // An initial auth reply discards previously collected operations and starts collecting
            // again.
            if (message.auth != null) {
                if (message.auth.initial) {
                    initialReceivedOperations.clear();
                    shouldAddInitialOpeations = true;
                }
                if (message.auth.settings.endPoints != null) {
                    // Slot 0 holds the validators URL and slot 1 the locale URL. Either slot stays
                    // null when its endpoint is missing. The request is queued ahead of any
                    // operations from the same message.
                    UrlRequest[] urlRequests = new UrlRequest[2];
                    if (message.auth.settings.endPoints.validatorsCollection != null) {
                        urlRequests[0] = new UrlRequest(message.auth.settings.endPoints.validatorsCollection,
                                validatorController::deserialize);
                    }
                    if (message.auth.settings.endPoints.editorLocale != null) {
                        urlRequests[1] = new UrlRequest(message.auth.settings.endPoints.editorLocale,
                                localeController::deserialize);
                    }
                    operationsQueue.emit(new QueueItem.UrlsQueueItem(urlRequests));
                }
                isAuthorized = true;
                clientId = message.auth.clientId;
                launchMode = message.auth.project.modeLabel;
            }
            // Operations and error are handled exclusively. An error is processed only when the
            // message carries no operations.
            if (message.operations != null) {
                operationsQueue.emit(new QueueItem.OperationsQueueItem(
                        new OperationsOperator(message.operations, WsSocket.this::onOperation)));
            } else if (message.error != null) {
                disconnectTimeoutHandler.removeCallbacksAndMessages(null);
                ws.close(1000, null);
                onError(getErrorMessageByCode(
                        message.error.errorCode, message.error.getMessage(), context));
            }
            Log.d(TAG, "onMessage: finish " + (System.currentTimeMillis() - start));
        }

        // A normal close clears the socket, resets all flags and erases the tools.
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            ws = null;
            Log.d(TAG, "onClosed() called with: code = [" + code + "], reason = [" + reason + "]");
            setFlags(false, true);
            isClosed = true;
        }

        // A null response is treated as a lost connection and reported as
        // ServiceConnectionLostException instead of t. Tools are kept, because setFlags gets false
        // for isDisconnected.
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response r) {
            super.onFailure(webSocket, t, r);
            ws = null;
            setFlags(false, false);
            Log.d(TAG, "onFailure() called with: response = [" + ((r == null) ? "NULL RESPONSE" : r.body()) + "]"
            );
            boolean connectionLost = (r == null);
            Throwable throwable = t;
            if (connectionLost) {
                throwable = new ServiceConnectionLostException();
            }
            // The init receiver is failed at most once, because it is nulled afterwards, and not
            // at all after a close this listener has seen.
            if (initOperationsReceiver != null &&
                    initOperationsReceiver.hasObservers() && !isClosed) {
                initOperationsReceiver.onError(throwable);
                initOperationsReceiver = null;
            }
            socketDispatcher.onException(throwable);
            if (t != null) {
                t.printStackTrace();
            }
        }
    };

    public void sendEvent(BusEvent event) {
        socketDispatcher.onEvent(event);
    }

    public boolean isEditorLoaded() {
        return editorLoaded;
    }

    /**
     * Same fields as provideAuthProperties, without clientId and operation id, for use without a
     * live session.
     */
    public Auth3 provideAuthPropertiesOffline() {
        return new Auth3(
                wsSettings.getProjectId(),
                wsSettings.getUserId(),
                "android",
                launch,
                wsSettings.getToken(),
                wsSettings.getSystemId(),
                versionName,
                appName);
    }

    public NewMessage.Destroy provideDestroyOffline() {
        return new NewMessage.Destroy(true,
                wsSettings.getProjectId(),
                wsSettings.getToken()
        );
    }

    public String getPdfVersion() {
        return documentsController.getPdfVersion();
    }

    public String getPdfUrl() {
        return documentsController.getPdfUrl();
    }

    public boolean isConnectionFlowStarted() {
        return isConnected || isConnectingStart;
    }

    /**
     * A non-empty server message takes precedence. Otherwise codes 1 to 3 map to specific strings.
     * For example, code 2 with an empty message gives error_document_is_not_pdf, and code 7 gives
     * the generic error.
     */
    public static String getErrorMessageByCode(int code, String notificationMessage, Context c) {
        if (!TextUtils.isEmpty(notificationMessage)) {
            return notificationMessage;
        }
        switch (code) {
            case 1:
                return c.getString(R.string.error_too_many_pages);
            case 2:
                return c.getString(R.string.error_document_is_not_pdf);
            case 3:
                return c.getString(R.string.error_execute_timeout);
            default:
                return c.getString(R.string.error_something_wrong);
        }
    }


    /**
     * A null container makes the method load the stored settings from WsSettingsManager. Either
     * way url is replaced, though connect may still override it with the dialog URL.
     */
    public void setSettings(WsSettingsManager.SettingsContainer wsSettings) {
        if (wsSettings == null) {
            initSettings(WsSettingsManager.getSettings(context));
            return;
        }
        initSettings(wsSettings);
    }

    private void initSettings(WsSettingsManager.SettingsContainer wsSettings) {
        this.wsSettings = wsSettings;
        url = wsSettings.getUrl();
    }

    /**
     * Registers the subject under the tag, so it receives each BusEvent passed to sendEvent.
     */
    public void setEventBusWrapper(Subject<BusEvent> exceptionTracker, String tag) {
        socketDispatcher.registerEventReceivers(tag, exceptionTracker);
    }
}
