package di2;

import android.content.Context;

import rn.c_2;
import rn.e_2;

public final class ContextProvider implements c_2<Context> {
    private final ActivityDeps deps;

    public ContextProvider(ActivityDeps deps) {
        this.deps = deps;
    }

    public static ContextProvider create(ActivityDeps deps) {
        return new ContextProvider(deps);
    }

    /**
     * Reads the context from the deps each call and passes it through e_2.e.
     */
    public static Context provideContext(ActivityDeps deps) {
        return e_2.e(
                deps.getContext());
    }

    /**
     * Delegates to the static form so both paths share one lookup.
     */
    @Override
    public Context get() {
        return provideContext(deps);
    }
}
