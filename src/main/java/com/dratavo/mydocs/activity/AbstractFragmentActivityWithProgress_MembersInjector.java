/*
 * Fills the GAManager field of AbstractFragmentActivityWithProgress for Dagger. create wraps a
 * provider in an injector. Each injectMembers call then takes one value from that provider and
 * hands it to the static setter, which writes the field directly.
 */
package com.dratavo.mydocs.activity;

import com.dratavo.ga.GAManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractFragmentActivityWithProgress_MembersInjector implements MembersInjector<AbstractFragmentActivityWithProgress> {
    private final Provider<GAManager> googleAnalyticsManagerProvider;

    public AbstractFragmentActivityWithProgress_MembersInjector(Provider<GAManager> googleAnalyticsManagerProvider) {
        // The provider is kept rather than its value, so each injectMembers call asks it again.
        this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    }

    public static MembersInjector<AbstractFragmentActivityWithProgress> create(Provider<GAManager> googleAnalyticsManagerProvider) {
        return new AbstractFragmentActivityWithProgress_MembersInjector(googleAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(AbstractFragmentActivityWithProgress instance) {
        injectGoogleAnalyticsManager(instance, googleAnalyticsManagerProvider.get());
    }

    /**
     * Also used by the injectors of the subclasses, which inherit the field.
     */
    public static void injectGoogleAnalyticsManager(AbstractFragmentActivityWithProgress instance, GAManager googleAnalyticsManager) {
        // The field is written directly, so it must be visible within this package, and a null
        // manager is stored as it is.
        instance.googleAnalyticsManager = googleAnalyticsManager;
    }
}
