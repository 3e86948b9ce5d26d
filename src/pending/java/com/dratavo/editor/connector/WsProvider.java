/*
 * Base for socket providers: subclasses create the connection, and callers observe it through the
 * returned BehaviorSubject, which replays the latest socket to each new subscriber. The connect
 * methods here just return that subject.
 */
package com.dratavo.editor.connector;

import android.os.Bundle;

import com.dratavo.editor.SaveMessage;
import com.dratavo.editor.helpers.WsSettingsManager;
import com.dratavo.service.WsSocket;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class WsProvider {

    protected BehaviorSubject<WsSocket> subject = BehaviorSubject.create();
    /**
     * Static, so every provider instance reads and writes the same socket, while each provider has
     * its own subject.
     */
    protected static WsSocket instance = null;
    protected ConnectionState currentState = ConnectionState.Disconnect;

    public Subject<WsSocket> connect(WsSettingsManager.SettingsContainer ws, SaveMessage saveMessage) {
        return subject;
    }

    public Subject<WsSocket> connect(SaveMessage saveMessage) {
        return subject;
    }

    public Subject<WsSocket> connectWithoutDelay(WsSettingsManager.SettingsContainer ws, SaveMessage saveMessage) {
        return subject;
    }

    public abstract void destroyConnection();

    public WsSocket getInstance() {
        return instance;
    }

    public void onRestoreInstantState(Bundle savedInstanceState) {
        //no implementation here
    }

    /**
     * currentState starts at Disconnect, so this returns true until the state is set to Error.
     */
    public boolean isConnectionRequiered() {
        return currentState != ConnectionState.Error;
    }

    public enum ConnectionState {
        Error, Complete, InProgress, Disconnect;
    }
}
