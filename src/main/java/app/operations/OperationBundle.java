package app.operations;

import com.dratavo.protocol.Operation;

import io.reactivex.functions.Consumer;

/**
 * Класс, хранящий результат операции.
 * Представляет собой массив операций и callback,
 * в который этот массив будет доставлен.
 */

public class OperationBundle {

    /**
     * Operations and callback are held as given, so the same array reaches the callback that the
     * caller passed in.
     */
    private Operation[] operations;

    private Consumer<Operation[]> callback;

    public OperationBundle(Operation[] operations, Consumer<Operation[]> callback) {
        this.operations = operations;
        this.callback = callback;
    }

    public Consumer<Operation[]> getCallback() {
        return callback;
    }

    public Operation[] getOperations() {
        return operations;
    }
}
