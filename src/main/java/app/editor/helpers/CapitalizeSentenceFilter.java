/*
 * Input filter that uppercases the first letter typed after a sentence end. It reads the last
 * non-space character already in the field, and if that is a period or the field is empty, it
 * capitalizes the first inserted character that is neither a period nor a space.
 */
package app.editor.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public class CapitalizeSentenceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean capitalizeNextLeter = true;
        // Scans back from the end of dest; a dest made only of spaces leaves the flag false.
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
        // The loop walks from start up to end-1.
        for (int i = start; i < end; i++) {
            char symbol = source.charAt(i);
            if (!(symbol == '.' || Character.isSpaceChar(symbol))) {
                if (capitalizeNextLeter) {
                    // Replaces only the chosen character at its position.
                    sourcePatched = sourcePatched.substring(0, i) + Character.toUpperCase(symbol)
                            + sourcePatched.substring(i + 1);
                    // Example: dest "Done." and typed " hi" give " Hi", and only that first letter
                    // changes.
                    break;
                }
            }
        }

        // Returning null tells the framework to keep the source as typed.
        if (sourcePatched.equals(source.toString())) {
            return null;

        }

        return sourcePatched;
    }
}
