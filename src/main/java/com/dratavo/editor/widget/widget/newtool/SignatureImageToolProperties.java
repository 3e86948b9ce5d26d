package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Properties;

/**
 * Binds the signature template to image content; the image is named by its sid and drawn at the
 * given size.
 */
public class SignatureImageToolProperties extends Properties<SignatureToolTemplate, SignatureImageToolContent> {
    @Expose
    public String sid;
    @Expose
    public float width;
    @Expose
    public float height;
    @Expose
    public boolean visible;

    @Override
    public void createNewContent() {
        content = new SignatureImageToolContent();
    }
}
