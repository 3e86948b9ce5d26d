package com.dalreza.my_account.model.json_adapter;

import com.dalreza.my_account.model.data.Country;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.utils.KeyObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a flat JSON object into key/name objects: each key becomes the key and its value the
 * name.
 */
public class KeyObjectsSerializer implements JsonDeserializer<List<KeyObject>> {

    // Numeric keys produce a GrantAccess, any other key a Country.
    private KeyObject createLabeledValue(String value, String label) {
        try {
            // Only used as a test; "12" gives a GrantAccess, "a1" or "1.5" a Country.
            Integer.parseInt(label);
            return new GrantAccess(label, value);
        } catch (Exception e) {
            return new Country(label, value);
        }
    }

    private List<KeyObject> parseEntries(JsonElement json) {
        List<KeyObject> object = new ArrayList<>();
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
    public List<KeyObject> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonObject()) {
            return parseEntries(json);
        } else {
            throw new IllegalArgumentException("Parse Exception");
        }
    }
}
