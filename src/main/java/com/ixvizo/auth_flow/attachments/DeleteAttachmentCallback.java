/*
 * Wraps the attachments fragment's onDeleteAttachment as a two-argument Kotlin function, which the
 * attachments adapter calls as its attachment-action listener with the document and the file to
 * remove.
 */
package com.ixvizo.auth_flow.attachments;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;

final class DeleteAttachmentCallback extends FunctionReference implements Function2 {
    DeleteAttachmentCallback(Object fragment) {
        super(2, fragment, AuthAttachmentsFragmentNewDesign.class, "onDeleteAttachment",
                "onDeleteAttachment(Lcom/ixvizo/auth_flow/attachments/AttachedDocument;Lcom/ixvizo/auth_flow/attachments/AttachedFile;)V",
                0);
    }

    public final void invoke(AttachedDocument document, AttachedFile file) {
        ((AuthAttachmentsFragmentNewDesign) this.receiver).onDeleteAttachment(document, file);
    }

    @Override
    public Object invoke(Object document, Object file) {
        // Both arguments are cast before forwarding, and Unit is returned because Function2 must
        // return a value.
        invoke((AttachedDocument) document, (AttachedFile) file);
        return Unit.INSTANCE;
    }
}
