/*
 * Writes a repository and an analytics tracker straight into an EditorChoicePresenter's
 * package-private fields, and each call replaces the field's previous value.
 */
package app.mydocs.presenter;

import app.analytics.AnalyticsTracker;

import app.mydocs.repository.MyDocsRepository;

public final class EditorChoiceBinder {
    public static void bindRepository(EditorChoicePresenter presenter, 
        MyDocsRepository repository) {
        presenter.repository = repository;
    }
    
    public static void bindAnalytics(EditorChoicePresenter presenter, 
        AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
