/*
 * Validates an envelope name on every text change and reports both the result and the current
 * text. onTextChanged first sends the validation message, or null when the name is valid, to the
 * ErrorWatcher, then passes the full text to the TextChangeListener. The before and after
 * callbacks do nothing.
 */
package com.dalreza.dalletro.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class NameTextWatcher implements TextWatcher {

    private static final String TAG = "NameTextWatcher";
    private ErrorWatcher errorWatcher;
    private TextChangeListener listener;

    public NameTextWatcher(TextChangeListener listener, ErrorWatcher errorWatcher) {
        this.listener = listener;
        this.errorWatcher = errorWatcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        errorWatcher.onTextChanged(vaildate(s));
        listener.onTextChange(s.toString());
    }

    /**
     * Checks run in order: empty, longer than 100, then all spaces. For example, "   " has length
     * 3 and three spaces, so it gets the name prompt, while 101 characters gets "Max 100
     * characters". Only ' ' is counted, so a name made only of tabs passes.
     */
    private String vaildate(CharSequence s) {
        if (s.length() == 0)
            return "Please add an Envelope Name";
        if (s.length() > 100)
            return "Max 100 characters";
        char[] source = s.toString().toCharArray();
        int space = 0;
        for (char aSource : source) {
            if (aSource == ' ') {
                space++;
            }
        }
        if (space == source.length) {
            return "Please add an Envelope Name";
        }
        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface ErrorWatcher {

        void onTextChanged(String error);
    }

    public interface TextChangeListener {
        void onTextChange(String envelopeName);
    }

}
