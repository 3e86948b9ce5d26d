/*
 * Links editor tools, bus events and signature records for the gallery. It builds RxJava
 * predicates that pick add or delete events by numeric type, picks the editing fragment for a
 * tool, names a tool's subtype, and rebuilds a tool from a stored signature. Tool dispatch runs
 * through ordered instanceof chains, and any unrecognised tool or subtype ends in a
 * ClassCastException.
 */
package com.dratavo.editor.gallery.utils;

import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.editor.editor_signature.fragment.draw_sign.DrawSignFragment;
import com.dratavo.editor.editor_signature.fragment.edit_image.EditImageFragment;
import com.dratavo.editor.editor_signature.fragment.text_sign.TextSignFragment;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.ImageToolContent;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageToolContent;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.protocol.Signature;

import io.reactivex.functions.Predicate;

public class GaleryHelper {

    /**
     * The isSign flag picks the predicate: sign deletes match type 16 and gallery deletes match
     * 17.
     */
    public static Predicate<BusEvent> getDelete(boolean isSign) {
        return isSign ? getSignDelete() : getGalleryDelete();
    }

    /**
     * Same choice for add events: 15 for signs, 14 for gallery.
     */
    public static Predicate<BusEvent> getAdd(boolean isSign) {
        return isSign ? getSignAdd() : getGalleryAdd();
    }

    private static Predicate<BusEvent> getSignDelete() {
        return ownBusEvent -> ownBusEvent.type == 16;
    }

    private static Predicate<BusEvent> getGalleryDelete() {
        return ownBusEvent -> ownBusEvent.type == 17;
    }

    private static Predicate<BusEvent> getSignAdd() {
        return ownBusEvent -> ownBusEvent.type == 15;
    }

    private static Predicate<BusEvent> getGalleryAdd() {
        return ownBusEvent -> ownBusEvent.type == 14;
    }

    /**
     * Branches are tried in order, so a tool that passes more than one check takes the first. Both
     * image-based tools open EditImageFragment with the url and id from their content, and the
     * content casts throw if a tool carries a different content class.
     */
    public static Fragment getFragment(Tool tool) {
        if (tool instanceof SignatureTextTool) {
            return TextSignFragment.newInstance((SignatureTextTool) tool);
        } else if (tool instanceof SignatureCurveTool) {
            return DrawSignFragment.newInstance((SignatureCurveTool) tool);
        } else if (tool instanceof SignatureImageTool) {
            SignatureImageTool signatureImageTool = (SignatureImageTool) tool;
            return EditImageFragment.newInstance(((SignatureImageToolContent)
                    signatureImageTool.getProperties().getContent()).url,
                    ((SignatureImageToolContent) signatureImageTool.getProperties().getContent()).id);
        } else if (tool instanceof ImageTool) {
            ImageTool imageTool = (ImageTool) tool;
            return EditImageFragment.newInstance(((ImageToolContent)
                    imageTool.getProperties().getContent()).url,
                    ((ImageToolContent) imageTool.getProperties().getContent()).id);
        } else {
            // For a null tool every instanceof check fails, and tool.getClass() throws
            // NullPointerException before this exception is built.
            throw new ClassCastException("Incorrect tool type : " + tool.getClass().getSimpleName());
        }
    }

    /**
     * Besides returning the subtype string, this calls normalizeSize on curve and plain image
     * tools, so it changes those tools as a side effect.
     */
    public static String getSignType(Tool tool) {
        if (tool instanceof SignatureTextTool) {
            return "text";
        } else if (tool instanceof SignatureCurveTool) {
            ((SignatureCurveTool) tool).normalizeSize();
            return "curve";
        } else if (tool instanceof SignatureImageTool) {
            return "image";
        } else if (tool instanceof ImageTool) {
            ((ImageTool) tool).normalizeSize();
            return "just_image";
        } else {
            throw new ClassCastException("Incorrect tool type : " + tool.getClass().getSimpleName());
        }
    }

    /**
     * Only text, curve and image are mapped; any other value, including just_image, reaches the
     * throw. A null subType makes the string switch throw NullPointerException.
     */
    public static Tool getToolByType(Signature signature) {
        switch (signature.subType) {
            case "text":
                return SignatureTextTool.build(signature);
            case "curve":
                return SignatureCurveTool.build(signature);
            case "image":
                return SignatureImageTool.build(signature);
        }
        throw new ClassCastException("Incorrect signature type : " + signature);
    }
}
