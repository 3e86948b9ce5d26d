/*
 * Dagger factory for the LifecycleObserver set on the sign activity. It creates no object of its
 * own: get fetches the WsFacadeImpl, and the module returns that facade's observer, null-checked.
 * EditorComponent gives it the same facade provider as FacadeProvider, so the observer and the
 * repository belong to one facade.
 */
package di2;

import androidx.lifecycle.LifecycleObserver;

import com.dratavo.editor.gallery.ws.WsFacadeImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleProvider implements Factory<LifecycleObserver> {
    private final EditorModule module;

    private final Provider<WsFacadeImpl> wsFacadeProvider;

    public LifecycleProvider(EditorModule module, Provider<WsFacadeImpl> wsFacadeProvider) {
        this.module = module;
        this.wsFacadeProvider = wsFacadeProvider;
    }

    public static LifecycleProvider create(EditorModule module,
            Provider<WsFacadeImpl> wsFacadeProvider) {
        return new LifecycleProvider(module, wsFacadeProvider);
    }

    /**
     * Asks the module for the observer taken from the given facade and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static LifecycleObserver provideLifecycle(EditorModule module, WsFacadeImpl wsFacadeImpl) {
        return Preconditions.checkNotNullFromProvides(
                module.provideLifecycle(wsFacadeImpl));
    }

    @Override
    public LifecycleObserver get() {
        // If the facade's observer getter returns null, checkNotNullFromProvides throws
        // NullPointerException here, while inject is running.
        return provideLifecycle(module, wsFacadeProvider.get());
    }
}
