/*
 * Loads FieldSettings lists either from a JSON string or from an operation's validators element.
 * All named lists are flattened into one validators list, and each load replaces the previous
 * list.
 */
package app.tools;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dratavo.protocol.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.FieldSettings;

public class ValidatorStore {

    /**
     * Null until loadValidators or readOperation runs.
     */
    public List<FieldSettings> validators;

    /**
     * Keys are discarded and every array value is flattened in entry order. Non-array values are
     * skipped, and a non-object element gives an empty list. For example, {"a":[x,y],"b":[z]}
     * gives [x,y,z].
     */
    private List<FieldSettings> parseValidators(JsonElement element) {
        List<FieldSettings> list = new ArrayList<>();

        Gson gson = new Gson();
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {

                if (entry.getValue().isJsonArray()) {
                    JsonArray el = entry.getValue().getAsJsonArray();
                    for (int i = 0; i < el.size(); i++) {
                        list.add(gson.fromJson(el.get(i), FieldSettings.class));
                    }
                }
            }
        }

        return list;
    }

    public void loadValidators(String content) {
        validators = new ArrayList<>();
        Gson gson = new Gson();

        // Same flattening as parseValidators, but parsed straight from text into a map of lists.
        Map<String, List<FieldSettings>> map = gson.fromJson(content, new TypeToken<Map<String, List<FieldSettings>>>() {
        }.getType());
        for (String key : map.keySet()) {
            validators.addAll(map.get(key));
        }
    }

    public void readOperation(Operation operation) {
        validators = parseValidators(operation.properties.validators);
    }
}
