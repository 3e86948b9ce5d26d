/*
 * Gives each drawable resource id from the generated R class a static int field, some renamed to
 * camelCase and some kept in the resource's own snake_case. The class holds only these fields, and
 * the private constructor keeps it from being instantiated.
 */
package app.resources2;

import com.dratavo.R;

/**
 * The drawable resources these screens use, by the names they use them under.
 */
public final class DrawableRes {

    /**
     * Each field equals its R.drawable id, so it can go wherever an Android API takes a drawable
     * resource id.
     */
    public static final int backward = R.drawable.backward;
    public static final int checkMark = R.drawable.check_mark;
    public static final int doubleArrow = R.drawable.double_arrow;
    public static final int fillableBackground = R.drawable.fillable_background;
    public static final int fixedSizeToolBackground = R.drawable.fixed_size_tool_background;
    public static final int forward = R.drawable.forward;
    public static final int help_overlay = R.drawable.help_overlay;
    /**
     * The ic_tool_ fields keep the resource names unchanged; renaming a drawable means changing
     * the right side here, while callers keep using the field name on the left.
     */
    public static final int ic_tool_arrow = R.drawable.ic_tool_arrow;
    public static final int ic_tool_blackout = R.drawable.ic_tool_blackout;
    public static final int ic_tool_date = R.drawable.ic_tool_date;
    public static final int ic_tool_erase = R.drawable.ic_tool_erase;
    public static final int ic_tool_highlight = R.drawable.ic_tool_highlight;
    public static final int ic_tool_image = R.drawable.ic_tool_image;
    public static final int ic_tool_initials = R.drawable.ic_tool_initials;
    public static final int ic_tool_line = R.drawable.ic_tool_line;
    public static final int ic_tool_o = R.drawable.ic_tool_o;
    public static final int ic_tool_pen = R.drawable.ic_tool_pen;
    public static final int ic_tool_sign = R.drawable.ic_tool_sign;
    public static final int ic_tool_sticky = R.drawable.ic_tool_sticky;
    public static final int ic_tool_text = R.drawable.ic_tool_text;
    public static final int ic_tool_textbox = R.drawable.ic_tool_textbox;
    public static final int ic_tool_v = R.drawable.ic_tool_v;
    public static final int ic_tool_write = R.drawable.ic_tool_write;
    public static final int ic_tool_x = R.drawable.ic_tool_x;
    /**
     * Pages have three drawables of their own: a selected background, a selected border and an
     * unselected background.
     */
    public static final int selectedPageBackground = R.drawable.selected_page_background;
    public static final int selected_page_border = R.drawable.selected_page_border;
    public static final int successIconOther = R.drawable.success_icon_other;
    public static final int successIconOwn = R.drawable.success_icon_own;
    public static final int unselectedPageBackground = R.drawable.unselected_page_background;

    /**
     * Private and empty, so no instance exists and all access goes through the static fields.
     */
    private DrawableRes() {
    }
}
