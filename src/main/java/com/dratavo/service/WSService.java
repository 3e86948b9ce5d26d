/*
 * Runs a background Android service that keeps one OkHttp WebSocket session to the editing server
 * and feeds its messages to the editor screens. Callers save connection settings through
 * WsSettingsManager and then start and bind; onCreate and onStartCommand read those settings back,
 * and connect opens the socket. On open the service sends an auth message. Incoming text is either
 * the "{}" ping, a destroy notice, or a parsed Message whose auth, operations or error part
 * updates state. Operations are routed by group to the document, tools, editor and default
 * controllers, and a batch carrying the "main" operation resolves the pending connection emitter
 * with the request code and pages. Failures go through loadFailed, which errors that emitter and
 * schedules the socket to close.
 */
package com.dratavo.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonSyntaxException;
import com.dratavo.common_uses.Constants;
import com.dratavo.common_uses.BusEvent;
import com.dratavo.common_uses.ServiceProvider;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.editor.helpers.WsSettingsManager;
import com.dratavo.editor.session.Features;
import com.dratavo.R;
import com.dratavo.mydocs.exceptions.ServiceClosedByUserException;
import com.dratavo.mydocs.exceptions.ServiceConnectionLostException;
import com.dratavo.mydocs.exceptions.ServiceLoadingError;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.network.WSSettings;
import com.dratavo.common_uses.Auth;
import app.model.LocalIdentity;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Signature;
import editor.overlay.SubLayer;
import com.dratavo.service.messages.MessagesFactory;
import com.dratavo.service.operationcontrollers.DefaultController;
import com.dratavo.service.operationcontrollers.DocumentController;
import com.dratavo.service.operationcontrollers.EditorController;
import app.tools.ToolsController;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import de.greenrobot.event.EventBus;

import io.reactivex.SingleEmitter;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the EditorController callback, so editor operations can push feature settings
 * back into the service.
 */
public class WSService extends Service implements EditorController.EditorCallback {
    public static final String TAG = "Old_EditorSession";
    public static final String KEY_SP_VISIBLE_PAGES_ID="visible_pages_id";

    public static final String EDITOR_SETTING = "editor_setting_features";

    public static final int AUTH_TIMEOUT = 30_000;
    /**
     * Static, so the value taken from the last auth reply is shared by every instance of the
     * service in the process.
     */
    private static int PING_RESPONSE_TIMEOUT = 15_000;

    /**
     * Milliseconds between unbindService and the socket close, unless onServiceBind cancels the
     * close first.
     */
    private int DELAY_AFTER_UNBIND_BEFORE_CLOSE = 60_000;
    public static boolean DEBUG = true;


    private static final String START_FROM_EDITOR = "start_from_editor";
    public static final String TERMINATE_SERVICE = "TERMINATE_SERVICE";

    public static final int ACTION_DESTROY = 4;
    public static String versionName;
    public static String appName;
    public static final int STOP_SERVICE_MSG_ARG = 1;

    /**
     * Default endpoint; onCreate and onStartCommand replace it with the stored URL, and connect
     * replaces it again when the settings dialog override is checked.
     */
    private String url = "ws://ws.editor.example:80";
    private WebSocket ws;
    /**
     * These three flags and hasInitialOperations are reset together by setFlags, so a close or
     * failure clears all of them at once.
     */
    public boolean isConnected;
    public boolean isConnectingStart;
    public boolean isAuthorized;

    private OkHttpClient client;
    private WSSettings wsSettings;
    private String projectId;
    private String token;
    private String systemId;
    private String userId;
    private String launch = "editor";

    /**
     * The same binder instance is returned to every client from onBind.
     */
    private WSBinder binder = new WSBinder();

    /**
     * Created in onCreate; runs the delayed destroy close and the delayed close after unbinding,
     * and both are cancelled through it.
     */
    private Handler disconnectTimeoutHandler;
    private Runnable unbindRunnable;

    private DocumentController documentsController;
    private DefaultController defaultController;
    private EditorController editorController;
    private ToolsController toolsController;

    private NoAuthErrorHandler noAuthErroHandler;
    /**
     * Tool-group operations that were sent but not yet echoed by the server. Entries are removed
     * by id when operations arrive, resent after each ping, and the list is cleared on connect and
     * on a non-kill disconnect.
     */
    private List<Operation> unconfirmedOperation = new ArrayList<>();

    /**
     * Server-assigned id from the auth reply; it is 0 before the first auth and is reset to 0 by a
     * non-kill disconnect, and it is put into most outgoing messages.
     */
    private long clientId = 0;
    private String launchMode;
    private String uploadImageUrl;
    private boolean isReadOnly;
    /**
     * Volatile because it is set from the controller callback and read lazily through
     * getEditorSetting.
     */
    private volatile Features editorSetting;

    private boolean editorLoaded;
    /**
     * Notified on every loadEditor call; on a socket failure it gets a single onError and the
     * reference is then dropped.
     */
    private PublishSubject<Object> initOperationsReceiver;
    private boolean hasInitialOperations;
    private boolean isDocumentFillable;


    /**
     * The application object must implement ServiceProvider; the concrete service class comes from
     * it, so a subclass can be started in place of this one.
     */
    public static Intent getIntent(Context context) {
        Class wsClass = ((ServiceProvider) context.getApplicationContext()).getWSServiceClass();
        return new Intent(context, wsClass);
    }

    public static Intent getTerminateServiceIntent(Context context) {
        return WSService.getIntent(context).putExtra(TERMINATE_SERVICE,true);
    }

    /**
     * Saves the settings as a side effect, building the stored URL as host plus ":" plus port; the
     * returned intent itself carries no extras.
     */
    public static Intent getIntent(Activity activity, WSSettings wsSettings, String pid, String userId, String token, String sysId, int pos) {
        Intent service = getIntent(activity);

        WsSettingsManager.saveSettings(activity, wsSettings, pid, userId, token, sysId, pos, wsSettings.data.host + ":" + wsSettings.data.port);
        return service;
    }

    /**
     * Starting before binding keeps the service running after its clients unbind; the intent
     * carries START_FROM_EDITOR.
     */
    public static void startAndBind(Context context, ServiceConnection serviceConnection, int flags) {
        Intent intent = getEditorIntent(context);
        context.startService(intent);
        context.bindService(intent, serviceConnection, flags);
    }

    /**
     * Same as the method above, but the given settings are persisted first so onCreate can read
     * them.
     */
    public static void startAndBind(Context context, ServiceConnection serviceConnection, int flags, WsSettingsManager
            .SettingsContainer settings) {
        Intent intent = getEditorIntent(context);
        WsSettingsManager.saveSettings(context, settings);
        context.startService(intent);
        context.bindService(intent, serviceConnection, flags);
    }

    private static Intent getEditorIntent(Context context) {
        return WSService.getIntent(context).putExtra(START_FROM_EDITOR, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Crashlytics.log(0, TAG, "onCreate()");
        // Without stored settings the service stops itself at once, before the HTTP client,
        // handler or controllers are created.
        WsSettingsManager.SettingsContainer settings = WsSettingsManager.getSettings(this);
        if (settings == null) {
            stopSelf();
            return;
        }

        wsSettings = settings.getWsSettings();
        projectId = settings.getProjectId();
        userId = settings.getUserId();
        token = settings.getToken();
        systemId = settings.getSystemId();
        requestCode = settings.getRequestCode();
        url = settings.getUrl();

        // Reused if already set, so one client serves every connect call.
        if (client == null) {
            client = new OkHttpClient();
        }
        disconnectTimeoutHandler = new Handler();
        initControllers();
    }

    /**
     * Also called when an auth reply is flagged initial, which throws away all controller state
     * before that message's operations are dispatched. The no-auth handler fails the load and
     * posts BusEvent 5 when it fires.
     */
    private void initControllers() {
        noAuthErroHandler = new NoAuthErrorHandler(() -> {
            loadFailed(getString(R.string.error_ws_service_no_auth));
            EventBus.getDefault().post(new BusEvent(5));
        });
        editorController = new EditorController(this);
        documentsController = new DocumentController(this::loadFailed);
        toolsController = new ToolsController();
        toolsController.clearPages();
        defaultController = new DefaultController();
    }

    /**
     * Stored as text in default shared preferences so getEditorSetting can parse it back after the
     * service is recreated.
     */
    private void initFeatures(Features features) {
        editorSetting = features;
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString
                (EDITOR_SETTING,  editorSetting.toString()).apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Crashlytics.log(0, TAG, "onStartCommand(), " + TERMINATE_SERVICE + " : " + (intent == null ?
                "INTENT NULL" : intent.getBooleanExtra(TERMINATE_SERVICE, false)));
        // Reset on every start command, so the next loadEditor resolves the connection emitter
        // again.
        editorLoaded = false;
        // The system passes a null intent when it restarts a sticky service after its process was
        // killed; here that case stops being sticky.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        boolean needTerminateService = intent.getBooleanExtra(TERMINATE_SERVICE, false);
        if (needTerminateService) {
            // Code 1000 is the WebSocket normal-closure code, used for every close in this class.
            if(ws != null) ws.close(1000, null);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Settings may be missing if the service was restarted by the system
        if (wsSettings == null) {
            WsSettingsManager.SettingsContainer settings = WsSettingsManager.getSettings(this);
            if (settings == null) {
                stopSelf();
                return START_NOT_STICKY;
            }
            wsSettings = settings.getWsSettings();
            projectId = settings.getProjectId();
            userId = settings.getUserId();
            token = settings.getToken();
            systemId = settings.getSystemId();
            requestCode = settings.getRequestCode();
            url = settings.getUrl();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAuthorized = false;
        Crashlytics.log(0, TAG, "onDestroy()");
        // Closes only when a socket is known to be open; the pending delayed tasks are then
        // cancelled so none run after destruction.
        if(isConnected && ws != null) {
            ws.close(1000, null);
        }
        if (disconnectTimeoutHandler != null)
            disconnectTimeoutHandler.removeCallbacksAndMessages(null);
    }
    /**
     * One listener is shared by every socket that connect opens; isClosed records whether onClosed
     * ran, so a later onFailure does not error the init receiver again.
     */
    private WebSocketListener wsListener = new WebSocketListener() {
        private boolean isClosed;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            isConnected = true;
            isClosed = false;
            // The socket reference is assigned only once it is open; before that, sendTextMessage
            // drops anything sent.
            ws = webSocket;
            // Local ids are cleared before auth because the auth message carries the next local id
            // from LocalIdentity.
            LocalIdentity.clearLocalIds();
            sendAuthMessage();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            longLog("received", text);
            longLog("CLASS", WSService.this.toString());
            // An empty JSON object is the server ping. It is answered with the same text, and
            // every unconfirmed tool operation is sent again.
            if ("{}".equals(text)) {
                noAuthErroHandler.onPing();
                sendTextMessage("{}");
                sendUnconfirmedOperations();
            } else {
                // Any text other than the ping counts as a server reply for the no-auth timer.
                noAuthErroHandler.onServerReturnAuthData();
                // Checked as a plain substring on the raw text before parsing. It cancels the
                // 10-second destroy timeout, closes the socket, posts BusEvent 5 and clears the
                // flags; the service itself is not stopped here.
                if (text.contains("\"destroy\":true")) {
                    disconnectTimeoutHandler.removeCallbacksAndMessages(null);
                    ws.close(1000, null);
                    EventBus.getDefault().post(new BusEvent(5));
                    setFlags(false);
                    return;
                }
                Message message;
                try {
                    // Text that Gson cannot parse fails the whole load through loadFailed.
                    message = Message.parse(text);
                } catch (JsonSyntaxException e) {
                    loadFailed("JsonSyntaxException " +
                            e.getMessage());
                    return;
                }


                // The auth part is applied before the operations of the same message, so
                // controllers rebuilt for an initial auth receive those operations. The ping
                // timeout is read from auth.settings.ping, so the reply must carry that nested
                // object.
                if (message.auth != null) {
                    if (message.auth.initial) initControllers();
                    isAuthorized = true;
                    clientId = message.auth.clientId;
                    PING_RESPONSE_TIMEOUT = message.auth.settings.ping.reconnectTimeout;
                    launchMode = message.auth.project.modeLabel;
                    setUploadImageUrl();
                }
                // Operations are first removed from the unconfirmed list and then dispatched; the
                // error part is looked at only when the message has no operations.
                if (message.operations != null) {
                    removeConfirmedOperations(message.operations);
                    onOperation(message.operations);
                } else if (message.error != null) {
                    disconnectTimeoutHandler.removeCallbacksAndMessages(null);
                    ws.close(1000, null);
                    // A server error closes the socket and then goes through onError, which fails
                    // the load with the mapped message.
                    WSService.this.onError(getErrorMessageByCode(message.error.errorCode, message.error.getMessage(), getApplicationContext()));
                }
            }


        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.d(TAG, "onClosed() called with: code = [" + code + "], reason = [" + reason + "]");
            // Flags are cleared here as well as in onFailure, so either way a later connect call
            // is no longer blocked by isConnectingStart.
            WSService.this.setFlags(false);
            isClosed = true;

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            WSService.this.setFlags(false);
            Log.d(TAG,
                    "onFailure() called with: response = [" + (response != null ? response.body() : "NULL RESPONSE" ) + "]");
            if(initOperationsReceiver != null && !isClosed) {
                // With no HTTP response (the connection dropped) the receiver gets
                // ServiceConnectionLostException; otherwise it gets the throwable OkHttp reported.
                initOperationsReceiver.onError(response == null ? new ServiceConnectionLostException() : t );
                initOperationsReceiver = null;
            }
            if(t != null) t.printStackTrace();
        }
    };

    /**
     * Removes the signature from the local default controller first, then asks the server to
     * delete it from the "signatures" gallery.
     */
    public void deleteSign(String key) {
        defaultController.removeSign(key);
        deleteGalleryItem("signatures", key);
    }

    public void deleteImage(String key) {
        deleteGalleryItem("images", key);
    }

    public void requestVersionsList() {
        requestItemList("versions");
    }

    public void requestSignsList() {
        requestItemList("signatures");
    }

    public void requestImagesList() {
        requestItemList("images");
    }

    /**
     * The key names the gallery ("images" or "signatures") and id names the item inside it.
     */
    private void deleteGalleryItem(String key, String id) {
        sendTextMessage(MessagesFactory.getDeleteGalleryItemMessage(clientId, key, id).toString());
    }

    private void requestItemList(String key) {
        sendTextMessage(MessagesFactory.getRequestItemListMessage(clientId, key).toString());
    }

    private void removeConfirmedOperations(Operation[] operations) {
        for (Operation operation : operations) {
            removeConfirmedOperation(operation.id);
        }
    }

    /**
     * Uses the String overload so resent operations are not added to the unconfirmed list a second
     * time.
     */
    private void sendUnconfirmedOperations() {
        for (Operation operation : unconfirmedOperation) {
            sendTextMessage(new Message(operation).toString());
        }
    }

    /**
     * Only the first call runs until the flags are cleared. The emitter is kept until loadEditor
     * resolves it or loadFailed or a kill disconnect errors it.
     */
    public void connect(SingleEmitter<ContainerSecond<Integer, Properties.Page[]>> emitter) {
        if(isConnectingStart) return;
        isConnectingStart = true;
        this.connectionEmitter = emitter;
        unconfirmedOperation.clear();
        if (ServiceSettingsDialog.isWsUrlChecked(getApplicationContext())) {
            url = ServiceSettingsDialog.getWsUrl(getApplicationContext());
        }
        Request request = new Request.Builder()
                .url(url)
                .build();

        // When already connected, no new socket is opened; the stored emitter waits for a later
        // loadEditor.
        if (isConnected) {
            return;
        }

        client.newWebSocket(request, wsListener);
    }

    public void disconnect(boolean needKill, boolean isClosedByUser) {
        disconnect(needKill, true, isClosedByUser, null);
    }


    /**
     * Sends the destroy message with false as its flag and leaves the socket open until the server
     * answers.
     */
    public void disconnectAndSave() {
        disconnect(false, false, false, null);
    }

    /**
     * Does nothing when no socket is connected. With needKill the socket is closed at once and any
     * live emitter is errored: with ServiceClosedByUserException when the user closed it,
     * otherwise with a ServiceLoadingError.
     */
    public void disconnect(boolean needKill, boolean needSave, boolean isClosedByUser, String errorMessage) {
        if (!isConnected) {
            return;
        }
        if(needKill) {
            if (ws != null) {
                ws.close(1000, null);
            }

            if (connectionEmitter != null && !connectionEmitter.isDisposed()) {
                if (isClosedByUser) {
                    connectionEmitter.onError(new ServiceClosedByUserException());
                    connectionEmitter = null;
                    return;
                } else {
                    errorMessage = !isClosedByUser || TextUtils.isEmpty(errorMessage) ? getString(R.string.social_login_error) :
                            errorMessage;
                }
                connectionEmitter.onError(new ServiceLoadingError(errorMessage));
                connectionEmitter = null;
            }
            return;
        }

        // The non-kill path asks the server to destroy the session, then forgets the client id and
        // the pending tool operations; the close happens on the server's destroy reply or after
        // the 10-second timeout.
        sendDestroyMessageAndStopService(needSave);
        clientId = 0;
        unconfirmedOperation.clear();
    }

    public void finishAndDestroyAndClose() {
        sendDestroyMessageAndStopService(true);
    }

    public void fixChangesAndDestroy() {
        sendDestroyMessageAndStopService(false);
    }

    /**
     * The timeout is posted before the destroy message is sent, so a fast destroy reply in
     * onMessage finds it and cancels it. For example, finishAndDestroyAndClose passes true and
     * fixChangesAndDestroy passes false to the message factory.
     */
    private void sendDestroyMessageAndStopService(boolean isStarted) {

        if (isConnected) {
            disconnectTimeoutHandler.postDelayed(() -> {
                ws.close(1000, null);
                EventBus.getDefault().post(new BusEvent(5));
                stopSelf();
            }, 10000);
            sendTextMessage(MessagesFactory.getDestroyMessage(isStarted));
        }

    }

    /**
     * True only when there is no connected active network and the error is an SSLException; every
     * other case gives false.
     */
    private boolean isNoConnection(Throwable e) {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                if (e instanceof SSLException) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One value sets all four flags; the tools list is cleared every time as well.
     */
    private void setFlags(boolean flag) {
        isConnectingStart = isConnected = hasInitialOperations = isAuthorized = flag;
        toolsController.clearTools();
    }

    /**
     * Builds an android.os.Message for a Handler, with what set to ACTION_DESTROY and arg1 set to
     * STOP_SERVICE_MSG_ARG.
     */
    public android.os.Message getDestroyEventMessage(String messages) {
        android.os.Message message = new android.os.Message();
        message.what = ACTION_DESTROY;
        message.arg1 = STOP_SERVICE_MSG_ARG;
        return message;
    }

    /**
     * Starts the no-auth timer before sending. With WebSocket settings present, their extra
     * properties are merged into the auth message.
     */
    private void sendAuthMessage() {
        Message authMessage = new Message();
        authMessage.auth = provideAuthProperties();

        noAuthErroHandler.onConnectionStarted();
        if (wsSettings != null) {
            sendTextMessage(buildAuthMessage(authMessage));
        } else {
            sendTextMessage(authMessage);
        }
    }

    /**
     * On a first connect clientId is still 0, so the server assigns a new id in its auth reply.
     */
    @NonNull
    private Auth provideAuthProperties() {
        return new Auth(clientId,
                LocalIdentity.peekNextLocalId(),
                projectId,
                userId,
                "android",
                launch,
                token,
                systemId, versionName, appName);
    }

    public void applyChooseVersion() {
        sendTextMessage(MessagesFactory
                .getChooseVersionMessage(clientId).toString());
    }

    public void resetVersion(int position) {
        sendTextMessage(MessagesFactory
                .getResetVersionMessage(clientId, position).toString());
    }

    /**
     * Sends only the properties part of the auth data, under the current client id.
     */
    public void receiveAccess() {
        sendTextMessage(MessagesFactory.getReceiveAccessMessage(clientId, provideAuthProperties().properties));
    }

    /**
     * Messages sent while the socket is null are dropped without error.
     */
    public void sendTextMessage(String message) {
        longLog("sent", message);
        if (ws != null)
            ws.send(message);
    }

    /**
     * Only operations in the "tools" group are tracked for resending; all others are sent once.
     */
    public void sendTextMessage(Message message) {
        if(message.operations != null) {
            for (Operation operation : message.operations) {
                if (operation.properties != null) {
                    if ("tools".equals(operation.properties.group)) {
                        unconfirmedOperation.add(operation);
                    }
                }
            }
        }
        String json = message.toString();
        sendTextMessage(json);
    }

    /**
     * Takes the first entry whose id equals the given one; when none matches, remove gets null and
     * the list stays as it was.
     */
    public void removeConfirmedOperation(LocalIdentity id) {
        Operation operation = null;
        for (Operation unconfirmedOperation : WSService.this.unconfirmedOperation) {
            if (unconfirmedOperation.id.equals(id)) {
                operation = unconfirmedOperation;
                break;
            }
        }
        WSService.this.unconfirmedOperation.remove(operation);
    }

    /**
     * Round-trips through org.json: the auth properties are merged with the settings properties
     * minus "urlParams". For example, if both hold "lang", the value from the settings is kept
     * because it is merged last.
     */
    private String buildAuthMessage(Message authMessage) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(authMessage.toString());
            JSONObject authObject = jsonObject.getJSONObject("auth");
            JSONObject propertiesObject = authObject.getJSONObject("properties");
            JSONObject settingsProperties = new JSONObject(wsSettings.data.properties.toString());
            settingsProperties.remove("urlParams");

            authObject.put("properties", merge(propertiesObject, settingsProperties));
            jsonObject.put("auth", authObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Shallow merge in argument order: a key found in a later object overwrites the earlier value,
     * and nested objects are not merged.
     */
    private static JSONObject merge(JSONObject... jsonObjects) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (JSONObject temp : jsonObjects) {

            for (Iterator<String> it = temp.keys(); it.hasNext(); ) {
                String key = it.next();
                jsonObject.put(key, temp.get(key));
            }

        }
        return jsonObject;
    }

    public void setUploadImageUrl() {
        // The endpoint is fixed from Constants and is set again on every auth reply.
        uploadImageUrl = Constants.BASE_URL_SCHEME + "://" + Constants.BASE_URL + "/api_v3/upload/tempBinary/";
    }
    //EditorCallback
    @Override
    public void initEditorSettings(Features features) {
        initFeatures(features);
    }

    /**
     * Stores the scenario flags; isReadOnly below derives its answer from the document's access
     * type, not from this flag.
     */
    public void checkScenario(boolean isDocumentFillable, boolean isReadOnly) {
        this.isDocumentFillable = isDocumentFillable;
        this.isReadOnly = isReadOnly;
    }

    public boolean isDocumentFillable() {
        return isDocumentFillable;
    }

    public boolean isReadOnlyScenario() {
        return isReadOnly;
    }

    /**
     * The receiver is notified on every call, but the emitter is resolved only once until
     * editorLoaded is cleared by onStartCommand, loadFailed or setEditorLoaded.
     */
    public void loadEditor() {
        if(initOperationsReceiver != null) initOperationsReceiver.onNext(new Object());
        if(editorLoaded) return;
        editorLoaded = true;
        if(connectionEmitter != null && !connectionEmitter.isDisposed()) {
            connectionEmitter.onSuccess(new ContainerSecond<>(getRequestCode(), getPages()));
            connectionEmitter = null;
        }
    }

    public void loadFailed(String message) {
        // This exact message is ignored: no disconnect, no stop and no emitter error.
        if ("Invalid SID".equals(message)) {
            return;
        }
        editorLoaded = false;
        // Resolves to the four-argument disconnect with needSave true, so a connected socket asks
        // the server to save and destroy first.
        disconnect(false, false);
        // Three seconds later the socket is closed and the service stops, unless no socket was
        // ever opened.
        new Handler(getMainLooper()).postDelayed(() -> {
            if (ws == null) return;
            ws.close(1000, null);
            stopSelf();
        }, 3_000);
        if(connectionEmitter != null && !connectionEmitter.isDisposed()) {
            // An empty message is replaced with the generic login-error string.
            connectionEmitter.onError(new ServiceLoadingError(TextUtils.isEmpty(message) ? getString(R.string
                    .social_login_error) : message));
            Log.e("loadFailed", "loadFailed");
            connectionEmitter = null;
        }
    }

    public void onOperation(Operation[] operations) {
        // Pages are cleared before each batch, so the page list reflects only the latest
        // operations.
        toolsController.clearPages();
        for (Operation operation : operations) {
            // Routing is by properties.group; any group other than document, tools or editor goes
            // to the default controller.
            switch (operation.properties.group) {
                case "document":
                    documentsController.onOperation(operation, this);
                    break;
                case "tools":
                    try {
                        // A tool that cannot be built fails the whole load with "Broken document".
                        toolsController.createTool(operation);
                    } catch (Exception e) {
                        onError("Broken document");
                    }
                    break;
                case "editor":
                    editorController.onOperation(operation);
                    break;
                default:
                    defaultController.onOperation(operation);
                    break;
            }
        }
        // Only batches of more than one operation, with a PDF URL known and no document load
        // failure, count as the initial load. For example, a three-operation batch with one "main"
        // subType calls loadEditor once; a single-operation batch never does.
        if(operations.length > 1 && documentsController.getPdfUrl() != null && (!documentsController.isLoadFailed())) {
            hasInitialOperations = true;
            for (Operation operation : operations) {
                if(operation.properties.subType != null && operation.properties.subType.equals("main")) {
                    loadEditor();
                }
            }
        }
    }

    public void onError(String message) {
        // A null message becomes "Error loading..." before loadFailed runs.
        loadFailed(message == null ? "Error loading..." : message);
    }

    public void sendUserActedTrackPoint() {
        sendTextMessage(MessagesFactory.getUserActedTrackPointMessage().toString());
    }


    public int getRequestCode() {
        // Read from the stored settings in onCreate or onStartCommand, and handed back with the
        // pages when the connection emitter succeeds.
        return requestCode;
    }

    private int requestCode;
    /**
     * Pending result of connect: success carries the request code and pages; errors are
     * ServiceLoadingError or ServiceClosedByUserException.
     */
    private SingleEmitter<ContainerSecond<Integer, Properties.Page[]>> connectionEmitter;
    public String getViewerId() {
        return userId;
    }

    public String getLaunchMode() {
        return launchMode;
    }

    public List<BaseTool> getTools() {
        return toolsController.getTools();
    }

    public Features getFeatures() {
        return getEditorSetting();
    }

    public List<Properties.Version> getVersionList() {
        return defaultController.getVersionList();
    }

    public void setEditorLoaded(boolean editorLoaded) {
        this.editorLoaded = editorLoaded;
    }

    public String getUploadImageUrl() {
        return uploadImageUrl;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Hands the service object itself to clients that bind within the same process.
     */
    public class WSBinder extends Binder {
        public WSService getService() {
            return WSService.this;
        }
    }

    /**
     * Cancels the delayed close when a client binds again within DELAY_AFTER_UNBIND_BEFORE_CLOSE.
     */
    public void onServiceBind() {
        if (unbindRunnable != null) {
            disconnectTimeoutHandler.removeCallbacks(unbindRunnable);
        }
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException, which is printed
     * and ignored; the close is scheduled either way.
     */
    public void unbindService(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        unbindRunnable = () -> {
            if (ws != null) {
                ws.close(1000, null);
            }
        };
        disconnectTimeoutHandler.postDelayed(unbindRunnable, DELAY_AFTER_UNBIND_BEFORE_CLOSE);
    }

    public Map<Integer, List<SubLayer>> getSublayers() {
        return toolsController.getSubLayersMap();
    }

    public Properties.Page[] getPages() {
        return toolsController.getPages();
    }

    public boolean isReadOnly() {
        // Read-only here means the document controller reports the access type "view".
        return "view".equals(documentsController.getAccessType());
    }

    /**
     * Returns the server-assigned client id, not the userId string.
     */
    public long getUserId_2() {
        return clientId;
    }

    public String getProjectId() {
        return projectId;
    }


    public ImageProtocol[] getImages() {
        return defaultController.getImages();
    }

    public Signature[] getSigs() {
        return defaultController.getSigs();
    }

    public boolean isOwnContentOnly() {
        // True when the document controller reports content access "my".
        return "my".equals(documentsController.getContentAccess());
    }

    /**
     * Loads lazily from shared preferences when nothing has been set since the service was
     * created.
     */
    public Features getEditorSetting() {
        if(editorSetting == null) {
            editorSetting = Features.parse(PreferenceManager.getDefaultSharedPreferences
                    (getApplicationContext()).getString(EDITOR_SETTING, ""));
        }
        return editorSetting;
    }

    /**
     * Set by onOperation once a qualifying initial batch arrives; cleared by setFlags.
     */
    public boolean hasInitialOperations() {
        return hasInitialOperations;
    }

    public void setInitOperationsReceiver(PublishSubject<Object> initOperationsReceiver) {
        this.initOperationsReceiver = initOperationsReceiver;
    }

    /**
     * A non-empty server message always wins. Otherwise codes 1, 2 and 3 map to their own strings
     * and any other code gets the generic one; for example, code 2 with an empty message gives the
     * not-a-PDF string.
     */
    public static String getErrorMessageByCode(int code, String errorMessage, Context context) {
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }
        switch (code) {
            case 1:
                return context.getString(R.string.error_too_many_pages);
            case 2:
                return context.getString(R.string.error_document_is_not_pdf);
            case 3:
                return context.getString(R.string.error_execute_timeout);
            default:
                return context.getString(R.string.error_something_wrong);
        }
    }

    /**
     * The body is empty, so calls to this method write nothing.
     */
    public static void longLog(String tag, final String msg) {
    }
}
