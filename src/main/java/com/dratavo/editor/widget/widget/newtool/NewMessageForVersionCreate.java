package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.protocol.Operation;

import java.util.List;

/**
 * Body of a version create request built from a NewMessage3: the operations received when the
 * document was opened come first, then the message's own, under the message's auth and destroy
 * carrying the given token.
 */
public class NewMessageForVersionCreate extends MergedRequest {

    public NewMessageForVersionCreate(NewMessage3 message, List<Operation> initialReceivedOperations, String token) {
        super(toSyncRequest(message), initialReceivedOperations, token);
    }

    private static SyncRequest toSyncRequest(NewMessage3 message) {
        SyncRequest syncRequest = new SyncRequest(message.operations);
        syncRequest.auth = message.auth;
        syncRequest.destroy = message.destroy;
        return syncRequest;
    }
}
