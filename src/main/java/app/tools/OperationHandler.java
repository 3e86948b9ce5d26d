/*
 * Routes protocol operations first by group ("versions", "signatures", "images") and then by type,
 * caching list payloads and turning each handled case into a BusEvent for the single
 * MessageHandler given at construction. A "list" type replaces the cached list or array and sends
 * an event with no payload. The "add" and "delete" types pass the item id, plus the properties for
 * "add", straight to the listener without touching the cache. Operations with missing properties,
 * group or type, or with unmatched strings, are dropped without any event.
 */
package app.tools;

import com.dratavo.common_uses.BusEvent;
import editor.EditorSession;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Signature;

import java.util.Arrays;
import java.util.List;

public class OperationHandler {
    private List<Properties.Version> versions;
    private ImageProtocol[] images;
    private Signature[] signatures;
    private EditorSession.MessageHandler listener;

    public OperationHandler(EditorSession.MessageHandler listener) {
        this.listener = listener;
    }

    /**
     * Both getters return the arrays from the most recent "list" operation, or null before one
     * arrives; each later list replaces the array wholesale.
     */
    public ImageProtocol[] getImages() {
        return images;
    }

    public Signature[] getSignatures() {
        return signatures;
    }

    public void dispatch(Operation operation) {
        // This guard is needed because the switches below switch on strings, and switching on a
        // null string throws NullPointerException.
        if (operation.properties == null
                || operation.properties.group == null
                || operation.properties.type == null) {
            return;
        }
        switch (operation.properties.group) {
            case "versions":
                switch (operation.properties.type) {
                    case "list": {
                        // Arrays.asList gives a fixed-size list view backed by the incoming array
                        // rather than a separate copy.
                        versions = Arrays.asList(operation.properties.versionList);
                        listener.handle(new BusEvent(11, null));
                        break;
                    }
                }
                break;
            case "signatures":
                switch (operation.properties.type) {
                    case "list":
                        signatures = operation.properties.signatures;
                        listener.handle(new BusEvent(13, null));
                        break;
                    case "add":
                        listener.handle(new BusEvent(15, operation.properties.id, operation.properties));
                        break;
                    case "delete":
                        listener.handle(new BusEvent(16, operation.properties.id));
                        break;
                }
                break;
            case "images":
                switch (operation.properties.type) {
                    case "list":
                        images = operation.properties.images;
                        listener.handle(new BusEvent(12, null));
                        break;
                    case "add":
                        listener.handle(new BusEvent(14, operation.properties.id, operation.properties));
                        break;
                    case "delete":
                        listener.handle(new BusEvent(17, operation.properties.id));
                        break;
                }
                break;
        }
    }
}
