/*
 * Read-only pair of title and subtitle strings; the class itself never assigns them.
 */
package torvalin;

public final class LabelPair {

    private String title;
    private String subtitle;

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
