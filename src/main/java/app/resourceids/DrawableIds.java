/*
 * Constants that alias drawable resources: four signature icons (camera, draw, gallery, text) plus
 * the undo and redo icons.
 */
package app.resourceids;

import com.dratavo.R;

/**
 * The drawables these screens use, by the names they use them under.
 */
public final class DrawableIds {

    public static final int CAMERA_ICON = R.drawable.ic_sign_camera;
    public static final int CURVE_ICON = R.drawable.ic_sign_draw;
    public static final int GALLERY_ICON = R.drawable.ic_sign_gallery;
    public static final int TEXT_ICON = R.drawable.ic_sign_text;
    /**
     * Redo and undo each come as an active and an inactive drawable.
     */
    public static final int redo_active = R.drawable.ic_redo;
    public static final int redo_inactive = R.drawable.ic_redo_disabled;
    public static final int undo_active = R.drawable.ic_undo;
    public static final int undo_inactive = R.drawable.ic_undo_disabled;

    private DrawableIds() {
    }
}
