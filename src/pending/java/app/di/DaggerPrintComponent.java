/*
 * Wires PrintFromComputerActivity. A MyDocsRepository taken from the AppComponent feeds
 * StorageFactory, and inject sets the resulting PrintFromComputerPresenter on the activity. The
 * builder requires an AppComponent and creates a default StorageModule.
 */
package app.di;

import app.di3.StorageFactory;
import app.di3.StorageModule;
import com.dalreza.di.component.AppComponent;
import app.mydocs.repository.MyDocsRepository;
import app.print.PrintFromComputerPresenter;

import com.dalreza.print_from_computer_screen.PresenterInjector;
import com.dalreza.print_from_computer_screen.PrintFromComputerActivity;

import javax.inject.Provider;

public final class DaggerPrintComponent implements PrintComponent {
    private Provider<MyDocsRepository> repositoryProvider;

    private Provider<PrintFromComputerPresenter> printServiceProvider;

    private DaggerPrintComponent(StorageModule printModuleParam, AppComponent appComponentParam) {
        initialize(printModuleParam, appComponentParam);
    }

    public static DaggerPrintComponentBuilder builder() {
        return new DaggerPrintComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorageModule printModuleParam, final AppComponent appComponentParam) {
        repositoryProvider = new PrintRepositoryProvider(appComponentParam);

        // DoubleCheck memoizes the factory, so every activity injected through one component
        // instance gets the same presenter; a new component gives a new one.
        printServiceProvider =
                dagger.internal.DoubleCheck.provider(StorageFactory.create(printModuleParam, repositoryProvider));
    }

    private PrintFromComputerActivity injectPrintActivityInternal(PrintFromComputerActivity instance) {
        PresenterInjector.setPresenter(instance, printServiceProvider.get());
        return instance;
    }

    @Override
    public void inject(PrintFromComputerActivity instance) {
        injectPrintActivityInternal(instance);
    }

    /**
     * Asks the AppComponent again on every get(). checkNotNullFromComponent throws a
     * NullPointerException if the AppComponent returns null.
     */
    private static class PrintRepositoryProvider implements Provider<MyDocsRepository> {
        private final AppComponent appComponent;

        PrintRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MyDocsRepository get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.myDocsRepository());
        }
    }

    public static final class DaggerPrintComponentBuilder {
        private StorageModule printModule;

        private AppComponent appComponent;

        private DaggerPrintComponentBuilder() {
        }

        public DaggerPrintComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * printModule has no setter, so a default StorageModule is always created.
         * checkBuilderRequirement throws IllegalStateException if appComponent(...) was skipped,
         * and appComponent(null) already throws in checkNotNull.
         */
        public PrintComponent build() {
            if (printModule == null) {
                this.printModule = new StorageModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPrintComponent(printModule, appComponent);
        }
    }
}
