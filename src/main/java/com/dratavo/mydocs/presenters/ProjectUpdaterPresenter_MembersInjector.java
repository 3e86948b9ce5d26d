/*
 * Writes an AppDataManager into the presenter's dataManager field. create wraps a provider in an
 * injector. injectMembers takes a value from the provider on each call and stores it through the
 * static injectDataManager, which can also be called directly with a ready instance. No null check
 * is made, so a null from the provider is stored as is.
 */
package com.dratavo.mydocs.presenters;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectUpdaterPresenter_MembersInjector
        implements MembersInjector<ProjectUpdaterPresenter> {
    private final Provider<AppDataManager> dataManagerProvider;

    public ProjectUpdaterPresenter_MembersInjector(
            Provider<AppDataManager> dataManagerProvider) {

        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ProjectUpdaterPresenter> create(
            Provider<AppDataManager> dataManagerProvider) {

        return new ProjectUpdaterPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(ProjectUpdaterPresenter instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(
            ProjectUpdaterPresenter instance, AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
