/*
 * Input for the signature mappers. It is built one of two ways: with a drawn Operation, which
 * DrawSignMapper reads, or with signature text, which SignMessageMapper reads. Whichever of sign
 * or operation was not given stays null.
 */
package com.dratavo.editor.activity.gallery.model.data;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.activity.utils.ToolsDataContainer;

public class SignDataContainer {

    private String sign;
    private ToolsDataContainer container;
    private String editedToolId;
    private Operation operation;

    public SignDataContainer(ToolsDataContainer container, Operation operation, String editedToolId) {
        this.container = container;
        this.operation = operation;
        this.editedToolId = editedToolId;
    }

    /**
     * Named entry point for drawn signatures; it only delegates to the Operation constructor.
     */
    public static SignDataContainer fromDraw(ToolsDataContainer container,
                                             Operation operation, String editedToolId) {
        return new SignDataContainer(container, operation, editedToolId);
    }

    /**
     * Text variant: operation stays null here, so only SignMessageMapper can use the result.
     */
    public SignDataContainer(ToolsDataContainer container, String sign, String editedToolId) {
        this.container = container;
        this.sign = sign;
        this.editedToolId = editedToolId;
    }

    public String getSign() {
        return sign;
    }

    public ToolsDataContainer getContainer() {
        return container;
    }

    public String getEditedToolId() {
        return editedToolId;
    }

    public Operation getOperation() {
        return operation;
    }
}
