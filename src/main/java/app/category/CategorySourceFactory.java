/*
 * Maps a type id to a source: 1 gives the shared-forms source, and any other value, including 0,
 * gives the forms source.
 */
package app.category;

public final class CategorySourceFactory {

    public static CategorySource create(int typeId) {
        if (typeId == 1) {
            return new CategorySource.RemoteCategorySource();
        } else {
            return new CategorySource.LocalCategorySource();
        }
    }

}
