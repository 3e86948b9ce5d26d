/*
 * The contract for multi-selectable items such as Folder. isSystem and isInTrash default to false
 * unless overridden.
 */
package com.dratavo.mydocs.data;

import java.io.Serializable;

public interface IMultiSelectItem extends Serializable {
    boolean isFolder();

    String getItemId();

    String getItemUniqueId();

    default boolean isSystem() {
        return false;
    }

    default boolean isInTrash() {
        return false;
    }

    String getDate();

    Mask getMask();

    String getName();
}
