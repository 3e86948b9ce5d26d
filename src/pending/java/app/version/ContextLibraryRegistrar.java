package app.version;

import android.content.Context;

import components.Component;
import components.ComponentContainer;
import components.Dependency;

@SuppressWarnings("unused")
public class ContextLibraryRegistrar {
  /**
   * Registers a library version which requires a context to provide the version. The extractor
   * provided by the caller is used to get the version information when needed.
   */
  public static Component<?> contextComponent(
      String name, VersionExtractor<Context> versionExtractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> createContextVersion(name, versionExtractor, container))
        .build();
  }

  /**
   * The version is fixed at registration. Use contextComponent when it needs a Context.
   */
  public static Component<?> libraryComponent(String name, String version) {
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  private static LibraryVersion createContextVersion(
      String name, VersionExtractor extractor, ComponentContainer container) {
    // The extractor runs when the container builds this entry, using the required Context. A null
    // result throws NullPointerException in LibraryVersionValue.
    return LibraryVersion.create(name, extractor.extract(container.get(Context.class)));
  }

  /**
   * Interface used to get the version information for a given library.
   */
  public interface VersionExtractor<T> {
    String extract(T from);
  }
}
