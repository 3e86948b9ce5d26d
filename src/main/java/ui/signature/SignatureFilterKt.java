/*
 * Builds RxJava predicates that select bus events by a numeric type, with the enterprise flag
 * choosing between two type values for each filter. It also turns a Signature into the editor tool
 * that matches its subType.
 */
package ui.signature;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.protocol.Signature;

import io.reactivex.functions.Predicate;

public class SignatureFilterKt {

    /**
     * Enterprise accounts get a filter for type 15, all others a filter for type 14.
     */
    public static Predicate<BusEvent> createSelectionFilter(boolean isEnterprise) {
        if (isEnterprise) {
            return typeFifteenFilter();
        }
        return typeFourteenFilter();
    }

    /**
     * Enterprise accounts get type 16 and others type 17, which is the reverse pairing of
     * createSelectionFilter's lower and higher values.
     */
    public static Predicate<BusEvent> createOtherFilter(boolean isEnterprise) {
        if (isEnterprise) {
            return typeSixteenFilter();
        }
        return typeSeventeenFilter();
    }

    private static Predicate<BusEvent> typeFourteenFilter() {
        return SignatureFilterKt::isTypeFourteen;
    }

    private static Predicate<BusEvent> typeSeventeenFilter() {
        return SignatureFilterKt::isTypeSeventeen;
    }

    private static Predicate<BusEvent> typeFifteenFilter() {
        return SignatureFilterKt::isTypeFifteen;
    }

    private static Predicate<BusEvent> typeSixteenFilter() {
        return SignatureFilterKt::isTypeSixteen;
    }

    public static BaseTool createTool(Signature s) {
        // subType must be text, image or curve; a null subType makes the String switch throw
        // NullPointerException.
        switch (s.subType) {
            case "text":
                return SignatureTextTool.build(s);
            case "image":
                return SignatureImageTool.build(s);
            case "curve":
                return SignatureCurveTool.build(s);
            default:
                // Any other subType throws, with the signature's toString in the message.
                throw new ClassCastException("Incorrect signature type : " + s);
        }
    }

    private static boolean isTypeFifteen(BusEvent event) {
        return event.type == 0xf;
    }

    private static boolean isTypeSixteen(BusEvent event) {
        return event.type == 0x10;
    }

    private static boolean isTypeFourteen(BusEvent event) {
        return event.type == 0xe;
    }

    private static boolean isTypeSeventeen(BusEvent event) {
        return event.type == 0x11;
    }

}
