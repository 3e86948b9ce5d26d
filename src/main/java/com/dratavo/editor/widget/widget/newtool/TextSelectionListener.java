/*
 * Callback for a text choice: onTextSelected passes the chosen string and a signed flag, and
 * onSkip is the other outcome.
 */
package com.dratavo.editor.widget.widget.newtool;

public interface TextSelectionListener {

    void onTextSelected(String data, boolean isSigned);

    void onSkip();
}
