package app.common.holder;

/**
 * Event-bus message carrying a single int code.
 */
public class IntHolder {

    private final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
