package com.dratavo.protocol;

import com.google.gson.annotations.Expose;

/**
 * Identity of an element or operation in an editor session: the id of the client that made it and
 * a local id taken from a counter shared by the whole session.
 */
public class Id {
    private static long operationIdIterator = 0L;

    @Expose
    public long clientId;
    @Expose
    public long localId;

    /**
     * Takes the next local id of the session.
     */
    public Id(long clientId) {
        this.clientId = clientId;
        this.localId = nextOperationId();
    }

    /**
     * Copies both ids; a null source gives client 0 and the next local id of the session.
     */
    public Id(Id src) {
        if (src != null) {
            this.clientId = src.clientId;
            this.localId = src.localId;
        } else {
            this.clientId = 0;
            this.localId = nextOperationId();
        }
    }

    private static synchronized long nextOperationId() {
        return operationIdIterator++;
    }

    /**
     * The local id the next new element will get.
     */
    public static synchronized long getOperationId() {
        return operationIdIterator;
    }

    /**
     * Moves the counter forward so that new ids follow the given one; it never moves back.
     */
    public static synchronized void setOperationIdIterator(long localId) {
        if (localId >= operationIdIterator) {
            operationIdIterator = localId + 1;
        }
    }

    public static synchronized void resetIterator() {
        operationIdIterator = 0L;
    }

    /**
     * A new socket session starts counting local ids again.
     */
    public static void newSession() {
        resetIterator();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Id)) return false;
        Id other = (Id) o;
        return clientId == other.clientId && localId == other.localId;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(clientId) + Long.hashCode(localId);
    }

    @Override
    public String toString() {
        return "{clientId: " + clientId + ", localId: " + localId + "}";
    }
}
