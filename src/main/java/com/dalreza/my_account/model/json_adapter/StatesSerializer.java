/*
 * Gson deserializer that flattens a two-level JSON object into State records. Each outer key names
 * a group, and each inner key/value pair in that group becomes one State carrying the value, the
 * inner key and the group key. For example {"G":{"k":"v"}} yields one State("v", "k", "G").
 */
package com.dalreza.my_account.model.json_adapter;

import com.dalreza.my_account.model.data.State;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatesSerializer implements JsonDeserializer<List<State>> {

    @Override
    public List<State> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<State> object = new ArrayList<>();
        // Non-object input throws instead of producing an empty list.
        if (json.isJsonObject()) {
            for (Map.Entry entry : json.getAsJsonObject().entrySet()) {
                String listKey = entry.getKey().toString();
                // Every outer value must itself be an object; getAsJsonObject throws
                // IllegalStateException otherwise.
                for (Map.Entry mEntry : ((JsonElement)entry.getValue()).getAsJsonObject().entrySet()) {
                    // toString on a JSON string keeps its surrounding quotes, so "v" comes out
                    // with quotes that the next step removes; every double quote in the text is
                    // stripped, not only the outer pair.
                    String value = mEntry.getValue().toString();
                    if (value.contains("\"")) {
                        value = value.replace("\"", "");
                    }
                    object.add(new State(value, mEntry.getKey().toString(), listKey));
                }
            }
        } else {
            throw new IllegalArgumentException("Parse Exception");
        }

        return object;
    }
}
