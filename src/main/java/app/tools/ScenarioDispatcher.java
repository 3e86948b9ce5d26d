/*
 * Reacts to "features" and "scenarios" operations by notifying a DispatchListener: features are
 * wrapped in OperationFeatures, and scenarios are reduced to one boolean saying whether required
 * fields must be enforced. That boolean is the enforceRequiredFields flag of one onDone scenario,
 * chosen as the first entry if it is a required dialog with a non-empty sender name, otherwise the
 * first later entry that is one.
 */
package app.tools;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import app.feature.OperationFeatures;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Scenario;

public class ScenarioDispatcher {
    private DispatchListener listener;

    public ScenarioDispatcher(DispatchListener listener) {
        new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        this.listener = listener;
    }

    private boolean shouldEnforceRequiredFields(Properties properties) {
        // Starts from onDone[0], so it expects at least one entry; if no entry qualifies as a
        // required dialog, the flag is read from that first entry anyway.
        Scenario scenario = properties.onDone[0];
        if (!isRequiredDialog(scenario)) {
            for (Scenario onDone : properties.onDone) {
                if (isRequiredDialog(onDone)) {
                    scenario = onDone;
                    break;
                }
            }
        }
        return hasEnforceFlag(scenario);
    }

    private boolean hasEnforceFlag(Scenario scenario) {
        // Params that are not a JSON object, such as an array or primitive, count as no flag.
        if (!scenario.params.isJsonObject()) return false;
        JsonObject params = scenario.params.getAsJsonObject();
        // A missing key gives false; a present key is read with getAsBoolean.
        return params.has("enforceRequiredFields") &&
                params.get("enforceRequiredFields").getAsBoolean();
    }

    private boolean isRequiredDialog(Scenario scenario) {
        if (!scenario.params.isJsonObject()) return false;
        JsonObject params = scenario.params.getAsJsonObject();
        return scenario.action.equals("required.dialog.show") &&
                params.has("senderName") &&
                !TextUtils.isEmpty(params.get("senderName").getAsString());

    }

    public void dispatch(Operation operation) {
        // The two checks are independent ifs, and a null listener turns both into no-ops.
        if ("features".equals(operation.properties.type)
                && listener != null) {
            listener.onFeaturesLoaded(new OperationFeatures(operation));
        }
        if ("scenarios".equals(operation.properties.type)
                && listener != null) {
            listener.onRequiredFieldsEnforced(shouldEnforceRequiredFields(operation.properties));
        }
    }

    public interface DispatchListener {
        void onFeaturesLoaded(OperationFeatures features);

        void onRequiredFieldsEnforced(boolean should);
    }
}
