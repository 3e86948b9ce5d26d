/*
 * RxJava Function that turns a drawn signature into an outgoing message. It does not create a new
 * operation: it takes the one already in SignDataContainer and changes it in place into an "add"
 * curve placed at the container's x and y and owned by the client id. It then wraps the operation
 * with the edited tool id and signature set to true.
 */
package com.dratavo.editor.activity.gallery.model.mapers;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.protocol.Id;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.activity.gallery.model.data.SignDataContainer;
import com.dratavo.editor.activity.gallery.model.data.SignOutputContainer;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveToolProperties;

import io.reactivex.functions.Function;

public class DrawSignMapper implements Function<SignDataContainer, SignOutputContainer> {

    @Override
    public SignOutputContainer apply(SignDataContainer signDataContainer) throws Exception {
        NewMessage message = new NewMessage();
        Operation operation = signDataContainer.getOperation();
        // Throws ClassCastException unless the drawn operation's properties are
        // SignatureCurveToolProperties; the writes below change the caller's object.
        SignatureCurveToolProperties properties = (SignatureCurveToolProperties) operation.properties;
        properties.subType = "curve";
        properties.x = signDataContainer.getContainer().getX();
        properties.y = signDataContainer.getContainer().getY();
        operation.properties.type = "add";
        operation.id = new Id(0L);
        properties.owner = signDataContainer.getContainer().getClientId();
        message.setOperations(operation);
        return new SignOutputContainer(message, signDataContainer.getEditedToolId(), true);
    }
}
