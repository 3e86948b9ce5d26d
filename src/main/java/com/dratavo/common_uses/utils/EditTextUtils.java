/*
 * Toggles an EditText between the bare password variation and that variation combined with the
 * text class, keeps the cursor at the end, and flips the toggle view's selected state.
 */
package com.dratavo.common_uses.utils;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

public class EditTextUtils {

    public static void showOrHidePass(View v, EditText editText){
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setSelection(editText.getText().length());
        v.setSelected(!v.isSelected());
    }
}
