package app.di;

import app.di3.ActivityFactory;
import app.di3.DialogFactory;
import app.di3.DialogModule;
import app.di3.RateBoxFactory;

import app.analytics.AnalyticsTracker;
import app.injection.ApplicationComponent;
import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.activity.ActivityFieldSetter;
import com.dratavo.mydocs.activity.FormLoadPresenter;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.ratebox.RateBoxDialogFragment;
import com.dratavo.mydocs.ratebox.RateBoxInjector;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;

import fp.a_2;

/**
 * Builds the my-docs presenters from the parent component's repository and analytics tracker.
 */
public final class DaggerMyDocsComponent implements MyDocsComponent {
    private a_2<AnalyticsTracker> activityInfoProvider;
    private a_2<MyDocsRepository> repositoryProvider;


    private a_2<ActionTracker> dialogPresenter;
    private a_2<RateBoxPresenter> rateBoxPresenter;
    private a_2<FormLoadPresenter> docsPresenter;

    /**
     * Kept so injectDocsInternal can fetch the analytics tracker directly on each injection.
     */
    private final ApplicationComponent appComponent;

    private DaggerMyDocsComponent(
            DialogModule presenterModule,
            ApplicationComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(presenterModule, appComponentParam);
    }

    public static DaggerMyDocsComponentBuilder builder() {
        return new DaggerMyDocsComponentBuilder();
    }

    /**
     * The repository and tracker providers must exist before the presenter factories that consume
     * them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DialogModule presenterModule, final ApplicationComponent appComponentParam) {
        this.repositoryProvider = new DocsRepositoryProvider(appComponentParam);
        this.activityInfoProvider = new ActivityInfoProvider(appComponentParam);
        // Rate box, dialog and docs presenters are each scoped to this component, so one instance
        // per presenter type.
        rateBoxPresenter =
                rn.b_2.a(RateBoxFactory.create(presenterModule, repositoryProvider, activityInfoProvider));
        this.dialogPresenter = rn.b_2.a(DialogFactory.create(presenterModule, repositoryProvider));
        this.docsPresenter = rn.b_2.a(ActivityFactory.create(presenterModule, repositoryProvider));
    }

    /**
     * The activity gets a fresh lookup of the tracker from the parent component rather than a
     * cached provider.
     */
    private MyDocsBaseActivity injectDocsInternal(MyDocsBaseActivity instance) {
        ActivityFieldSetter.injectAnalyticsTracker(instance, rn.e_2.d(appComponent.analyticsTracker()));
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

    private static class ActivityInfoProvider implements a_2<AnalyticsTracker> {
        private final ApplicationComponent appComponent;

        ActivityInfoProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return rn.e_2.d(appComponent.analyticsTracker());
        }
    }

    private static class DocsRepositoryProvider implements a_2<MyDocsRepository> {
        private final ApplicationComponent appComponent;

        DocsRepositoryProvider(ApplicationComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MyDocsRepository get() {
            return rn.e_2.d(appComponent.myDocsRepository());
        }
    }

    public static final class DaggerMyDocsComponentBuilder {
        private DialogModule presenterModule;

        private ApplicationComponent appComponent;

        private DaggerMyDocsComponentBuilder() {
        }

        public DaggerMyDocsComponentBuilder appComponent(ApplicationComponent appComponent) {
            this.appComponent = rn.e_2.b(appComponent);
            return this;
        }

        /**
         * Only appComponent is required; DialogModule falls back to a default instance.
         */
        public MyDocsComponent build() {
            if (presenterModule == null) {
                this.presenterModule = new DialogModule();
            }
            rn.e_2.a(appComponent, ApplicationComponent.class);
            return new DaggerMyDocsComponent(presenterModule, appComponent);
        }
    }
}
