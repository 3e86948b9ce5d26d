/*
 * Handles document operations by their type. Resolution sets the shared PDF scaling and passes
 * both DPIs to ToolDimensionUtils; access stores the access data and reports denial, busy or
 * termination; source records the PDF URL and version or a load failure. Results stay in fields
 * for later reads through the getters, while denials and load errors go to the callback and busy
 * and terminate go to the bus through the sender. Operations with other types are ignored.
 */
package com.dratavo.service.operationcontrollers;

import android.content.Context;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.editor.widget.widget.ToolDimensionUtils;
import com.dratavo.R;
import com.dratavo.protocol.Operation;
import editor.EditorSession;

public class DocumentController {

    /**
     * Static, so one value is shared by every instance; it stays 0 until a resolution with two
     * non-zero DPIs arrives.
     */
    private static float PDF_SIZE_MULTIPLIER;
    private String pdfUrl = null;
    private String contentAccess = null;
    private String templateContent = null;
    private String accessType = null;
    private String version = null;
    private boolean loadFailed = false;

    private DocumentsControllerCallback callback;
    private EditorSession.MessageHandler sender;

    public interface DocumentsControllerCallback {
        void onError(String message);
    }

    /**
     * With only this constructor sender is null, so busy and terminate access operations need the
     * two-argument one.
     */
    public DocumentController(DocumentsControllerCallback callback) {
        this.callback = callback;
    }

    public DocumentController(DocumentsControllerCallback callback, EditorSession.MessageHandler sender) {
        this(callback);
        this.sender = sender;
    }

    public void onOperation(Operation operation, Context context) {
        // properties and its type must be non-null, since a switch on a null string throws
        // NullPointerException.
        switch (operation.properties.type) {
            case "resolution":
                float pdfDPI = operation.properties.pdfDPI;
                float contentDPI = operation.properties.contentDPI;
                // Avoids dividing by zero: contentDPI 144 and pdfDPI 72 give 2.0, while a zero in
                // either keeps the previous multiplier, though ToolDimensionUtils still gets both
                // raw values.
                if (pdfDPI != 0 && contentDPI != 0) PDF_SIZE_MULTIPLIER = contentDPI / pdfDPI;
                ToolDimensionUtils.getInstance().countDpiDependency(pdfDPI, contentDPI);
                break;
            case "access":
                // These three are stored before subType is checked, so they are kept even when
                // access is denied.
                contentAccess = operation.properties.basicContent;
                accessType = operation.properties.subType;
                templateContent = operation.properties.templateContent;

                // Looked up for every access operation but only used as the payload of busy and
                // terminate events.
                String busyMsg = context.getString(R.string.dialog_factory_access_denied_project_busy);
                // Event 1: access failed (busy), event 2: access terminated
                switch (operation.properties.subType) {
                    // Denial goes to the callback, not the bus; subtypes matching no case only
                    // store the fields above.
                    case "denied":
                        callback.onError(context.getString(R.string.dialog_factory_access_denied));
                        break;
                    case "busy":
                        sender.handle(new BusEvent(1, busyMsg));
                        break;
                    case "terminate":
                        sender.handle(new BusEvent(2, busyMsg));
                        break;
                }
                break;
            case "source":
                // Putting the constant first tolerates a null status, but pdf itself must be
                // non-null; a status other than FINISHED or ERROR leaves every field unchanged.
                if ("FINISHED".equals(operation.properties.pdf.status)) {
                    pdfUrl = operation.properties.pdf.url;
                    version = operation.properties.pdf.version;
                } else if ("ERROR".equals(operation.properties.pdf.status)) {
                    // Never reset to false, so after one error isLoadFailed stays true for this
                    // instance.
                    loadFailed = true;
                    callback.onError(EditorSession.errorMessage(operation.properties.pdf.errorCode, null, context));
                }
                break;
        }
    }

    public static float getPdfSizeMultiplier() {
        return PDF_SIZE_MULTIPLIER;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPdfVersion() {
        return version;
    }

    public String getContentAccess() {
        return contentAccess;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }
}
