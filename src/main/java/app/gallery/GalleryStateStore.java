/*
 * Contract for saving and restoring the current container item.
 */
package app.gallery;

import app.util.SignItem;

public interface GalleryStateStore {
    void saveContainer(SignItem item);

    SignItem loadContainer();
}
