/*
 * Holds one EditorSession in a static field that every instance and subclass shares, and gives
 * callers a BehaviorSubject that replays the last session published on it. The base connect
 * methods do no work and only return that subject, so subclasses set up the session first and then
 * call up.
 */
package app.connect;

import editor.EditorSession;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import app.s2s.ui2.MessageSaveListener;
import app.settings.WsSettingsStore;

public abstract class SessionSource {

    protected static EditorSession container;

    protected BehaviorSubject<EditorSession> containerSubject;

    public SessionSource() {
        ConnectState state = ConnectState.Disconnect;
        containerSubject = BehaviorSubject.create();
    }

    public Subject<EditorSession> connect(WsSettingsStore.WsSettingsHolder settings, MessageSaveListener messageSaveListener) {
        return containerSubject;
    }

    public Subject<EditorSession> connectDefault(MessageSaveListener messageSaveListener) {
        return containerSubject;
    }

    public EditorSession getSession() {
        return container;
    }

    public enum ConnectState {
        Error, Complete, InProgress, Disconnect
    }
}
