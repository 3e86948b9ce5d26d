/*
 * Synchronous storage contract for a user's image and signature tools, implemented over Room by
 * RoomToolStorage.
 */
package gallery;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Signature;

import io.reactivex.Observable;

import java.util.List;

public interface ToolStorage {
    void clearAll();

    BaseTool[] getToolsArray();

    List<BaseTool> getTools();

    /**
     * isSignature picks the signature or the image store for localeId; the result is a count.
     */
    Integer removeTool(String localeId, boolean isSignature);

    Observable<BaseTool> saveToolFromJson(Object object);

    ImageProtocol[] saveImages(ImageProtocol[] images);

    Signature[] saveSignatures(Signature[] signatures);
}
