/*
 * Dagger component declaration for the DalleTro screens that gets shared objects from AppComponent
 * and its bindings from the model and presenter modules; DaggerL2fComponent is the class that
 * implements it.
 */
package com.dalreza.dalletro.di;

import com.dalreza.di.component.AppComponent;
import com.dalreza.dalletro.L2fActivity;
import com.dalreza.dalletro.fragments.notificationandstorage.L2fNotificationsAndStorageFragment;
import com.dalreza.dalletro.fragments.project.L2fProjectsFragment;
import com.dalreza.dalletro.fragments.publish.L2fPublishFragment;
import com.dalreza.dalletro.fragments.securityandrecepient.L2fSecurityAndRecipientFragment;

import dagger.Component;

/**
 * Injects the DalleTro activity and its fragments.
 */

@Component(dependencies = AppComponent.class, modules = {L2fModelModule.class, L2fPresenterModule.class})
public interface L2fComponent {
    // Each overload sets the presenter on the given screen; the parameter's static type decides
    // which overload runs.
    void inject(L2fSecurityAndRecipientFragment l2fSecRecFragment);
    void inject(L2fNotificationsAndStorageFragment l2fFileAndStorageFragment);
    void inject(L2fActivity l2fActivity);
    void inject(L2fProjectsFragment l2fProjectsFragment);
    void inject(L2fPublishFragment l2fPublishFragment);
}
