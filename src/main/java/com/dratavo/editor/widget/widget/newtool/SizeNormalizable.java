/*
 * Contract for objects that can adjust their own size with one normalizeSize call.
 */
package com.dratavo.editor.widget.widget.newtool;

public interface SizeNormalizable {
    void normalizeSize();
}
