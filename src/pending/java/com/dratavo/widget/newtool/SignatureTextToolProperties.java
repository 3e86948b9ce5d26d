package com.dratavo.widget.newtool;

/**
 * Signature properties that pair the signature template with text content.
 */
public class SignatureTextToolProperties extends Properties<SignatureToolTemplate, SignatureTextToolContent> {

    @Override
    public void createNewContent() {
        content = new SignatureTextToolContent();
    }
}
