/*
 * Common output of all three mappers: a message holding one add operation, the id of the tool
 * being replaced, and whether the result is a signature.
 */
package com.dratavo.editor.activity.gallery.model.data;

import com.dratavo.common_uses.NewMessage;

public class SignOutputContainer {

    private final boolean signature;
    private NewMessage message;
    private String editedToolId;

    public SignOutputContainer(NewMessage message, String editedToolId, boolean signature) {
        this.message = message;
        this.editedToolId = editedToolId;
        this.signature = signature;
    }

    public NewMessage getMessage() {
        return message;
    }

    public String getEditedToolId() {
        return editedToolId;
    }
    public boolean isSignature() {
        return signature;
    }
}
