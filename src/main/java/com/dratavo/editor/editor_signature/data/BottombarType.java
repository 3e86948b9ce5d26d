package com.dratavo.editor.editor_signature.data;

import com.dratavo.R;

/**
 * Type of bottom bar that need to show on photo editor
 */
public enum BottombarType {

    DEFAULT(R.layout.bottombar_photo_editor_default, R.id.bottombar_photo_editor_default),
    ROTATION(R.layout.bottombar_photo_editor_rotation, R.id.bottombar_photo_editor_rotation),
    CROP(R.layout.bottombar_photo_editor_crop, R.id.bottombar_photo_editor_crop),
    ERASE(R.layout.bottombar_photo_editor_erase, R.id.bottombar_photo_editor_erase),
    ADJUST(R.layout.bottombar_photo_editor_adjust, R.id.bottombar_photo_editor_adjust);

    /**
     * Layout inflated for this bar; rootId must be the id of that layout's root view for the
     * reverse lookup to work.
     */
    public int layoutRes;
    public int rootId;

    BottombarType(int layout, int rooId) {
        this.layoutRes = layout;
        this.rootId = rooId;
    }

    /**
     * Template to get bottom bar type
     * @param id ID of root element
     * @return Type of bottom bar
     */
    public static BottombarType getBottomBarTypeByRootId(int id) {
        // values() returns a fresh array copy on each call, so this loop copies it once per check.
        for (int i = 0; i < BottombarType.values().length; i++) {
            BottombarType type = BottombarType.values()[i];
            if (type.rootId == id) {
                return type;
            }
        }
        // Falls back to DEFAULT when no type's rootId matches, so an unknown or stale id never
        // yields null.
        return BottombarType.DEFAULT;
    }
}
