/*
 * Creates or reuses the shared static EditorSession on connect, then publishes it a second later
 * on the main thread through the subject inherited from SessionSource. disconnect only asks the
 * session to schedule its timeout. The session can clear the shared field through the callback it
 * is given when created.
 */
package app.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratavo.common_uses.AppUtils;

import editor.EditorSession;
import io.reactivex.subjects.Subject;
import app.s2s.ui2.MessageSaveListener;
import app.settings.WsSettingsStore;

public class SignActivityView extends SessionSource {

    private final Context context;
    private Handler handler;
    private Runnable reconnectTask;

    public SignActivityView(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        // Held as one Runnable so every connect posts the same task object to the main-thread
        // handler.
        this.reconnectTask = this::publishContainer;
    }

    private static void clearContainer() {
        container = null;
    }

    private void publishContainer() {
        if (container != null) {
            containerSubject.onNext(container);
        }
    }

    @Override
    public Subject<EditorSession> connect(WsSettingsStore.WsSettingsHolder settings, MessageSaveListener messageSaveListener) {
        // Logs to Crashlytics only when AppUtils.isKnownPackage holds for the context, recording
        // whether settings were passed.
        if (AppUtils.isKnownPackage(context)) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log((settings == null) ? "Connect WSContainer is null" : "Connect WSContainer is NOT null");
        }

        // Settings are applied only when a new session is created; on a reused session the
        // settings argument is ignored and only the save listener is swapped.
        if (container == null) {
            container = new EditorSession(context, SignActivityView::clearContainer, messageSaveListener);
            container.setSettings(settings);
        } else {
            container.setMessageSaver(messageSaveListener);
        }
        // Pairs with the scheduleTimeout call that disconnect makes.
        container.cancelTimeout();
        // The shared session is published to subscribers after a short delay
        handler.postDelayed(reconnectTask, 1000);

        // Returns the shared subject; subscribers get the session when the delayed publish runs,
        // or at once if one was published before, since a BehaviorSubject replays its latest
        // value.
        return super.connect(settings, messageSaveListener);
    }

    @Override
    public Subject<EditorSession> connectDefault(MessageSaveListener messageSaveListener) {
        return connect(null, messageSaveListener);
    }

    public void resetContainer() {
        container = null;
    }

    public void disconnect() {
        if (container != null) {
            container.scheduleTimeout();
        }
    }

    /**
     * True only when a session exists and its opened flag is set, so a session that is waiting on
     * a scheduled timeout still counts while opened is true.
     */
    public boolean isConnected() {
        return container != null
                && container.opened;
    }

    public void setContainer(EditorSession container) {
        SignActivityView.container = container;
    }
}
