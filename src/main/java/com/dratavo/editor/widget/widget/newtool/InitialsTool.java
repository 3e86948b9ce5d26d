/*
 * Signature text tool for initials that keeps its DateStampProperties in a field of its own,
 * returned with that type by getTextToolProperties, and offers type and subtype names plus an
 * empty Companion holder.
 */
package com.dratavo.editor.widget.widget.newtool;

public final class InitialsTool extends SignatureTextTool {
    public InitialsTool(DateStampProperties textToolProperties) {
        super(textToolProperties);
        this.textToolProperties = textToolProperties;
    }

    private final DateStampProperties textToolProperties;

    public static final String initialsType = "initials";
    public static final String initialsSubtype = "text";

    public final DateStampProperties getTextToolProperties() {
        return textToolProperties;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
