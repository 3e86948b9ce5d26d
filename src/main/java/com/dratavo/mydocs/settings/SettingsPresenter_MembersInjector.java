/*
 * Sets SettingsPresenter's two @Inject fields, analyticsManager and apiHelper, from the Providers
 * it holds. injectMembers asks each provider for a value on every call and assigns it through the
 * static helpers, which can also be called directly with ready instances.
 */
package com.dratavo.mydocs.settings;

import com.dratavo.ga.GAManager;
import com.dalreza.network.ApiHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
    private final Provider<GAManager> analyticsManagerProvider;
    private final Provider<ApiHelper> apiHelperProvider;

    public SettingsPresenter_MembersInjector(Provider<GAManager> analyticsManagerProvider, Provider<ApiHelper> apiHelperProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.apiHelperProvider = apiHelperProvider;
    }

    public static MembersInjector<SettingsPresenter> create(Provider<GAManager> analyticsManagerProvider, Provider<ApiHelper> apiHelperProvider) {
        return new SettingsPresenter_MembersInjector(analyticsManagerProvider, apiHelperProvider);
    }

    /**
     * Fields are set in order, analytics first; if a provider throws, the later field stays unset.
     */
    public void injectMembers(SettingsPresenter instance) {
        injectAnalyticsManager(instance, this.analyticsManagerProvider.get());
        injectApiHelper(instance, this.apiHelperProvider.get());
    }

    /**
     * Writes the field directly, so it must stay package-visible in SettingsPresenter.
     */
    public static void injectAnalyticsManager(SettingsPresenter instance, GAManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectApiHelper(SettingsPresenter instance, ApiHelper apiHelper) {
        instance.apiHelper = apiHelper;
    }
}
