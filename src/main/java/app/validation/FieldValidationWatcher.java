/*
 * Checks text fields as the user types and on demand, showing errors on Material TextInputLayout
 * views. After each change, a watcher validates only the layout in its list whose id equals its
 * edit text's grandparent view. The layout's String tag picks the rule: email pattern, phone
 * number, password length, or just non-empty for any other tag. validateAll applies the same rules
 * to a whole list.
 */
package app.validation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dratavo.R;

import holder.PairHolder;

import java.util.List;

public class FieldValidationWatcher implements TextWatcher {
    private TextInputEditText editText;
    private List<PairHolder<Editable, TextInputLayout>> layouts;

    public FieldValidationWatcher(TextInputEditText editText, List<PairHolder<Editable, TextInputLayout>> layouts) {
        this.editText = editText;
        this.layouts = layouts;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (PairHolder<Editable, TextInputLayout> layout : layouts) {
            // Only the entry whose layout id equals the edit text's grandparent id is validated;
            // if none matches, no error changes.
            final ViewGroup parentView = (ViewGroup) editText.getParent().getParent();
            if (parentView.getId() == layout.getSecond().getId()) {
                validate(s, layout.getSecond());
            }
        }
    }

    /**
     * Returns true and clears the error when the text passes the tag's rule, otherwise sets a
     * message and returns false. The layout must carry a String tag, because a missing tag makes
     * the equals call throw.
     */
    private static boolean validate(Editable s, TextInputLayout inputLayout) {
        boolean result = false;
        Context context = inputLayout.getContext();
        int strId = R.string.required_field;
        // Null or empty text fails under every tag with the required-field message, before the tag
        // is read.
        if (s == null || s.toString().isEmpty()) {
            inputLayout.setError(context.getString(strId));
            return false;
        } else {
            final String componentTag = (String) inputLayout.getTag();
            if (componentTag.equals(context.getString(R.string.tag_email))) {
                // matches needs the whole text to fit the platform email pattern, so surrounding
                // spaces make it fail.
                if (s.toString().matches(Patterns.EMAIL_ADDRESS.pattern())) {
                    result = true;
                    inputLayout.setError("");
                } else {
                    strId = R.string.not_valid_email_error;
                }
            } else if (componentTag.equals(context.getString(R.string.tag_phone))) {
                String phone = s.toString();
                // All plus signs are removed before parsing: "+12345678901" becomes "12345678901",
                // which parses and has 11 digits, so it passes, while "123-456" fails to parse.
                // Twenty or more digits overflow Long.parseLong and fail too.
                if (phone.contains("+")) {
                    phone = phone.replace("+", "");
                }
                boolean success = true;
                try {
                    Long.parseLong(phone);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    success = false;
                }
                if (success && phone.length() >= 11) {
                    result = true;
                    inputLayout.setError("");
                } else {
                    strId = R.string.not_valid_phone_error;
                }
            } else if (componentTag.equals(context.getString(R.string.tag_pass))) {
                if (s.toString().length() >= 6) {
                    result = true;
                    inputLayout.setError("");
                } else {
                    strId = R.string.not_valid_pass_error;
                }
            } else {
                result = true;
                inputLayout.setError("");
            }
        }
        if (!result) {
            inputLayout.setError(context.getString(strId));
        }
        return result;
    }

    public TextInputEditText getEditText() {
        return editText;
    }

    public static boolean validateAll(List<PairHolder<Editable, TextInputLayout>> views){
        if (views == null){
            return true;
        }
        boolean result = true;
        for (PairHolder<Editable, TextInputLayout> view : views) {
            if (!validate(view.getValue(), view.getSecond())){
                return false;
            }
        }
        return result;
    }
}
