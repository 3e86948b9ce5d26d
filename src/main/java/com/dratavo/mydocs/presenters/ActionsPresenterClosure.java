/*
 * Retry-delay function: each failure passed in is answered by a 500 ms timer, so a retryWhen
 * resubscribes. After sixteen such delays, the failure's message is wrapped in a
 * BadResponseException instead.
 */
package com.dratavo.mydocs.presenters;

import com.dratavo.mydocs.exceptions.BadResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class ActionsPresenterClosure implements Function<Throwable, ObservableSource<?>> {
    int retryCount;
    final ActionsPresenter actionsPresenter;

    ActionsPresenterClosure(final ActionsPresenter actionsPresenter) {
        this.actionsPresenter = actionsPresenter;
        retryCount = 0;
    }

    @Override
    public ObservableSource<?> apply(final Throwable throwable) throws Exception {
        // Post-increment compares the old count, so counts 0 through 15 retry and the seventeenth
        // call (count 16) fails.
        if (retryCount++ > 15) {
            return Observable.error(new BadResponseException(throwable.getMessage()));
        } else {
            return Observable.timer(500, TimeUnit.MILLISECONDS);
        }
    }
}
