/*
 * Assigns the given repository to an AuditTrailPresenter's injected api field.
 */
package app.mydocs.presenter;

import app.mydocs.repository.MyDocsRepository;

public final class AuditTrailPresenterInjector {
    public static void injectApi(AuditTrailPresenter target, MyDocsRepository value) {
        target.api = value;
    }
}
