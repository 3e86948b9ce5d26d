/*
 * Gives each layout resource id from the generated R class a static int field, named either in
 * camelCase or with the resource's own snake_case name; the private constructor keeps the class
 * from being instantiated.
 */
package app.resources2;

import com.dratavo.R;

/**
 * The layout resources these screens use, by the names they use them under.
 */
public final class LayoutRes {

    /**
     * Each value is the R.layout id of the same resource, usable wherever a layout inflater takes
     * a resource id.
     */
    public static final int activitySelectPages = R.layout.activity_select_pages;
    public static final int activity_editor = R.layout.activity_editor;
    public static final int bottomBar = R.layout.bottom_bar;
    public static final int choiceItem = R.layout.choice_item;
    public static final int colorPickerDialog = R.layout.color_picker_dialog;
    public static final int dateRange = R.layout.date_range;
    public static final int dateTimePicker = R.layout.date_time_picker;
    public static final int dialog_text_settings_inner = R.layout.dialog_text_settings_inner;
    public static final int dropdown = R.layout.dropdown;
    public static final int dropdownItem = R.layout.dropdown_item;
    public static final int infoBanner = R.layout.info_banner;
    public static final int mode_icon = R.layout.mode_icon;
    public static final int pageThumbItem = R.layout.page_thumb_item;
    public static final int page_layout = R.layout.page_layout;
    public static final int page_thumb = R.layout.page_thumb;
    public static final int textInput = R.layout.text_input;
    public static final int textSettingsDialog = R.layout.text_settings_dialog;
    public static final int todoSheet = R.layout.todo_sheet;
    /**
     * The tool_ fields keep the resource names unchanged, so renaming one of these layouts changes
     * only the right side here.
     */
    public static final int tool_arrow = R.layout.tool_arrow;
    public static final int tool_checkmark = R.layout.tool_checkmark;
    public static final int tool_image = R.layout.tool_image;
    public static final int tool_signature = R.layout.tool_signature;
    public static final int tool_text = R.layout.tool_text;

    /**
     * Empty and private: the class is only a holder of static fields.
     */
    private LayoutRes() {
    }
}
