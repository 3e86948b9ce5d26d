/*
 * Wires the login area. initialize builds a graph of providers once. Base objects such as Context,
 * MyDocsRepository, UserPreferences and the sign-in helpers come from an ApplicationComponent
 * through small adapter classes. Module factories, each wrapped by rn.b_2.a, combine them. Three
 * results are injected: a FingerprintPresenter into FingerprintDialog, a ForgotPasswordPresenter
 * into ForgotPasswordDialog and a LoginView into LoginActivity. getNavigator exposes the
 * LoginDataSource. The builder needs a WeakActivityRef and an ApplicationComponent and creates the
 * three modules itself.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.activity.ActivityProvider;
import app.activity.WeakActivityRef;
import app.api.ApiRepository;
import app.auth.AuthRepository;
import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import app.auth2.AuthHandler;
import app.auth2.GoogleAuthHandler;
import app.di3.ActivityTaskFactory;
import app.di3.DialogTaskFactory;
import app.di3.ImageProcessorFactory;
import app.di3.JobQueueFactory;
import app.di3.NetworkMonitorFactory;
import app.di3.NetworkStateFactory;
import app.di3.OfflinePredicateFactory;
import app.di3.PdfProcessorFactory;
import app.di3.ProcessorModule;
import app.di3.QueueFacadeFactory;
import app.di3.ServiceModule;
import app.di3.SingleTaskFactory;
import app.di3.UploaderFactory;
import app.forgotpassword.ForgotPasswordDialog;
import app.forgotpassword.ForgotPasswordInjector;
import app.forgotpassword.ForgotPasswordPresenter;
import app.injection.ApplicationComponent;
import app.injection2.FingerprintAuthFactory;
import app.injection2.FingerprintManagerFactory;
import app.injection2.FingerprintModule;
import app.injection2.FingerprintPrefsFactory;
import app.injection2.FingerprintStoreFactory;
import app.injection2.OsHelperFactory;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import session.login.LoginManager2;
import session.login.LoginSession;
import fingerprint.FingerprintDialog;
import fingerprint.FingerprintDialogInjector;
import fingerprint.FingerprintPresenter;
import fingerprint2.FingerprintAuthHandler;
import fingerprint2.FingerprintAvailability;
import com.dalreza.login_screen.LoginActivity;
import login.LoginDataSource;
import login.LoginPresenterInjector;
import login.LoginView;

import fp.a_2;

import java.util.Set;

public final class DaggerAppComponent implements LoginComponent {
    private a_2<Context> contextProvider;

    private a_2<MyDocsRepository> repositoryProvider;

    /**
     * Holds the ForgotPasswordPresenter provider built by PdfProcessorFactory. Trace these fields
     * by their generic types, as the inject methods do.
     */
    private a_2<ForgotPasswordPresenter> apiServiceProvider;

    private a_2<FingerprintManagerCompat> fingerprintManagerProvider;

    private a_2<SharedPreferences> sharedPreferencesProvider;

    private a_2<androidx.core.os.b_2> systemInfoProvider;

    private a_2<FingerprintAvailability> keyStoreProvider;

    private a_2<FingerprintAuthHandler> keyManagerProvider;

    /**
     * Holds the FingerprintPresenter provider, the end of the chain that starts with the
     * storageModule providers.
     */
    private a_2<FingerprintPresenter> loginRequestProvider;

    private a_2<AuthHandler> authHandlerProvider;

    private a_2<GoogleSignInHelper> sessionStoreProvider;

    private a_2<Activity> activityProvider;

    private a_2<UserPreferences> configProvider;

    private a_2<LoginSession> analyticsProvider;

    private a_2<GoogleAuthHandler.GoogleAuthPolicy> authInterceptorProvider;

    private a_2<FacebookAuthController> sessionProvider;

    private a_2<AuthHandler> mainAuthProvider;

    private a_2<AuthHandler> tokenAuthProvider;

    private a_2<Set<AuthHandler>> authHandlersSetProvider;

    private a_2<ApiRepository> apiClientProvider;

    private a_2<AuthRepository> networkLoggerProvider;

    private a_2<LoginManager2> analyticsSenderProvider;

    private a_2<LoginDataSource> loginPresenterProvider;

    /**
     * Top of the login chain: the LoginView handed to LoginActivity, built from the
     * LoginDataSource provider.
     */
    private a_2<LoginView> loginViewModelProvider;

    private DaggerAppComponent(
            ProcessorModule apiModule,
            FingerprintModule storageModule,
            WeakActivityRef networkModuleParam,
            ServiceModule uiModule,
            ApplicationComponent appComponentParam) {

        initialize(apiModule, storageModule, networkModuleParam, uiModule, appComponentParam);
    }

    public static DaggerAppComponentBuilder builder() {
        return new DaggerAppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            final ProcessorModule apiModule,
            final FingerprintModule storageModule,
            final WeakActivityRef networkModuleParam,
            final ServiceModule uiModule,
            final ApplicationComponent appComponentParam) {
        // Providers are created in dependency order. Each factory receives provider objects, so
        // every provider passed in must already be assigned, or the factory would capture null.
        repositoryProvider = new RepositoryProvider(appComponentParam);

        apiServiceProvider =
                rn.b_2.a(
                        PdfProcessorFactory.create(apiModule,
                                repositoryProvider));

        contextProvider = new ContextProvider(appComponentParam);

        // Three of the storageModule inputs take contextProvider, which is why it is assigned just
        // above. OsHelperFactory needs only the module.
        fingerprintManagerProvider =
                rn.b_2.a(
                        FingerprintManagerFactory.create(storageModule, contextProvider));

        sharedPreferencesProvider =
                rn.b_2.a(FingerprintPrefsFactory.create(storageModule, contextProvider));

        systemInfoProvider = rn.b_2.a(
                OsHelperFactory.create(storageModule));

        keyStoreProvider = rn.b_2.a(
                FingerprintStoreFactory.create(storageModule, contextProvider));

        // The FingerprintAuthHandler combines all four storageModule providers.
        // ImageProcessorFactory then turns it into the FingerprintPresenter used by
        // injectSettingsFragment.
        keyManagerProvider =
                rn.b_2.a(FingerprintAuthFactory.create(storageModule,
                        fingerprintManagerProvider, sharedPreferencesProvider, systemInfoProvider,
                        keyStoreProvider));

        loginRequestProvider =
                rn.b_2.a(ImageProcessorFactory.create(apiModule, keyManagerProvider));

        authHandlerProvider =
                rn.b_2.a(SingleTaskFactory.create(uiModule, repositoryProvider));

        sessionStoreProvider = new SessionStoreProvider(appComponentParam);

        // The Activity comes from the WeakActivityRef given to the builder, not from the
        // ApplicationComponent. Both DialogTaskFactory and ActivityTaskFactory take it.
        activityProvider = ActivityProvider.of(networkModuleParam);

        configProvider = new ConfigProvider(appComponentParam);

        // This LoginSession provider is shared by OfflinePredicateFactory and UploaderFactory.
        // UserPreferences feeds it and NetworkMonitorFactory.
        analyticsProvider = rn.b_2.a(NetworkStateFactory.create(uiModule, configProvider));

        authInterceptorProvider = rn.b_2.a(OfflinePredicateFactory.create(
                uiModule, analyticsProvider, contextProvider));

        // AuthHandler built from the GoogleSignInHelper, the Activity and the GoogleAuthPolicy
        // provider created just above.
        tokenAuthProvider = rn.b_2.a(DialogTaskFactory
                .create(uiModule, sessionStoreProvider, activityProvider, authInterceptorProvider));

        sessionProvider = new SessionProvider(appComponentParam);

        // AuthHandler built from the FacebookAuthController and the Activity.
        mainAuthProvider = rn.b_2.a(ActivityTaskFactory
                .create(uiModule, sessionProvider, activityProvider));

        // All three auth handlers are collected into one set
        authHandlersSetProvider =
                rn.f_2.<AuthHandler>a(3, 0).a(authHandlerProvider)
                        .a(tokenAuthProvider).a(mainAuthProvider).b();

        // The ApiRepository joins Context and LoginSession in UploaderFactory to produce the
        // AuthRepository.
        apiClientProvider = new ApiClientProvider(appComponentParam);

        networkLoggerProvider = rn.b_2.a(UploaderFactory
                .create(uiModule, contextProvider, apiClientProvider, analyticsProvider));

        analyticsSenderProvider =
                rn.b_2.a(NetworkMonitorFactory.create(uiModule, configProvider));

        // The LoginDataSource depends on the whole AuthHandler set, the AuthRepository and the
        // LoginManager2, so all of them are assigned above this line.
        loginPresenterProvider = rn.b_2.a(JobQueueFactory
                .create(uiModule, authHandlersSetProvider, networkLoggerProvider,
                        analyticsSenderProvider));

        loginViewModelProvider =
                rn.b_2.a(QueueFacadeFactory.create(apiModule, loginPresenterProvider));
    }

    /**
     * Each inject method asks its provider for the presenter at the moment of injection and stores
     * it through the matching injector helper.
     */
    private FingerprintDialog injectSettingsFragment(FingerprintDialog instance) {
        FingerprintDialogInjector.injectPresenter(instance, loginRequestProvider.get());
        return instance;
    }

    private ForgotPasswordDialog injectPrintFragment(ForgotPasswordDialog instance) {
        ForgotPasswordInjector.injectPresenter(instance, apiServiceProvider.get());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        LoginPresenterInjector.injectPresenter(instance, loginViewModelProvider.get());
        return instance;
    }

    @Override
    public void injectDialog(FingerprintDialog settingsActivity) {
        injectSettingsFragment(settingsActivity);
    }

    @Override
    public void injectFragment(ForgotPasswordDialog printFragment) {
        injectPrintFragment(printFragment);
    }

    @Override
    public void injectActivity(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    /**
     * Returns the LoginDataSource from the same provider that QueueFacadeFactory received for the
     * LoginView.
     */
    @Override
    public LoginDataSource getNavigator() {
        return loginPresenterProvider.get();
    }

    /**
     * The adapters below hold no value. Every get() calls the matching ApplicationComponent
     * accessor again and passes the result through rn.e_2.d.
     */
    private static class ApiClientProvider implements a_2<ApiRepository> {
        private final ApplicationComponent appComponent;

        ApiClientProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiRepository get() {
            return rn.e_2.d(appComponent.apiRepository());
        }
    }

    private static class SessionProvider implements a_2<FacebookAuthController> {
        private final ApplicationComponent appComponent;

        SessionProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FacebookAuthController get() {
            return rn.e_2.d(appComponent.facebookAuthController());
        }
    }

    private static class ConfigProvider implements a_2<UserPreferences> {
        private final ApplicationComponent appComponent;

        ConfigProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            return rn.e_2.d(appComponent.userPreferences());
        }
    }

    private static class SessionStoreProvider implements a_2<GoogleSignInHelper> {
        private final ApplicationComponent appComponent;

        SessionStoreProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GoogleSignInHelper get() {
            return rn.e_2.d(appComponent.googleSignInHelper());
        }
    }

    private static class RepositoryProvider implements a_2<MyDocsRepository> {
        private final ApplicationComponent appComponent;

        RepositoryProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MyDocsRepository get() {
            return rn.e_2.d(appComponent.myDocsRepository());
        }
    }

    private static class ContextProvider implements a_2<Context> {
        private final ApplicationComponent appComponent;

        ContextProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return rn.e_2.d(appComponent.context());
        }
    }

    /**
     * apiModule, storageModule and uiModule have no setters, so build() always creates them.
     * networkModule and appComponent must be supplied through their methods.
     */
    public static final class DaggerAppComponentBuilder {
        private ProcessorModule apiModule;

        private FingerprintModule storageModule;

        private WeakActivityRef networkModule;

        private ServiceModule uiModule;

        private ApplicationComponent appComponent;

        private DaggerAppComponentBuilder() {
        }

        public DaggerAppComponentBuilder networkModule(WeakActivityRef networkModule) {
            this.networkModule = rn.e_2.b(networkModule);
            return this;
        }

        public DaggerAppComponentBuilder appComponent(ApplicationComponent appComponent) {
            this.appComponent = rn.e_2.b(appComponent);
            return this;
        }

        /**
         * Defaults and rn.e_2.a calls run in constructor parameter order. The constructor runs
         * initialize at once, so the whole provider graph exists when build() returns.
         */
        public LoginComponent build() {
            if (apiModule == null) {
                this.apiModule = new ProcessorModule();
            }
            if (storageModule == null) {
                this.storageModule = new FingerprintModule();
            }
            rn.e_2.a(networkModule, WeakActivityRef.class);
            if (uiModule == null) {
                this.uiModule = new ServiceModule();
            }
            rn.e_2.a(appComponent, ApplicationComponent.class);
            return new DaggerAppComponent(
                    apiModule, storageModule, networkModule, uiModule, appComponent);
        }
    }
}
