/*
 * Re-exports each custom view's styleable attribute array from the app's R class as a public
 * constant, so the views can read their attributes under these names. Each field refers to the
 * same array as its R counterpart. The private constructor keeps the holder from being
 * instantiated.
 */
package id;

import com.dratavo.R;

/**
 * Attribute arrays of the custom views, by the names the views read them under.
 */
public final class StyleableIds {

    public static final int[] BorderedRoundView = R.styleable.BorderedRoundView;
    public static final int[] BulletTextView = R.styleable.BulletTextView;
    public static final int[] SwitchLabeled = R.styleable.SwitchLabeled;
    public static final int[] ToggleLayoutButton = R.styleable.ToggleLayoutButton;
    public static final int[] AvatarViewNewDesign = R.styleable.AvatarViewNewDesign;
    public static final int[] InputNewDesign = R.styleable.InputNewDesign;
    public static final int[] LoaderNewDesign = R.styleable.LoaderNewDesign;
    public static final int[] ProgressLoaderNewDesign = R.styleable.ProgressLoaderNewDesign;
    public static final int[] TextDividerView = R.styleable.TextDividerView;
    public static final int[] VerifyInputNewDesign = R.styleable.VerifyInputNewDesign;
    public static final int[] ImageTextButton = R.styleable.ImageTextButton;

    private StyleableIds() {
    }
}
