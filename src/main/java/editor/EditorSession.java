/*
 * Runs one editor session over an OkHttp WebSocket: connect opens the socket, onOpen sends an auth
 * message built from the settings, and each incoming frame is a "{}" heartbeat that is echoed, a
 * destroy command that closes the socket, or a Message whose operations are queued and later
 * routed by handleOperations to a handler chosen by group. Callers get the outcome through the
 * single-use response callback, resolved by completeLoad or failed by finishRequest and
 * reportError, and through EventDispatcher receivers. Delayed work runs on a main-looper Handler.
 * setSettings must run before the socket opens, since the auth message reads the settings.
 */
package editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import com.google.android.gms.common.util.ArrayUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratavo.common_uses.Auth;
import com.dratavo.common_uses.BusEvent;
import com.dratavo.common_uses.NewMessage;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.TextContent2;
import com.dratavo.editor.widget.widget.newtool.ToolDescriptor;
import com.dratavo.protocol.Auth3;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Signature;
import com.dratavo.service.WSResponse;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

import app.feature.OperationFeatures;
import app.model.FieldSettings;
import app.model.FormField;
import app.model.LocalIdentity;
import app.operations.OperationBundle;
import app.operations.OperationTask;
import app.operations.OperationsQueue;
import app.operations.UrlRequest;
import app.requests.OperationMessages;
import app.resources2.AppStrings;
import app.s2s.ui2.MessageSaveListener;
import app.screens.SettingsDialog;
import app.settings.WsSettingsStore;
import app.tools.DocumentStateHandler;
import app.tools.EditorState;
import app.tools.OperationHandler;
import app.tools.ScenarioDispatcher;
import app.tools.ToolsConfigLoader;
import app.tools.ToolsController;
import app.tools.ValidatorStore;

import validation.CancelledException;
import errors.NoInternetException;
import errors.ValidationException;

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

public class EditorSession
		implements
		ScenarioDispatcher.DispatchListener {
	/**
	 * Static, so every session shares them; both go into each Auth and Auth3, so they should be
	 * set before a socket opens.
	 */
	public static String appVersion;
	public static String buildNumber;
	/**
	 * connected turns true as soon as connect starts a socket, while opened waits for onOpen;
	 * isConnected accepts either, so a second connect call during the handshake does nothing new.
	 */
	public boolean connected;
	public boolean authenticated;
	public boolean opened;
	public static boolean loggingEnabled = true;
	boolean closed;
	private volatile OperationFeatures features;
	/**
	 * True only after handleOperations sees a batch of more than one operation with a document
	 * url; setFlags clears it.
	 */
	private boolean ready;
	private ScenarioDispatcher protocolHandler;
	private DocumentStateHandler eventHandler;
	private OperationHandler dataHandler;
	private ToolsController toolHandler;
	private ValidatorStore validatorHandler;
	private ToolsConfigLoader settingsStore;
	private WsSettingsStore.WsSettingsHolder settings;
	private String modeLabel;
	private String sessionType = "editor";
	/**
	 * Zero until the server's auth reply supplies an id; finishRequest resets it to zero when it
	 * sends a destroy or decline message, and list, delete and access requests carry it.
	 */
	private long clientId = 0;
	/**
	 * Cleared on an initial auth reply and then filled with every routed operation while
	 * initialAuth holds; the same list is handed to the message saver and returned by
	 * getOperations.
	 */
	private final List<Operation> pendingOperations = new ArrayList<>();
	private Context context;
	private WebSocket socket;
	private OkHttpClient networkInitializer;
	/**
	 * Gets onNext on each completeLoad, and onError at most once from a socket failure.
	 */
	private PublishSubject<Object> pendingCallback;
	private int timeoutMs = 60000;
	private Runnable timeoutTask;
	/**
	 * failed is set by reportError and never cleared in this class; together with suspended it
	 * decides isResumable.
	 */
	private boolean failed;
	/**
	 * True once completeLoad has run; finishRequest and reportError clear it, which lets
	 * completeLoad resolve a new callback.
	 */
	private boolean suspended;
	/**
	 * While true, routed operations are collected into pendingOperations; a batch holding a main
	 * operation ends it, and an initial auth reply restarts it.
	 */
	private boolean initialAuth = true;

	private Handler handler;
	/**
	 * Single-use: each path that resolves or fails it sets it to null, so one assignment reports
	 * at most one outcome.
	 */
	private SingleSubject<WSResponse> responseCallback;
	private EventDispatcher eventBus;

	private RetryCounter retryCounter;

	private WSResponse lastResponse;
	private final ExpiryListener expiryListener;
	private OperationsQueue operationDispatcher;
	/**
	 * Replaced by the settings host in applySettings, and in connect by the URL from the settings
	 * dialog when that option is checked.
	 */
	private String url = "ws://ws.editor.example:80";

	private MessageSaveListener messageSaver;

	public EditorSession(
			Context context, ExpiryListener expiryListener, MessageSaveListener listener) {


		this.expiryListener = expiryListener;
		this.context = context;
		this.messageSaver = listener;
		eventBus = new EventDispatcher();
		if (networkInitializer == null) networkInitializer = new OkHttpClient();
		// handler will be from main
		handler = new Handler(Looper.getMainLooper());

		initHandlers();
		this.operationDispatcher = new OperationsQueue(context);
	}

	public void registerDataReceiver(PublishSubject<Object> subject, String key) {
		eventBus.addDataReceiver(key, subject);
	}

	public void registerEventReceiver(Subject<BusEvent> subject, String key) {
		eventBus.addEventReceiver(key, subject);
	}

	public void registerErrorReceiver(Subject<Object> subject, String key) {
		eventBus.addErrorReceiver(key, subject);
	}

	/**
	 * The callback is stored even when already connected, so the pending load reports to the
	 * newest caller; a socket is only created when none exists.
	 */
	public void connect(final SingleSubject<WSResponse> callback) {
		responseCallback = callback;
		if (isConnected()) { return; }
		connected = true;
		if (SettingsDialog.isWsUrlChecked(context)) {
			url = SettingsDialog.getWsUrl(context);
		}
		Request request = new Request.Builder().url(url).build();
		if (socket == null) socket = networkInitializer.newWebSocket(request, socketListener);
	}

	public void dispatchEventData(BusEvent messageEvent) {
		eventBus.dispatchEvent(messageEvent);
	}

	/**
	 * Sends a decline message with the payload as its type through finishRequest, if the socket
	 * was opened; a close follows ten seconds later if the socket still exists.
	 */
	public void sendPayload(String payload, boolean timedOut) {
		finishRequest(false, false, false, null, true, payload, timedOut);
	}

	/**
	 * Each non-null operation with properties whose group is tools, or editor with type defaults,
	 * is passed to the message saver together with pendingOperations; the whole message is sent
	 * either way.
	 */
	public void sendMessage(NewMessage message) {

		if (message.operations != null) {
			for (com.dratavo.common_uses.tools.Operation op : message.operations) {
				if (op == null) continue;
				if (op.properties == null) continue;
				if (!("tools".equals(op.properties.group) ||
						"editor".equals(op.properties.group) &&
								op.properties.type.equals("defaults"))) {
					continue;
				}
				if (messageSaver != null) messageSaver.saveMessage(pendingOperations, op);
			}
		}
		sendRaw(message.toString());
	}

	private void sendListRequest(String type) {
		sendMessage(OperationMessages.buildListMessage(clientId, type));
	}

	private void sendDeleteRequest(String type, String id) {
		sendMessage(OperationMessages.buildDeleteMessage(clientId, type, id));
	}

	/**
	 * Nothing is sent when no socket is held, for example after onClosed or onFailure set it to
	 * null.
	 */
	public void sendRaw(String message) {
		logMessage("sent", message);
		if (socket != null) socket.send(message);
	}

	public void setResponseCallback(SingleSubject<WSResponse> deferred) {
		responseCallback = deferred;
	}

	public void requestImages() {
		sendListRequest("images");
	}

	public void requestSignatures() {
		sendListRequest("signatures");
	}

	public void requestAssetDeletion(boolean isSignature, String tag) {
		sendDeleteRequest(isSignature ? "signatures"
				: "images", tag);
	}

	public void requestFileDeletion(String type, String tag) {
		sendDeleteRequest(type, tag);
	}

	/*
	 * Pass error to receivers and close editor session
	 * Editor session is represented by Web Socket, i.e. Web Socket is closed
	 * */
	private void reportLoadFailure() {
		reportError(context.getString(AppStrings.connectionLost));
	}

	/**
	 * Posted three seconds after reportError; closes with the normal code 1000 and notifies the
	 * expiry listener, or does nothing once the socket is gone.
	 */
	private void closeAndReset() {
		if (socket == null) {
			return;
		}
		socket.close(1000, null);
		expiryListener.onTimeout();
	}

	/**
	 * All three flags take the same value; reset also drops the created tools, which the close and
	 * destroy paths request and the failure path does not.
	 */
	private void setFlags(boolean connect, boolean reset) {
		Log.d("Old_EditorSession", "setFlags: " + connect);
		connected = connect;
		opened = connect;
		ready = connect;
		if (reset) toolHandler.clearTools();
	}

	public void reconnect(boolean destroy, boolean reinit) {
		finishRequest(destroy, true, reinit, null, false, null, false);
	}

	public void reconnectWithMessage(boolean destroy, boolean reinit, String messageText) {
		finishRequest(destroy, true, reinit, messageText, false, null, false);
	}

	/**
	 * Fallback posted by retryLater: if the socket still exists after ten seconds it is closed
	 * here, a BusEvent with code 5 goes to event receivers, and the operation queue is released.
	 */
	private void reconnectTimeout() {
		if (socket != null) {
			socket.close(1000, null);
			eventBus.dispatchEvent(new BusEvent(5));
			expiryListener.onTimeout();
			operationDispatcher.release();
		}
	}

	/**
	 * Does nothing unless opened. The 10*1000 ms fallback is posted before the message is sent, so
	 * the socket is closed even if the server never answers.
	 */
	private void retryLater(boolean destroy, boolean decline, String declineType, boolean timedOut) {
		if (!opened) return;

		handler.postDelayed(this::reconnectTimeout, 10*1000);
		String msg;

		if (!decline) msg = OperationMessages.buildDestroyMessage(destroy);
		else msg = OperationMessages.
				buildDeclineMessage(declineType, timedOut);
		sendRaw(msg);
	}

	private void closeSocket() {
		if (socket != null) {
			socket.close(1000, null);
			expiryListener.onTimeout();
		}
	}

	public void setMessageSaver(MessageSaveListener listener) {
		if (listener != null)
			messageSaver = listener;
	}

	/**
	 * Parses the stored JSON once and caches it; later calls return the cached object until
	 * saveFeatures replaces it.
	 */
	public OperationFeatures loadFeatures() {
		if (features == null) {
			features = OperationFeatures.fromJson(PreferenceManager.getDefaultSharedPreferences(context)
					.getString("editor_setting_features", ""));
		}
		return features;
	}

	public OperationFeatures getFeatures() {
		return loadFeatures();
	}

	public void setSettings(WsSettingsStore.WsSettingsHolder toolSettings) {
		if (toolSettings == null) {
			applySettings(WsSettingsStore.load(context));
		} else {
			applySettings(toolSettings);
		}
	}

	private void applySettings(WsSettingsStore.WsSettingsHolder settings) {
		this.settings = settings;
		this.url = settings.getHost();
	}

	private void initHandlers() {
		// Fails the load through reportLoadFailure when three heartbeats arrive after the auth
		// message with no other frame in between.
		retryCounter = new RetryCounter(this::reportLoadFailure);

		protocolHandler = new ScenarioDispatcher(this);

		eventHandler = new DocumentStateHandler(this::reportError, this::dispatchEventData);

		toolHandler = new ToolsController();
		toolHandler.clearPages();

		dataHandler = new OperationHandler(this::dispatchEventData);

		validatorHandler = new ValidatorStore();

		settingsStore = new ToolsConfigLoader();
	}

	/**
	 * Local ids are cleared and the retry counter started before sending, so heartbeats count from
	 * this auth message. When settings carry document properties they are merged in through
	 * withProperties and sent raw, skipping the message saver.
	 */
	private void sendAuthMessage() {
		LocalIdentity.clearLocalIds();

		NewMessage out = new NewMessage();
		out.auth = buildAuth();
		retryCounter.start();
		if (settings.getSettings() != null) {
			sendRaw(withProperties(out));
		} else {
			sendMessage(out);
		}
	}

	/*
	 * Add to request properties of document
	 * */
	private String withProperties(NewMessage from) {
		// Copies the document properties, minus urlParams, over auth.properties, document values
		// winning on equal keys. Example: auth properties {a:1,b:2} and document properties
		// {b:3,urlParams:x} give {a:1,b:3}.
		JSONObject data = null;
		try {
			data = new JSONObject(from.toString());
			JSONObject auth = data.getJSONObject("auth");
			JSONObject opts = auth.getJSONObject("properties");
			JSONObject toolsOpts = new JSONObject(settings.getSettings().data.properties.toString());
			toolsOpts.remove("urlParams");
			opts = mergeJson(opts, toolsOpts);
			auth.put("properties", opts);
			data.put("auth", auth);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}

	// Later objects overwrite keys of earlier ones
	private static JSONObject mergeJson(JSONObject... sources) throws JSONException {
		JSONObject merged = new JSONObject();
		for (JSONObject source : sources) {
			Iterator<String> keys = source.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				merged.put(key, source.get(key));
			}
		}
		return merged;
	}

	public static void logMessage(String direction, String message) {
	}

	/**
	 * Combines clientId, the next local id from LocalIdentity, the credentials from settings, the
	 * platform string android, the session type and the static version fields.
	 */
	private Auth buildAuth() {

		return new Auth(
				clientId,
				LocalIdentity.peekNextLocalId(),
				settings.getToken(),
				settings.getUsername(),
				"android",
				sessionType,
				settings.getPassword(),
				settings.getDomain(),
				appVersion,
				buildNumber);
	}

	public Auth3 buildAuth3() {
		return new Auth3(
				settings.getToken(),
				settings.getUsername(),
				"android",
				sessionType,
				settings.getPassword(),
				settings.getDomain(),
				appVersion,
				buildNumber
		);
	}

	public NewMessage.Destroy buildDestroy() {
		return new NewMessage.Destroy(true, settings.getToken(), settings.getPassword());
	}

	/**
	 * Caches the object and writes its string form under the key loadFeatures reads; apply writes
	 * to disk asynchronously.
	 */
	private void saveFeatures(OperationFeatures features) {
		this.features = features;
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("editor_setting_features", this.features.toString()).apply();
	}

	public ImageProtocol[] getImageProtocols() {
		return dataHandler.getImages();
	}

	/**
	 * Posts closeSocket after timeoutMs, 60000 ms by default; the task is kept so cancelTimeout
	 * can remove it.
	 */
	public void scheduleTimeout() {

		timeoutTask = this::closeSocket;
		handler.postDelayed(timeoutTask, timeoutMs);
	}

	public PublishSubject<Object> getPendingCallback() {
		return pendingCallback;
	}

	/**
	 * closed is set before the null check so a socket still connecting is torn down in onOpen. The
	 * destroy message goes out before the close, and stopping the dispatcher's executor leaves the
	 * client unable to run new calls.
	 */
	public void shutdown() {
		closed = true;
		if (socket == null) {
			return;
		}
		sendRaw(OperationMessages.buildDestroyMessage(true));
		socket.close(1000, null);
		if (networkInitializer != null) networkInitializer.dispatcher()
				.executorService().shutdownNow();
	}

	public List<Operation> getOperations() {
		return pendingOperations;
	}

	/**
	 * Scans every validator; each one whose id equals the field's validator id is set, so with
	 * duplicate ids the last match stays.
	 */
	private void applyValidators(BaseTool field) {
		if (field == null) return;
		List<FieldSettings> validators = this.validatorHandler.validators;
		if (validators == null) return;
		for (FieldSettings validator : validators) {
			if (field.hasValidatorId() && field.getValidatorId().equals(validator.id)) {
				field.setValidator(validator);
			}
		}
	}

	/**
	 * Only a TextContent2 template with a non-empty toolId present in the tools config gets an
	 * option; the config entry for that id is read by Gson as a ToolDescriptor.
	 */
	private void applyToolSettings(BaseTool field) {
		if (field == null) return;
		JSONObject settings = settingsStore.getToolsConfig(context);
		if (settings == null) return;
		FormField value = field.getProperties().getTemplate();

		if (!(value instanceof TextContent2)) return;

		TextContent2 textContent = (TextContent2) value;
		if (TextUtils.isEmpty(textContent.toolId)) return;
		String id = textContent.toolId;
		if (!settings.has(id)) return;
		try {
			ToolDescriptor descriptor = new Gson()
					.fromJson(settings.get(id).toString(), ToolDescriptor.class);
			textContent.setOption(descriptor);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getModeLabel() {
		return modeLabel;
	}

	public Properties.Page[] getPages() {
		return toolHandler.getPages();
	}

	public String getDocumentId() {
		return eventHandler.getUrl();
	}

	public String getDocumentRevision() {
		return eventHandler.getVersion();
	}

	public int getDocumentIndex() {
		return settings.getPort();
	}

	public EditorState getToolHandler() {
		return toolHandler;
	}

	public List<BaseTool> getTools() {
		return toolHandler.getTools();
	}

	public boolean isReady() {
		return ready;
	}

	@Override
	public void onRequiredFieldsEnforced(boolean hidden) {
		getFeatures().hidden = hidden;
	}

	@Override
	public void onFeaturesLoaded(OperationFeatures features) {
		saveFeatures(features);
	}

	public boolean isConnected() {
		return opened || connected;
	}

	public boolean isResumable() {
		return suspended && !failed;
	}

	public boolean isViewOnly() {
		return "view".equals(eventHandler.getSubType());
	}

	public boolean isSignOnly() {
		return "none".equals(eventHandler.getBasicContent()) &&
				"signature".equals(eventHandler.getTemplateContent());
	}

	public boolean isS2S() {
		return getModeLabel().equals("s2s");
	}

	public void setSuspended(boolean isSuspended) {
		this.suspended = isSuspended;
	}

	/**
	 * A non-empty provided message wins; otherwise codes 1 to 3 map to their own strings and any
	 * other code to the unknown-error string. Example: code 2 with a null message gives
	 * wsErrorCode2.
	 */
	public static String errorMessage(int code, String providedMessage, Context context) {
		if (!TextUtils.isEmpty(providedMessage)) {
			return providedMessage;
		}
		int result;
		switch (code) {
			case 1:
				result = AppStrings.wsErrorCode1;
				break;
			case 2:
				result = AppStrings.wsErrorCode2;
				break;
			case 3:
				result = AppStrings.wsErrorCode3;
				break;
			default:
				result = AppStrings.wsErrorUnknown;
				break;
		}
		return context.getString(result);
	}

	private WebSocketListener socketListener = new WebSocketListener() {

		// Set after a close or a teardown in onOpen and cleared on a normal open; while set,
		// onFailure leaves pendingCallback alone.
		private boolean closedFlag;

		@Override
		public void onClosed(WebSocket webSocket, int responseCode, String reason) {
			super.onClosed(webSocket, responseCode, reason);
			socket = null;
			Log.d("Old_EditorSession", "onClosed() called with: code = [" + responseCode + "], reason = [" +
					reason + "]");
			// Here we discard saved tools
			setFlags(false, true);
			closedFlag = true;
		}

		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			super.onFailure(webSocket, t, response);
			socket = null;

			setFlags(false, false);
			Log.d("Old_EditorSession", "onFailure() called with: response = [" +
					(response != null ? response.body() : "NULL RESPONSE") + "]");
			Throwable error = t;
			// With no HTTP response the failure is reported as NoInternetException instead of the
			// original throwable.
			if (response == null) {
				error = new NoInternetException();
			}
			if (pendingCallback != null && pendingCallback.hasObservers() && !closedFlag) {
				pendingCallback.onError(error);
				pendingCallback = null;
			}
			eventBus.dispatchError(error);
			if (t != null) t.printStackTrace();
		}

		@Override
		public void onMessage(WebSocket webSocket, String text) {
			super.onMessage(webSocket, text);
			logMessage("received", text);
			logMessage("CLASS", EditorSession.this.toString());
			// A "{}" heartbeat is counted and echoed back; any other frame stops the retry counter
			// before parsing.
			if (text.equals("{}")) {
				retryCounter.tick();
				sendRaw("{}");
				return;
			} else {
				Message msg;
				long timer = System.currentTimeMillis();
				Log.d("Old_EditorSession", "onMessage: start " + timer);
				retryCounter.stop();
				// Destroy is detected by substring before parsing. Pending handler tasks are
				// removed first so no timeout or reconnect fallback fires afterwards; a force flag
				// sends the string forceClose to data receivers, otherwise a plain Object.
				if (text.contains("\"destroy\":true")) {
					Log.e("Old_EditorSession", "onMessage: destroy");
					handler.removeCallbacksAndMessages(null);
					socket.close(1000, null);
					if (text.contains("\"force\":true")) {
						Log.e("Old_EditorSession", "onMessage: ", new Throwable("SOCKET_FORCE_CLOSE"));
						eventBus.dispatchData("forceClose");
					} else{
						eventBus.dispatchData(new Object());
						Log.e("Old_EditorSession", "onMessage: ", new Throwable("SOCKET_SIMPLE_CLOSE"));
					}

					expiryListener.onTimeout();
					setFlags(false, true);
					return;
				}

				try {
					// Unparsable text is passed to reportError, which starts closing the session,
					// and the frame is dropped.
					msg = Message.parse(text);
				} catch (JsonSyntaxException e) {
					reportError("JsonSyntaxException " + e.getMessage());
					return;
				}
				Auth auth = msg.auth;
				if (auth != null) {
					if (auth.initial) {
						pendingOperations.clear();
						initialAuth = true;
					}

					Auth.Endpoint endpoints = msg.auth.settings.endPoints;
					if (endpoints != null) {
						// The validators collection, when given, is queued with loadValidators as
						// its result handler.
						UrlRequest[] requests = new UrlRequest[2];
						String collection = endpoints.validatorsCollection;
						if (collection != null) {
							requests[0] = new UrlRequest(collection,
									validatorHandler::loadValidators);
						}
						operationDispatcher.enqueue(new OperationTask.PendingRequestsTask(
								requests));
					}
					authenticated = true;
					clientId = msg.auth.clientId;
					modeLabel = msg.auth.project.modeLabel;
				}
				// Operations go to the queue, which calls handleOperations; an error is handled
				// only when no operations came, closing the socket and reporting the mapped
				// message.
				if (msg.operations != null) {
					OperationBundle operations =
							new OperationBundle(msg.operations,
									EditorSession.this::handleOperations);
					operationDispatcher.enqueue(
							new OperationTask.SingleOperationTask(operations));
				} else if (msg.error != null) {
					handler.removeCallbacksAndMessages(null);
					socket.close(1000, null);
					showError(errorMessage(msg.error.errorCode, msg.error.getMessage(),
							EditorSession.this.context));
				}

				Log.d("Old_EditorSession", "onMessage: finish " + (System.currentTimeMillis() - timer));
			}

		}

		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			super.onOpen(webSocket, response);
			// shutdown ran while connecting, so the socket is cancelled and the client stopped
			// instead of authenticating.
			if (EditorSession.this.closed) {
				handler.removeCallbacksAndMessages(null);
				sendRaw(OperationMessages.buildDestroyMessage(true));
				webSocket.cancel();
				setFlags(false, true);
				closedFlag = true;
				if (networkInitializer != null)
					networkInitializer.dispatcher().executorService().shutdownNow();
				return;
			} else {
				opened = true;
				closedFlag = false;
				socket = webSocket;
				LocalIdentity.resetLocalIds();
				sendAuthMessage();
			}
		}
	};

	public void sendProperties() {
		sendRaw(
				OperationMessages.buildRequestAccessBody(clientId, buildAuth().properties));
	}

	/**
	 * pendingCallback is notified on every call, but the response is built and sent only once per
	 * suspension: the suspended check returns early until setSuspended(false), finishRequest or
	 * reportError clears it.
	 */
	public void completeLoad() {
		if (this.pendingCallback != null) {
			this.pendingCallback.onNext(new Object());
		}
		if (suspended) {
			return;
		}
		setSuspended(true);
		if (responseCallback != null && responseCallback.hasObservers()) {
			lastResponse = new WSResponse(getDocumentIndex(), getPages(),
					getDocumentRevision(), getDocumentId());
			responseCallback.onSuccess(lastResponse);
			responseCallback = null;
		}
	}

	public Signature[] getSignatures() {
		return dataHandler.getSignatures();
	}

	/**
	 * Ignores Invalid SID. Otherwise marks the session failed, releases the queue and, when
	 * opened, closes the socket and fails the callback with the error through finishRequest;
	 * before onOpen the block below fails it instead, using loadFailed for an empty error.
	 * closeAndReset follows three seconds later.
	 */
	public void reportError(String error) {
		if ("Invalid SID".equals(error)) return;

		setSuspended(false);
		failed = true;
		operationDispatcher.release();
		reconnectWithMessage(true, false, error);
		new Handler(context.getMainLooper()).postDelayed(this::closeAndReset, 3000);
		if (responseCallback != null && responseCallback.hasObservers()) {
			responseCallback.onError(new ValidationException(
					(TextUtils.isEmpty(error) ? context.getString(AppStrings.loadFailed) : error)));
			Log.e("loadFailed", "loadFailed");
			responseCallback = null;
		}
	}

	public void showError(String message) {
		reportError(message != null ? message : "Error loading...");
	}

	/**
	 * closeNow false sends a destroy or decline message through retryLater, schedules a close in
	 * ten seconds and zeroes clientId. closeNow true closes at once and fails the callback with
	 * CancelledException when reinit is set, otherwise with ValidationException carrying errorText
	 * or loadFailed. Before onOpen only suspended is cleared.
	 */
	public void finishRequest(boolean closeNow, boolean destroyFlag, boolean reinit, String errorText,
			boolean decline, String declineType, boolean timedOut) {
		setSuspended(false);
		if (!opened) {
			return;
		}
		if (!closeNow) {
			retryLater(destroyFlag, decline, declineType, timedOut);
			clientId = 0L;
			return;
		}
		if (socket != null) {
			socket.close(1000, null);
		}
		if (responseCallback != null && responseCallback.hasObservers()) {
			if (reinit) {
				responseCallback.onError(new CancelledException());
				responseCallback = null;
				return;
			}
			String text = errorText == null ? context.getString(AppStrings.loadFailed) : errorText;
			responseCallback.onError(new ValidationException(text));
			responseCallback = null;
		}
	}

	/**
	 * Routes each operation by group, unknown groups going to the data handler; a tool that fails
	 * to build reports Broken document. Loading completes only for batches of more than one
	 * operation with a document url and a handler not failed; each operation with subType main
	 * then ends collection and calls completeLoad, so a one-operation batch never completes the
	 * load.
	 */
	public void handleOperations(Operation[] operations) {
		if (initialAuth) {
			pendingOperations.addAll(ArrayUtils.toArrayList(operations));
		}
		for (Operation op : operations) {
			switch (op.properties.group) {
				case "validators":
					validatorHandler.readOperation(op);
					break;
				case "editor":
					protocolHandler.dispatch(op);
					break;
				case "tools":
					try {
						BaseTool field = toolHandler.createTool(op);
						applyValidators(field);
						applyToolSettings(field);
					} catch (Exception ignored) {
						showError("Broken document");
					}
					break;
				case "document":
					eventHandler.handleOperation(op, context);
					break;
				default:
					dataHandler.dispatch(op);
					break;
			}
		}
		toolHandler.linkTools();
		if (operations.length > 1) {
			String url = eventHandler.getUrl();
			if (url != null && !eventHandler.isFailed()) {
				ready = true;
				for (Operation op : operations) {
					if (op.properties.subType != null
							&& op.properties.subType.equals("main")) {
						initialAuth = false;
						completeLoad();
					}
				}
			}
		}
	}

	public void setPendingCallback(PublishSubject<Object> subscription) {
		pendingCallback = subscription;
	}

	public void cancelTimeout() {
		connected = false;
		if (timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}
	}

	public void cancelRequest() {
		finishRequest(false, false, false, null, false, null, false);
	}

	public interface MessageHandler {
		void handle(BusEvent event);
	}

	/**
	 * Notified when this class closes the socket itself: on timeout, error, destroy message or
	 * fallback close.
	 */
	public interface ExpiryListener {
		void onTimeout();
	}


}
