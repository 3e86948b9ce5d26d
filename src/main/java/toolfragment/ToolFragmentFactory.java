/*
 * Maps editor tools to their type strings and to the fragments that edit them, and builds tools
 * from signatures. toFragment and getToolType test the same four tool classes in the same order.
 * fromSignature builds a tool from a signature's subType. Input that matches no case ends in a
 * ClassCastException.
 */
package toolfragment;

import androidx.fragment.app.Fragment;

import app.editor.signtext.SignatureTextFragment;
import app.ui.imagesave.ImageEditFragment;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.protocol.Signature;
import brasatra.BrasaTraFragment;

public class ToolFragmentFactory {

    public static Fragment toFragment(BaseTool tool) {
        // If one of these tool classes extends another, the first instanceof that matches wins, so
        // the order of the checks matters.
        if (tool instanceof SignatureTextTool) {
            return SignatureTextFragment.newInstance((SignatureTextTool) tool);
        } else if (tool instanceof SignatureCurveTool) {
            return BrasaTraFragment.newInstance((SignatureCurveTool) tool);
        } else if (tool instanceof SignatureImageTool) {
            // Both image tool kinds open the same image editor, built from the content's url and
            // id.
            return ImageEditFragment.newInstanceFromUrl(((SignatureImageTool) tool).getProperties().getContent().url, ((SignatureImageTool) tool).getProperties().getContent().id);
        } else if (tool instanceof ImageTool) {
            return ImageEditFragment.newInstanceFromUrl(((ImageTool) tool).getProperties().getContent().url, ((ImageTool) tool).getProperties().getContent().id);
        } else {
            // An unknown tool type fails with a ClassCastException naming its class. A null tool
            // matches no check and throws NullPointerException at getClass here.
            throw new ClassCastException("Incorrect tool type : " + tool.getClass().getSimpleName());
        }
    }

    public static String getToolType(BaseTool tool) {
        if (tool instanceof SignatureTextTool) {
            // text, curve and image match the subType cases in fromSignature, while just_image has
            // no case there.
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

    public static BaseTool fromSignature(Signature signature) {
        // Switching on a null subType throws NullPointerException. Any other unmatched string
        // falls out of the switch to the exception below.
        switch (signature.subType) {
            case "curve":
                return SignatureCurveTool.build(signature);
            case "text":
                return SignatureTextTool.build(signature);
            case "image":
                return SignatureImageTool.build(signature);
        }
        throw new ClassCastException("Incorrect signature type : " + signature);
    }
}
