/*
 * Component that injects a TrashBinFragment with a TrashBinPresenter2 and an event bus taken from
 * an AppComponent. The Builder stores the AppComponent and creates a default TrashBinModule.
 * initialize builds two providers that read the session and the repository from the AppComponent
 * on each get, and passes them with the module to TrashBinFactory to make the presenter provider.
 * The AppComponent is also kept in a field, because the event bus is fetched at injection time
 * rather than through a provider.
 */
package app.di;

import com.dratavo.mydocs.data.MyDocsSession;
import com.dalreza.trash_bin.TrashBinFragment;
import com.dalreza.trash_bin.TrashBinInjector;
import com.dalreza.trash_bin.TrashBinPresenter2;
import injection.AppComponent;
import app.di3.TrashBinFactory;
import app.di3.TrashBinModule;
import app.mydocs.repository.MyDocsRepository;

public final class TrashBinComponentImpl implements TrashBinComponent {
    /**
     * Reads the MyDocsSession from the app component each time it is asked.
     */
    private fp.a_2<MyDocsSession> sessionProvider;

    /**
     * Reads the MyDocsRepository from the app component each time it is asked.
     */
    private fp.a_2<MyDocsRepository> userProvider;

    private fp.a_2<TrashBinPresenter2> trashBinPresenterProvider;

    private final AppComponent module;

    private TrashBinComponentImpl(TrashBinModule trashBinModuleParam, AppComponent appModuleParam) {
        // Kept for injectTrashBin, which reads the event bus directly from it on every inject.
        this.module = appModuleParam;
        initialize(trashBinModuleParam, appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TrashBinModule trashBinModuleParam, final AppComponent appModuleParam) {
        this.sessionProvider = new MyDocsSessionProvider(appModuleParam);
        this.userProvider = new UserProvider(appModuleParam);
        // Built from the module and the two providers above, so those must be assigned first.
        this.trashBinPresenterProvider = rn.b_2.a(TrashBinFactory.create(trashBinModuleParam, sessionProvider, userProvider));
    }

    @Override
    public void inject(TrashBinFragment target) {
        injectTrashBin(target);
    }

    private TrashBinFragment injectTrashBin(TrashBinFragment instance) {
        // The presenter and the event bus are both fetched on each inject call.
        TrashBinInjector.injectPresenter(instance, trashBinPresenterProvider.get());
        TrashBinInjector.injectDependency(instance, rn.e_2.d(module.eventBus()));
        return instance;
    }

    private static class UserProvider implements fp.a_2<MyDocsRepository> {
        private final AppComponent appModule;

        UserProvider(AppComponent appModulex) {
            this.appModule = appModulex;
        }

        @Override
        public MyDocsRepository get() {
            // Nothing is cached: each get asks the app component again.
            return rn.e_2.d(appModule.repository());
        }
    }

    private static class MyDocsSessionProvider implements fp.a_2<MyDocsSession> {
        private final AppComponent appModule;

        MyDocsSessionProvider(AppComponent appModulex) {
            this.appModule = appModulex;
        }

        @Override
        public MyDocsSession get() {
            return rn.e_2.d(appModule.session());
        }
    }

    public static final class Builder {
        private TrashBinModule trashBinModule;

        private AppComponent appModule;

        private Builder() {
        }

        public Builder setAppModule(AppComponent appModulex) {
            // Stored for build, which refuses to continue without it.
            this.appModule = rn.e_2.b(appModulex);
            return this;
        }

        public TrashBinComponent build() {
            // The Builder has no setter for trashBinModule, so this branch always runs and every
            // build gets a fresh module.
            if (trashBinModule == null) {
                this.trashBinModule = new TrashBinModule();
            }
            rn.e_2.a(appModule, AppComponent.class);
            return new TrashBinComponentImpl(trashBinModule, appModule);
        }
    }
}
