/*
 * Wires the application's object graph. A Builder collects module instances, and build() fills in
 * defaults and insists on a context module. The constructor then turns each module's factory into
 * a cached provider. Every provider is wrapped in DoubleCheck, so each dependency is created on
 * its first get() and that one instance is reused for the life of the component. Public getters
 * hand out those shared instances, and the inject, register and onSignNowFetched methods push them
 * into fields of objects that already exist, through their member injectors. The top-forms model
 * and the documents source are the only values requested anew on each use, from the cached data
 * manager and repository.
 */
package com.dalreza.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixvizo.share.ShareModelNewDesign;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress_MembersInjector;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.GDPRActivity_MembersInjector;
import com.dratavo.mydocs.activity.ActivityFieldSetter;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.top.TopFormsContract;
import com.dratavo.mydocs.activity.top.TopFormsPresenter;
import com.dratavo.mydocs.activity.top.TopFormsPresenter_MembersInjector;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.dialog.ActionTrackerInjector;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.dialog.DialogActionListPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.ActionsPresenter;
import com.dratavo.mydocs.presenters.ActionsPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.AuditTrailPresenter;
import com.dratavo.mydocs.presenters.AuditTrailPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.EditorDoneDialogPresenter;
import com.dratavo.mydocs.presenters.EditorDoneDialogPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.ExperimentsPresenter;
import com.dratavo.mydocs.presenters.ExperimentsPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.FilledFormActionsPresenter;
import com.dratavo.mydocs.presenters.FilledFormActionsPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.FilledFormsPresenter;
import com.dratavo.mydocs.presenters.FoldersPresenter;
import com.dratavo.mydocs.presenters.FoldersPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.GDPRPresenter;
import com.dratavo.mydocs.presenters.GDPRPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.ManagedActionsPresenter;
import com.dratavo.mydocs.presenters.ManagedActionsPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.ProjectUpdaterPresenter;
import com.dratavo.mydocs.presenters.ProjectUpdaterPresenter_MembersInjector;
import com.dratavo.mydocs.presenters.TrackDocumentPresenter;
import com.dratavo.mydocs.settings.SettingsPresenter;
import com.dratavo.mydocs.settings.SettingsPresenter_MembersInjector;
import com.dratavo.mydocs.smartfolder.SmartFolderPresenter;
import com.dratavo.mydocs.smartfolder.SmartFolderPresenter_MembersInjector;
import com.dratavo.socialauth.FacebookAuthManager;
import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.adapters.FoldersAdapterDelegate;
import com.dalreza.adapters.FoldersAdapterDelegate_MembersInjector;
import com.dalreza.addressbook.di.AddressBookModelModule;
import com.dalreza.addressbook.di.AddressBookModelModule_ProvideAddressBookModelFactory;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.module.ContextModule;
import com.dalreza.di.module.ContextModule_ContextFactory;
import com.dalreza.di.module.SingletonSessionsModule;
import com.dalreza.di.module.SingletonSessionsModule_ContextFactory;
import com.dalreza.di.module.data.DataManagerModule;
import com.dalreza.di.module.data.DataManagerModule_AppDataManagerFactory;
import com.dalreza.di.module.data.DataManagerModule_GetModelFactory;
import com.dalreza.di.module.data.SharedPrefModule;
import com.dalreza.di.module.data.SharedPrefModule_SharedPreferencesFactory;
import com.dalreza.di.module.data.UserDataPreferenceModule;
import com.dalreza.di.module.data.UserDataPreferenceModule_UserDataPreferenceHelperFactory;
import com.dalreza.di.module.network.ApiModule;
import com.dalreza.di.module.network.ApiModule_ApiHelperFactory;
import com.dalreza.di.module.network.ApiModule_ApiServerInterfaceFactory;
import com.dalreza.di.module.network.ApiModule_GetManagerFactory;
import com.dalreza.di.module.network.ApiModule_NotificationManagerFactory;
import com.dalreza.di.module.network.ApiModule_ProvideBaseUrlFactory;
import com.dalreza.di.module.network.ApiModule_RetrofitFactory;
import com.dalreza.di.module.network.EventBusModule;
import com.dalreza.di.module.network.EventBusModule_EventBusFactory;
import com.dalreza.di.module.network.FacebookAuthModule;
import com.dalreza.di.module.network.FacebookAuthModule_FacebookAuthManagerFactory;
import com.dalreza.di.module.network.FirebaseModule;
import com.dalreza.di.module.network.FirebaseModule_FirebaseInstanceIdFactory;
import com.dalreza.di.module.network.GAManagerModule;
import com.dalreza.di.module.network.GAManagerModule_GaManagerFactory;
import com.dalreza.di.module.network.GPAuthModule;
import com.dalreza.di.module.network.GPAuthModule_GoogleAuthManagerFactory;
import com.dalreza.di.module.network.NetworkModule;
import com.dalreza.di.module.network.NetworkModule_GsonConverterFactoryFactory;
import com.dalreza.di.module.network.NetworkModule_LoggingInterceptorFactory;
import com.dalreza.di.module.network.NetworkModule_OkHttpClientFactory;
import com.dalreza.di.module.network.NetworkModule_RxJavaCallAdapterFactoryFactory;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.download_manager.OnAttachmentDownloadListener;
import com.dalreza.dalletro.model.L2fModel;
import com.dalreza.dalletro.model.L2fModel_MembersInjector;
import com.dalreza.network.ApiHelper;
import com.dalreza.network.ApiServerInterface;
import com.dalreza.share.di.ShareModelModule;
import com.dalreza.share.di.ShareModelModule_ProvideDatabaseFactory;
import com.dalreza.share.di.ShareModelModule_ProvideShareModelFactory;
import com.dalreza.share.di.ShareModelModule_ProvideShareModelNewDesignFactory;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.model.database.ShareDatabase;
import com.dalreza.workflow_auth.fragment.ersd.ErsdPresenter;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.di2.MessagingModule;
import app.di2.MessagingModuleFactory;
import app.di2.FileDownloaderFactory;
import app.di2.StorageModule;
import app.di2.AnalyticsTrackerFactory;
import app.di2.DownloadNotifierFactory;
import app.download.DownloadNotifier;
import app.download.FileDownloader;
import app.injection2.ConfigFactory;
import app.injection2.ConfigModule;
import app.injection2.MyDocsRepositoryFactory;
import app.injection2.PresenterModule;
import app.injection2.DocumentsSourceFactory;
import app.login.fingerprint.FingerprintLoginPresenter;
import app.login.fingerprint.FingerprintPresenterInjector;
import app.mydocs.list2.FolderAdapter;
import app.mydocs.list2.FolderTrackerBinder;
import app.mydocs.presenter.ActionHostBinder;
import app.mydocs.presenter.AuditTrailPresenterInjector;
import app.mydocs.presenter.MyDocsFolderPresenter;
import app.mydocs.presenter.MyDocsPresenterInjector;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;

import documents.DocumentsPresenter;
import documents.DocumentsPresenterInjector;
import documents.DocumentsSource;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one provider per dependency plus the two modules still needed after construction; because
 * the constructor is private, instances come only from builder().build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Typed view of the very same provider as apiHelperProvider2, assigned by a raw cast in
   * initialize, so consumers asking for ApiHelper and consumers asking for ApiRepository receive
   * one object.
   */
  private Provider<ApiHelper> apiHelperProvider;
  
  private Provider<ApiRepository> apiHelperProvider2;
  
  private Provider<ApiServerInterface> apiServerInterfaceProvider;
  
  private Provider<AppDataManager> appDataManagerProvider;
  
  /**
   * Root of most chains: the base URL, preference helper, GA manager, Google auth, shared
   * preferences, share database, address book, analytics tracker and user preferences factories
   * all read the context through this provider.
   */
  private Provider<Context> contextProvider;
  
  private Provider<FacebookAuthManager> facebookAuthManagerProvider;
  
  private Provider<FirebaseInstanceId> firebaseInstanceIdProvider;
  
  private Provider<GAManager> gaManagerProvider;
  
  private Provider<MyDownloadManager> getManagerProvider;
  
  private Provider<GoogleAuthManager> googleAuthManagerProvider;
  
  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  
  /**
   * Supplies the OnAttachmentDownloadListener that the download manager factory receives and that
   * getOnAttachmentDownloadListener returns, so both see the same listener.
   */
  private Provider<OnAttachmentDownloadListener> notificationManagerProvider;
  
  private Provider<OkHttpClient> okHttpClientProvider;
  
  /**
   * Read both by getAddressBookModel and by the share model factory, so both end up with one
   * address book model.
   */
  private Provider<AddressBookModel> provideAddressBookModelProvider;
  
  private Provider<String> provideBaseUrlProvider;
  
  /**
   * Built from the context; only the share model factory consumes it, and no getter exposes it.
   */
  private Provider<ShareDatabase> provideDatabaseProvider;
  
  private Provider<ShareModelNewDesign> provideShareModelNewDesignProvider;
  
  private Provider<ShareModel> provideShareModelProvider;
  
  private Provider<Retrofit> retrofitProvider;
  
  private Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactoryProvider;
  
  private Provider<SharedPreferences> sharedPreferencesProvider;
  
  private Provider<UserDataPreferenceHelper> userDataPreferenceHelperProvider;
  
  private Provider<EventBus> eventBusProvider;
  
  private Provider<MyDocsSession> myDocsSessionProvider;
  
  private Provider<AnalyticsTracker> analyticsTrackerProvider;
  
  private Provider<UserPreferences> userPreferencesProvider;
  
  private Provider<FirebaseMessaging> firebaseMessagingProvider;
  
  private Provider<DownloadNotifier> downloadNotifierProvider;
  
  private Provider<FileDownloader> fileDownloaderProvider;
  
  /**
   * Repository shared by the app.mydocs presenters, ActionTracker, the folder presenter and the
   * documents source.
   */
  private Provider<MyDocsRepository> myDocsRepositoryProvider;
  
  /**
   * Kept after construction because getTopFormsModel calls into it on every TopFormsPresenter
   * injection; the other modules are only needed inside initialize.
   */
  private final DataManagerModule dataManagerModule;
  
  /**
   * Kept for the same reason as dataManagerModule: getDocumentsSource calls into it on every
   * DocumentsPresenter injection.
   */
  private final PresenterModule presenterModule;
  
  /**
   * initialize reads every module straight from the builder, so it relies on build() having
   * replaced every null module first.
   */
  private DaggerAppComponent(Builder builder) {
    this.dataManagerModule = builder.dataManagerModule;
    this.presenterModule = builder.presenterModule;
    initialize(builder);
  }
  
  /**
   * The returned Builder must receive a ContextModule before build(); every other module is
   * optional.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Not cached: each call asks the module's getModel again, passing the singleton AppDataManager,
   * so whether two TopFormsPresenter injections share a model depends only on the module.
   */
  private TopFormsContract.TopFormsModel getTopFormsModel() {
    return DataManagerModule_GetModelFactory.getModel(this.dataManagerModule, this.appDataManagerProvider.get());
  }
  
  /**
   * Calls the presenter module on every use with the cached repository; the result is stored
   * nowhere in this component.
   */
  private DocumentsSource getDocumentsSource() {
    return DocumentsSourceFactory.proxyProvideDocumentsSource(this.presenterModule, this.myDocsRepositoryProvider.get());
  }
  
  /**
   * Assignment order follows dependency order. Each factory receives provider fields that must
   * already be set. For example, retrofitProvider needs the base URL, call adapter, converter and
   * OkHttp providers assigned above it; moving it higher would hand null providers to its factory.
   * No object is built here.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck wraps the factory so the Context is created on first get(), concurrent first
    // calls still yield one instance, and later calls return that instance.
    this.contextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(builder.contextModule));
    this.provideBaseUrlProvider = DoubleCheck.provider(ApiModule_ProvideBaseUrlFactory.create(builder.apiModule, this.contextProvider));
    this.rxJavaCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_RxJavaCallAdapterFactoryFactory.create(builder.networkModule));
    this.gsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_GsonConverterFactoryFactory.create(builder.networkModule));
    this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(builder.networkModule));
    // The client depends only on the logging interceptor from the network module.
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule, this.loggingInterceptorProvider));
    // Retrofit combines the base URL, RxJava2 call adapter, Gson converter and OkHttp client, all
    // singletons, so the server interface built from it shares the very client that
    // getOkHttpClient() returns.
    this.retrofitProvider = DoubleCheck.provider(ApiModule_RetrofitFactory.create(builder.apiModule, this.provideBaseUrlProvider, this.rxJavaCallAdapterFactoryProvider, this.gsonConverterFactoryProvider, this.okHttpClientProvider));
    this.apiServerInterfaceProvider = DoubleCheck.provider(ApiModule_ApiServerInterfaceFactory.create(builder.apiModule, this.retrofitProvider));
    this.userDataPreferenceHelperProvider = DoubleCheck.provider(UserDataPreferenceModule_UserDataPreferenceHelperFactory.create(builder.userDataPreferenceModule, this.contextProvider));
    // The helper is bound under the ApiRepository type; the next line reuses this exact
    // DoubleCheck wrapper rather than making a second factory, so only one helper is ever created.
    this.apiHelperProvider2 = DoubleCheck.provider(ApiModule_ApiHelperFactory.create(builder.apiModule, this.contextProvider, this.apiServerInterfaceProvider, this.userDataPreferenceHelperProvider));
    // The raw cast lets the ApiHelper-typed consumers reach the same cached helper: the data
    // manager, address book, both share models, L2fModel and SettingsPresenter.
    this.apiHelperProvider = (Provider) apiHelperProvider2;
    this.firebaseInstanceIdProvider = DoubleCheck.provider(FirebaseModule_FirebaseInstanceIdFactory.create(builder.firebaseModule));
    this.notificationManagerProvider = DoubleCheck.provider(ApiModule_NotificationManagerFactory.create(builder.apiModule));
    // The download manager needs the preference helper and the attachment listener, so both are
    // assigned above it.
    this.getManagerProvider = DoubleCheck.provider(ApiModule_GetManagerFactory.create(builder.apiModule, this.userDataPreferenceHelperProvider, this.notificationManagerProvider));
    // Example: the first getAppDataManager() call runs this factory. That pulls the ApiHelper,
    // preference helper, FirebaseInstanceId and download manager. The ApiHelper in turn pulls the
    // server interface, Retrofit, the base URL from the context, and the OkHttp client with its
    // logging interceptor. A second call returns the cached manager without touching any factory.
    this.appDataManagerProvider = DoubleCheck.provider(DataManagerModule_AppDataManagerFactory.create(builder.dataManagerModule, this.apiHelperProvider, this.userDataPreferenceHelperProvider, this.firebaseInstanceIdProvider, this.getManagerProvider));
    this.eventBusProvider = DoubleCheck.provider(EventBusModule_EventBusFactory.create(builder.eventBusModule));
    this.gaManagerProvider = DoubleCheck.provider(GAManagerModule_GaManagerFactory.create(builder.gAManagerModule, this.contextProvider));
    this.facebookAuthManagerProvider = DoubleCheck.provider(FacebookAuthModule_FacebookAuthManagerFactory.create(builder.facebookAuthModule));
    this.googleAuthManagerProvider = DoubleCheck.provider(GPAuthModule_GoogleAuthManagerFactory.create(builder.gPAuthModule, this.contextProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPrefModule_SharedPreferencesFactory.create(builder.sharedPrefModule, this.contextProvider));
    // Supplies the MyDocsSession from the singleton sessions module alone, with no other provider
    // as input.
    this.myDocsSessionProvider = DoubleCheck.provider(SingletonSessionsModule_ContextFactory.create(builder.singletonSessionsModule));
    this.provideDatabaseProvider = DoubleCheck.provider(ShareModelModule_ProvideDatabaseFactory.create(builder.shareModelModule, this.contextProvider));
    // Assigned before the share model because the share model factory takes it, together with the
    // API helper, share database and preference helper.
    this.provideAddressBookModelProvider = DoubleCheck.provider(AddressBookModelModule_ProvideAddressBookModelFactory.create(builder.addressBookModelModule, this.contextProvider, this.apiHelperProvider));
    this.provideShareModelProvider = DoubleCheck.provider(ShareModelModule_ProvideShareModelFactory.create(builder.shareModelModule, this.apiHelperProvider, this.provideDatabaseProvider, this.userDataPreferenceHelperProvider, this.provideAddressBookModelProvider));
    this.provideShareModelNewDesignProvider = DoubleCheck.provider(ShareModelModule_ProvideShareModelNewDesignFactory.create(builder.shareModelModule, this.apiHelperProvider, this.userDataPreferenceHelperProvider));
    // The analytics tracker comes from the storage module, which build() always default-constructs
    // because the builder has no setter for it.
    this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.storageModule, this.contextProvider));
    this.userPreferencesProvider = DoubleCheck.provider(ConfigFactory.create(builder.configModule, this.contextProvider));
    this.firebaseMessagingProvider = DoubleCheck.provider(MessagingModuleFactory.create(builder.messagingModule));
    // The download notifier comes first because the file downloader factory below takes it along
    // with user preferences.
    this.downloadNotifierProvider = DoubleCheck.provider(DownloadNotifierFactory.create(builder.downloadModule));
    this.fileDownloaderProvider = DoubleCheck.provider(FileDownloaderFactory.create(builder.downloadModule, this.userPreferencesProvider, this.downloadNotifierProvider));
    // Last because the repository needs the file downloader, user preferences and Firebase
    // messaging assigned just above; its ApiRepository-typed input is the same instance
    // apiHelperProvider hands out.
    this.myDocsRepositoryProvider = DoubleCheck.provider(MyDocsRepositoryFactory.create(builder.presenterModule, this.apiHelperProvider2, this.userPreferencesProvider, this.firebaseMessagingProvider, this.fileDownloaderProvider));
  }
  
  /**
   * Each getter calls get() on a cached provider, so repeated calls return one instance, and a
   * first call may trigger construction of its whole dependency chain.
   */
  public Context getAppContext() {
    return this.contextProvider.get();
  }
  
  public AppDataManager getAppDataManager() {
    return this.appDataManagerProvider.get();
  }
  
  public EventBus getEventBus() {
    return this.eventBusProvider.get();
  }
  
  public GAManager getGAManager() {
    return this.gaManagerProvider.get();
  }
  
  public FacebookAuthManager getFacebookAuthManager() {
    return this.facebookAuthManagerProvider.get();
  }
  
  public GoogleAuthManager getGoogleAuthManager() {
    return this.googleAuthManagerProvider.get();
  }
  
  public SharedPreferences getSharedPreferences() {
    return this.sharedPreferencesProvider.get();
  }
  
  /**
   * Returns the single MyDocsSession held by myDocsSessionProvider.
   */
  public MyDocsSession getMyDocsSission() {
    return this.myDocsSessionProvider.get();
  }
  
  /**
   * This and the next three accessors all read myDocsRepositoryProvider, so callers using any of
   * the four names share one repository.
   */
  public MyDocsRepository getMyDocsRepository() {
    return this.myDocsRepositoryProvider.get();
  }
  
  public MyDocsRepository getRepository() {
    return this.myDocsRepositoryProvider.get();
  }
  
  public MyDocsRepository myDocsRepository() {
    return this.myDocsRepositoryProvider.get();
  }
  
  public MyDocsRepository repository() {
    return this.myDocsRepositoryProvider.get();
  }
  
  public UserPreferences getUserPreferences() {
    return this.userPreferencesProvider.get();
  }
  
  /**
   * analyticsTracker() below returns this same tracker.
   */
  public AnalyticsTracker getAnalyticsTracker() {
    return this.analyticsTrackerProvider.get();
  }
  
  public AnalyticsTracker analyticsTracker() {
    return this.analyticsTrackerProvider.get();
  }
  
  /**
   * getEmailService returns this same object, since both read apiHelperProvider2.
   */
  public ApiRepository getApiHelper() {
    return this.apiHelperProvider2.get();
  }
  
  public ApiRepository getEmailService() {
    return this.apiHelperProvider2.get();
  }
  
  public UserDataPreferenceHelper getUserDataPreferenceHelper() {
    return this.userDataPreferenceHelperProvider.get();
  }
  
  public OkHttpClient getOkHttpClient() {
    return this.okHttpClientProvider.get();
  }
  
  public MyDownloadManager getDownloadManager() {
    return this.getManagerProvider.get();
  }
  
  public ShareModel getShareModel() {
    return this.provideShareModelProvider.get();
  }
  
  public ShareModelNewDesign getShareModelNewDesign() {
    return this.provideShareModelNewDesignProvider.get();
  }
  
  /**
   * Returns the same listener the download manager was built with.
   */
  public OnAttachmentDownloadListener getOnAttachmentDownloadListener() {
    return this.notificationManagerProvider.get();
  }
  
  public AddressBookModel getAddressBookModel() {
    return this.provideAddressBookModelProvider.get();
  }
  
  /**
   * Each inject overload is chosen by the argument's static type. Fields are set from the
   * providers at call time, so the target receives the shared singletons, and the component keeps
   * no reference to the target.
   */
  public void inject(DialogActionListPresenter dialogActionListPresenter) {
    injectDialogActionListPresenter(dialogActionListPresenter);
  }
  
  public void inject(ActionsPresenter actionsPresenter) {
    injectActionsPresenter(actionsPresenter);
  }
  
  public void inject(FilledFormActionsPresenter filledFormActionsPresenter) {
    injectFilledFormActionsPresenter(filledFormActionsPresenter);
  }
  
  public void inject(AbstractFragmentActivityWithProgress abstractFragmentActivityWithProgress) {
    injectAbstractFragmentActivityWithProgress(abstractFragmentActivityWithProgress);
  }
  
  public void inject(ErsdPresenter ersdPresenter) {}
  
  public void inject(FilledFormsPresenter presenter) {}
  
  public void inject(ProjectUpdaterPresenter projectUpdaterPresenter) {
    injectProjectUpdaterPresenter(projectUpdaterPresenter);
  }
  
  public void inject(FoldersPresenter presenter) {
    injectFoldersPresenter(presenter);
  }
  
  public void inject(GDPRActivity activity) {
    injectGDPRActivity(activity);
  }
  
  /**
   * MyDocsBaseActivity gets only the AnalyticsTracker, not the GAManager that
   * AbstractFragmentActivityWithProgress receives.
   */
  public void inject(MyDocsBaseActivity activity) {
    injectMyDocsBaseActivity(activity);
  }
  
  public void inject(GDPRPresenter presenter) {
    injectGDPRPresenter(presenter);
  }
  
  public void inject(ActionTracker tracker) {
    injectActionTracker(tracker);
  }
  
  public void inject(ExperimentsPresenter presenter) {
    injectExperimentsPresenter(presenter);
  }
  
  public void inject(SmartFolderPresenter presenter) {
    injectSmartFolderPresenter(presenter);
  }
  
  /**
   * Handles the com.dratavo AuditTrailPresenter; the app.mydocs.presenter class with the same
   * simple name goes through a separate overload that sets the repository instead.
   */
  public void inject(AuditTrailPresenter auditTrailPresenter) {
    injectAuditTrailPresenter(auditTrailPresenter);
  }
  
  public void inject(TopFormsPresenter presenter) {
    injectTopFormsPresenter(presenter);
  }
  
  public void inject(TrackDocumentPresenter trackDocumentPresenter) {}
  
  public void inject(EditorDoneDialogPresenter presenter) {
    injectEditorDoneDialogPresenter(presenter);
  }
  
  public void inject(L2fModel l2fModel) {
    injectL2fModel(l2fModel);
  }
  
  public void inject(FoldersAdapterDelegate foldersAdapterDelegate) {
    injectFoldersAdapterDelegate(foldersAdapterDelegate);
  }
  
  /**
   * Takes the com.dratavo presenter and sets its GAManager; the app.mydocs.presenter class with
   * the same simple name is handled further down with the AnalyticsTracker.
   */
  public void inject(ManagedActionsPresenter managedActionsPresenter) {
    injectManagedActionsPresenter(managedActionsPresenter);
  }
  
  public void inject(SettingsPresenter settingsPresenter) {
    injectSettingsPresenter(settingsPresenter);
  }
  
  public void inject(app.mydocs.presenter.AuditTrailPresenter auditTrailPresenter) {
    injectAuditTrailPresenter2(auditTrailPresenter);
  }
  
  public void inject(app.mydocs.presenter.MyDocsActionPresenter myDocsActionPresenter) {
    injectMyDocsActionPresenter(myDocsActionPresenter);
  }
  
  public void inject(DocumentsPresenter documentsPresenter) {
    injectDocumentsPresenter(documentsPresenter);
  }
  
  public void inject(FingerprintLoginPresenter fingerprintLoginPresenter) {
    injectFingerprintLoginPresenter(fingerprintLoginPresenter);
  }
  
  /**
   * Performs injection only: sets the adapter's tracker through FolderTrackerBinder and keeps no
   * reference to the adapter.
   */
  public void register(FolderAdapter folderAdapter) {
    injectFolderAdapter(folderAdapter);
  }
  
  /**
   * Performs injection only: gives the folder presenter the shared repository; this method itself
   * fetches nothing.
   */
  public void onSignNowFetched(MyDocsFolderPresenter myDocsFolderPresenter) {
    injectMyDocsFolderPresenter(myDocsFolderPresenter);
  }
  
  /**
   * Private helpers mutate the instance they are given and return it; the public inject methods
   * ignore that return value.
   */
  private DialogActionListPresenter injectDialogActionListPresenter(DialogActionListPresenter instance) {
    DialogActionListPresenter_MembersInjector.injectDataManager(instance, this.appDataManagerProvider.get());
    DialogActionListPresenter_MembersInjector.injectContext(instance, this.contextProvider.get());
    return instance;
  }
  
  private ActionsPresenter injectActionsPresenter(ActionsPresenter instance) {
    ActionsPresenter_MembersInjector.injectGoogleAnalitycManager(instance, this.gaManagerProvider.get());
    return instance;
  }
  
  private FilledFormActionsPresenter injectFilledFormActionsPresenter(FilledFormActionsPresenter instance) {
    FilledFormActionsPresenter_MembersInjector.injectAppDataManager(instance, this.appDataManagerProvider.get());
    return instance;
  }
  
  private AbstractFragmentActivityWithProgress injectAbstractFragmentActivityWithProgress(AbstractFragmentActivityWithProgress instance) {
    AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(instance, this.gaManagerProvider.get());
    return instance;
  }
  
  private ProjectUpdaterPresenter injectProjectUpdaterPresenter(ProjectUpdaterPresenter instance) {
    ProjectUpdaterPresenter_MembersInjector.injectDataManager(instance, this.appDataManagerProvider.get());
    return instance;
  }
  
  private FoldersPresenter injectFoldersPresenter(FoldersPresenter instance) {
    FoldersPresenter_MembersInjector.injectDataManager(instance, this.appDataManagerProvider.get());
    return instance;
  }
  
  /**
   * GDPRActivity is accepted by the AbstractFragmentActivityWithProgress injector, so it is a
   * subtype; its inherited analytics field is set first, then its own data manager field.
   */
  private GDPRActivity injectGDPRActivity(GDPRActivity instance) {
    AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(instance, this.gaManagerProvider.get());
    GDPRActivity_MembersInjector.injectAppDataManager(instance, this.appDataManagerProvider.get());
    return instance;
  }
  
  private MyDocsBaseActivity injectMyDocsBaseActivity(MyDocsBaseActivity instance) {
    ActivityFieldSetter.injectAnalytics(instance, this.analyticsTrackerProvider.get());
    return instance;
  }
  
  /**
   * Unlike the other helpers, this builds a members injector around the provider and lets that
   * injector call get(); the value set is still the cached AppDataManager.
   */
  private GDPRPresenter injectGDPRPresenter(GDPRPresenter instance) {
    GDPRPresenter_MembersInjector.create(this.appDataManagerProvider).injectMembers(instance);
    return instance;
  }
  
  /**
   * ActionTracker receives the repository through setService, rather than the AppDataManager that
   * most com.dratavo classes get, plus the application context.
   */
  private ActionTracker injectActionTracker(ActionTracker instance) {
    ActionTrackerInjector.setService(instance, this.myDocsRepositoryProvider.get());
    ActionTrackerInjector.setContext(instance, this.contextProvider.get());
    return instance;
  }
  
  private ExperimentsPresenter injectExperimentsPresenter(ExperimentsPresenter instance) {
    ExperimentsPresenter_MembersInjector.injectDataManager(instance, this.appDataManagerProvider.get());
    ExperimentsPresenter_MembersInjector.injectGaManager(instance, this.gaManagerProvider.get());
    return instance;
  }
  
  private SmartFolderPresenter injectSmartFolderPresenter(SmartFolderPresenter instance) {
    SmartFolderPresenter_MembersInjector.injectDataManager(instance, this.appDataManagerProvider.get());
    return instance;
  }
  
  private AuditTrailPresenter injectAuditTrailPresenter(AuditTrailPresenter instance) {
    AuditTrailPresenter_MembersInjector.injectDataManager(instance, this.appDataManagerProvider.get());
    return instance;
  }
  
  /**
   * Calls getTopFormsModel rather than a provider, so the model is requested from the module anew
   * for this presenter.
   */
  private TopFormsPresenter injectTopFormsPresenter(TopFormsPresenter instance) {
    TopFormsPresenter_MembersInjector.injectMModel(instance, getTopFormsModel());
    return instance;
  }
  
  private EditorDoneDialogPresenter injectEditorDoneDialogPresenter(EditorDoneDialogPresenter instance) {
    EditorDoneDialogPresenter_MembersInjector.injectAppDataManager(instance, this.appDataManagerProvider.get());
    EditorDoneDialogPresenter_MembersInjector.injectGaManager(instance, this.gaManagerProvider.get());
    return instance;
  }
  
  /**
   * L2fModel receives the ApiHelper-typed view, which is the same object getApiHelper() returns.
   */
  private L2fModel injectL2fModel(L2fModel instance) {
    L2fModel_MembersInjector.injectApiHelper(instance, this.apiHelperProvider.get());
    return instance;
  }
  
  private FoldersAdapterDelegate injectFoldersAdapterDelegate(FoldersAdapterDelegate instance) {
    FoldersAdapterDelegate_MembersInjector.injectAnalyticsManager(instance, this.gaManagerProvider.get());
    return instance;
  }
  
  private ManagedActionsPresenter injectManagedActionsPresenter(ManagedActionsPresenter instance) {
    ManagedActionsPresenter_MembersInjector.injectAnalyticsManager(instance, this.gaManagerProvider.get());
    return instance;
  }
  
  /**
   * Settings gets both the GAManager and the ApiHelper view.
   */
  private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
    SettingsPresenter_MembersInjector.injectAnalyticsManager(instance, this.gaManagerProvider.get());
    SettingsPresenter_MembersInjector.injectApiHelper(instance, this.apiHelperProvider.get());
    return instance;
  }
  
  /**
   * The suffix 2 separates this helper, for app.mydocs.presenter.AuditTrailPresenter, from the
   * com.dratavo one above; this one sets the repository rather than the data manager.
   */
  private app.mydocs.presenter.AuditTrailPresenter injectAuditTrailPresenter2(app.mydocs.presenter.AuditTrailPresenter instance) {
    AuditTrailPresenterInjector.injectApi(instance, this.myDocsRepositoryProvider.get());
    return instance;
  }
  
  /**
   * Injects inline without a private helper, binding the shared repository and then the analytics
   * tracker.
   */
  public void inject(app.mydocs.presenter.EditorChoicePresenter editorChoicePresenter) {
    app.mydocs.presenter.EditorChoiceBinder.bindRepository(editorChoicePresenter, this.myDocsRepositoryProvider.get());
    app.mydocs.presenter.EditorChoiceBinder.bindAnalytics(editorChoicePresenter, this.analyticsTrackerProvider.get());
  }

  /**
   * Only the analytics tracker is bound; this presenter gets no repository from the component.
   */
  private app.mydocs.presenter.MyDocsActionPresenter injectMyDocsActionPresenter(app.mydocs.presenter.MyDocsActionPresenter instance) {
    ActionHostBinder.bindAnalytics(instance, this.analyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Inline like EditorChoicePresenter; sets only the analytics tracker on the app.mydocs.presenter
   * variant.
   */
  public void inject(app.mydocs.presenter.ManagedActionsPresenter managedActionsPresenter) {
    app.mydocs.presenter.ManagedActionsBinder.bindAnalytics(managedActionsPresenter, this.analyticsTrackerProvider.get());
  }
  
  /**
   * The documents source is not cached: each injection builds a new one on the shared repository.
   */
  private DocumentsPresenter injectDocumentsPresenter(DocumentsPresenter instance) {
    DocumentsPresenterInjector.injectSource(instance, getDocumentsSource());
    return instance;
  }
  
  /**
   * Hands the AnalyticsTracker to setCredentialStore and the ApiRepository view to setAuthService;
   * both are the same singletons other classes receive.
   */
  private FingerprintLoginPresenter injectFingerprintLoginPresenter(FingerprintLoginPresenter instance) {
    FingerprintPresenterInjector.setCredentialStore(instance, this.analyticsTrackerProvider.get());
    FingerprintPresenterInjector.setAuthService(instance, this.apiHelperProvider2.get());
    return instance;
  }
  
  private FolderAdapter injectFolderAdapter(FolderAdapter instance) {
    FolderTrackerBinder.setTracker(instance, this.analyticsTrackerProvider.get());
    return instance;
  }
  
  private MyDocsFolderPresenter injectMyDocsFolderPresenter(MyDocsFolderPresenter instance) {
    MyDocsPresenterInjector.injectRepository(instance, this.myDocsRepositoryProvider.get());
    return instance;
  }
  
  /**
   * Collects optional module instances. Each setter passes its argument through
   * Preconditions.checkNotNull, so a null module fails when it is set rather than at build().
   */
  public static final class Builder {
    private AddressBookModelModule addressBookModelModule;
    
    private ApiModule apiModule;
    
    private ContextModule contextModule;
    
    private DataManagerModule dataManagerModule;
    
    private EventBusModule eventBusModule;
    
    private FacebookAuthModule facebookAuthModule;
    
    private FirebaseModule firebaseModule;
    
    private GAManagerModule gAManagerModule;
    
    private GPAuthModule gPAuthModule;
    
    private NetworkModule networkModule;
    
    private ShareModelModule shareModelModule;
    
    private SharedPrefModule sharedPrefModule;
    
    private SingletonSessionsModule singletonSessionsModule;
    
    private UserDataPreferenceModule userDataPreferenceModule;
    
    /**
     * This field and the four below have no setter, so build() always fills them with
     * default-constructed modules.
     */
    private StorageModule storageModule;
    
    private ConfigModule configModule;
    
    private MessagingModule messagingModule;
    
    /**
     * Holds an app.di2.ApiModule, a different class from the network ApiModule above; initialize
     * uses it only for the download notifier and file downloader.
     */
    private app.di2.ApiModule downloadModule;
    
    private PresenterModule presenterModule;
    
    /**
     * Private, so builders are obtained only through DaggerAppComponent.builder().
     */
    private Builder() {}
    
    public Builder addressBookModelModule(AddressBookModelModule addressBookModelModule) {
      this.addressBookModelModule = Preconditions.checkNotNull(addressBookModelModule);
      return this;
    }
    
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.<ContextModule>checkNotNull(contextModule);
      return this;
    }
    
    public Builder dataManagerModule(DataManagerModule dataManagerModule) {
      this.dataManagerModule = Preconditions.<DataManagerModule>checkNotNull(dataManagerModule);
      return this;
    }
    
    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }
    
    public Builder facebookAuthModule(FacebookAuthModule facebookAuthModule) {
      this.facebookAuthModule = Preconditions.checkNotNull(facebookAuthModule);
      return this;
    }
    
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }
    
    public Builder gAManagerModule(GAManagerModule gAManagerModule) {
      this.gAManagerModule = Preconditions.checkNotNull(gAManagerModule);
      return this;
    }
    
    public Builder gPAuthModule(GPAuthModule gPAuthModule) {
      this.gPAuthModule = Preconditions.checkNotNull(gPAuthModule);
      return this;
    }
    
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.<ApiModule>checkNotNull(apiModule);
      return this;
    }
    
    /**
     * Fails fast without a context module because it is the only module with no default; every
     * other null module is replaced by a new instance before the component is constructed.
     */
    public AppComponent build() {
      // Example: builder().apiModule(m).build() with no contextModule throws IllegalStateException
      // with the message "com.dalreza.di.module.ContextModule must be set", even though apiModule
      // was supplied.
      if (this.contextModule != null) {
        if (this.singletonSessionsModule == null)
          this.singletonSessionsModule = new SingletonSessionsModule(); 
        if (this.dataManagerModule == null)
          this.dataManagerModule = new DataManagerModule(); 
        if (this.apiModule == null)
          this.apiModule = new ApiModule(); 
        if (this.networkModule == null)
          this.networkModule = new NetworkModule(); 
        if (this.userDataPreferenceModule == null)
          this.userDataPreferenceModule = new UserDataPreferenceModule(); 
        if (this.firebaseModule == null)
          this.firebaseModule = new FirebaseModule(); 
        if (this.gAManagerModule == null)
          this.gAManagerModule = new GAManagerModule(); 
        if (this.eventBusModule == null)
          this.eventBusModule = new EventBusModule(); 
        if (this.gPAuthModule == null)
          this.gPAuthModule = new GPAuthModule(); 
        if (this.facebookAuthModule == null)
          this.facebookAuthModule = new FacebookAuthModule(); 
        if (this.sharedPrefModule == null)
          this.sharedPrefModule = new SharedPrefModule(); 
        if (this.shareModelModule == null)
          this.shareModelModule = new ShareModelModule(); 
        if (this.addressBookModelModule == null)
          this.addressBookModelModule = new AddressBookModelModule(); 
        if (this.storageModule == null)
          this.storageModule = new StorageModule(); 
        if (this.configModule == null)
          this.configModule = new ConfigModule(); 
        if (this.messagingModule == null)
          this.messagingModule = new MessagingModule(); 
        if (this.downloadModule == null)
          this.downloadModule = new app.di2.ApiModule(); 
        if (this.presenterModule == null)
          this.presenterModule = new PresenterModule(); 
        // Every module field is non-null here, which initialize relies on when passing the modules
        // to their factories.
        return new DaggerAppComponent(this);
      } 
      throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
    }
    
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
    
    public Builder shareModelModule(ShareModelModule shareModelModule) {
      this.shareModelModule = Preconditions.checkNotNull(shareModelModule);
      return this;
    }
    
    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      this.sharedPrefModule = Preconditions.checkNotNull(sharedPrefModule);
      return this;
    }
    
    public Builder singletonSessionsModule(SingletonSessionsModule singletonSessionsModule) {
      this.singletonSessionsModule = Preconditions.checkNotNull(singletonSessionsModule);
      return this;
    }
    
    public Builder userDataPreferenceModule(UserDataPreferenceModule userDataPreferenceModule) {
      this.userDataPreferenceModule = Preconditions.checkNotNull(userDataPreferenceModule);
      return this;
    }
  }
}
