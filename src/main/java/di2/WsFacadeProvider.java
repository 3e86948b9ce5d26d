/*
 * Dagger factory for WsFacadeImpl, the object behind both the ToolRepository and the lifecycle
 * observer. get resolves a SessionSource and a ToolStorage, and EditorModule constructs the facade
 * from them, null-checked. EditorComponent gives it the session read from ActivityDeps and the
 * storage built on the context, and memoizes the result so FacadeProvider and LifecycleProvider
 * receive the same facade.
 */
package di2;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import javax.inject.Provider;

import gallery.ToolStorage;

import app.connect.SessionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WsFacadeProvider implements Factory<WsFacadeImpl> {
    private final EditorModule module;

    private final Provider<SessionSource> sessionProvider;

    private final Provider<ToolStorage> helperProvider;

    public WsFacadeProvider(EditorModule module, Provider<SessionSource> sessionProvider,
            Provider<ToolStorage> helperProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.helperProvider = helperProvider;
    }

    public static WsFacadeProvider create(EditorModule module,
            Provider<SessionSource> sessionProvider, Provider<ToolStorage> helperProvider) {
        return new WsFacadeProvider(module, sessionProvider, helperProvider);
    }

    /**
     * Creates a facade from the session and tool storage, then passes it through Preconditions.checkNotNullFromProvides.
     */
    public static WsFacadeImpl provideWsFacade(EditorModule module, SessionSource session,
            ToolStorage helper) {
        return Preconditions.checkNotNullFromProvides(
                module.provideWsFacade(session, helper));
    }

    @Override
    public WsFacadeImpl get() {
        // The session is resolved before the storage; without the wrapper, each call builds a
        // fresh facade.
        return provideWsFacade(module, sessionProvider.get(), helperProvider.get());
    }
}
