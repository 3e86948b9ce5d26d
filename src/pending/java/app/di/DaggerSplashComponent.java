/*
 * Wires the splash screen the same way as the login component. Adapters pull base objects from an
 * ApplicationComponent, and the same SingleTask, DialogTask and ActivityTask factories produce the
 * three AuthHandlers for the set. JobRunnerFactory turns that set, the AuthRepository and the
 * LoginManager2 into a LoginInteractor. JobWrapperFactory wraps the LoginInteractor into the
 * SplashPresenter set on SplashActivity, and getRepository exposes the LoginInteractor. The
 * builder needs a WeakActivityRef and an ApplicationComponent and creates the two modules itself.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import app.activity.ActivityProvider;
import app.activity.WeakActivityRef;
import app.api.ApiRepository;
import app.auth.AuthRepository;
import app.auth.login.LoginInteractor;
import app.auth.login.SplashPresenter;
import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import app.auth2.AuthHandler;
import app.auth2.GoogleAuthHandler;
import app.di3.ActivityTaskFactory;
import app.di3.DialogTaskFactory;
import app.di3.JobRunnerFactory;
import app.di3.JobWrapperFactory;
import app.di3.JobWrapperModule;
import app.di3.NetworkMonitorFactory;
import app.di3.NetworkStateFactory;
import app.di3.OfflinePredicateFactory;
import app.di3.ServiceModule;
import app.di3.SingleTaskFactory;
import app.di3.UploaderFactory;
import app.injection.ApplicationComponent;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import session.login.LoginManager2;
import session.login.LoginSession;

import com.dalreza.login_screen.SplashActivity;
import com.dalreza.login_screen.SplashActivityAccessor;

import fp.a_2;

import java.util.Set;

public final class DaggerSplashComponent implements SplashComponent {
    private a_2<MyDocsRepository> repositoryProvider;
    private a_2<Context> contextProvider;

    private a_2<AuthHandler> authHandlerProvider;
    /**
     * Here mainAuthProvider holds the DialogTaskFactory handler and loginAuthProvider the
     * ActivityTaskFactory one; the login component uses other field names for the same factories.
     */
    private a_2<AuthHandler> mainAuthProvider;
    private a_2<AuthHandler> loginAuthProvider;

    private a_2<GoogleSignInHelper> sessionStoreProvider;
    private a_2<FacebookAuthController> sessionProvider;
    private a_2<AuthRepository> networkLoggerProvider;
    private a_2<LoginManager2> analyticsSenderProvider;

    private a_2<Activity> activityProvider;
    private a_2<UserPreferences> configProvider;
    private a_2<LoginSession> analyticsProvider;
    private a_2<GoogleAuthHandler.GoogleAuthPolicy> authInterceptorProvider;
    private a_2<Set<AuthHandler>> authHandlersSetProvider;
    private a_2<ApiRepository> apiClientProvider;
    private a_2<LoginInteractor> splashNavigatorProvider;
    private a_2<SplashPresenter> splashPresenterProvider;

    private DaggerSplashComponent(
            JobWrapperModule splashModuleParam,
            WeakActivityRef networkModuleParam,
            ServiceModule uiModuleParam,
            ApplicationComponent appComponentParam) {

        initialize(splashModuleParam, networkModuleParam, uiModuleParam, appComponentParam);
    }

    public static DaggerSplashComponentBuilder builder() {
        return new DaggerSplashComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            JobWrapperModule splashModuleParam,
            WeakActivityRef networkModuleParam,
            ServiceModule uiModuleParam,
            ApplicationComponent appComponentParam) {

        // Every provider is assigned before it is passed to a factory. Moving a line above one of
        // its inputs would hand that factory null.
        repositoryProvider = new RepositoryProvider(appComponentParam);
        authHandlerProvider = rn.b_2.a(SingleTaskFactory.create(uiModuleParam, repositoryProvider));

        sessionStoreProvider = new SessionStoreProvider(appComponentParam);
        // The Activity comes from the builder's WeakActivityRef and is shared by the DialogTask
        // and ActivityTask handlers.
        activityProvider = ActivityProvider.of(networkModuleParam);

        configProvider = new ConfigProvider(appComponentParam);
        // UserPreferences feeds both this LoginSession and the LoginManager2 further down.
        analyticsProvider = rn.b_2.a(NetworkStateFactory.create(uiModuleParam, configProvider));

        // Context is first needed here, by the offline predicate, and later by the uploader.
        contextProvider = new ContextProvider(appComponentParam);
        // This GoogleAuthPolicy is built from LoginSession and Context, and only the
        // DialogTaskFactory handler takes it.
        authInterceptorProvider = rn.b_2.a(OfflinePredicateFactory.create(uiModuleParam,
                analyticsProvider, contextProvider));

        mainAuthProvider = rn.b_2.a(DialogTaskFactory.create(uiModuleParam,
                sessionStoreProvider, activityProvider, authInterceptorProvider));

        sessionProvider = new SessionProvider(appComponentParam);
        loginAuthProvider = rn.b_2.a(ActivityTaskFactory.create(uiModuleParam,
                sessionProvider, activityProvider));

        // All three auth handlers are collected into one set
        authHandlersSetProvider = rn.f_2.<AuthHandler>a(3, 0).a(authHandlerProvider)
                .a(mainAuthProvider).a(loginAuthProvider).b();

        apiClientProvider = new ApiClientProvider(appComponentParam);
        // The AuthRepository is built from Context, the ApiRepository and the same LoginSession
        // provider used for the policy above.
        networkLoggerProvider = rn.b_2.a(UploaderFactory.create(uiModuleParam, contextProvider,
                apiClientProvider, analyticsProvider));

        analyticsSenderProvider = rn.b_2.a(NetworkMonitorFactory.create(uiModuleParam, configProvider));

        // The LoginInteractor combines the handler set with the AuthRepository and LoginManager2.
        // Both the presenter factory below and getRepository read this provider.
        splashNavigatorProvider = rn.b_2.a(JobRunnerFactory.create(
                uiModuleParam, authHandlersSetProvider, networkLoggerProvider, analyticsSenderProvider));

        // The SplashPresenter factory receives only the module and the LoginInteractor provider,
        // so the splash screen reaches the rest of the graph through that provider.
        splashPresenterProvider = rn.b_2.a(JobWrapperFactory.create(splashModuleParam, splashNavigatorProvider));
    }

    /**
     * Reads the presenter when a SplashActivity is injected and stores it through
     * SplashActivityAccessor.
     */
    private SplashActivity injectSplashInternal(SplashActivity instance) {
        SplashActivityAccessor.setPresenter(instance, splashPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(SplashActivity instance) {
        injectSplashInternal(instance);
    }

    @Override
    public LoginInteractor getRepository() {
        return splashNavigatorProvider.get();
    }

    /**
     * These adapters hold no value. Each get() calls the ApplicationComponent accessor anew and
     * passes the result through rn.e_2.d.
     */
    private static class ApiClientProvider implements a_2<ApiRepository> {
        private final ApplicationComponent docsComponent;

        ApiClientProvider(ApplicationComponent docsComponent) {
            this.docsComponent = docsComponent;
        }

        @Override
        public ApiRepository get() {
            return rn.e_2.d(docsComponent.apiRepository());
        }
    }

    private static class ContextProvider implements a_2<Context> {
        private final ApplicationComponent docsComponent;

        ContextProvider(ApplicationComponent docsComponent) {
            this.docsComponent = docsComponent;
        }

        @Override
        public Context get() {
            return rn.e_2.d(docsComponent.context());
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

    private static class SessionProvider implements a_2<FacebookAuthController> {
        private final ApplicationComponent docsComponent;

        SessionProvider(ApplicationComponent docsComponent) {
            this.docsComponent = docsComponent;
        }

        @Override
        public FacebookAuthController get() {
            return rn.e_2.d(docsComponent.facebookAuthController());
        }
    }

    private static class ConfigProvider implements a_2<UserPreferences> {
        private final ApplicationComponent docsComponent;

        ConfigProvider(ApplicationComponent docsComponent) {
            this.docsComponent = docsComponent;
        }

        @Override
        public UserPreferences get() {
            return rn.e_2.d(docsComponent.userPreferences());
        }
    }

    private static class SessionStoreProvider implements a_2<GoogleSignInHelper> {
        private final ApplicationComponent docsComponent;

        SessionStoreProvider(ApplicationComponent docsComponent) {
            this.docsComponent = docsComponent;
        }

        @Override
        public GoogleSignInHelper get() {
            return rn.e_2.d(docsComponent.googleSignInHelper());
        }
    }

    /**
     * networkModule and appComponent must be set through their methods. splashModule and uiModule
     * have no setters and are always defaulted in build().
     */
    public static final class DaggerSplashComponentBuilder {
        private JobWrapperModule splashModule;
        private WeakActivityRef networkModule;
        private ServiceModule uiModule;
        private ApplicationComponent appComponent;

        private DaggerSplashComponentBuilder() {
        }

        public DaggerSplashComponentBuilder networkModule(WeakActivityRef networkModuleParam) {
            this.networkModule = rn.e_2.b(networkModuleParam);
            return this;
        }

        public DaggerSplashComponentBuilder appComponent(ApplicationComponent appComponentParam) {
            this.appComponent = rn.e_2.b(appComponentParam);
            return this;
        }

        /**
         * The constructor runs initialize at once, so the provider graph is complete when build()
         * returns.
         */
        public SplashComponent build() {
            if (splashModule == null) {
                this.splashModule = new JobWrapperModule();
            }
            rn.e_2.a(networkModule, WeakActivityRef.class);
            if (uiModule == null) {
                this.uiModule = new ServiceModule();
            }
            rn.e_2.a(appComponent, ApplicationComponent.class);
            return new DaggerSplashComponent(
                    splashModule, networkModule, uiModule, appComponent);
        }
    }
}
