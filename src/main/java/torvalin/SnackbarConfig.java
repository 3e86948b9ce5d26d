/*
 * Carries the settings for one Material Snackbar as a mutable bean with a getter and setter for
 * most options. Most options are boxed Integer fields that start as null, so a reader can tell an
 * option left unset from one set to zero. Only the layout and the content color are primitive ints
 * with resource defaults, so they always hold a value.
 */
package torvalin;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;

public final class SnackbarConfig {
    /**
     * Null until set, like every Integer option below; the setters accept null as well.
     */
    private Integer minWidth;
    private Integer bottomMargin;
    /**
     * Text of the snackbar; null until setMessage is called.
     */
    private String message;
    private Integer duration;
    private Integer iconRes;
    private Integer tint;
    private Integer startMargin;
    private Integer backgroundColor;
    private Integer backgroundDrawable;
    private Integer margin;
    private Integer actionIcon;
    private Integer endMargin;
    /**
     * Optional Snackbar.Callback kept as given; null when none is registered.
     */
    private Snackbar.Callback callback;
    /**
     * Layout resource id, defaulting to R.layout.snack_new_design; setLayout can swap in another
     * layout resource.
     */
    private int layout = R.layout.snack_new_design;
    /**
     * Holds a color resource id, R.color.text_white_color by default, rather than an ARGB color
     * value, so it must be resolved through resources before use.
     */
    private int contentColor = R.color.text_white_color;

    public final Integer getActionIcon() {
        return this.actionIcon;
    }

    public final void setActionIcon(Integer actionIcon) {
        this.actionIcon = actionIcon;
    }

    public final Integer getEndMargin() {
        return this.endMargin;
    }

    public final void setEndMargin(Integer endMargin) {
        this.endMargin = endMargin;
    }

    public final Snackbar.Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(Snackbar.Callback callback) {
        this.callback = callback;
    }

    public final int getContentColor() {
        return this.contentColor;
    }

    /**
     * Takes a color resource id, matching the default, not an ARGB color.
     */
    public final void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public final void ignoreValue(Integer i) {
    }

    public final Integer getMinWidth() {
        return this.minWidth;
    }

    public final void setMinWidth(Integer minWidth) {
        this.minWidth = minWidth;
    }

    public final Integer getBottomMargin() {
        return this.bottomMargin;
    }

    public final void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public final Integer getTint() {
        return this.tint;
    }

    public final void setTint(Integer tint) {
        this.tint = tint;
    }

    public final Integer getStartMargin() {
        return this.startMargin;
    }

    public final void setStartMargin(Integer startMargin) {
        this.startMargin = startMargin;
    }

    public final Integer getMargin() {
        return this.margin;
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final Integer getBackgroundDrawable() {
        return this.backgroundDrawable;
    }

    public final void setBackgroundDrawable(Integer backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public final int getLayout() {
        return this.layout;
    }

    public final void setLayout(int layout) {
        this.layout = layout;
    }


}
