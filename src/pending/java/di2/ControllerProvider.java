package di2;

import app.gallery.NetworkChecker;

import fp.a_2;

import rn.c_2;
import rn.e_2;

import signing.SignDataSource;
import signing.SignPresenterContract;

public final class ControllerProvider implements c_2<SignPresenterContract> {
    private final ControllerModule module;

    private final a_2<SignDataSource> viewProvider;

    private final a_2<NetworkChecker> navigatorProvider;

    public ControllerProvider(ControllerModule module, a_2<SignDataSource> viewProvider,
            a_2<NetworkChecker> navigatorProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ControllerProvider create(ControllerModule module,
            a_2<SignDataSource> viewProvider, a_2<NetworkChecker> navigatorProvider) {
        return new ControllerProvider(module, viewProvider, navigatorProvider);
    }

    /**
     * Builds the controller through the module and passes the result through e_2.e before
     * returning it.
     */
    public static SignPresenterContract provideController(ControllerModule module,
            SignDataSource signDataSource, NetworkChecker navigator) {
        return e_2.e(
                module.createController(signDataSource, navigator));
    }

    /**
     * Resolves the view before the navigator; both come from their providers at call time, so the
     * controller sees whatever instances those providers hand out.
     */
    @Override
    public SignPresenterContract get() {
        return provideController(module, viewProvider.get(), navigatorProvider.get());
    }
}
