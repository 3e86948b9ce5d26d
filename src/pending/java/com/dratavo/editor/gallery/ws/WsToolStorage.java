/*
 * Declares a local cache of signatures and gallery images: bulk setters take protocol arrays,
 * getters return tools, and addTool, removeTool and eraseTools change the stored entries.
 */
package com.dratavo.editor.gallery.ws;

import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Signature;

import io.reactivex.Observable;

import java.util.List;

public interface WsToolStorage {

    Signature[] setSigns(Signature[] signatures);

    ImageProtocol[] setImageProtocol(ImageProtocol[] imageProtocols);

    Integer removeTool(String id, boolean isSignature);

    Tool[] getSigns();

    List<Tool> getImagesList();

    Observable<Tool> addTool(Object object);

    void eraseTools();
}
