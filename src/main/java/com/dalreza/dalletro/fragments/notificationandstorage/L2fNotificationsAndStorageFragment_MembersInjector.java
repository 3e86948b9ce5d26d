/*
 * Supplies the fragment's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on each call and hands it to injectPresenter, which assigns the field directly. That
 * is why presenter in the fragment is protected rather than private, and why this class shares its
 * package.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class L2fNotificationsAndStorageFragment_MembersInjector implements
        MembersInjector<L2fNotificationsAndStorageFragment> {
    private final Provider<NotificationAndStorageContract.NotificationAndStoragePresenter> presenterProvider;

    public L2fNotificationsAndStorageFragment_MembersInjector(
            Provider<NotificationAndStorageContract.NotificationAndStoragePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<L2fNotificationsAndStorageFragment> create(
            Provider<NotificationAndStorageContract.NotificationAndStoragePresenter> presenterProvider) {
        return new L2fNotificationsAndStorageFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(L2fNotificationsAndStorageFragment instance) {
        // Whether get returns a shared or a fresh presenter depends on how the provider is bound.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(L2fNotificationsAndStorageFragment instance,
                                       NotificationAndStorageContract.NotificationAndStoragePresenter presenter) {
        instance.presenter = presenter;
    }
}
