package di2;

import app.connect.SessionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<SessionSource> {
    private final ActivityDeps deps;

    public SessionProvider(ActivityDeps deps) {
        this.deps = deps;
    }

    public static SessionProvider create(ActivityDeps deps) {
        return new SessionProvider(deps);
    }

    /**
     * Reads the session from the deps each call and passes it through Preconditions.checkNotNullFromProvides before returning it.
     */
    public static SessionSource provideSession(ActivityDeps deps) {
        return Preconditions.checkNotNullFromProvides(
                deps.getSession());
    }

    /**
     * Delegates to the static form so both paths share one lookup.
     */
    @Override
    public SessionSource get() {
        return provideSession(deps);
    }
}
