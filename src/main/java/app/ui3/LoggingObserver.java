/*
 * RxJava Observer whose four callbacks are all empty, so it ignores every item, completion and
 * error it receives.
 */
package app.ui3;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class LoggingObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

}
