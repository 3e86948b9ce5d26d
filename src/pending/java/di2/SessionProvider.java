package di2;

import session.SessionSource;

import rn.c_2;
import rn.e_2;

public final class SessionProvider implements c_2<SessionSource> {
    private final ActivityDeps deps;

    public SessionProvider(ActivityDeps deps) {
        this.deps = deps;
    }

    public static SessionProvider create(ActivityDeps deps) {
        return new SessionProvider(deps);
    }

    /**
     * Reads the session from the deps each call and passes it through e_2.e before returning it.
     */
    public static SessionSource provideSession(ActivityDeps deps) {
        return e_2.e(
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
