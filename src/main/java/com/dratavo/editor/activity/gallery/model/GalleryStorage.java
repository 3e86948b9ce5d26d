/*
 * Holds one ToolsDataContainer between calls, written with setContainer and read back with
 * getContainer.
 */
package com.dratavo.editor.activity.gallery.model;

import com.dratavo.editor.activity.utils.ToolsDataContainer;

public interface GalleryStorage {

    void setContainer(ToolsDataContainer container);
    ToolsDataContainer getContainer();
}
