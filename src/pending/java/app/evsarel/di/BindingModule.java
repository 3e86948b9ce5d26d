/*
 * Builds each screen's presenter around the data object passed in, one method per presenter type,
 * each returning a new instance on every call. The Provide*Factory classes call these methods with
 * objects that ServiceModule supplies, and L2fComponentImpl sets the results on activities and
 * fragments.
 */
package app.evsarel.di;

import app.l2f.security.SecurityPresenterContract;
import app.l2f.security.SecurityRecipientPresenter;
import app.l2f.security.SecurityRepository;

import l2fpublish.L2fPublishDataSource;
import l2fpublish.L2fPublishPresenter;
import l2fpublish.L2fPublishPresenterContract;

import dalviren.NotificationStoragePresenter;
import dalviren.NotificationStoragePresenterImpl;
import dalviren.NotificationStorageRepository;

import presenter.creation.CreationPresenter;
import presenter.creation.CreationPresenterImpl;
import presenter.creation.CreationRepository;

import projects.ProjectsModel;
import projects.ProjectsPresenter;
import projects.ProjectsPresenterImpl;

/**
 * Has no state, so one instance can serve every factory that L2fComponentImpl creates, and the
 * Builder always makes that instance itself.
 */
public class BindingModule {

    public SecurityPresenterContract provideTask( SecurityRepository task ) {
        return new SecurityRecipientPresenter(task);
    }

    public L2fPublishPresenterContract provideSync( L2fPublishDataSource data ) {
        return new L2fPublishPresenter(data);
    }

    public NotificationStoragePresenter provideMapper( NotificationStorageRepository network ) {
        return new NotificationStoragePresenterImpl(network);
    }

    public ProjectsPresenter provideCache( ProjectsModel repository ) {
        return new ProjectsPresenterImpl(repository);
    }

    public CreationPresenter provideClient( CreationRepository service ) {
        return new CreationPresenterImpl(service);
    }
}
