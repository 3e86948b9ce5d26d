/*
 * Dagger factory for ToolStorage that resolves a Context on each get and passes it to
 * EditorModule.provideHelper. EditorComponent feeds it the context provider and hands this factory
 * to WsFacadeProvider, so the storage is created when the facade first is.
 */
package di2;

import android.content.Context;

import javax.inject.Provider;

import gallery.ToolStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperProvider implements Factory<ToolStorage> {
    private final EditorModule module;

    private final Provider<Context> contextProvider;

    public HelperProvider(EditorModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HelperProvider create(EditorModule module, Provider<Context> contextProvider) {
        return new HelperProvider(module, contextProvider);
    }

    /**
     * Builds Room-backed tool storage for the context and passes it through Preconditions.checkNotNullFromProvides before
     * returning.
     */
    public static ToolStorage provideHelper(EditorModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(
                module.provideHelper(context));
    }

    @Override
    public ToolStorage get() {
        // Without the DoubleCheck wrapper, each call builds a new storage object.
        return provideHelper(module, contextProvider.get());
    }
}
