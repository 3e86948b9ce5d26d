// Stand-in for com.google.firebase.appindexing.Indexable (firebase-appindexing, not served): holds the fields set through its Builder.
package com.google.firebase.appindexing;

import android.os.Bundle;

/** One item for the on-device index: a name, a URL and extra string properties. */
public interface Indexable {

    class Builder {
        private final Bundle properties = new Bundle();

        public Builder setName(String name) {
            return put("name", name);
        }

        public Builder setUrl(String url) {
            return put("url", url);
        }

        public Builder put(String key, String... values) {
            properties.putStringArray(key, values);
            return this;
        }

        public Indexable build() {
            final Bundle built = new Bundle(properties);
            return new Indexable() {
                @Override
                public String toString() {
                    return built.toString();
                }
            };
        }
    }
}
