/*
 * Creates the documents layer. provideMyDocsRepository builds a MyDocsRepository from its four
 * collaborators. provideDocumentsSource wraps such a repository in a DocumentsRepository exposed
 * as a DocumentsSource.
 */
package app.injection2;

import app.api.ApiRepository;
import app.download.FileDownloader;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import documents.DocumentsRepository;
import documents.DocumentsSource;

public class PresenterModule {

    public MyDocsRepository provideMyDocsRepository(ApiRepository apiRepository,
                                             UserPreferences config,
                                             FirebaseMessaging messaging,
                                             FileDownloader fileDownloader) {
        return new MyDocsRepository(apiRepository, config, messaging, fileDownloader);
    }

    /**
     * Returns a new wrapper on every call, around whichever repository instance is passed in.
     */
    public DocumentsSource provideDocumentsSource(MyDocsRepository repository) {
        return new DocumentsRepository(repository);
    }

}
