/*
 * Callback that receives the cached protocol operations and the last cached tool operation to
 * save.
 */
package com.dratavo.editor;

import com.dratavo.common_uses.tools.Operation;

import java.util.List;

public interface SaveMessage {

    void saveMessage(List<com.dratavo.protocol.Operation> cachedOperations, Operation cachedLastOperation);
}
