/*
 * Validates Material text input fields against required, email, phone and password rules, and
 * writes the result as the error on each field's TextInputLayout. Each watcher is tied to one edit
 * text and to a shared list of value/layout pairs. After each edit it finds the pair whose layout
 * hosts that edit text and validates the new text. The static validateFields checks a whole list,
 * as before saving, while validateField holds the rules, chosen by the layout's tag.
 */
package com.dalreza.my_account.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;

import java.util.List;

public class MyAccountTextWatcher implements TextWatcher {

    private TextInputEditText editText;
    private List<ContainerSecond<Editable, TextInputLayout>> containers;

    public MyAccountTextWatcher(TextInputEditText editText, List<ContainerSecond<Editable,
            TextInputLayout>> containers) {
        this.editText = editText;
        this.containers = containers;
    }

    public TextInputEditText getEditText() {
        return editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        for (ContainerSecond<Editable, TextInputLayout> container : containers) {
            // Compares the edit text's grandparent id with each layout id, so only the layout
            // hosting this field is checked. The check uses the freshly edited text, not the
            // pair's stored value.
            ViewGroup parent = (ViewGroup) editText.getParent().getParent();
            if (parent.getId() == container.getSecond().getId()) {
                validateField(s, container.getSecond());
            }
        }
    }


    /**
     * Returns true for a null or empty list. It stops at the first invalid field, so later fields
     * keep their previous error state.
     */
    public static boolean validateFields(List<ContainerSecond<Editable, TextInputLayout>> containers) {
        boolean valid = true;
        if (containers == null) {
            return valid;
        }

        for (ContainerSecond<Editable, TextInputLayout> container : containers) {
            if (!validateField(container.getFirst(), container.getSecond())) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    private static boolean validateField(Editable s, TextInputLayout editText) {
        Context context = editText.getContext();
        if (s == null || s.toString().isEmpty()) {
            editText.setError(context.getString(R.string.required_field));
            return false;
        }

        // The tag picks the rule; a tag matching none of the three resources gets only the
        // non-empty check.
        String tag = (String) editText.getTag();
        if (tag.equals(context.getString(R.string.tag_email))) {
            if (!s.toString().matches(Patterns.EMAIL_ADDRESS.pattern())) {
                editText.setError(context.getString(R.string.not_valid_email_error));
                return false;
            }
        } else if (tag.equals(context.getString(R.string.tag_phone))) {
            // Every plus sign is removed before parsing, so "+12345678901" becomes 11 digits and
            // passes, while "123 456" fails the parse and is rejected.
            String phone = s.toString();
            if (phone.contains("+")) {
                phone = phone.replace("+", "");
            }

            boolean isInt = true;
            try {
                Long.parseLong(phone);
            } catch (Exception e) {
                e.printStackTrace();
                isInt = false;
            }
            if (!isInt || phone.length() < 11) {
                editText.setError(context.getString(R.string.not_valid_phone_error));
                return false;
            }
        } else if (tag.equals(context.getString(R.string.tag_pass))) {
            if (s.toString().length() < 6) {
                editText.setError(context.getString(R.string.not_valid_pass_error));
                return false;
            }
        }

        // An empty error string replaces any earlier message once all checks pass.
        editText.setError("");

        return true;
    }
}
