/*
 * Provides a DateStampHelper whose describe output lists library name/version pairs. component()
 * registers a factory that receives the container's set of LibraryVersion instances. The
 * constructor turns that set into a description string once, and describe adds the libraries from
 * Dependencies on each call.
 */
package app.version;

import components.Component;
import components.ComponentContainer;
import components.Dependency;

import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("unused")
public class LibraryVersionComponent implements DateStampHelper {
  private final String description;
  private final Dependencies dependencies;

  /**
   * The description is built once here, and describe does not read versions again.
   */
  LibraryVersionComponent(Set<LibraryVersion> versions, Dependencies dependencies) {
    this.description = describeLibraries(versions);
    this.dependencies = dependencies;
  }

  public static Component<DateStampHelper> component() {
    return Component.builder(DateStampHelper.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(LibraryVersionComponent::createComponent)
        .build();
  }

  private static DateStampHelper createComponent(ComponentContainer componentContainer) {
    return new LibraryVersionComponent(
        componentContainer.setOf(LibraryVersion.class), Dependencies.create());
  }

  /**
   * Joins entries as name/version with single spaces between them, in the set's iteration order;
   * e.g. {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
   */
  private static String describeLibraries(Set<LibraryVersion> libraryVersions) {
    StringBuilder libraries = new StringBuilder();

    Iterator<LibraryVersion> libraryIterator = libraryVersions.iterator();
    while (libraryIterator.hasNext()) {
      LibraryVersion library = libraryIterator.next();
      libraries.append(library.libraryName());
      libraries.append('/');
      libraries.append(library.version());

      if (libraryIterator.hasNext()) {
        libraries.append(' ');
      }
    }

    return libraries.toString();
  }

  @Override
  public String describe() {
    // With no dependency libraries the stored description is returned as it is, so no trailing
    // space is added.
    if (dependencies.getLibraries().isEmpty()) {
      return description;
    }

    // Append the dependent libraries to the description string.
    return description + " " + describeLibraries(dependencies.getLibraries());
  }
}
