/*
 * Turns an operation request into a message entry that adds a curve. It fills the signature
 * properties already on the request's operation with the source's position and curves, marks the
 * item as an add with a new local id, and wraps the operation in a fresh message.
 */
package operations;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.SignatureItem;

import io.reactivex.functions.Function;

import app.model.LocalIdentity;

import upload.MessageEntry;
import upload.OperationRequest;

public class CurveMessageMapper implements Function<OperationRequest, MessageEntry> {

    @Override
    public MessageEntry apply(OperationRequest request) {
        NewMessage message = new NewMessage();
        Operation operation = request.getOperation();
        // The operation's properties must be a SignatureItem, or this cast throws
        // ClassCastException.
        SignatureItem properties = (SignatureItem) operation.properties;
        properties.subType = "curve";
        properties.x = request.getSource().getX();
        properties.y = request.getSource().getY();
        operation.properties.type = "add";
        operation.id = new LocalIdentity(0L);
        properties.owner = request.getSource().getCurves();
        message.setOperations(operation);
        return new MessageEntry(message, request.getLabel(), true);
    }
}
