/*
 * Builds and holds one object graph for the app's document screens. Builder.build fills in default
 * modules, and the constructor wires a chain of memoized providers. The public methods either hand
 * out a provider's instance or set fields on an instance passed in. Each provider is wrapped in
 * DoubleCheck, so within one component every getter and injector shares the same lazily created
 * object. Providers feed one another; for example, the API client draws on the context, the
 * service built from the Retrofit client, and user preferences. The order of assignments in
 * initialize therefore matters, and no method works before the constructor has run it.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.api.DrataVoApiService;
import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import app.boxing.ShareManager;
import app.download.DownloadNotifier;
import app.download.FileDownloader;
import app.login.fingerprint.FingerprintLoginPresenter;
import app.login.fingerprint.FingerprintPresenterInjector;
import app.mydocs.list2.FolderAdapter;
import app.mydocs.list2.FolderTrackerBinder;
import app.mydocs.presenter.ActionHostBinder;
import app.mydocs.presenter.AuditTrailPresenter;
import app.mydocs.presenter.AuditTrailPresenterInjector;
import app.mydocs.presenter.EditorChoiceBinder;
import app.mydocs.presenter.EditorChoicePresenter;
import app.mydocs.presenter.FilledFormsPresenter;
import app.mydocs.presenter.FolderPresenter;
import app.mydocs.presenter.ManagedActionsBinder;
import app.mydocs.presenter.ManagedActionsPresenter;
import app.mydocs.presenter.MyDocsActionPresenter;
import app.mydocs.presenter.MyDocsFolderPresenter;
import app.mydocs.presenter.MyDocsPresenterInjector;
import app.mydocs.presenter.PresenterFieldInjector;
import app.mydocs.presenter.TrackDocumentPresenter;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import app.tags.TagsPresenter;
import app.tags.TagsPresenterInjector;
import app.share.di.ShareDatabaseFactory;
import app.share.di.ShareModule;
import app.share.di.ShareRepositoryFactory;
import app.share.di.ShareServiceFactory;
import app.injection4.ClientFactory;
import app.injection4.ClientProvider;
import app.injection2.ConfigFactory;
import modules.ConfigModule;
import app.injection2.DefaultPrefsFactory;
import app.injection2.DefaultPrefsModule;
import app.injection2.PresenterFactory;
import app.injection2.PresenterModule;
import app.injection2.RouterFactory;
import app.di2.AnalyticsModule;
import app.di2.AnalyticsModuleFactory;
import app.di2.ApiClientFactory;
import app.di2.ApiFactory;
import app.di2.ApiModule;
import app.di2.ApiUrlFactory;
import app.di2.ClientModule;
import app.di2.ConfigModuleFactory;
import app.di2.GsonFactory;
import app.di2.HttpClientFactory;
import app.di2.MessagingModule;
import app.di2.MessagingModuleFactory;
import app.di2.RepositoryFactory;
import app.di2.RetrofitFactory;
import app.di2.ServiceFactory;
import app.di2.StorageModule;
import app.di2.StorageModuleFactory;
import app.di2.StoreFactory;
import app.di2.TrackingModule;
import app.di2.TrackingModuleFactory;
import app.di2.TransportFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvizo.share.ShareRepository;
import com.dratavo.mydocs.activity.ActivityFieldSetter;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.GdprActivityBinder;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.dialog.ActionTrackerInjector;
import com.dalreza.share.model.database.ShareDatabase;
import documents.DocumentsPresenter;
import documents.DocumentsPresenterInjector;
import documents.DocumentsSource;
import javax.inject.Provider;
import network.NetworkInitializer;
import client.RetrofitClient;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.google.gson.JsonSerializer;
import providers.ContextFactory;
import providers.ContextModule;
import providers.SessionFactory;
import providers.SessionModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import com.dalreza.addressbook.model.AddressBookModel;
import http.HttpClient;

public final class MyDocsComponentImpl implements MyDocsComponent {
  /**
   * Kept after construction, unlike the other modules, because provideDocumentsSourceProvider
   * passes it to RouterFactory on every DocumentsPresenter injection.
   */
  private final PresenterModule presenterModule;

  /**
   * This and every Provider field below is assigned once in initialize, always through
   * DoubleCheck.provider, and stays null until then.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<String> provideAppNameProvider;

  private Provider<JsonSerializer> gsonProvider;

  private Provider<BaseActivity> transportProvider;

  private Provider<HttpClient> provideNetworkConfigProvider;

  private Provider<NetworkInitializer> authInterceptorProvider;

  private Provider<RetrofitClient> retrofitProvider;

  private Provider<DrataVoApiService> serviceProvider;

  private Provider<UserPreferences> provideUserPreferencesProvider;

  private Provider<ApiRepository> provideApiClientProvider;

  private Provider<FirebaseMessaging> provideMessagingProvider;

  private Provider<DownloadNotifier> provideSettingsStoreProvider;

  private Provider<FileDownloader> provideSessionManagerProvider;

  private Provider<MyDocsRepository> provideMyDocsRepositoryProvider;

  private Provider<EventBus> provideAnalyticsProvider;

  private Provider<AnalyticsTracker> provideStorageUtilProvider;

  private Provider<FacebookAuthController> provideFirebaseConfigProvider;

  private Provider<GoogleSignInHelper> provideAuthTokenStoreProvider;

  private Provider<SharedPreferences> provideDefaultSharedPrefsProvider;

  private Provider<MyDocsSession> provideMyDocsSessionProvider;

  private Provider<ShareDatabase> provideDatabaseProvider;

  private Provider<AddressBookModel> providesSyncManagerProvider;

  private Provider<ShareRepository> provideShareServiceProvider;

  private Provider<ShareManager> providesShareManagerProvider;

  /**
   * Only Builder.build calls this private constructor, with every module already non-null; it runs
   * initialize at once, so no getter or injector can see an unset provider.
   */
  private MyDocsComponentImpl(PresenterModule presenterModuleParam,
      ApiModule apiModuleParam, ClientModule clientModuleParam, ConfigModule configModuleParam,
      MessagingModule messagingModuleParam, StorageModule storageModuleParam,
      app.di.ConfigModule configModule2Param, TrackingModule trackingModuleParam,
      AnalyticsModule analyticsModuleParam, DefaultPrefsModule defaultPrefsModuleParam,
      ShareModule shareModuleParam, ClientFactory clientFactoryParam,
      ContextModule appContextParam, SessionModule sessionModuleParam) {
    this.presenterModule = presenterModuleParam;
    initialize(presenterModuleParam, apiModuleParam, clientModuleParam, configModuleParam, messagingModuleParam, storageModuleParam, configModule2Param, trackingModuleParam, analyticsModuleParam, defaultPrefsModuleParam, shareModuleParam, clientFactoryParam, appContextParam, sessionModuleParam);
  }

  /**
   * Sets the activity's analytics field to the component's single AnalyticsTracker and returns the
   * same instance; GDPRActivity gets this same call plus a repository.
   */
  private MyDocsBaseActivity injectMyDocsBaseActivity(MyDocsBaseActivity instance) {
    ActivityFieldSetter.injectAnalytics(instance, provideStorageUtilProvider.get());
    return instance;
  }

  private MyDocsActionPresenter injectMyDocsActionPresenter(MyDocsActionPresenter instance) {
    ActionHostBinder.bindAnalytics(instance, provideStorageUtilProvider.get());
    return instance;
  }

  private AuditTrailPresenter injectAuditTrailPresenter(AuditTrailPresenter instance) {
    AuditTrailPresenterInjector.injectApi(instance, provideMyDocsRepositoryProvider.get());
    return instance;
  }

  /**
   * Gives the tracker both the shared MyDocsRepository and the application Context; each get()
   * returns the instance DoubleCheck cached, so repeated injections reuse the same two objects.
   */
  private ActionTracker injectActionTracker(ActionTracker instance) {
    ActionTrackerInjector.setService(instance, provideMyDocsRepositoryProvider.get());
    ActionTrackerInjector.setContext(instance, provideAppContextProvider.get());
    return instance;
  }

  /**
   * Binds the repository and the AnalyticsTracker; these are the very objects getEventBus and
   * getPreferences return from the same component.
   */
  private EditorChoicePresenter injectEditorChoicePresenter(EditorChoicePresenter instance) {
    EditorChoiceBinder.bindRepository(instance, provideMyDocsRepositoryProvider.get());
    EditorChoiceBinder.bindAnalytics(instance, provideStorageUtilProvider.get());
    return instance;
  }

  private FolderAdapter injectFolderAdapter(FolderAdapter instance) {
    FolderTrackerBinder.setTracker(instance, provideStorageUtilProvider.get());
    return instance;
  }

  private FolderPresenter injectFolderPresenter(FolderPresenter instance) {
    PresenterFieldInjector.setRepository(instance, provideMyDocsRepositoryProvider.get());
    return instance;
  }

  private GDPRActivity injectGDPRActivity(GDPRActivity instance) {
    ActivityFieldSetter.injectAnalytics(instance, provideStorageUtilProvider.get());
    GdprActivityBinder.bindRepository(instance, provideMyDocsRepositoryProvider.get());
    return instance;
  }

  private ManagedActionsPresenter injectManagedActionsPresenter(ManagedActionsPresenter instance) {
    ManagedActionsBinder.bindAnalytics(instance, provideStorageUtilProvider.get());
    return instance;
  }

  private MyDocsFolderPresenter injectMyDocsFolderPresenter(MyDocsFolderPresenter instance) {
    MyDocsPresenterInjector.setRepository(instance, provideMyDocsRepositoryProvider.get());
    return instance;
  }

  /**
   * The credential store here is the AnalyticsTracker from provideStorageUtilProvider, and the
   * auth service is the ApiRepository from provideApiClientProvider, the same object getDatabase
   * returns.
   */
  private FingerprintLoginPresenter injectFingerprintLoginPresenter(FingerprintLoginPresenter instance) {
    FingerprintPresenterInjector.setCredentialStore(instance, provideStorageUtilProvider.get());
    FingerprintPresenterInjector.setAuthService(instance, provideApiClientProvider.get());
    return instance;
  }

  private TagsPresenter injectTagsPresenter(TagsPresenter instance) {
    TagsPresenterInjector.injectRepository(instance, provideMyDocsRepositoryProvider.get());
    return instance;
  }

  /**
   * Unlike the other injectors, this one passes an object that is not cached: each call builds a
   * fresh DocumentsSource, though every one of them wraps the same MyDocsRepository.
   */
  private DocumentsPresenter injectDocumentsPresenter(DocumentsPresenter instance) {
    DocumentsPresenterInjector.injectSource(instance, provideDocumentsSourceProvider());
    return instance;
  }

  /**
   * Returns a new DocumentsSource on each call, built by RouterFactory from the stored
   * presenterModule and the shared repository; two injected DocumentsPresenter objects therefore
   * receive two different sources.
   */
  private DocumentsSource provideDocumentsSourceProvider() {
    return RouterFactory.proxyProvideRouter(presenterModule, provideMyDocsRepositoryProvider.get());
  }

  /**
   * Assigns every provider field, each factory receiving its own module plus the already assigned
   * provider fields it depends on; a field read before its own assignment is still null and would
   * be passed as null, so a line may only sit below the lines of the providers it names.
   */
  private void initialize(final PresenterModule presenterModuleParam,
      final ApiModule apiModuleParam, final ClientModule clientModuleParam,
      final ConfigModule configModuleParam, final MessagingModule messagingModuleParam,
      final StorageModule storageModuleParam, final app.di.ConfigModule configModuleParam2,
      final TrackingModule trackingModuleParam, final AnalyticsModule analyticsModuleParam,
      final DefaultPrefsModule defaultPrefsModuleParam, final ShareModule shareModuleParam,
      final ClientFactory clientFactoryParam, final ContextModule appContextParam,
      final SessionModule sessionModuleParam) {

    // The application context provider comes first because eight of the later factories take it.
    this.provideAppContextProvider = DoubleCheck.provider(ContextFactory.create(appContextParam));
    this.provideAppNameProvider = DoubleCheck.provider(ApiUrlFactory.create(apiModuleParam, provideAppContextProvider));
    // This line and the next two take only clientModule, so their order among themselves is free;
    // all three must precede the Retrofit provider.
    this.transportProvider = DoubleCheck.provider(TransportFactory.create(clientModuleParam));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(clientModuleParam));
    this.provideNetworkConfigProvider = DoubleCheck.provider(HttpClientFactory.create(clientModuleParam));
    // The NetworkInitializer provider needs the HttpClient provider assigned just above.
    this.authInterceptorProvider = DoubleCheck.provider(ApiFactory.create(clientModuleParam, provideNetworkConfigProvider));
    // The Retrofit provider combines the api module with four earlier providers: the String from
    // provideAppNameProvider, the transport, the serializer and the NetworkInitializer; the
    // service provider right after is built from it.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(apiModuleParam, provideAppNameProvider, transportProvider, gsonProvider, authInterceptorProvider));
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(apiModuleParam, retrofitProvider));
    this.provideUserPreferencesProvider = DoubleCheck.provider(ConfigFactory.create(configModuleParam, provideAppContextProvider));
    // The ApiRepository is a hub of the graph: the MyDocsRepository, the AddressBookModel and both
    // share providers all take it, so it must be assigned before them.
    this.provideApiClientProvider = DoubleCheck.provider(ApiClientFactory.create(apiModuleParam, provideAppContextProvider, serviceProvider, provideUserPreferencesProvider));
    this.provideMessagingProvider = DoubleCheck.provider(MessagingModuleFactory.create(messagingModuleParam));
    this.provideSettingsStoreProvider = DoubleCheck.provider(StoreFactory.create(apiModuleParam));
    // The FileDownloader provider depends on UserPreferences and on the DownloadNotifier provider
    // built on the previous line.
    this.provideSessionManagerProvider = DoubleCheck.provider(RepositoryFactory.create(apiModuleParam, provideUserPreferencesProvider, provideSettingsStoreProvider));
    // Traced: the first getEventBus call makes DoubleCheck call this factory's provider once;
    // every later call, including each repository injection, returns that same MyDocsRepository.
    this.provideMyDocsRepositoryProvider = DoubleCheck.provider(PresenterFactory.create(presenterModuleParam, provideApiClientProvider, provideUserPreferencesProvider, provideMessagingProvider, provideSessionManagerProvider));
    // This line and the next five use only their own module and at most the context, so they can
    // be reordered among themselves.
    this.provideAnalyticsProvider = DoubleCheck.provider(ConfigModuleFactory.create(configModuleParam2));
    this.provideStorageUtilProvider = DoubleCheck.provider(StorageModuleFactory.create(storageModuleParam, provideAppContextProvider));
    this.provideFirebaseConfigProvider = DoubleCheck.provider(AnalyticsModuleFactory.create(analyticsModuleParam));
    this.provideAuthTokenStoreProvider = DoubleCheck.provider(TrackingModuleFactory.create(trackingModuleParam, provideAppContextProvider));
    this.provideDefaultSharedPrefsProvider = DoubleCheck.provider(DefaultPrefsFactory.create(defaultPrefsModuleParam, provideAppContextProvider));
    this.provideMyDocsSessionProvider = DoubleCheck.provider(SessionFactory.create(sessionModuleParam));
    this.provideDatabaseProvider = DoubleCheck.provider(ShareDatabaseFactory.create(shareModuleParam, provideAppContextProvider));
    this.providesSyncManagerProvider = DoubleCheck.provider(ClientProvider.create(clientFactoryParam, provideAppContextProvider, provideApiClientProvider));
    // The share manager provider needs the database and AddressBookModel providers above it; the
    // share service provider assigned last needs neither, only the API client and preferences.
    this.providesShareManagerProvider = DoubleCheck.provider(ShareRepositoryFactory.create(shareModuleParam, provideApiClientProvider, provideDatabaseProvider, provideUserPreferencesProvider, providesSyncManagerProvider));
    this.provideShareServiceProvider = DoubleCheck.provider(ShareServiceFactory.create(shareModuleParam, provideApiClientProvider, provideUserPreferencesProvider));
  }

  /**
   * The only way to create a component, since the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each getter hands back its provider's cached object, so repeated calls on one component give
   * the same instance; the field read follows the return type, here the FileDownloader held by
   * provideSessionManagerProvider.
   */
  @Override
  public FileDownloader getUserRepository() {
    return provideSessionManagerProvider.get();
  }

  @Override
  public DownloadNotifier getDocumentRepository() {
    return provideSettingsStoreProvider.get();
  }

  @Override
  public AddressBookModel getSyncManager() {
    return providesSyncManagerProvider.get();
  }

  @Override
  public EventBus getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  /**
   * Each inject method forwards to the private injector for its argument type, which sets fields
   * and returns the argument; that return value is dropped here.
   */
  @Override
  public void injectActivity(MyDocsBaseActivity myDocsBaseActivity) {
    injectMyDocsBaseActivity(myDocsBaseActivity);
  }

  @Override
  public ApiRepository getDatabase() {
    return provideApiClientProvider.get();
  }

  @Override
  public ShareRepository getShareManager() {
    return provideShareServiceProvider.get();
  }

  @Override
  public MyDocsSession getSession() {
    return provideMyDocsSessionProvider.get();
  }

  @Override
  public void injectService(DocumentsPresenter documentsPresenter) {
    injectDocumentsPresenter(documentsPresenter);
  }

  @Override
  public void injectJobService(MyDocsActionPresenter myDocsActionPresenter) {
    injectMyDocsActionPresenter(myDocsActionPresenter);
  }

  @Override
  public void injectDialogFragment(ActionTracker actionTracker) {
    injectActionTracker(actionTracker);
  }

  @Override
  public void injectPresenterView(AuditTrailPresenter presenterView) {
    injectAuditTrailPresenter(presenterView);
  }

  @Override
  public AnalyticsTracker getPreferences() {
    return provideStorageUtilProvider.get();
  }

  /**
   * Returns the Context produced from the ContextModule that was passed to Builder.appModule.
   */
  @Override
  public Context getContext() {
    return provideAppContextProvider.get();
  }

  @Override
  public UserPreferences getCacheStore() {
    return provideUserPreferencesProvider.get();
  }

  @Override
  public FacebookAuthController getRemoteConfig() {
    return provideFirebaseConfigProvider.get();
  }

  @Override
  public GoogleSignInHelper getAuthTokenStore() {
    return provideAuthTokenStoreProvider.get();
  }

  /**
   * This is the same MyDocsRepository instance that the presenter, dialog and GDPR injectors
   * receive.
   */
  @Override
  public MyDocsRepository getEventBus() {
    return provideMyDocsRepositoryProvider.get();
  }

  /**
   * This ShareManager comes from a different provider than the ShareRepository that
   * getShareManager returns.
   */
  @Override
  public ShareManager getCloudService() {
    return providesShareManagerProvider.get();
  }

  @Override
  public void injectReceiver(TrackDocumentPresenter myDocsReceiver) {
    
  }

  @Override
  public void injectNotifierService(FolderPresenter uploadNotifierService) {
    injectFolderPresenter(uploadNotifierService);
  }

  @Override
  public void injectHandler(FilledFormsPresenter handler) {

  }

  @Override
  public void injectSearchAdapter(EditorChoicePresenter searchAdapter) {
    injectEditorChoicePresenter(searchAdapter);
  }

  @Override
  public void injectListAdapter(MyDocsFolderPresenter folderAdapter) {
    injectMyDocsFolderPresenter(folderAdapter);
  }

  @Override
  public void injectEditorView(FingerprintLoginPresenter editorView) {
    injectFingerprintLoginPresenter(editorView);
  }

  @Override
  public void injectViewModelFactory(ManagedActionsPresenter viewModelFactory) {
    injectManagedActionsPresenter(viewModelFactory);
  }

  @Override
  public void injectWorkerFactory(TagsPresenter tagsWorkerFactory) {
    injectTagsPresenter(tagsWorkerFactory);
  }

  @Override
  public void injectSettings(FolderAdapter uploadSettings) {
    injectFolderAdapter(uploadSettings);
  }

  @Override
  public void injectGdprView(GDPRActivity gdprView) {
    injectGDPRActivity(gdprView);
  }

  /**
   * Collects modules before building; appModule is the only setter, so only the ContextModule can
   * come from outside, and every other module is always a default made in build.
   */
  public static final class Builder {
    private PresenterModule presenterModule;

    private ApiModule apiModule;

    private ClientModule clientModule;

    private ConfigModule configModule;

    private MessagingModule messagingModule;

    private StorageModule storageModule;

    private app.di.ConfigModule configModule2;

    private TrackingModule trackingModule;

    private AnalyticsModule analyticsModule;

    private DefaultPrefsModule defaultPrefsModule;

    private ShareModule shareModule;

    private ClientFactory clientFactory;

    private ContextModule appContext;

    private SessionModule sessionModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appModule was never called, then creates a default for
     * each module still null and passes all fourteen to the private constructor.
     */
    public MyDocsComponent build() {
      Preconditions.checkBuilderRequirement(appContext, ContextModule.class);
      // Calling build twice on the same Builder reuses the defaults made on the first call, so two
      // components would share module objects but not providers.
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (messagingModule == null) {
        this.messagingModule = new MessagingModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (configModule2 == null) {
        // Written fully qualified because the imported ConfigModule from the modules package is a
        // different class with the same simple name.
        this.configModule2 = new app.di.ConfigModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (defaultPrefsModule == null) {
        this.defaultPrefsModule = new DefaultPrefsModule();
      }
      if (shareModule == null) {
        this.shareModule = new ShareModule();
      }
      if (clientFactory == null) {
        this.clientFactory = new ClientFactory();
      }
      return new MyDocsComponentImpl(presenterModule, apiModule, clientModule, configModule, messagingModule, storageModule, configModule2, trackingModule, analyticsModule, defaultPrefsModule, shareModule, clientFactory, appContext, sessionModule);
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, and returns this builder
     * so calls can be chained.
     */
    public Builder appModule(ContextModule appContext) {
      this.appContext = Preconditions.checkNotNull(appContext);
      return this;
    }
  }
}
