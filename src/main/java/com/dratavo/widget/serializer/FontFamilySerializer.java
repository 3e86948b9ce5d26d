/*
 * Rewrites two font family names when writing JSON and decodes incoming values with no mapping;
 * any other name is written as given.
 */
package com.dratavo.widget.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson serializer/deserializer fix of Font Family names.
 */
public class FontFamilySerializer implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {

        // The branches exclude each other, so a renamed value is not renamed again: "Signature"
        // becomes another family name, while "Signature Old" becomes "Signature".
        if (src.equals("Signature")) {
            src = "Jellyka CuttyCupcakes";
        } else if (src.equals("Signature Old")) {
            src = "Signature";
        }
        return new JsonPrimitive(src);
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // No reverse mapping is applied on reading; the element is handed back to the context to
        // decode as the same type.
        return context.deserialize(json, typeOfT);
    }
}
