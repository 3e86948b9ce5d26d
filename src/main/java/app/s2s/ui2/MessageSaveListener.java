/*
 * Callback taking a list of protocol Operations and one tools Operation, two different classes.
 */
package app.s2s.ui2;

import com.dratavo.common_uses.tools.Operation;

import java.util.List;

public interface MessageSaveListener {
    void saveMessage(List<com.dratavo.protocol.Operation> updateResult, Operation result);
}
