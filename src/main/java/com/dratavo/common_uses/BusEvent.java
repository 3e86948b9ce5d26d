/*
 * Carries one event as an int type with an optional message and payload; each constructor sets its
 * own field and chains to the shorter one for the rest.
 */
package com.dratavo.common_uses;

public class BusEvent {

    public int type;
    public String message;
    public Object payload;

    public BusEvent(int type) {
        this.type = type;
    }

    public BusEvent(int type, String message) {
        this(type);
        this.message = message;
    }

    public BusEvent(int type, String message, Object payload) {
        this(type, message);
        this.payload = payload;
    }

    @Override
    public String toString() {
        // The text shows the type and message only; the payload is left out.
        return "OwnBusEvent{" +
                "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
