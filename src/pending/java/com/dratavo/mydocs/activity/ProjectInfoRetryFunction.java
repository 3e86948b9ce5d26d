/*
 * Decides, for each error from the project-info poll, whether to wait and try again or give up. A
 * BadResponseException with a message triggers a 500 ms wait before the next attempt, up to a
 * fixed number of times. After that it is replaced by a localized loading error. All other errors,
 * and a BadResponseException without a message, end the stream unchanged.
 */
package com.dratavo.mydocs.activity;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.mydocs.exceptions.BadResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class ProjectInfoRetryFunction implements Function<Throwable, ObservableSource<?>> {

    final ProjectActionPresenter presenter;
    /**
     * Counts retries across all errors of one subscription; it is never reset.
     */
    int retryCount;

    ProjectInfoRetryFunction(final ProjectActionPresenter presenter) {
        this.presenter = presenter;
        this.retryCount = 0;
    }

    @Override
    public ObservableSource<?> apply(Throwable throwable) throws Exception {
        if (throwable instanceof BadResponseException) {
            // Only a BadResponseException with a message is retried; without one it is passed on
            // as is.
            if (throwable.getMessage() == null) {
                return Observable.error(throwable);
            } else if (retryCount++ > 15) {
                return Observable.error(new BadResponseException(DrataVoApplication
                        .getAppContext().getString(R.string.error_project_loading)));
            }
            // The timer's single emission after 500 ms is what makes retryWhen resubscribe and
            // fetch the project info again.
            return Observable.timer(500, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
