package app.resourceids;

public final class ResourceIds {
    public final static int resourceId;

    static {
        // The value is set in the static block, so it is not a compile-time constant and will not
        // be inlined into callers.
        resourceId = 2131034122;
    }
}
