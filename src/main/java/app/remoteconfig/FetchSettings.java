/*
 * Holds two fetch timing values that a Builder produces. The Builder has no setters, so build()
 * returns a fetch timeout of 60 and the default minimum fetch interval from the Firebase Remote
 * Config fetch handler.
 */
package app.remoteconfig;

public class FetchSettings {

    private final long fetchTimeout;
    private final long minimumFetchInterval;

    /**
     * Private, so instances exist only through Builder.build(), which copies the builder's two
     * fields.
     */
    private FetchSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    public static class Builder {

        private long fetchTimeout = 60;

        /**
         * Taken from the Firebase Remote Config internal fetch handler constant instead of a local
         * number.
         */
        private long minimumFetchInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public Builder() {
        }

        public FetchSettings build() {
            return new FetchSettings(this);
        }
    }
}
