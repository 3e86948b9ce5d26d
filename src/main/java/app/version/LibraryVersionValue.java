/*
 * Immutable LibraryVersion whose two fields are fixed at construction and compared by value.
 */
package app.version;

final class LibraryVersionValue extends LibraryVersion {

  private final String libraryName;
  private final String version;

  /**
   * A null for either argument throws NullPointerException, so neither accessor ever returns null.
   */
  LibraryVersionValue(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String libraryName() {
    return libraryName;
  }

  @Override
  public String version() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LibraryVersion and compares through its accessors, so equal name and version
    // match across implementations.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.libraryName())
          && this.version.equals(that.version());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies and XORs the fields in order, so swapping name and version generally changes the
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
