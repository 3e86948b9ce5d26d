/*
 * Declares one inject method per screen type: each takes the activity or fragment and fills in its
 * dependencies, implemented by L2fComponentImpl.
 */
package app.evsarel.di;

import app.l2f.security.SecurityRecipientFragment;

import com.dalreza.dalletro.L2fActivity;

import l2fpublish.L2fPublishFragment;

import dalviren.NotificationStorageFragment;

import projects.ProjectsFragment2;

public interface L2fComponent {
    void injectActivity( L2fActivity activity );

    void injectFragment( NotificationStorageFragment fragment );

    void injectPresenter( ProjectsFragment2 fragment );

    void injectWorker( SecurityRecipientFragment fragment );

    void injectAdapter( L2fPublishFragment fragment );
}
