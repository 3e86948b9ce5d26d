/*
 * Checks an envelope-name field on every text change and reports both a validation message, or
 * null when valid, and the current text to two listeners. Empty names, names of only spaces and
 * names over 100 characters each produce a message.
 */
package app.dalletro.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class EnvelopeNameWatcher implements TextWatcher {

    private NameListener nameListener;
    private ErrorListener errorListener;

    public EnvelopeNameWatcher(NameListener nameListener, ErrorListener errorListener) {
        this.nameListener = nameListener;
        this.errorListener = errorListener;
    }

    /**
     * Returns null when valid; only the space character counts as blank, so a name of tabs alone
     * passes.
     */
    private String validate(CharSequence s) {
        if (s.length() == 0) return "Please add an Envelope Name";

        if (s.length() > 100) return "Max 100 characters";

        char[] chars = s.toString().toCharArray();

        int spaces = 0;
        for (char aChar : chars) {
            if (aChar == ' ') spaces++;
        }

        // Catches names made only of spaces, e.g. three spaces give spaces 3 equal to length 3.
        if (spaces == chars.length) return "Please add an Envelope Name";

        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The error goes out before the name; null is sent too when valid, which lets the listener
        // clear an earlier message.
        errorListener.onError(validate(s));
        nameListener.onNameChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface NameListener {
        void onNameChanged(String name);
    }

    public interface ErrorListener {
        void onError(String error);
    }

}
