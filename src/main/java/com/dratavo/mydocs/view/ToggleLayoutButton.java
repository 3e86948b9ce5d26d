/*
 * A LinearLayout that flips a checked flag when a touch ends and shows the matching text and icon
 * in its children with ids textView and iconView. Text, icons, starting state and an optional tint
 * come from XML; with a tint set, a shown icon gets a color filter, recorded in a weak map and
 * skipped when already there.
 */
package com.dratavo.mydocs.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavo.R;

import java.util.Map;
import java.util.WeakHashMap;

import id.StyleableIds;

public class ToggleLayoutButton extends LinearLayout {

    private boolean checked;
    private String checkedText;
    private String uncheckedText;
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private int tintColor;
    /**
     * Set only when the tint attribute exists, so a transparent tint is told apart from no tint.
     */
    private boolean hasTint;

    /**
     * Weak keys let an entry vanish once its drawable is referenced nowhere else, so this record
     * never keeps icons alive.
     */
    private Map<Drawable, Boolean> tintedDrawables = new WeakHashMap<>();

    public ToggleLayoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray customAttributes = theme.obtainStyledAttributes(attrs, StyleableIds.ToggleLayoutButton, 0, 0);
        try {
            checked = customAttributes.getBoolean(0, false);

            checkedText = customAttributes.getString(5);
            uncheckedText = customAttributes.getString(4);

            checkedIcon = customAttributes.getDrawable(2);
            uncheckedIcon = customAttributes.getDrawable(1);

            if (customAttributes.hasValue(3)) {
                tintColor = customAttributes.getColor(3, Color.TRANSPARENT);
                hasTint = true;
            }

        } finally {
            customAttributes.recycle();
        }

        // Children are usually not added yet while the constructor runs, so this call finds no
        // textView and returns; onFinishInflate repeats it once they exist.
        updateContent();
    }

    private void tintDrawable(Drawable drawable, int color) {
        if (isTinted(drawable)) {
            return;
        }
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, mode);
        // mutate gives the drawable its own state, so the filter does not reach other drawables
        // loaded from the same resource.
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(colorFilter);
        tintedDrawables.put(tinted, true);
    }

    private boolean isTinted(Drawable drawable) {
        return tintedDrawables.containsKey(drawable) && tintedDrawables.get(drawable);
    }

    private void updateContent() {
        TextView textView = (TextView) findViewById(R.id.textView);

        if (textView != null) {
            textView.setText(checked ? checkedText : uncheckedText);

            Drawable drawable = checked ? checkedIcon : uncheckedIcon;

            if (drawable != null) {
                if (hasTint) {
                    tintDrawable(drawable, tintColor);
                }
                // Looked up only when an icon is set, so a layout that sets icons must contain
                // iconView.
                ImageView imageView = (ImageView) findViewById(R.id.iconView);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateContent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // ACTION_UP arrives only if the gesture's down was consumed, which super.onTouchEvent does
        // when the view is clickable; each lift then toggles, even one outside the bounds.
        if (action == MotionEvent.ACTION_UP) {
            checked = !checked;
            updateContent();
        }
        return super.onTouchEvent(event);
    }

}
