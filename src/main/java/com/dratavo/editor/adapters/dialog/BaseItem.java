package com.dratavo.editor.adapters.dialog;

/**
 * One row of a single-choice list: the text it shows and whether it is the checked row.
 */
public class BaseItem {
    private final String text;
    private final boolean checked;

    public BaseItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }
}
