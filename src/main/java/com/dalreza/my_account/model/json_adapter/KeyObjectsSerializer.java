package com.dalreza.my_account.model.json_adapter;

import app.account.model.NamedPair;
import app.account.model.ParcelableNamedPair;
import app.validation.LabeledValue;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a flat JSON object into label/value pairs: each key becomes the label and its value the
 * value.
 */
public class KeyObjectsSerializer implements JsonDeserializer<List<LabeledValue>> {

    // Numeric keys produce a ParcelableNamedPair, any other key a NamedPair.
    private LabeledValue createLabeledValue(String value, String label) {
        try {
            // Only used as a test; "12" gives a ParcelableNamedPair, "a1" or "1.5" a NamedPair.
            Integer.parseInt(label);
            return new ParcelableNamedPair(label, value);
        } catch (Exception e) {
            return new NamedPair(label, value);
        }
    }

    private List<LabeledValue> parseEntries(JsonElement json) {
        List<LabeledValue> object = new ArrayList<>();
        //       get the json object
        JsonObject data = json.getAsJsonObject();
        for (Map.Entry entry : data.entrySet()) {
            // toString yields the JSON text, so a string value carries quotes, stripped below;
            // "\"US\"" becomes US, and a nested object keeps its braces.
            String value = entry.getValue().toString();
            // Every quote is removed, including any inside the value itself.
            if (value.contains("\"")) {
                value = value.replace("\"", "");
            }
            object.add(createLabeledValue(value, entry.getKey().toString()));
        }
        return object;
    }

    @Override
    public List<LabeledValue> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonObject()) {
            return parseEntries(json);
        } else {
            throw new IllegalArgumentException("Parse Exception");
        }
    }
}
