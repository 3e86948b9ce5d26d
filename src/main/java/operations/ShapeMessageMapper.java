/*
 * Converts an uploaded photo into a message entry carrying one add operation. The upload's
 * selected flag picks the shape. A selected upload becomes a dated image in the signatures group
 * with subtype image. Any other upload becomes a named image in the images group. Both builders
 * copy the server sid and the dimensions from the upload, and link the item to its operation
 * through the same local id.
 */
package operations;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.DatedImageItem;
import com.dratavo.editor.widget.widget.newtool.ImageItem;

import io.reactivex.functions.Function;

import app.model.LocalIdentity;

import upload.MessageEntry;
import upload.UploadedPhoto;

public class ShapeMessageMapper implements Function<UploadedPhoto, MessageEntry> {



    private Operation buildImageOperation(UploadedPhoto upload) {
        Operation operation = new Operation();
        operation.id = new LocalIdentity(0L);
        ImageItem item = new ImageItem();
        item.element = operation.id;
        item.sid = upload.getResponse().sid;
        item.type = "add";
        item.width = upload.getWidth();
        item.height = upload.getHeight();
        item.visible = true;
        item.group = "images";
        item.name = upload.getName();
        operation.properties = item;
        return operation;
    }

    private Operation buildSignatureOperation(UploadedPhoto upload) {
        Operation operation = new Operation();
        operation.id = new LocalIdentity(0L);
        DatedImageItem item = new DatedImageItem();
        item.element = operation.id;
        item.sid = upload.getResponse().sid;
        item.type = "add";
        item.width = upload.getWidth();
        item.height = upload.getHeight();
        item.visible = true;
        operation.properties = item;
        item.group = "signatures";
        item.subType = "image";
        item.visible = true;
        return operation;
    }

    @Override
    public MessageEntry apply(UploadedPhoto upload) {
        NewMessage msg = new NewMessage();
        // The selected flag also becomes the entry's third argument, so one flag drives both the
        // item kind and that entry setting.
        Operation operation = upload.isSelected() ? buildSignatureOperation(upload) : buildImageOperation(upload);
        msg.setOperations(operation);

        return new MessageEntry(msg, upload.getPath(), upload.isSelected());
    }
}
