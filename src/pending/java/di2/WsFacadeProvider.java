package di2;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import fp.a_2;

import gallery.ToolStorage;

import session.SessionSource;

import rn.c_2;
import rn.e_2;

public final class WsFacadeProvider implements c_2<WsFacadeImpl> {
    private final EditorModule module;

    private final a_2<SessionSource> sessionProvider;

    private final a_2<ToolStorage> helperProvider;

    public WsFacadeProvider(EditorModule module, a_2<SessionSource> sessionProvider,
            a_2<ToolStorage> helperProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.helperProvider = helperProvider;
    }

    public static WsFacadeProvider create(EditorModule module,
            a_2<SessionSource> sessionProvider, a_2<ToolStorage> helperProvider) {
        return new WsFacadeProvider(module, sessionProvider, helperProvider);
    }

    /**
     * Creates a facade from the session and tool storage, then passes it through e_2.e.
     */
    public static WsFacadeImpl provideWsFacade(EditorModule module, SessionSource session,
            ToolStorage helper) {
        return e_2.e(
                module.provideWsFacade(session, helper));
    }

    /**
     * Resolves the session before the tool storage; both are taken from their providers each time
     * this is called.
     */
    @Override
    public WsFacadeImpl get() {
        return provideWsFacade(module, sessionProvider.get(), helperProvider.get());
    }
}
