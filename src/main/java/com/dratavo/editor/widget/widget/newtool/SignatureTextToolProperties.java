/*
 * Signature tool properties whose createNewContent assigns a fresh SignatureTextToolContent to the
 * content field.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.tools.Properties;

public class SignatureTextToolProperties extends Properties<SignatureToolTemplate, SignatureTextToolContent> {

    @Override
    public void createNewContent() {
        content = new SignatureTextToolContent();
    }
}
