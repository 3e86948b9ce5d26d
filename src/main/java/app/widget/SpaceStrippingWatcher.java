/*
 * Removes every space from an EditText as the user types. afterTextChanged writes the text back
 * without spaces and puts the cursor at its end, and the other two callbacks do nothing.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class SpaceStrippingWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Set just before setText, so the change event that setText itself fires is skipped once
     * instead of being checked again.
     */
    private boolean ignoreNextChange = false;


    public SpaceStrippingWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged (Editable s) {
        if (ignoreNextChange) {
            ignoreNextChange = false;
            return;
        }

        String stringToCheck = s.toString();

        if (stringToCheck.contains(" ")) {
            ignoreNextChange = true;
            stringToCheck = stringToCheck.replace(" ", "");
            editText.setText(stringToCheck);

            // For example, "a b" becomes "ab" with the cursor at 2. Text made only of spaces ends
            // up empty, and no selection is set.
            if (stringToCheck.length() != 0) {
                editText.setSelection(stringToCheck.length());
            }
        }
    }
}
