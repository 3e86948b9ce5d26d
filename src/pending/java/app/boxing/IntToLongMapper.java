package app.boxing;

import ko.i_2;

// widens an Integer value to a Long
public final class IntToLongMapper implements i_2 {
    public static final IntToLongMapper INSTANCE = new IntToLongMapper();

    private IntToLongMapper() {
    }

    /**
     * Sign extends, so -1 becomes -1L.
     */
    @Override
    public final Object apply(Object value) {
        return (long) ((Integer) value).intValue();
    }
}
