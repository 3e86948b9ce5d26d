/*
 * Supplies the data objects for L2fComponentImpl. One CloudDocumentRepository, built by
 * createService, is returned as five different interfaces, while createStorage makes a new
 * SharedPrefsSessionStore on each call.
 */
package app.evsarel.di;

import android.content.Context;

import app.api.ApiRepository;
import app.cloud.credentials.CloudDocumentRepository;
import app.cloud.credentials.SessionStore;
import app.cloud.credentials.SharedPrefsSessionStore;
import app.l2f.security.SecurityRepository;

import l2fpublish.L2fPublishDataSource;

import dalviren.NotificationStorageRepository;

import presenter.creation.CreationRepository;

import projects.ProjectsModel;

public class ServiceModule {

    // Created by createService and handed out again through its other interfaces
    private CloudDocumentRepository service;

    public CreationRepository createService( ApiRepository api, SessionStore sessionStore ) {
        // Overwrites any earlier instance, so the four getters below return the one from the
        // latest call.
        service = new CloudDocumentRepository(api, sessionStore);
        return service;
    }

    public SessionStore createStorage( Context context ) {
        return new SharedPrefsSessionStore(context);
    }

    /**
     * This and the three getters below return null until createService has run; the component
     * reaches createService only through injectActivity.
     */
    public ProjectsModel repository() {
        return service;
    }

    public SecurityRepository session() {
        return service;
    }

    public L2fPublishDataSource record() {
        return service;
    }

    public NotificationStorageRepository network() {
        return service;
    }
}
