package di2;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import fp.a_2;

import gallery.ToolRepository;

import rn.c_2;
import rn.e_2;

public final class FacadeProvider implements c_2<ToolRepository> {
    private final EditorModule module;

    private final a_2<WsFacadeImpl> wsFacadeProvider;

    public FacadeProvider(EditorModule module, a_2<WsFacadeImpl> wsFacadeProvider) {
        this.module = module;
        this.wsFacadeProvider = wsFacadeProvider;
    }

    public static FacadeProvider create(EditorModule module,
            a_2<WsFacadeImpl> wsFacadeProvider) {
        return new FacadeProvider(module, wsFacadeProvider);
    }

    /**
     * The module returns the facade unchanged, so the repository is the same WsFacadeImpl object.
     */
    public static ToolRepository provideFacade(EditorModule module, WsFacadeImpl wsFacadeImpl) {
        return e_2.e(
                module.provideFacade(wsFacadeImpl));
    }

    /**
     * Resolves the facade at call time, so the repository tracks the facade provider's instance.
     */
    @Override
    public ToolRepository get() {
        return provideFacade(module, wsFacadeProvider.get());
    }
}
