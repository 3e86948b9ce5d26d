/*
 * Image content with a url and a numeric image id, both marked @Expose.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Content;

public class ImageToolContent extends Content {
    @Expose
    public String url;
    @Expose
    public long imageId;

    /**
     * Lists url but not imageId.
     */
    @Override
    public String toString() {
        return super.toString() + ", url='" + url + '\'';
    }
}
