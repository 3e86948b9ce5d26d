/*
 * Supplies a GoogleSignInHelper from TrackingModule, passing the module a Context taken from its
 * provider on every get().
 */
package app.di2;

import android.content.Context;

import app.auth.social.GoogleSignInHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoogleSignInHelperFactory implements Factory<GoogleSignInHelper> {
    private final TrackingModule module;

    private final Provider<Context> contextProvider;

    public GoogleSignInHelperFactory(TrackingModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static GoogleSignInHelperFactory create(TrackingModule module,
                                               Provider<Context> contextProvider) {
        return new GoogleSignInHelperFactory(module, contextProvider);
    }

    /**
     * Static form of get(); throws NullPointerException if createGoogleSignInHelper returns null,
     * instead of passing null to the injection site.
     */
    public static GoogleSignInHelper provideTracking(TrackingModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.createGoogleSignInHelper(context));
    }

    @Override
    public GoogleSignInHelper get() {
        // The helper is built again on each call; this factory keeps no instance.
        return provideTracking(module, contextProvider.get());
    }
}
