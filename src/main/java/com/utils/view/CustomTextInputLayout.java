/*
 * Shows errors by swapping the EditText's background between a normal and an error drawable. After
 * setError and after every drawable state change, it clears any color filter on that background,
 * so the drawable keeps its own colors.
 */
package com.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

/**
 * Resets the color filter of the text field background whenever the drawable state changes.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Error display is switched on from the start, so callers can use setError without
        // enabling it first.
        setErrorEnabled(true);
    }

    /**
     * Does nothing when no EditText is attached or it has no background.
     */
    private void clearBackgroundFilter() {
        EditText editText = getEditText();
        if (editText != null) {
            Drawable drawable = editText.getBackground();
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        clearBackgroundFilter();
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        EditText editText = getEditText();
        if (editText != null) {
            // A null message and an empty message both mean no error; for example, setError("")
            // restores the normal background.
            if (error != null && !error.toString().isEmpty()) {
                editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_account_settings_large_edit_text_bg_error));
            } else {
                editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_account_settings_large_edit_text_bg));
            }
        }

        super.setError(error);
        // This runs after the superclass call, so a filter applied during super.setError is also
        // cleared.
        clearBackgroundFilter();
    }
}
