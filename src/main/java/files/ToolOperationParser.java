/*
 * Turns a JSON request payload into a SyncRequest. For each non-null operation in the "tools"
 * group, ToolsController builds a tool. The tool's properties, together with the operation id,
 * become one Operation DTO. Operations from other groups, failed builds and null tools are
 * dropped. The payload's auth and destroy values are carried over.
 */
package files;

import android.util.Log;

import com.google.gson.Gson;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.RequestPayload;
import com.dratavo.editor.widget.widget.newtool.SyncRequest;

import app.tools.ScenarioDispatcher;
import app.tools.ToolsController;

import java.util.ArrayList;
import java.util.List;

public class ToolOperationParser {
    
    public SyncRequest parseTools(String json, String toolType) {
        ToolsController toolsController = new ToolsController();
        ScenarioDispatcher scenariosDispatcher = new ScenarioDispatcher(null);
        RequestPayload payload = RequestPayload.fromJson(json);
        List<Operation> dtos = new ArrayList<>();
        Gson gson = new Gson();

        for (com.dratavo.protocol.Operation operation : payload.operations) {
            if (operation != null && operation.properties.group.equals("tools")) {
                BaseTool tool = null;
                try {
                    tool = toolsController.createTool(operation);
                } catch (Exception e) {
                    // A failing tool is logged and skipped, so the rest of the payload still
                    // converts.
                    Log.e("Error", "parse message", e);
                    continue;
                }
                if (tool != null) {
                    Operation dto = new Operation();
                    dto.properties = tool.getProperties();
                    dto.id = operation.id;
                    dtos.add(dto);
                }
            }
        }

        // Conversion order follows the payload's operation order.
        SyncRequest request = new SyncRequest(dtos);
        request.auth = payload.auth;
        request.destroy = payload.destroy;
        return request;
    }

}
