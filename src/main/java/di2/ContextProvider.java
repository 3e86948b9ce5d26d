/*
 * Dagger factory that supplies the Context held in ActivityDeps and throws NullPointerException if
 * it is null. EditorComponent wraps it in DoubleCheck, so the context is read once per component.
 */
package di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    private final ActivityDeps deps;

    public ContextProvider(ActivityDeps deps) {
        this.deps = deps;
    }

    public static ContextProvider create(ActivityDeps deps) {
        return new ContextProvider(deps);
    }

    /**
     * Reads the context from the deps each call and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static Context provideContext(ActivityDeps deps) {
        return Preconditions.checkNotNullFromProvides(
                deps.getContext());
    }

    @Override
    public Context get() {
        return provideContext(deps);
    }
}
