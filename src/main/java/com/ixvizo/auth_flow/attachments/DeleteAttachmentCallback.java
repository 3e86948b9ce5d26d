package com.ixvizo.auth_flow.attachments;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;

/**
 * Adapter action callback that forwards a document and one of its files to onDeleteAttachment on
 * the fragment passed in. The argument order is document first, then file.
 */
final class DeleteAttachmentCallback extends FunctionReference implements Function2 {
    DeleteAttachmentCallback(Object p1) {
        super(2, p1, AuthAttachmentsFragmentNewDesign.class, "onDeleteAttachment",
                "onDeleteAttachment(Lcom/ixvizo/auth_flow/attachments/AttachedDocument;Lcom/ixvizo/auth_flow/attachments/AttachedFile;)V",
                0);
    }

    public final void invoke(AttachedDocument p1, AttachedFile p2) {
        ((AuthAttachmentsFragmentNewDesign) this.receiver).onDeleteAttachment(p1, p2);
    }

    /**
     * The untyped entry point casts both arguments. Passing them in the wrong order or with the
     * wrong types throws ClassCastException.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((AttachedDocument) p1, (AttachedFile) p2);
        return Unit.INSTANCE;
    }
}
