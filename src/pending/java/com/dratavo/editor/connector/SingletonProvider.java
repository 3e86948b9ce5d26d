/*
 * Keeps one WsSocket in the static field shared with WsProvider and publishes it on this
 * provider's subject. connect builds the socket on first use, or else just swaps in the new
 * message saver, then calls onServiceConnected and emits the socket about a second later.
 * connectWithoutDelay emits the socket at once. The socket's own callback clears the shared field,
 * and destroyConnection only asks the socket to start closing.
 */
package com.dratavo.editor.connector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.editor.SaveMessage;
import com.dratavo.editor.helpers.WsSettingsManager;
import com.dratavo.service.WsSocket;

import io.reactivex.subjects.Subject;

public class SingletonProvider extends WsProvider {

    private Runnable startRunnable;
    private final Context context;
    private Handler handler;

    public void setSocket(WsSocket socket) {
        instance = socket;
    }

    public SingletonProvider(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        // The null check matters because the one-second delay leaves time for the socket's
        // callback or deleteInstance to clear the field.
        startRunnable = () -> {
            if (instance != null) {
                subject.onNext(instance);
            }
        };
    }

    @Override
    public void destroyConnection() {
        if (instance != null) {
            instance.startCloseRunnable();
        }
    }

    @Override
    public Subject<WsSocket> connect(WsSettingsManager.SettingsContainer ws, SaveMessage saveMessage) {
        FirebaseCrashlytics.getInstance().log(
                ws == null ? "Connect WSContainer is null" : "Connect WSContainer is NOT null");
        if (instance == null) {
            // Settings are applied only when the socket is created. A reused socket keeps its old
            // settings, and ws is then used only in the log message.
            instance = new WsSocket(context, () -> instance = null, saveMessage);
            instance.setSettings(ws);
        } else {
            instance.setMessageSaver(saveMessage);
        }

        instance.onServiceConnected();
        // Each call posts another runnable and none is cancelled, so repeated connects emit the
        // socket once per call.
        handler.postDelayed(startRunnable, 1000);
        return super.connect(ws, saveMessage);
    }

    @Override
    public Subject<WsSocket> connect(SaveMessage saveMessage) {
        return connect(null, saveMessage);
    }

    @Override
    public Subject<WsSocket> connectWithoutDelay(WsSettingsManager.SettingsContainer ws, SaveMessage saveMessage) {
        FirebaseCrashlytics.getInstance().log(
                ws == null ? "Connect WSContainer is null" : "Connect WSContainer is NOT null");
        if (instance == null) {
            instance = new WsSocket(context, () -> instance = null, saveMessage);
            instance.setSettings(ws);
        } else {
            instance.setMessageSaver(saveMessage);
        }
        instance.onServiceConnected();
        subject.onNext(instance);
        return super.connectWithoutDelay(ws, saveMessage);
    }

    public void deleteInstance() {
        instance = null;
    }

    public boolean isConnected() {
        return instance != null && instance.isConnected;
    }
}
