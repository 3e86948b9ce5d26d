/*
 * Builds a typed-text signature as one add operation. It has group "signatures", subType "text", a
 * fixed font family and size 24, the text taken from the container, and the client id as owner.
 * The operation is wrapped with the edited tool id and signature set to true.
 */
package com.dratavo.editor.activity.gallery.model.mapers;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.protocol.Id;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.activity.gallery.model.data.SignDataContainer;
import com.dratavo.editor.activity.gallery.model.data.SignOutputContainer;
import com.dratavo.editor.widget.widget.newtool.SignatureTextToolProperties;

import io.reactivex.functions.Function;

public class SignMessageMapper implements Function<SignDataContainer, SignOutputContainer> {

    @Override
    public SignOutputContainer apply(SignDataContainer signContainer) {
        NewMessage message = new NewMessage();
        Operation operation = new Operation();
        SignatureTextToolProperties textProperties = new SignatureTextToolProperties();
        textProperties.group = "signatures";
        textProperties.type = "add";
        textProperties.subType = "text";
        // This "text" value is only temporary: the write through operation.properties below sets
        // type back to "add" on the same object, so dropping that later line would send "text".
        textProperties.type = "text";
        textProperties.fontFamily = "Jellyka CuttyCupcakes";
        textProperties.fontSize = 24.0F;
        // getSign() is null when the container was built with a drawn Operation.
        textProperties.text = signContainer.getSign();
        operation.properties = textProperties;
        operation.properties.type = "add";
        operation.id = new Id(0L);
        ((SignatureTextToolProperties)operation.properties).owner =
                signContainer.getContainer().getClientId();
        message.setOperations(operation);
        return new SignOutputContainer(message, signContainer.getEditedToolId(), true);
    }
}
