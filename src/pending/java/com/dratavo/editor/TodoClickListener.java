/*
 * Callback for a chosen tool item and for a close request.
 */
package com.dratavo.editor;

import com.dratavo.editor.widget.widget.newtool.Tool;

public interface TodoClickListener {
    void onSelect(Tool toolItem);
    void close();
}
