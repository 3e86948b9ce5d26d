/*
 * Maps editor tools to the fragment that edits them and to a short type label, and rebuilds a tool
 * from a Signature using that label. getFragment and getSignType test the tool's type in the same
 * order, so a tool's fragment and its label agree. getToolByType reverses getSignType only for
 * "text", "curve" and "image"; a "just_image" label has no case there and falls to the default
 * throw.
 */
package com.dratavo.editor.editor_signature.utils;

import androidx.fragment.app.Fragment;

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

public class ToolsGalleryHelper {

    /**
     * Type tests run top to bottom and the first match wins. A null tool matches none of them and
     * fails with NullPointerException on getClass in the else branch.
     */
    public static Fragment getFragment(Tool tool) {
        if (tool instanceof SignatureTextTool) {
            return TextSignFragment.newInstance((SignatureTextTool) tool);
        } else if (tool instanceof SignatureCurveTool) {
            return DrawSignFragment.newInstance((SignatureCurveTool) tool);
        } else if (tool instanceof SignatureImageTool) {
            SignatureImageTool signatureImageTool = (SignatureImageTool) tool;
            // Image fragments receive only the content's url and id, not the tool itself. The cast
            // assumes this tool's properties hold SignatureImageToolContent.
            return EditImageFragment.newInstance(((SignatureImageToolContent) ((SignatureImageTool) tool).getProperties().getContent()).url,
                    ((SignatureImageToolContent) signatureImageTool.getProperties().getContent()).id);
        } else if (tool instanceof ImageTool) {
            ImageTool imageTool = (ImageTool) tool;
            // The cast here assumes ImageToolContent; otherwise a ClassCastException is raised.
            return EditImageFragment.newInstance(((ImageToolContent) ((ImageTool) tool).getProperties().getContent()).url,
                    ((ImageToolContent) imageTool.getProperties().getContent()).id);
        } else {
            throw new ClassCastException("Incorrect tool type : " + tool.getClass().getSimpleName());
        }
    }

    /**
     * These labels must stay in step with the case strings in getToolByType.
     */
    public static String getSignType(Tool tool) {
        if (tool instanceof SignatureTextTool) {
            return "text";
        } else if (tool instanceof SignatureCurveTool) {
            return "curve";
        } else if (tool instanceof SignatureImageTool) {
            return "image";
        } else if (tool instanceof ImageTool) {
            return "just_image";
        } else {
            throw new ClassCastException("Incorrect tool type : " + tool.getClass().getSimpleName());
        }
    }

    public static Tool getToolByType(Signature signature) {
        // A null subType makes the String switch throw NullPointerException before any case is
        // checked.
        switch (signature.subType) {
            case "text":
                return SignatureTextTool.build(signature);
            case "curve":
                return SignatureCurveTool.build(signature);
            case "image":
                return SignatureImageTool.build(signature);
            default:
                // Unknown types throw ClassCastException rather than returning null.
                throw new ClassCastException("Incorrect signature type : " + signature);
        }
    }
}
