/*
 * Positioned signature element with its own curves; refresh sets content to null instead of
 * creating an empty SignatureContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PositionedElement;
import com.dratavo.protocol.Curve;

import com.google.gson.annotations.Expose;

public class SignatureItem extends PositionedElement<SubTypeRules, SignatureContent> {
    @Expose
    public Curve[] curves;

    @Override
    public void refresh() {
        this.content = null;
    }
}
