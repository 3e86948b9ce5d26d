/*
 * Input filter that lowercases inserted text when it contains an uppercase or titlecase code
 * point. Otherwise it returns null, so the text is accepted as typed.
 */
package app.editor.helpers;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;

public class LowercaseFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int l = end - start;
        boolean isIncorrect = false;
        // Steps by code point, so a surrogate pair is tested as one character; the loop covers end
        // - start positions counted from index 0.
        for (int i = 0; i < l; i += Character.charCount(Character.codePointAt(source, i))) {
            int codePoint = Character.codePointAt(source, i);
            if (Character.isUpperCase(codePoint) || Character.isTitleCase(codePoint)) {
                isIncorrect = true;
                break;
            }
        }
        if (!isIncorrect) {
            return null;
        }
        boolean ss = source instanceof Spanned;
        CharSequence result = source.toString().toLowerCase();
        if (result == source) {
            return null;
        }
        // Spanned input gets a SpannableString back, and other input gets a String.
        return ss ? new SpannableString(result) : result.toString();
    }
}
