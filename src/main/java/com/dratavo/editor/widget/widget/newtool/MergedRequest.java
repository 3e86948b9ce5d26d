/*
 * Builds one request body from a fresh SyncRequest and cached operations. auth and destroy come
 * from the fresh request, cached operations of type mode are dropped, and the rest go ahead of the
 * fresh ones. Example: cached [mode, add] plus fresh [edit] gives [add, edit].
 */
package com.dratavo.editor.widget.widget.newtool;

import android.text.TextUtils;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.protocol.Auth3;
import com.dratavo.protocol.Operation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.Expose;

public class MergedRequest {
    @Expose
    public Auth3 auth;
    @Expose
    public NewMessage.Destroy destroy;
    /**
     * Typed as Object so it can hold both the cached protocol operations and the SyncRequest's
     * operations, which are a different Operation class.
     */
    @Expose
    public List<Object> operations;

    public MergedRequest(SyncRequest providedSyncRequest, List<Operation> cachedSyncRequests, String initialHash) {
        this.auth = providedSyncRequest.auth;
        this.destroy = providedSyncRequest.destroy;
        this.operations = new ArrayList();
        // auth and destroy are the same objects assigned just above, so the hash written into them
        // also shows in this request.
        if (!TextUtils.isEmpty(initialHash)) {
            applySessionHash(providedSyncRequest, initialHash);
        }
        Iterator<Operation> iterator = cachedSyncRequests.iterator();
        while (iterator.hasNext()) {
            Operation operation = iterator.next();
            if (operation.properties.type.equals("mode")) {
                // Removes from the caller's list itself, not from a copy.
                iterator.remove();
            }
        }
        this.operations.addAll(cachedSyncRequests);
        this.operations.addAll(providedSyncRequest.operations);
    }

    private void applySessionHash(SyncRequest providedSyncRequest, String initialHash) {
        providedSyncRequest.auth.properties.sessionHash = initialHash;
        providedSyncRequest.auth.properties.api_hash = initialHash;
        providedSyncRequest.auth.properties.urlParams.api_hash = initialHash;
        providedSyncRequest.auth.properties.urlParams.token = initialHash;
        providedSyncRequest.destroy.api_hash = initialHash;
    }
}
