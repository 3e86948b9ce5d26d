/*
 * Receives incoming protocol operations and dispatches them by group and type. List operations for
 * versions, images and signatures replace the cached data and post a bus event without payload, so
 * listeners then read the getters. Add and delete operations go straight to the bus with the item
 * id. Unknown groups or types, and operations missing properties, group or type, are ignored;
 * removeSign edits the signature cache locally.
 */
package com.dratavo.service.operationcontrollers;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Signature;
import editor.EditorSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultController {
    private List<Properties.Version> versionList;
    private ImageProtocol[] images;
    private Signature[] sigs;
    /**
     * Each handled case in onOperation calls this, so it must be set through the one-argument
     * constructor before matching operations arrive.
     */
    private EditorSession.MessageHandler sender;

    public DefaultController() {
    }

    public DefaultController(EditorSession.MessageHandler sender) {
        this.sender = sender;
    }

    // Event codes sent to the bus: 11 version list, 12 images, 13 signatures,
    // 14 image added, 15 signature added, 16 signature deleted, 17 image deleted.
    public void onOperation(Operation operation) {
        if (operation.properties != null && operation.properties.group != null && operation.properties.type != null) {
            switch (operation.properties.group) {
                case "versions":
                    switch (operation.properties.type) {
                        case "list":
                            // Arrays.asList gives a fixed-size list backed by the received array,
                            // so callers of getVersionList cannot add or remove entries.
                            versionList = Arrays.asList(operation.properties.versionList);
                            sender.handle(new BusEvent(11, null));
                            break;
                    }
                    break;
                case "images":
                    switch (operation.properties.type) {
                        case "list":
                            images = operation.properties.images;
                            sender.handle(new BusEvent(12, null));
                            break;
                        case "add":
                            // Add events carry both the id and the whole properties object, so
                            // listeners get the new item's data without reading a cache.
                            sender.handle(new BusEvent(14, operation.properties.id, operation.properties));
                            break;
                        case "delete":
                            sender.handle(new BusEvent(17, operation.properties.id));
                            break;
                    }
                    break;
                case "signatures":
                    switch (operation.properties.type) {
                        case "list":
                            sigs = operation.properties.signatures;
                            sender.handle(new BusEvent(13, null));
                            break;
                        case "add":
                            sender.handle(new BusEvent(15, operation.properties.id, operation.properties));
                            break;
                        case "delete":
                            // Like image delete, the removed signature's id is passed so listeners
                            // can tell which signature was removed.
                            sender.handle(new BusEvent(16, operation.properties.id));
                            break;
                    }
                    break;
            }
        }
    }


    public List<Properties.Version> getVersionList() {
        return versionList;
    }

    public ImageProtocol[] getImages() {
        return images;
    }

    /**
     * Returns the array itself; removeSign replaces it with a new array rather than editing it, so
     * earlier callers keep the old contents.
     */
    public Signature[] getSigs() {
        return sigs;
    }

    /**
     * Drops the signature with the given id from the cached list, so the list stays current until
     * the server sends a new one.
     */
    public void removeSign(String id) {
        // A no-op before the first signature list arrives, or when id is null.
        if (sigs == null || id == null) return;
        List<Signature> kept = new ArrayList<>();
        for (Signature sig : sigs) {
            // Removes every match, not just the first: with ids [a, b, a] and id a, the array
            // becomes [b]; a signature with a null id is always kept.
            if (!id.equals(sig.id)) kept.add(sig);
        }
        sigs = kept.toArray(new Signature[0]);
    }
}
