/*
 * Reacts to incoming protocol operations about the open document, choosing its action by the
 * operation's type string. A "resolution" operation sets the shared page scale ratio. An "access"
 * operation stores content fields and reports the access outcome. A "source" operation records the
 * finished file's url and version, or marks the handler as failed. Errors go out as strings to the
 * ErrorListener and other events go to the session message handler, and the getters return
 * whatever the last matching operation stored, so they give null until one has arrived.
 */
package app.tools;

import android.content.Context;

import app.editor.helpers.PageScale;
import app.resources2.AppStrings;
import com.dratavo.common_uses.BusEvent;
import editor.EditorSession;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;

public class DocumentStateHandler {
    /**
     * These fields start null and are assigned only inside handleOperation, so callers must expect
     * null before the matching operation arrives.
     */
    private String url = null;
    private String basicContent = null;
    private String templateContent = null;
    private String subType = null;
    private String version = null;

    private ErrorListener errorListener;
    private EditorSession.MessageHandler resultCallback;
    /**
     * Set when a source operation reports "ERROR"; nothing in this class clears it again.
     */
    private boolean failed = false;

    public DocumentStateHandler(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Also stores the message handler that the "access" sub-types "busy" and "terminate" send
     * their events to; the one-argument form leaves it unset.
     */
    public DocumentStateHandler(ErrorListener errorListener, EditorSession.MessageHandler resultCallback) {
        this(errorListener);
        this.resultCallback = resultCallback;
    }

    public String getSubType() {
        return subType;
    }

    public String getBasicContent() {
        return basicContent;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public boolean isFailed() {
        return failed;
    }

    public void handleOperation(Operation operation, Context context) {
        // A type that matches no case falls through every branch and is ignored.
        switch (operation.properties.type) {
            case "resolution": {
                float dpi = operation.properties.pdfDPI;
                float dim = operation.properties.contentDPI;
                // Stores the pdf and content DPI pair in the PageScale singleton, so the ratio
                // applies to later readers of PageScale.get().
                PageScale.get().setRatio(dpi, dim);
                break;
            }
            case "access": {
                Properties access = operation.properties;
                // Content fields are copied before the sub-type switch, so they are stored even
                // when the sub-type matches no case.
                basicContent = access.basicContent;
                subType = access.subType;
                templateContent = access.templateContent;
                String message = context.getString(AppStrings.accessUnavailable);
                // "busy" and "terminate" send the same unavailable text and differ only in event
                // code (1 or 2); "denied" instead reports a separate string through the error
                // listener.
                switch (operation.properties.subType) {
                    case "busy":
                        resultCallback.handle(new BusEvent(1, message));
                        break;
                    case "terminate":
                        resultCallback.handle(new BusEvent(2, message));
                        break;
                    case "denied":
                        errorListener.onError(context.getString(AppStrings.accessDenied));
                        break;
                }
                break;
            }
            case "source": {
                // The constant is on the left, so a null status matches neither branch and the
                // operation changes no state.
                if ("FINISHED".equals(operation.properties.pdf.status)) {
                    url = operation.properties.pdf.url;
                    version = operation.properties.pdf.version;
                } else if ("ERROR".equals(operation.properties.pdf.status)) {
                    failed = true;
                    // The error text is built from the pdf error code by
                    // EditorSession.errorMessage, with null as its second argument.
                    errorListener.onError(
                            EditorSession.errorMessage(operation.properties.pdf.errorCode, null, context));
                }
                break;
            }
        }
    }

    public interface ErrorListener {
        void onError(String error);
    }
}
