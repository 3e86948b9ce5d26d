package di2;

import android.content.Context;

import fp.a_2;

import gallery.ToolStorage;

import rn.c_2;
import rn.e_2;

public final class HelperProvider implements c_2<ToolStorage> {
    private final EditorModule module;

    private final a_2<Context> contextProvider;

    public HelperProvider(EditorModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static HelperProvider create(EditorModule module, a_2<Context> contextProvider) {
        return new HelperProvider(module, contextProvider);
    }

    /**
     * Builds Room-backed tool storage for the context and passes it through e_2.e before
     * returning.
     */
    public static ToolStorage provideHelper(EditorModule module, Context context) {
        return e_2.e(
                module.provideHelper(context));
    }

    /**
     * Resolves the context at call time from its provider.
     */
    @Override
    public ToolStorage get() {
        return provideHelper(module, contextProvider.get());
    }
}
