package com.ixvizo.auth_flow.attachments;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

/**
 * Adapter item-click callback that forwards the clicked document to onAddAttachment on the
 * fragment passed in. The fragment is held as the receiver, so the callback must not outlive it.
 */
final class AddAttachmentCallback extends FunctionReference implements Function1 {
    AddAttachmentCallback(Object p1) {
        super(1, p1, AuthAttachmentsFragmentNewDesign.class, "onAddAttachment",
                "onAddAttachment(Lcom/ixvizo/auth_flow/attachments/AttachedDocument;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((AttachedDocument) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(AttachedDocument p1) {
        ((AuthAttachmentsFragmentNewDesign) this.receiver).onAddAttachment(p1);
    }
}
