/*
 * Turns the attachments fragment's onAddAttachment method into a one-argument Kotlin function, so
 * the attachments adapter can call it as its item-click listener.
 */
package com.ixvizo.auth_flow.attachments;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;

final class AddAttachmentCallback extends FunctionReference implements Function1 {
    AddAttachmentCallback(Object fragment) {
        super(1, fragment, AuthAttachmentsFragmentNewDesign.class, "onAddAttachment",
                "onAddAttachment(Lcom/ixvizo/auth_flow/attachments/AttachedDocument;)V", 0);
    }

    @Override
    public Object invoke(Object document) {
        // Casts the untyped argument to AttachedDocument before forwarding; any other type throws
        // ClassCastException.
        invoke((AttachedDocument) document);
        return Unit.INSTANCE;
    }

    public final void invoke(AttachedDocument document) {
        ((AuthAttachmentsFragmentNewDesign) this.receiver).onAddAttachment(document);
    }
}
