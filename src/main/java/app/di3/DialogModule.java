/*
 * Builds the presenters and the tracker that dialogs use, creating a new object on every call.
 * createRateBox hands its repository and analytics tracker to the presenter in that same order.
 */
package app.di3;

import app.analytics.AnalyticsTracker;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.mydocs.activity.FormLoadPresenter;
import com.dratavo.mydocs.dialog.ActionTracker;
import com.dratavo.mydocs.ratebox.RateBoxPresenter;

public class DialogModule {

    public ActionTracker createActionTracker(MyDocsRepository repository) {
        return new ActionTracker();
    }

    public FormLoadPresenter createFormLoadPresenter(MyDocsRepository repository) {
        return new FormLoadPresenter();
    }

    public RateBoxPresenter createRateBox(MyDocsRepository repository, AnalyticsTracker analyticsTracker) {
        return new RateBoxPresenter(repository, analyticsTracker);
    }
}
