/*
 * Builds a message entry for a text signature. New date-stamp properties carry the requested
 * message, a fixed font family, size 24 and the source's curves as owner. They sit inside a new
 * add operation with a local id.
 */
package operations;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.DateStampProperties;

import io.reactivex.functions.Function;

import app.model.LocalIdentity;

import upload.MessageEntry;
import upload.OperationRequest;

public class TextMessageMapper implements Function<OperationRequest, MessageEntry> {

    @Override
    public MessageEntry apply(OperationRequest request) {
        NewMessage message = new NewMessage();
        Operation operation = new Operation();
        DateStampProperties properties = new DateStampProperties();
        properties.group = "signatures";
        properties.type = "add";
        properties.subType = "text";
        properties.type = "text";
        properties.fontFamily = "Jellyka CuttyCupcakes";
        properties.fontSize = 24.0F;
        properties.text = request.getMessage();
        operation.properties = properties;
        // This assignment overwrites the earlier type of text, so the item leaves with type add.
        properties.type = "add";
        operation.id = new LocalIdentity(0L);
        ((DateStampProperties) operation.properties).owner = request.getSource().getCurves();
        message.setOperations(operation);
        return new MessageEntry(message, request.getLabel(), true);

    }
}
