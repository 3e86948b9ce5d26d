/*
 * Tasks that, given a Context, produce a stream of OperationAction for OperationsQueue to apply.
 * SingleOperationTask emits one action at once around its bundle. PendingRequestsTask resolves the
 * requests at index 0 and 1, and emits delivery actions carrying each fetched URL and its
 * consumer.
 */
package app.operations;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Задача, которая по контексту создаёт поток действий {@link OperationAction}.
 */

public abstract class OperationTask<T> {

    protected T payload;

    public abstract Observable<OperationAction> execute(Context context);

    public OperationTask(T payload) {
        this.payload = payload;
    }

    public static class SingleOperationTask extends OperationTask<OperationBundle> {

        public SingleOperationTask(OperationBundle payload) {
            super(payload);
            }

            @Override
            public Observable<OperationAction> execute(Context context) {
                return Observable.just(new OperationAction.ApplyOperationsAction(payload));
            }
        }

    /**
     * Only indexes 0 and 1 are read, so the array needs at least two slots; either slot may be
     * null.
     */
    public static class PendingRequestsTask extends OperationTask<UrlRequest[]> {

        public PendingRequestsTask(UrlRequest[] payload) {
            super(payload);
        }

        // Если задан только один запрос, выполняет его; если заданы оба, возвращает null.
        private Observable<OperationAction> startAvailable(Context context) {
            // With nothing to fetch, the task completes without emitting any action.
            if (payload[0] == null && payload[1] == null) {
                return Observable.empty();
            }
            Observable<UrlRequest.UrlResponse> observable = null;
            if (payload[1] != null && payload[0] == null) {
                observable = payload[1].resolve(context);
            }
            if (payload[0] != null && payload[1] == null) {
                observable = payload[0].resolve(context);
            }
            if (observable != null) {
                // Each response becomes its own single-pair action.
                return observable.map(PendingRequestsTask::toDeliverAction);
            } else {
                // Null here means both requests are present, which execute handles with zip.
                return null;
            }
        }

        private static OperationAction toDeliverAction(UrlRequest.UrlResponse pair) {
            return new OperationAction.DeliverPairsAction(new UrlRequest.UrlResponse[]{pair});
        }

        private static OperationAction toDeliverAction(UrlRequest.UrlResponse pair1, UrlRequest.UrlResponse pair2) {
            return new OperationAction.DeliverPairsAction(new UrlRequest.UrlResponse[]{pair1, pair2});
        }

        /**
         * With both requests present, zip waits for one response from each and emits one action
         * holding both pairs, index 0 first, so both consumers are called together.
         */
        @Override
        public Observable<OperationAction> execute(Context context) {
            Observable<OperationAction> observable = startAvailable(context);
            if (observable == null) {
                observable = Observable.zip(payload[0].resolve(context), payload[1].resolve(context), PendingRequestsTask::toDeliverAction);
            }
            return observable;
        }
    }
}
