package app.connect;

import editor.EditorSession;
import ep.a_2;
import ep.f_2;
import app.s2s.ui2.MessageSaveListener;
import app.settings.WsSettingsStore;

public abstract class SessionSource {

    /**
     * Static, so one session is shared by all SessionSource instances. The subject, in contrast,
     * is per instance.
     */
    protected static EditorSession container;

    protected a_2<EditorSession> containerSubject;

    public SessionSource() {
        ConnectState state = ConnectState.Disconnect;
        containerSubject = a_2.J0();
    }

    /**
     * The base class only returns the subject. Subclasses do the connecting work before delegating
     * here.
     */
    public f_2<EditorSession> connect(WsSettingsStore.WsSettingsHolder settings, MessageSaveListener messageSaveListener) {
        return containerSubject;
    }

    public f_2<EditorSession> connectDefault(MessageSaveListener messageSaveListener) {
        return containerSubject;
    }

    public EditorSession getContainer() {
        return container;
    }

    public enum ConnectState {
        Error, Complete, InProgress, Disconnect
    }
}
