/*
 * Constants that alias string resources for the add-signature list and the image-edit tool bars;
 * nothing here is computed, so each value is exactly its R.string id.
 */
package app.resourceids;

import com.dratavo.R;

/**
 * The strings these screens use, by the names they use them under.
 */
public final class StringIds {

    /**
     * Camera, draw, gallery and text each have a TITLE string and a DESCRIPTION string, matching
     * the four icons in DrawableIds.
     */
    public static final int CAMERA_DESCRIPTION = R.string.add_new_signature_item_camera_desc;
    public static final int CAMERA_TITLE = R.string.add_new_signature_item_camera_title;
    public static final int DRAW_DESCRIPTION = R.string.add_new_signature_item_draw_desc;
    public static final int DRAW_TITLE = R.string.add_new_signature_item_draw_title;
    public static final int GALLERY_DESCRIPTION = R.string.add_new_signature_item_gallery_desc;
    public static final int GALLERY_TITLE = R.string.add_new_signature_item_gallery_title;
    public static final int SIGNATURE_BUTTON = R.string.btn_sign_list;
    public static final int SIGNATURE_TITLE = R.string.header_sign_list;
    public static final int TEXT_DESCRIPTION = R.string.add_new_signature_item_text_desc;
    public static final int TEXT_TITLE = R.string.add_new_signature_item_text_title;
    public static final int TOOL_BUTTON = R.string.btn_image_list;
    public static final int TOOL_TITLE = R.string.header_image_list;
    /**
     * Tool bar titles; draw_tools_title reads erase_title, which lines up with
     * ToolLabelRes.toolErase, itself the draw_tools view.
     */
    public static final int action_tools_title = R.string.flip_rotate_title;
    public static final int adjust_tools_title = R.string.adjust_title;
    public static final int crop_tools_title = R.string.crop_title;
    public static final int draw_tools_title = R.string.erase_title;

    private StringIds() {
    }
}
