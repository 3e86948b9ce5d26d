/*
 * Ties the signature template type to the curve content type and creates empty curve content when
 * asked.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.tools.Properties;

public class SignatureCurveToolProperties extends Properties < SignatureToolTemplate, SignatureCurveToolContent > {

    @Override
    public void createNewContent() {
        content = new SignatureCurveToolContent();
    }
}
