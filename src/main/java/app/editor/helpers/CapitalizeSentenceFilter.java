package app.editor.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public class CapitalizeSentenceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The first letter is capitalized when the field is empty or its last non-space character
        // is '.'. A field made only of spaces does not capitalize.
        boolean capitalizeNextLeter = true;
        if (dest.length() != 0) {
            capitalizeNextLeter = false;
            int i = dest.length() - 1;
            while (i >= 0) {
                if (!Character.isSpaceChar(dest.charAt(i))) {
                    capitalizeNextLeter = dest.charAt(i) == '.';
                    break;
                }
                i--;
            }
        }
        String sourcePatched = source.toString();
        // The loop walks from end-1 down to 0, not to start.
        for (int i = end - 1; i >= 0; i--) {
            char symbol = source.charAt(i);
            if (!(symbol == '.' && Character.isSpaceChar(symbol))) {
                if (capitalizeNextLeter) {
                    // Replaces every occurrence of the chosen character in the text, not just one
                    // position.
                    sourcePatched = sourcePatched.replace(symbol, Character.toUpperCase(symbol));
                    break;
                }
            }
        }

        // Returns null when nothing changed, so the framework keeps the input as typed.
        if (sourcePatched.equals(source.toString())) {
            return null;

        }

        return sourcePatched;
    }
}
