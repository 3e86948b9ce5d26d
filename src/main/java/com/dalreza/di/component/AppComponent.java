/*
 * Declares the application-level Dagger component. The listed modules supply the bindings, the
 * no-argument methods expose those bindings to callers and to dependent components, and the
 * single-parameter void methods fill the @Inject members of activities, presenters, adapters and
 * models. Dependent components, such as the login-screen component, read app-wide objects like the
 * context, data manager and auth managers through these getters rather than through the modules.
 * Several getters return the same type under different names, and Dagger resolves each of them
 * against the one binding for that type.
 */
package com.dalreza.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvizo.share.ShareModelNewDesign;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.top.TopFormsPresenter;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.dialog.DialogActionListPresenter;
import com.dratavo.mydocs.presenters.ActionsPresenter;
import com.dratavo.mydocs.presenters.AuditTrailPresenter;
import com.dratavo.mydocs.presenters.EditorDoneDialogPresenter;
import com.dratavo.mydocs.presenters.ExperimentsPresenter;
import com.dratavo.mydocs.presenters.FilledFormActionsPresenter;
import com.dratavo.mydocs.presenters.FilledFormsPresenter;
import com.dratavo.mydocs.presenters.FoldersPresenter;
import com.dratavo.mydocs.presenters.GDPRPresenter;
import com.dratavo.mydocs.presenters.ManagedActionsPresenter;
import com.dratavo.mydocs.presenters.ProjectUpdaterPresenter;
import com.dratavo.mydocs.presenters.TrackDocumentPresenter;
import com.dratavo.mydocs.settings.SettingsPresenter;
import com.dratavo.mydocs.smartfolder.SmartFolderPresenter;
import com.dratavo.socialauth.FacebookAuthManager;
import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.adapters.FoldersAdapterDelegate;
import com.dalreza.addressbook.di.AddressBookModelModule;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.data.AppDataManager;
import com.dalreza.di.module.ContextModule;
import com.dalreza.di.module.SingletonSessionsModule;
import com.dalreza.di.module.data.DataManagerModule;
import com.dalreza.di.module.data.SharedPrefModule;
import com.dalreza.di.module.network.EventBusModule;
import com.dalreza.di.module.network.FacebookAuthModule;
import com.dalreza.di.module.network.GAManagerModule;
import com.dalreza.di.module.network.GPAuthModule;
import com.dalreza.download_manager.MyDownloadManager;
import com.dalreza.download_manager.OnAttachmentDownloadListener;
import com.dalreza.dalletro.model.L2fModel;
import com.dalreza.share.di.ShareModelModule;
import com.dalreza.share.model.ShareModel;
import com.dalreza.workflow_auth.fragment.ersd.ErsdPresenter;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.login.fingerprint.FingerprintLoginPresenter;
import app.mydocs.list2.FolderAdapter;
import app.mydocs.presenter.MyDocsFolderPresenter;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;

import documents.DocumentsPresenter;

import dagger.Component;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;

@Component(modules = {ContextModule.class,
        SingletonSessionsModule.class,
        DataManagerModule.class,
        GAManagerModule.class,
        EventBusModule.class,
        GPAuthModule.class,
        FacebookAuthModule.class,
        SharedPrefModule.class,
        ShareModelModule.class,
        AddressBookModelModule.class})
public interface AppComponent {

    // These are provision methods, and each returns the bound instance. A component that depends
    // on this one can use only the types exposed here, not everything the modules provide.
    OkHttpClient getOkHttpClient();

    Context getAppContext();

    AppDataManager getAppDataManager();

    GoogleAuthManager getGoogleAuthManager();

    GAManager getGAManager();

    FacebookAuthManager getFacebookAuthManager();

    UserDataPreferenceHelper getUserDataPreferenceHelper();

    EventBus getEventBus();

    // getApiHelper and getEmailService both return ApiRepository, so both hand back whatever the
    // single ApiRepository binding yields.
    ApiRepository getApiHelper();

    ApiRepository getEmailService();

    MyDownloadManager getDownloadManager();

    OnAttachmentDownloadListener getOnAttachmentDownloadListener();

    SharedPreferences getSharedPreferences();

    ShareModel getShareModel();

    ShareModelNewDesign getShareModelNewDesign();

    AddressBookModel getAddressBookModel();

    MyDocsSession getMyDocsSission();

    // These four getters share the MyDocsRepository binding, so renaming or removing one does not
    // change what the others return.
    MyDocsRepository getMyDocsRepository();

    MyDocsRepository getRepository();

    MyDocsRepository myDocsRepository();

    MyDocsRepository repository();

    UserPreferences getUserPreferences();

    // Shares one binding with analyticsTracker below.
    AnalyticsTracker getAnalyticsTracker();

    AnalyticsTracker analyticsTracker();

    // These are members-injection methods. Calling one sets the @Inject fields and methods of an
    // object that already exists; the method does not create the object.
    void inject(AbstractFragmentActivityWithProgress activity);

    void inject(GDPRActivity activity);

    void inject(MyDocsBaseActivity activity);

    void inject(GDPRPresenter presenter);

    void inject(ActionTracker tracker);

    void inject(SettingsPresenter presenter);

    void inject(ManagedActionsPresenter presenter);

    void inject(ActionsPresenter presenter);

    void inject(FilledFormActionsPresenter presenter);

    void inject(DialogActionListPresenter presenter);

    void inject(SmartFolderPresenter presenter);

    void inject(FilledFormsPresenter fragment);

    void inject(FoldersPresenter presenter);

    void inject(FoldersAdapterDelegate delegate);

    void inject(TopFormsPresenter presenter);

    void inject(EditorDoneDialogPresenter presenter);

    void inject(ProjectUpdaterPresenter presenter);

    void inject(TrackDocumentPresenter presenter);

    void inject(AuditTrailPresenter presenter);

    void inject(ExperimentsPresenter presenter);

    void inject(L2fModel model);

    void inject(ErsdPresenter presenter);

    // Fully qualified names keep these apart from the imported classes with the same simple names,
    // so each overload injects a different type.
    void inject(app.mydocs.presenter.AuditTrailPresenter presenter);

    void inject(app.mydocs.presenter.MyDocsActionPresenter presenter);

    void inject(app.mydocs.presenter.ManagedActionsPresenter presenter);

    void inject(DocumentsPresenter presenter);

    void inject(FingerprintLoginPresenter presenter);

    // Dagger treats any void method with one parameter as members injection, so register and
    // onSignNowFetched inject their argument despite their names.
    void register(FolderAdapter adapter);

    void onSignNowFetched(MyDocsFolderPresenter presenter);

    void inject(app.mydocs.presenter.EditorChoicePresenter presenter);

}
