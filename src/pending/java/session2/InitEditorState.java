package session2;

import app.feature.OperationFeatures;
import editor.EditorSession;
import rp.j_2;

public enum InitEditorState {
    SIMPLE, READ_ONLY, SIGN_ONLY;

    public static final Factory FACTORY = new Factory();
    public OperationFeatures features;

    public static final InitEditorState from(EditorSession session) {
        return FACTORY.create(session);
    }

    public final OperationFeatures getFeatures() {
        OperationFeatures operationFeatures = this.features;
        if (operationFeatures != null) {
            return operationFeatures;
        }
        j_2.t("features");
        return null;
    }

    public final void setFeatures(OperationFeatures operationFeatures) {
        j_2.f(operationFeatures, "<set-?>");
        this.features = operationFeatures;
    }

    public static final class Factory {
        private Factory() {
        }

        public final InitEditorState create(EditorSession socket) {
            j_2.f(socket, "socket");
            InitEditorState state;
            if (socket.isSignOnly())
                state = InitEditorState.SIGN_ONLY;
            else if (socket.isViewOnly())
                state = InitEditorState.READ_ONLY;
            else
                state = InitEditorState.SIMPLE;

            OperationFeatures features = socket.getFeatures();
            j_2.e(features, "socket.features");
            state.setFeatures(features);
            return state;
        }
    }
}
