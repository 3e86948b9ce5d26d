/*
 * Dagger factory that exposes the WsFacadeImpl as a ToolRepository. get pulls the facade from its
 * provider, and the module returns that same object, checked for null. Under EditorComponent's
 * DoubleCheck the repository is the one shared facade.
 */
package di2;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import javax.inject.Provider;

import gallery.ToolRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacadeProvider implements Factory<ToolRepository> {
    private final EditorModule module;

    private final Provider<WsFacadeImpl> wsFacadeProvider;

    public FacadeProvider(EditorModule module, Provider<WsFacadeImpl> wsFacadeProvider) {
        this.module = module;
        this.wsFacadeProvider = wsFacadeProvider;
    }

    public static FacadeProvider create(EditorModule module,
            Provider<WsFacadeImpl> wsFacadeProvider) {
        return new FacadeProvider(module, wsFacadeProvider);
    }

    public static ToolRepository provideFacade(EditorModule module, WsFacadeImpl wsFacadeImpl) {
        return Preconditions.checkNotNullFromProvides(
                module.provideFacade(wsFacadeImpl));
    }

    @Override
    public ToolRepository get() {
        // Pulling the facade here builds its session and storage first if they do not exist yet.
        return provideFacade(module, wsFacadeProvider.get());
    }
}
