/*
 * Groups the initial received operations, tools, an Auth3 and a NewMessage.Destroy into one object
 * with read-only properties.
 */
package com.dratavo.editor.activity.container

import com.dratavo.common_uses.NewMessage
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.protocol.Auth3
import com.dratavo.protocol.Operation

class WsConnectedData(
    val initialReceivedOperations: List<Operation>,
    val tools: List<BaseTool>,
    val auth3: Auth3,
    val destroyOffline: NewMessage.Destroy
)
