/*
 * Drawable ids for the checkmark shapes, stamp, sticky note, text box, tool background and error
 * image, held as blank finals that the static initializer sets once when the class is first used.
 */
package app.resourceids2;

import com.dratavo.R;

public final class ResourceIds {
    /**
     * These are not compile-time constants, so they cannot be used as switch case labels.
     */
    public final static int checkmarkDot;
    public final static int checkmarkO;
    public final static int checkmarkV;
    public final static int checkmarkX;
    public final static int errorImage;
    public final static int stampLogo;
    public final static int stickyNoteIcon;
    public final static int textboxBackground;
    public final static int toolBackground;

    static {
        // Assigned here rather than inline, so callers read them at run time.
        checkmarkDot = R.drawable.checkmark_dot;
        checkmarkO = R.drawable.checkmark_o;
        checkmarkV = R.drawable.checkmark_v;
        checkmarkX = R.drawable.checkmark_x;
        errorImage = R.drawable.error_image;
        stampLogo = R.drawable.stamp_logo;
        stickyNoteIcon = R.drawable.sticky_note_icon;
        textboxBackground = R.drawable.textbox_background;
        toolBackground = R.drawable.tool_background;
    }
}
