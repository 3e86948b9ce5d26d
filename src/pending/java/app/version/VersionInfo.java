package app.version;

import runtime.RuntimeVersion;

public final class VersionInfo {
  /**
   * Returns null, not a string, when RuntimeVersion cannot be loaded.
   */
  public static String versionString() {
    try {
      return RuntimeVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      // The runtime version class is not available; report no version.
      return null;
    }
  }
}
