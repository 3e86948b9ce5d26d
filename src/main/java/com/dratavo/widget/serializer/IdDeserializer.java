package com.dratavo.widget.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson deserializer for ids.
 * <p/>
 * An id may arrive with a fractional part, e.g. 3428039.2;
 * only the part before the dot is kept.
 */
public class IdDeserializer implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Objects and arrays are rejected before any conversion, so only a number or string
        // reaches the truncation.
        if (!json.isJsonPrimitive())
            throw new IllegalArgumentException("Wrong Json Type!");
        String value = context.deserialize(json, typeOfT);
        // Everything from the first dot on is dropped, so "3428039.2" becomes "3428039", and a
        // value with no dot comes back unchanged.
        return value.contains(".") ? value.substring(0, value.indexOf(".")) : value;
    }
}
