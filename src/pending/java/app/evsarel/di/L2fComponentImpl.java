/*
 * Wires presenters into one activity and four fragments. initialize chains factories so each
 * presenter is built from a data object that a shared ServiceModule supplies, and each inject
 * method takes a presenter from its provider and sets it on the instance. Builder supplies default
 * modules and requires the MyDocsComponent, which contributes the ApiRepository, Context and
 * analytics object. The four fragment presenters depend on the repository that ServiceModule
 * stores in createService, which these providers reach only through injectActivity.
 */
package app.evsarel.di;

import android.content.Context;

import app.api.ApiRepository;
import app.cloud.credentials.SessionStore;
import app.injection.MyDocsComponent;
import app.l2f.security.PresenterBinder;
import app.l2f.security.SecurityPresenterContract;
import app.l2f.security.SecurityRecipientFragment;
import app.l2f.security.SecurityRepository;

import com.dratavo.mydocs.activity.ActivityFieldSetter;
import com.dalreza.dalletro.L2fActivity;

import fp.Provider;

import dalviren.NotificationStorageFragment;
import dalviren.NotificationStorageFragmentInjector;
import dalviren.NotificationStoragePresenter;
import dalviren.NotificationStorageRepository;

import l2fpublish.L2fPublishDataSource;
import l2fpublish.L2fPublishFragment;
import l2fpublish.L2fPublishFragmentBinder;
import l2fpublish.L2fPublishPresenterContract;

import presenter.creation.CreationPresenter;
import presenter.creation.CreationRepository;
import presenter.creation.L2fActivityInjector;

import projects.ProjectsFragment2;
import projects.ProjectsFragmentInjector;
import projects.ProjectsModel;
import projects.ProjectsPresenter;

import rn.DoubleCheck;
import rn.Preconditions;

public final class L2fComponentImpl implements L2fComponent {
  /**
   * Each provider field is assigned once in initialize and read by the inject methods; several
   * factories read earlier fields, e.g. taskProvider pulls from sessionProvider.
   */
  private Provider<SecurityRepository> sessionProvider;

  private Provider<SecurityPresenterContract> taskProvider;

  private Provider<NotificationStorageRepository> networkProvider;

  private Provider<NotificationStoragePresenter> mapperProvider;

  private Provider<ApiRepository> validatorProvider;

  private Provider<Context> contextProvider;

  private Provider<SessionStore> storageProvider;

  private Provider<CreationRepository> serviceProvider;

  private Provider<CreationPresenter> clientProvider;

  private Provider<ProjectsModel> repositoryProvider;

  private Provider<ProjectsPresenter> cacheProvider;

  private Provider<L2fPublishDataSource> recordProvider;

  private Provider<L2fPublishPresenterContract> syncProvider;

  /**
   * Kept after initialize because injectActivityMembers reads analytics from it each time an
   * activity is injected.
   */
  private final MyDocsComponent appComponent;

  private L2fComponentImpl(ServiceModule serviceModuleParam, BindingModule bindingModuleParam,
      MyDocsComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(serviceModuleParam, bindingModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before a later line hands it to another factory, so
   * moving serviceProvider above storageProvider, for example, would pass that factory a null
   * provider.
   */
  private void initialize(final ServiceModule serviceModuleParam,
      final BindingModule bindingModuleParam, final MyDocsComponent appComponentParam) {
    this.sessionProvider = DoubleCheck.provider(ProvideSessionFactory.create(serviceModuleParam));
    this.taskProvider = DoubleCheck.provider(ProvideTaskFactory.create(bindingModuleParam, sessionProvider));
    this.networkProvider = DoubleCheck.provider(ProvideNetworkFactory.create(serviceModuleParam));
    this.mapperProvider = DoubleCheck.provider(ProvideMapperFactory.create(bindingModuleParam, networkProvider));
    // Not wrapped in DoubleCheck, so each get goes back to the app component.
    this.validatorProvider = new ValidatorProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.storageProvider = DoubleCheck.provider(ProvideStorageFactory.create(serviceModuleParam, contextProvider));
    // Resolving this provider is what calls ServiceModule.createService and stores the repository
    // that sessionProvider, networkProvider, repositoryProvider and recordProvider later return.
    this.serviceProvider = DoubleCheck.provider(ProvideServiceFactory.create(serviceModuleParam, validatorProvider, storageProvider));
    this.clientProvider = DoubleCheck.provider(ProvideClientFactory.create(bindingModuleParam, serviceProvider));
    this.repositoryProvider = DoubleCheck.provider(ProvideRepositoryFactory.create(serviceModuleParam));
    this.cacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(bindingModuleParam, repositoryProvider));
    this.recordProvider = DoubleCheck.provider(ProvideRecordFactory.create(serviceModuleParam));
    this.syncProvider = DoubleCheck.provider(ProvideSyncFactory.create(bindingModuleParam, recordProvider));
  }

  /**
   * Sets analytics first, then the creation presenter; resolving clientProvider runs
   * createService, so the other inject methods on this component rely on this one having run
   * first.
   */
  private L2fActivity injectActivityMembers(L2fActivity instance) {
    ActivityFieldSetter.setField(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
    L2fActivityInjector.injectPresenter(instance, clientProvider.get());
    return instance;
  }

  /**
   * Like the other three fragment methods, this reads the repository that createService stored.
   */
  private NotificationStorageFragment injectFragmentMembers(NotificationStorageFragment instance) {
    NotificationStorageFragmentInjector.injectPresenter(instance, mapperProvider.get());
    return instance;
  }

  private ProjectsFragment2 injectPresenterMembers(ProjectsFragment2 instance) {
    ProjectsFragmentInjector.injectPresenter(instance, cacheProvider.get());
    return instance;
  }

  private L2fPublishFragment injectAdapterMembers(L2fPublishFragment instance) {
    L2fPublishFragmentBinder.setPresenter(instance, syncProvider.get());
    return instance;
  }

  private SecurityRecipientFragment injectWorkerMembers(SecurityRecipientFragment instance) {
    PresenterBinder.setPresenter(instance, taskProvider.get());
    return instance;
  }

  @Override
  public void injectActivity(L2fActivity activity) {
    injectActivityMembers(activity);
  }

  @Override
  public void injectFragment(NotificationStorageFragment fragment) {
    injectFragmentMembers(fragment);
  }

  @Override
  public void injectPresenter(ProjectsFragment2 fragment) {
    injectPresenterMembers(fragment);
  }

  @Override
  public void injectWorker(SecurityRecipientFragment fragment) {
    injectWorkerMembers(fragment);
  }

  @Override
  public void injectAdapter(L2fPublishFragment fragment) {
    injectAdapterMembers(fragment);
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private BindingModule bindingModule;

    private MyDocsComponent appComponent;

    private Builder() {
    }

    /**
     * Passes the argument through Preconditions.checkNotNull before storing it; build then checks
     * again that it was set.
     */
    public Builder appComponent(MyDocsComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Builder has no setter for either module, so build creates both; appComponent has no default
     * and must be set beforehand.
     */
    public L2fComponent build() {
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (bindingModule == null) {
        this.bindingModule = new BindingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, MyDocsComponent.class);
      return new L2fComponentImpl(serviceModule, bindingModule, appComponent);
    }
  }

  /**
   * Adapts the app component's apiRepository to a Provider for ProvideServiceFactory, checking the
   * result on each get.
   */
  private static class ValidatorProvider implements Provider<ApiRepository> {
    private final MyDocsComponent appComponent;

    ValidatorProvider(MyDocsComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.apiRepository());
    }
  }

  /**
   * Same adapter for context, which ProvideStorageFactory uses to build the session store.
   */
  private static class ContextProvider implements Provider<Context> {
    private final MyDocsComponent appComponent;

    ContextProvider(MyDocsComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.context());
    }
  }
}
