package relay;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Hot relay of values: each value handed to accept (or its aliases emit and relay) goes to the
 * observers subscribed at that moment. It never completes and never errors.
 */
public final class BundleRelay<T> extends Observable<T> implements Consumer<T> {

    private final PublishSubject<T> subject = PublishSubject.create();

    private BundleRelay() {
    }

    public static <T> BundleRelay<T> create() {
        return new BundleRelay<>();
    }

    @Override
    public void accept(T value) {
        subject.onNext(value);
    }

    public void emit(T value) {
        accept(value);
    }

    public void relay(T value) {
        accept(value);
    }

    public Observable<T> asObservable() {
        return subject.hide();
    }

    /**
     * Passes the first value and drops the ones that follow within the window.
     */
    public Observable<T> throttle(long window, TimeUnit unit) {
        return subject.throttleFirst(window, unit);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
