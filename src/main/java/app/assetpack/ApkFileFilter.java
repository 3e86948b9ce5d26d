package app.assetpack;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts apk files whose names start with the given prefix followed by a dash. */
public final class ApkFileFilter implements FilenameFilter {

  public final String prefix;

  public ApkFileFilter(String prefix) {
    this.prefix = prefix;
  }

  /**
   * The directory argument is ignored, and matching is case-sensitive, so names ending in ".APK"
   * are rejected.
   */
  @Override
  public final boolean accept(File dir, String name) {
    // Matches names of the form "<prefix>-....apk".
    return name.startsWith(prefix + "-") && name.endsWith(".apk");
  }
}
