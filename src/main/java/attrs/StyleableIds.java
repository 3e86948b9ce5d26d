package attrs;

import com.dratavo.R;

/**
 * Attribute arrays of the custom views, by the names the views read them under.
 */
public final class StyleableIds {

    public static final int[] EmailRecipientChooserNewDesign = R.styleable.EmailRecipientChooserNewDesign;

    private StyleableIds() {
    }
}
