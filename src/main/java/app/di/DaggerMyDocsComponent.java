/*
 * Wires the my-docs screens from an AppComponent and a DialogModule. initialize builds the
 * providers once, and the inject methods use them to fill fields on a MyDocsBaseActivity or a
 * RateBoxDialogFragment. The repository and analytics tracker come from the AppComponent through
 * two small adapter providers. Presenters come from module factories wrapped in DoubleCheck, so
 * each component instance creates at most one of each. The builder must receive an AppComponent
 * before build(), and it creates the DialogModule itself.
 */
package app.di;

import app.di3.FormLoadPresenterFactory;
import app.di3.ActionTrackerFactory;
import app.di3.DialogModule;
import app.di3.RateBoxFactory;

import app.analytics.AnalyticsTracker;
import com.dalreza.di.component.AppComponent;
import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.activity.ActivityFieldSetter;
import com.dratavo.mydocs.activity.FormLoadPresenter;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment;
import com.dratavo.mydocs.ratebox.RateBoxInjector;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;

import javax.inject.Provider;

public final class DaggerMyDocsComponent implements MyDocsComponent {
    private Provider<AnalyticsTracker> activityInfoProvider;
    private Provider<MyDocsRepository> repositoryProvider;


    private Provider<ActionTracker> dialogPresenter;
    private Provider<RateBoxPresenter> rateBoxPresenter;
    private Provider<FormLoadPresenter> docsPresenter;

    /**
     * Kept as a field because injectDocsInternal reads the analytics tracker from it directly on
     * each injection, not through activityInfoProvider.
     */
    private final AppComponent appComponent;

    private DaggerMyDocsComponent(
            DialogModule presenterModule,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(presenterModule, appComponentParam);
    }

    public static DaggerMyDocsComponentBuilder builder() {
        return new DaggerMyDocsComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DialogModule presenterModule, final AppComponent appComponentParam) {
        // The two adapter providers must be assigned before the factories below, which take them
        // as arguments; otherwise those factories would receive null.
        this.repositoryProvider = new DocsRepositoryProvider(appComponentParam);
        this.activityInfoProvider = new ActivityInfoProvider(appComponentParam);
        // DoubleCheck memoizes the factory, so every RateBoxDialogFragment injected by this
        // component instance gets the same RateBoxPresenter.
        rateBoxPresenter =
                dagger.internal.DoubleCheck.provider(RateBoxFactory.create(presenterModule, repositoryProvider, activityInfoProvider));
        this.dialogPresenter = dagger.internal.DoubleCheck.provider(ActionTrackerFactory.create(presenterModule, repositoryProvider));
        this.docsPresenter = dagger.internal.DoubleCheck.provider(FormLoadPresenterFactory.create(presenterModule, repositoryProvider));
    }

    private MyDocsBaseActivity injectDocsInternal(MyDocsBaseActivity instance) {
        // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns
        // null, so a missing tracker fails at injection time rather than later inside the
        // activity.
        ActivityFieldSetter.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        return instance;
    }

    private RateBoxDialogFragment injectRateBoxInternal(RateBoxDialogFragment instance) {
        RateBoxInjector.injectPresenter(instance, rateBoxPresenter.get());
        return instance;
    }

    @Override
    public void injectActivity(MyDocsBaseActivity mDocsActivity) {
        injectDocsInternal(mDocsActivity);
    }

    @Override
    public void injectRateBox(RateBoxDialogFragment rateBoxDialogFragment) {
        injectRateBoxInternal(rateBoxDialogFragment);
    }

    /**
     * Adapter that asks the AppComponent for the tracker on every get(); it caches nothing itself.
     */
    private static class ActivityInfoProvider implements Provider<AnalyticsTracker> {
        private final AppComponent appComponent;

        ActivityInfoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
        }
    }

    private static class DocsRepositoryProvider implements Provider<MyDocsRepository> {
        private final AppComponent appComponent;

        DocsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MyDocsRepository get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.myDocsRepository());
        }
    }

    public static final class DaggerMyDocsComponentBuilder {
        private DialogModule presenterModule;

        private AppComponent appComponent;

        private DaggerMyDocsComponentBuilder() {
        }

        public DaggerMyDocsComponentBuilder appComponent(AppComponent appComponent) {
            // checkNotNull rejects null here, so a null AppComponent fails at this call rather
            // than at build().
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * No method sets presenterModule, so build() supplies a default DialogModule.
         * checkBuilderRequirement throws IllegalStateException if appComponent(...) was never
         * called.
         */
        public MyDocsComponent build() {
            if (presenterModule == null) {
                this.presenterModule = new DialogModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMyDocsComponent(presenterModule, appComponent);
        }
    }
}
