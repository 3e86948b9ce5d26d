/*
 * Dagger factory for the sign presenter contract. On each get it pulls a SignDataSource and a
 * NetworkChecker from its two providers, passes them to ControllerModule.createController, and
 * throws NullPointerException if the module returns null. In EditorComponent the data source is
 * the GalleryPresenter itself, so the controller and getPresenter share one presenter.
 */
package di2;

import app.gallery.NetworkChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import signing.SignDataSource;
import signing.SignPresenterContract;

public final class ControllerProvider implements Factory<SignPresenterContract> {
    private final ControllerModule module;

    private final Provider<SignDataSource> viewProvider;

    private final Provider<NetworkChecker> navigatorProvider;

    public ControllerProvider(ControllerModule module, Provider<SignDataSource> viewProvider,
            Provider<NetworkChecker> navigatorProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ControllerProvider create(ControllerModule module,
            Provider<SignDataSource> viewProvider, Provider<NetworkChecker> navigatorProvider) {
        return new ControllerProvider(module, viewProvider, navigatorProvider);
    }

    /**
     * Builds the controller through the module and passes the result through Preconditions.checkNotNullFromProvides before
     * returning it.
     */
    public static SignPresenterContract provideController(ControllerModule module,
            SignDataSource signDataSource, NetworkChecker navigator) {
        return Preconditions.checkNotNullFromProvides(
                module.createController(signDataSource, navigator));
    }

    @Override
    public SignPresenterContract get() {
        // Resolves the data source before the network checker; neither provider is asked at
        // construction, only here.
        return provideController(module, viewProvider.get(), navigatorProvider.get());
    }
}
