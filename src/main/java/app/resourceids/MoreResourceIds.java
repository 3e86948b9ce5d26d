/*
 * Exposes two int constants, each assigned once in a static initializer.
 */
package app.resourceids;

public final class MoreResourceIds {
    public final static int firstResourceId;
    public final static int secondResourceId;

    static {
        firstResourceId = 2131165951;
        secondResourceId = 2131165952;
    }
}
