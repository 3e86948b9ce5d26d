/*
 * Work that OperationsQueue performs by calling apply once a task emits it. Each subclass delivers
 * its payload to the consumers it carries.
 */
package app.operations;

import io.reactivex.functions.Consumer;

import java.text.ParseException;

/**
 * Класс действия, которая будет выполнено при резолвинге задачи.
 */

public abstract class OperationAction<T> {

    protected T payload;

    public OperationAction(T payload) {
        this.payload = payload;
    }

    public abstract void apply() throws Exception;

    public static class DeliverPairsAction extends OperationAction<UrlRequest.UrlResponse[]> {

        public DeliverPairsAction(UrlRequest.UrlResponse[] payload) {
            super(payload);
        }

        @Override
        public void apply() throws Exception {
            // Consumers are called in array order; one that throws stops the rest and propagates
            // out of apply.
            for (int i = 0; i < payload.length; i++) {
                String url = payload[i].first;
                Consumer<String> consumer = payload[i].second;
                consumer.accept(url);
            }
        }
    }

    public static class ApplyOperationsAction extends OperationAction<OperationBundle> {

        public ApplyOperationsAction(OperationBundle payload) {
            super(payload);
        }

        @Override
        public void apply() throws Exception {
            // Hands the whole operations array to the single callback stored alongside it.
            payload.getCallback().accept(payload.getOperations());
        }
    }
}
