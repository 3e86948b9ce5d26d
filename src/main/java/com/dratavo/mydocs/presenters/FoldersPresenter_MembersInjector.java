/*
 * Fills FoldersPresenter's injected dataManager field. injectMembers takes a value from the
 * provider on each call and assigns it through the static injectDataManager, which can write the
 * field directly because it is protected and in the same package. create simply wraps the provider
 * in a new injector.
 */
package com.dratavo.mydocs.presenters;

import com.dalreza.data.AppDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoldersPresenter_MembersInjector implements MembersInjector<FoldersPresenter> {
    private final Provider<AppDataManager> dataManagerProvider;

    public FoldersPresenter_MembersInjector(Provider<AppDataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<FoldersPresenter> create(Provider<AppDataManager> dataManagerProvider) {
        return new FoldersPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(FoldersPresenter instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(FoldersPresenter instance, AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
