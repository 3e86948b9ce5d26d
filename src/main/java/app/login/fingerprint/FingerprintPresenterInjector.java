/*
 * Sets the package-visible dependency fields of FingerprintLoginPresenter from outside, with one
 * static setter per field.
 */
package app.login.fingerprint;

import app.analytics.AnalyticsTracker;

import app.api.ApiRepository;

public final class FingerprintPresenterInjector {

    public static void setCredentialStore(FingerprintLoginPresenter presenter, AnalyticsTracker credentialStore) {
        presenter.credentialStore = credentialStore;
    }

    public static void setAuthService(FingerprintLoginPresenter presenter, ApiRepository authService) {
        presenter.authService = authService;
    }
}
