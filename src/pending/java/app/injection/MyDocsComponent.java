/*
 * Declares the contract of the document-screens dependency graph. It has two kinds of methods:
 * inject methods, each of which fills fields on an object the caller has already created, and
 * getters that return shared services. MyDocsComponentImpl implements this contract. Its getters
 * return objects built lazily and cached once per component.
 */
package app.injection;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;
import app.boxing.ShareManager;
import app.download.DownloadNotifier;
import app.download.FileDownloader;
import app.login.fingerprint.FingerprintLoginPresenter;
import app.mydocs.list2.FolderAdapter;
import app.mydocs.presenter.AuditTrailPresenter;
import app.mydocs.presenter.EditorChoicePresenter;
import app.mydocs.presenter.FilledFormsPresenter;
import app.mydocs.presenter.FolderPresenter;
import app.mydocs.presenter.ManagedActionsPresenter;
import app.mydocs.presenter.MyDocsActionPresenter;
import app.mydocs.presenter.MyDocsFolderPresenter;
import app.mydocs.presenter.TrackDocumentPresenter;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import app.tags.TagsPresenter;
import com.ixvizo.share.ShareRepository;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.dialog.ActionTracker;
import documents.DocumentsPresenter;
import de.greenrobot.event.EventBus;
import com.dalreza.addressbook.model.AddressBookModel;

public interface MyDocsComponent {
    
    /**
     * The caller creates the object first and passes it in; these methods return nothing, so the
     * argument itself is what receives its fields.
     */
    void injectActivity(MyDocsBaseActivity myDocsBaseActivity);
    
    void injectService(DocumentsPresenter documentsPresenter);

    void injectJobService(MyDocsActionPresenter myDocsActionPresenter);

    void injectDialogFragment(ActionTracker actionTracker);

    void injectViewModelFactory(ManagedActionsPresenter viewModelFactory);

    void injectWorkerFactory(TagsPresenter tagsWorkerFactory);

    void injectGdprView(GDPRActivity gdprView);

    void injectReceiver(TrackDocumentPresenter myDocsReceiver);

    void injectSettings(FolderAdapter uploadSettings);

    void injectNotifierService(FolderPresenter uploadNotifierService);

    void injectPresenterView(AuditTrailPresenter presenterView);

    void injectSearchAdapter(EditorChoicePresenter searchAdapter);

    void injectListAdapter(MyDocsFolderPresenter folderAdapter);

    void injectEditorView(FingerprintLoginPresenter editorView);

    void injectHandler(FilledFormsPresenter handler);

    /**
     * In MyDocsComponentImpl each getter returns one cached instance per component; pick a getter
     * by its return type, since the method name and the returned type differ, e.g. getEventBus
     * returns MyDocsRepository.
     */
    FileDownloader getUserRepository();

    DownloadNotifier getDocumentRepository();

    AddressBookModel getSyncManager();

    EventBus getAnalytics();

    ApiRepository getDatabase();

    ShareRepository getShareManager();

    MyDocsSession getSession();

    AnalyticsTracker getPreferences();
    
    /**
     * This is the one value the caller supplies directly, through Builder.appModule in
     * MyDocsComponentImpl; the other getters build theirs from modules.
     */
    Context getContext();

    UserPreferences getCacheStore();

    FacebookAuthController getRemoteConfig();

    GoogleSignInHelper getAuthTokenStore();

    MyDocsRepository getEventBus();

    ShareManager getCloudService();
}
