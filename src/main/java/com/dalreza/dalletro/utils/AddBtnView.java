/*
 * Switches between a tap target and a single-line field inside one FrameLayout, with exactly one
 * of them visible. Tapping shows the field and keyboard. On done, the trimmed text goes through
 * the optional validator, then to the optional listener, after which the field is cleared and the
 * button shown again. Losing focus with an empty field also brings the button back.
 */
package com.dalreza.dalletro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * "Add" button that turns into a one-line input when tapped; the entered text is checked by the
 * validator and handed to the listener on the keyboard's done action, then the button comes back.
 */
public class AddBtnView extends FrameLayout {

    public interface Listener {
        void onAdd(String text);
    }

    public interface Validator {
        boolean validate(String text);
    }

    private final TextView button;
    private final EditText editText;
    private Listener listener;
    private Validator validator;

    public AddBtnView(Context context) {
        this(context, null);
    }

    public AddBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        button = new TextView(context);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setOnClickListener(v -> showInput());
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setVisibility(GONE);
        editText.setOnEditorActionListener(this::onEditorAction);
        // Losing focus with text still in the field leaves it open, so typed text isn't lost.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && TextUtils.isEmpty(editText.getText())) {
                showButton();
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(int textRes) {
        button.setText(textRes);
    }

    public void setText(String text) {
        button.setText(text);
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions return false, leaving them to default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        String text = editText.getText().toString().trim();
        // Text that is empty after trimming, for example only spaces, just closes the field
        // without calling the listener.
        if (TextUtils.isEmpty(text)) {
            showButton();
            return true;
        }
        // A rejected value keeps the field open with its text so it can be corrected; no feedback
        // is given here.
        if (validator != null && !validator.validate(text)) {
            return true;
        }
        if (listener != null) {
            listener.onAdd(text);
        }
        // Cleared after the listener has the text, so the next opening starts empty.
        editText.setText("");
        showButton();
        return true;
    }

    private void showInput() {
        button.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        // Focus comes first so the soft keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showButton() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden using the field's window token before the field goes GONE.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.setVisibility(GONE);
        button.setVisibility(VISIBLE);
    }
}
