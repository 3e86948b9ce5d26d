/*
 * Constants that alias the layout resources of the signature list, signature drawing and text
 * screens and of the image-edit tool bars; the class only holds ids and cannot be instantiated.
 */
package app.resourceids;

import com.dratavo.R;

/**
 * The layouts these screens use, by the names they use them under.
 */
public final class LayoutIds {

    public static final int ADD_SIGNATURE = R.layout.fragment_tool_list;
    public static final int TOOL_CANVAS_ITEM = R.layout.editor_signature_list_item;
    public static final int TOOL_TYPE_ITEM = R.layout.add_new_sign_item;
    public static final int fragment_image_edit = R.layout.fragment_image_edit;
    public static final int fragment_signature_draw = R.layout.fragment_draw_sign;
    public static final int signatureTextLayout = R.layout.fragment_text_sign;
    /**
     * Each tool bar layout shares its name with a view id in ToolLabelRes; for example, toolCrop
     * is image_edit_bar_crop here and crop_tools there.
     */
    public static final int toolAdjust = R.layout.image_edit_bar_adjust;
    public static final int toolCrop = R.layout.image_edit_bar_crop;
    public static final int toolDefault = R.layout.image_edit_bar_default;
    public static final int toolErase = R.layout.image_edit_bar_erase;
    public static final int toolRotation = R.layout.image_edit_bar_rotation;

    private LayoutIds() {
    }
}
