// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, not served).
package androidx.room;

/** Thrown by a query that has to return a row and found none. */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
