/*
 * Constants that alias view ids from the signature and image-edit layouts, plus one bool resource;
 * several names share one id, so a lookup by either name finds the same view.
 */
package app.resourceids;

import com.dratavo.R;

/**
 * The view ids, layer ids and flags these screens use, by the names they use them under.
 */
public final class ToolLabelRes {

    public static final int CARD_VIEW = R.id.card_view;
    public static final int DELETE_BUTTON = R.id.delete;
    public static final int DESCRIPTION_VIEW = R.id.desc;
    public static final int EDIT_BUTTON = R.id.edit;
    public static final int ICON_VIEW = R.id.icon;
    public static final int PROGRESS_BAR = R.id.progress_bar;
    public static final int TITLE_VIEW = R.id.title;
    /**
     * applyButton and type_button are both R.id.save, and cancelButton and draw_button are both
     * R.id.save_and_use, so within a given layout each pair resolves to one view.
     */
    public static final int applyButton = R.id.save;
    public static final int buttons_layout = R.id.sign_hint_id;
    public static final int cancelButton = R.id.save_and_use;
    /**
     * A bool resource, not a view id: read it with Resources.getBoolean, not findViewById.
     */
    public static final int choose_one = R.bool.large_screen;
    public static final int clear_button = R.id.clear;
    public static final int color_button = R.id.color;
    public static final int color_circle = R.id.fill;
    public static final int draw_button = R.id.save_and_use;
    public static final int draw_view = R.id.draw_view;
    public static final int inputField = R.id.name_input;
    public static final int previewView = R.id.container;
    public static final int thickness_bar = R.id.stroke_width;
    public static final int thickness_button = R.id.thickness;
    /**
     * The five tool bar ids pair by name with the layouts in LayoutIds.
     */
    public static final int toolAdjust = R.id.adjust_tools;
    public static final int toolCrop = R.id.crop_tools;
    public static final int toolDefault = R.id.all_tools;
    public static final int toolErase = R.id.draw_tools;
    public static final int toolRotation = R.id.action_tools;
    public static final int toolbar = R.id.toolbar;
    public static final int type_button = R.id.save;

    private ToolLabelRes() {
    }
}
