/*
 * Subclasses GalleryImageActivity and adds or overrides nothing, so it behaves exactly like it.
 */
package com.dratavo.editor.activity.gallery;

public class GalleryImageActivityPort extends GalleryImageActivity {
}
