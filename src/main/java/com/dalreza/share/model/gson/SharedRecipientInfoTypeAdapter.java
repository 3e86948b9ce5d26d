/*
 * Gson adapter that flattens a recipient's SharedRecipientInfo to the single web id number and
 * rebuilds it from that number. A missing value stays null in both directions.
 */
package com.dalreza.share.model.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dalreza.share.model.data.entities.ShareRecipient;

import java.lang.reflect.Type;

/**
 * Maps the recipient's web id to SharedRecipientInfo and back; no id means not stored on the web.
 */
public class SharedRecipientInfoTypeAdapter implements JsonSerializer<ShareRecipient.SharedRecipientInfo>,
        JsonDeserializer<ShareRecipient.SharedRecipientInfo> {

    @Override
    public JsonElement serialize(ShareRecipient.SharedRecipientInfo src, Type typeOfSrc, JsonSerializationContext context) {
        // A null info becomes JSON null. Otherwise only webId is written, e.g. 42.
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(src.webId);
    }

    @Override
    public ShareRecipient.SharedRecipientInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // getAsLong accepts a numeric primitive or a numeric string, so both 42 and "42" give an
        // info with webId 42. Other values make the call throw.
        return new ShareRecipient.SharedRecipientInfo(json.getAsLong());
    }
}
