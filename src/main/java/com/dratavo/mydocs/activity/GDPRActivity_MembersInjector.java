/*
 * Dagger members injector for GDPRActivity. It holds a provider for each of the two injected
 * fields, and on each injectMembers call it takes a value from each provider and writes it in. The
 * inherited GAManager goes through the superclass injector's static setter, and appDataManager
 * goes through this class's own setter.
 */
package com.dratavo.mydocs.activity;

import com.dalreza.data.AppDataManager;
import com.dratavo.ga.GAManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GDPRActivity_MembersInjector implements MembersInjector<GDPRActivity> {
    private final Provider<GAManager> googleAnalyticsManagerProvider;
    private final Provider<AppDataManager> appDataManagerProvider;

    public GDPRActivity_MembersInjector(Provider<GAManager> googleAnalyticsManagerProvider,
                                        Provider<AppDataManager> appDataManagerProvider) {
        this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
        this.appDataManagerProvider = appDataManagerProvider;
    }

    public static MembersInjector<GDPRActivity> create(Provider<GAManager> googleAnalyticsManagerProvider,
                                                       Provider<AppDataManager> appDataManagerProvider) {
        return new GDPRActivity_MembersInjector(googleAnalyticsManagerProvider, appDataManagerProvider);
    }

    @Override
    public void injectMembers(GDPRActivity instance) {
        // The superclass field is set first, then this class's; both values come from fresh
        // provider calls on every injection.
        AbstractFragmentActivityWithProgress_MembersInjector.injectGoogleAnalyticsManager(instance, googleAnalyticsManagerProvider.get());
        injectAppDataManager(instance, appDataManagerProvider.get());
    }

    public static void injectAppDataManager(GDPRActivity instance, AppDataManager appDataManager) {
        // The public field is written directly; GDPRActivity.onCreate depends on this having run
        // through appComponent.inject before it loads the agreement.
        instance.appDataManager = appDataManager;
    }
}
