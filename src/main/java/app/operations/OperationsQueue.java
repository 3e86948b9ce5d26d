/*
 * Runs enqueued tasks through a single Rx pipeline built in the constructor. enqueue pushes a task
 * into the emitter, and flatMap runs each task's stream on a three-thread pool, so tasks overlap
 * and their actions can arrive in any order. Each action's apply runs on the thread that emitted
 * it. Any error, including one thrown by apply, is logged and ends the pipeline, after which
 * enqueued tasks are dropped.
 */
package app.operations;

import android.content.Context;
import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Очередь задач операций.
 * Поступающие задачи выполняются на отдельном пуле потоков,
 * а полученные действия применяются по мере готовности.
 */

public class OperationsQueue {

    /**
     * At most three tasks' streams are subscribed on this pool at once.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private CompositeDisposable disposables = new CompositeDisposable();
    private ObservableEmitter<Object> flow;
    private Context context;

    public OperationsQueue(Context context) {
        // create calls setFlow during subscribe, so flow is set before the constructor returns.
        // context is set afterwards, which works because runOperation reads it only when a task
        // arrives.
        this.disposables.add(Observable.create(this::setFlow).map(OperationsQueue::toOperationTask).flatMap(task -> Observable.wrap(runOperation(task)).subscribeOn(Schedulers.from(executor))).subscribe(OperationsQueue::applyResult, OperationsQueue::logError));
        this.context = context;
    }

    private void setFlow(ObservableEmitter<Object> flow) {
        this.flow  = flow;
    }

    private static OperationTask toOperationTask(Object o) {
        return (OperationTask) o;
    }

    private ObservableSource runOperation(OperationTask operationTask) {
        return operationTask.execute(context);
    }

    private static void applyResult(Object operationAction) throws Exception {
        ((OperationAction) operationAction).apply();
    }

    private static void logError(Object error) {
        Log.e("OperationsQueue", String.valueOf(((Throwable) error).getMessage()));
    }

    /**
     * After this the emitter is disposed, so later enqueue calls are ignored; the pool threads are
     * not shut down here.
     */
    public void release() {
        this.disposables.dispose();
    }

    public void enqueue(OperationTask operationTask) {
        this.flow.onNext(operationTask);
    }
}
