package id;

import com.dratavo.R;

/**
 * Attribute arrays of the custom views, by the names the views read them under.
 */
public final class StyleableIds {

    public static final int[] triStyleIds = R.styleable.BorderedRoundView;
    public static final int[] triAltStyleIds = R.styleable.BulletTextView;
    public static final int[] singleAltStyleId = R.styleable.SwitchLabeled;
    public static final int[] sextetStyleIds = R.styleable.ToggleLayoutButton;
    public static final int[] AvatarViewNewDesign = R.styleable.AvatarViewNewDesign;
    public static final int[] twentyStyleIds = R.styleable.InputNewDesign;
    public static final int[] LoaderNewDesign = R.styleable.LoaderNewDesign;
    public static final int[] octetStyleIds = R.styleable.ProgressLoaderNewDesign;
    public static final int[] quintAltStyleIds = R.styleable.TextDividerView;
    public static final int[] octetAltStyleIds = R.styleable.VerifyInputNewDesign;
    public static final int[] ImageTextButton = R.styleable.ImageTextButton;

    private StyleableIds() {
    }
}
