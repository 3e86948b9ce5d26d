/*
 * Converts uploaded image data into a message with a single add operation. The signature flag
 * selects which builder runs. Both builders create a new Operation whose id is Id(0L) and reuse
 * that same Id object as element. They take the sid from the upload response and the width and
 * height from the bitmap. Plain images get group "images" and the name; signatures get group
 * "signatures" and subType "image". The output keeps the old tool id and the flag.
 */
package com.dratavo.editor.activity.gallery.model.mapers;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.protocol.Id;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.activity.gallery.model.data.ImageDataContainer;
import com.dratavo.editor.activity.gallery.model.data.SignOutputContainer;
import com.dratavo.editor.widget.widget.newtool.ImageToolProperties;
import com.dratavo.editor.widget.widget.newtool.SignatureImageToolProperties;

import io.reactivex.functions.Function;

public class ImageMessageMapper implements Function<ImageDataContainer, SignOutputContainer> {

    @Override
    public SignOutputContainer apply(ImageDataContainer imageDataContainer) throws Exception {
        NewMessage message = new NewMessage();
        Operation image;
        // Example: a container with setSignature(true) yields SignatureImageToolProperties, and
        // the same true is passed to the output.
        if (imageDataContainer.isSignature()) {
            image = handleSignature(imageDataContainer);
        } else {
            image = handleImage(imageDataContainer);
        }
        message.setOperations(image);
        return new SignOutputContainer(message, imageDataContainer.getOldToolId(),
                imageDataContainer.isSignature());
    }

    private Operation handleImage(ImageDataContainer imageDataContainer) {
        Operation image = new Operation();
        image.id = new Id(0L);
        ImageToolProperties imageProperties = new ImageToolProperties();
        // Element refers to the very Id instance set as the operation id just above.
        imageProperties.element = image.id;
        // getResponse() must be non-null; otherwise this throws NullPointerException.
        imageProperties.sid = imageDataContainer.getResponse().sid;
        imageProperties.type = "add";
        imageProperties.width = imageDataContainer.getWidth();
        imageProperties.height = imageDataContainer.getHeight();
        imageProperties.visible = true;
        imageProperties.group = "images";
        // Name is null if setName was never called; the signature branch sets no name.
        imageProperties.name = imageDataContainer.getName();
        image.properties = imageProperties;
        return image;
    }

    private Operation handleSignature(ImageDataContainer imageDataContainer) {
        Operation image = new Operation();
        image.id = new Id(0L);
        SignatureImageToolProperties signatureProperties = new SignatureImageToolProperties();
        signatureProperties.element = image.id;
        signatureProperties.sid = imageDataContainer.getResponse().sid;
        signatureProperties.type = "add";
        signatureProperties.width = imageDataContainer.getWidth();
        signatureProperties.height = imageDataContainer.getHeight();
        signatureProperties.visible = true;
        // After this assignment, the casts below write to the same signatureProperties object.
        image.properties = signatureProperties;
        ((SignatureImageToolProperties)image.properties).group = "signatures";
        ((SignatureImageToolProperties)image.properties).subType = "image";
        ((SignatureImageToolProperties)image.properties).visible = true;
        return image;
    }
}
