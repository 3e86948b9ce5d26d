/*
 * Picks the editor start mode from an EditorSession, checking sign-only before view-only and
 * defaulting to SIMPLE, then attaches the session's features to the chosen constant.
 */
package session2;

import app.feature.OperationFeatures;
import editor.EditorSession;
import kotlin.jvm.internal.Intrinsics;

public enum InitEditorState {
    SIMPLE, READ_ONLY, SIGN_ONLY;

    public static final Factory FACTORY = new Factory();
    /**
     * Held on the enum constant itself, so every create call for the same mode replaces what
     * earlier callers of that constant read.
     */
    public OperationFeatures features;

    public static final InitEditorState from(EditorSession session) {
        return FACTORY.create(session);
    }

    /**
     * Throws Kotlin's uninitialized-property exception when no features were ever set; the return
     * after it is never reached.
     */
    public final OperationFeatures getFeatures() {
        OperationFeatures operationFeatures = this.features;
        if (operationFeatures != null) {
            return operationFeatures;
        }
        Intrinsics.throwUninitializedPropertyAccessException("features");
        return null;
    }

    public final void setFeatures(OperationFeatures operationFeatures) {
        Intrinsics.checkNotNullParameter(operationFeatures, "<set-?>");
        this.features = operationFeatures;
    }

    public static final class Factory {
        private Factory() {
        }

        public final InitEditorState create(EditorSession socket) {
            Intrinsics.checkNotNullParameter(socket, "socket");
            InitEditorState state;
            if (socket.isSignOnly())
                state = InitEditorState.SIGN_ONLY;
            else if (socket.isViewOnly())
                state = InitEditorState.READ_ONLY;
            else
                state = InitEditorState.SIMPLE;

            OperationFeatures features = socket.getFeatures();
            Intrinsics.checkNotNullExpressionValue(features, "socket.features");
            state.setFeatures(features);
            return state;
        }
    }
}
