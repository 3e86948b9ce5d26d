/*
 * Gson adapter for font family strings that maps between alias names and the resolver's values. On
 * read, an alias key found in the resolver's map is replaced by its mapped value before normal
 * deserialization. On write, the value is turned back into the key that maps to it.
 */
package com.dratavo.editor.widget.widget.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.ui2.FontAliasResolver;

import java.lang.reflect.Type;

public class FontFamilySerializer implements JsonSerializer<String>, JsonDeserializer<String> {

    private final FontAliasResolver fontRegistry;

    public FontFamilySerializer() {
        this.fontRegistry = new FontAliasResolver();
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonElement jToDeserialize = json;
        // A value that is not an alias key passes through unchanged.
        if (fontRegistry.getAliases().containsKey(json.getAsString())) {
            jToDeserialize = new JsonPrimitive(fontRegistry.getAliases().get(json.getAsString()));
        }

        return context.deserialize(jToDeserialize, typeOfT);
    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        String key = fontRegistry.findKeyByValue(src);
        // Falls back to the raw string when no alias maps to this value, so unknown families still
        // round-trip.
        String serializedName = key != null ? key : src;

        return new JsonPrimitive(
                serializedName
        );
    }
}
