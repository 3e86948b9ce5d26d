/*
 * Models banner states as a closed set of nested subclasses that all answer the visibility query.
 * CountedBanner also carries a count, and TrialBanner carries only visibility but compares, hashes
 * and prints by that value.
 */
package app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BannerState implements BannerVisibility {

    /**
     * Being private, this constructor lets only the nested classes extend BannerState.
     */
    private BannerState() {
    }

    public BannerState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CountedBanner extends BannerState {

        private final boolean visible;

        private final int count;

        public CountedBanner(boolean visible, int count) {
            this.visible = visible;
            this.count = count;
        }

        public CountedBanner(boolean visible, int count, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of the mask replaces the passed count with 0; for example, mask 2 with count 7
            // gives count 0, while mask 1 keeps 7.
            this(visible, (mask & 2) != 0 ? 0 : count);
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        public final int getCount() {
            return count;
        }
    }

    public static final class TrialBanner extends BannerState {
        private final boolean visible;

        public TrialBanner(boolean visible) {
            super(null);
            this.visible = visible;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TrialBanner)) {
                return false;
            }
            // Two trial banners are equal exactly when their visibility matches, in line with
            // hashCode.
            return isVisible() == ((TrialBanner) obj).isVisible();
        }

        public int hashCode() {
            // The hash is 1 when visible and 0 otherwise, so equal banners hash alike.
            boolean isVisible = isVisible();
            if (isVisible) {
                return 1;
            }
            return isVisible ? 1 : 0;
        }

        public String toString() {
            return "TrialBanner(visible=" + isVisible() + ")";
        }
    }

}
