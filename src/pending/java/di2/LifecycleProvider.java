package di2;

import androidx.lifecycle.p_2;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import fp.a_2;

import rn.c_2;
import rn.e_2;

public final class LifecycleProvider implements c_2<p_2> {
    private final EditorModule module;

    private final a_2<WsFacadeImpl> wsFacadeProvider;

    public LifecycleProvider(EditorModule module, a_2<WsFacadeImpl> wsFacadeProvider) {
        this.module = module;
        this.wsFacadeProvider = wsFacadeProvider;
    }

    public static LifecycleProvider create(EditorModule module,
            a_2<WsFacadeImpl> wsFacadeProvider) {
        return new LifecycleProvider(module, wsFacadeProvider);
    }

    /**
     * Asks the module for the observer taken from the given facade and passes it through e_2.e.
     */
    public static p_2 provideLifecycle(EditorModule module, WsFacadeImpl wsFacadeImpl) {
        return e_2.e(
                module.provideLifecycle(wsFacadeImpl));
    }

    /**
     * The facade is resolved from its provider at call time, so this follows whatever facade
     * instance that provider returns.
     */
    @Override
    public p_2 get() {
        return provideLifecycle(module, wsFacadeProvider.get());
    }
}
