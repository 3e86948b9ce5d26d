// Stand-in for androidx.work.RxWorker (work-rxjava2, not served).
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A worker whose work is a Single: startWork subscribes to createWork() on the worker's background
 * executor and completes the returned future with its result or error. Stopping the worker
 * disposes the subscription.
 */
public abstract class RxWorker extends ListenableWorker {

    private Disposable running;

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        final SettableFuture<Result> future = SettableFuture.create();
        Single<Result> work;
        try {
            work = createWork();
        } catch (Throwable t) {
            future.setException(t);
            return future;
        }
        running = work.subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Disposable disposable = running;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
