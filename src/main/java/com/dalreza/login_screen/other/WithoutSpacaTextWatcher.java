/*
 * Strips every space from an EditText as the user types, writing the cleaned text back and putting
 * the cursor at its end.
 */
package com.dalreza.login_screen.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class WithoutSpacaTextWatcher implements TextWatcher {

    private EditText editText;
    private boolean trigger = false;

    public WithoutSpacaTextWatcher(EditText editText){
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The setText below fires this callback again, and the flag swallows exactly that one
        // re-entry.
        if(trigger){
            trigger = false;
            return;
        }
        String text = s.toString();
        if (text.contains(" ")) {
            trigger = true;
            text = text.replace(" ", "");
            editText.setText(text);
            // For "a b" the text becomes "ab" and the cursor goes to 2. An empty result skips
            // setSelection.
            if (text.length() != 0) editText.setSelection(text.length());
        }
    }
}
