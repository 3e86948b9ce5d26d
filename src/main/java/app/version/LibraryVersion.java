/*
 * Value type pairing a library name with its version string; create returns the null-checking
 * LibraryVersionValue.
 */
package app.version;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryVersion {
    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionValue(libraryName, version);
    }

    public abstract String libraryName();
    public abstract String version();
}
