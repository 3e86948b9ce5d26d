/*
 * Gson adapter that stores share settings as their integer code in JSON. Reading uses the runtime
 * enum class Gson passes in, so one adapter serves every enum that implements ShareSetting.
 */
package com.dalreza.share.model.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dalreza.share.model.data.ShareSetting;

import java.lang.reflect.Type;

/**
 * Writes a share setting enum as its numeric code and reads the code back into the field's enum.
 */
public class ShareSettingTypeAdapter implements JsonSerializer<ShareSetting>, JsonDeserializer<ShareSetting> {

    @Override
    public JsonElement serialize(ShareSetting src, Type typeOfSrc, JsonSerializationContext context) {
        // For example, a setting whose getCode() is 2 is written as the bare number 2.
        return new JsonPrimitive(src.getCode());
    }

    @Override
    public ShareSetting deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // typeOfT must be a plain enum Class. Its constants, in declaration order, are copied into
        // a ShareSetting array and matched against the JSON integer by ShareSetting.getSetting.
        Object[] constants = ((Class<?>) typeOfT).getEnumConstants();
        ShareSetting[] settings = new ShareSetting[constants.length];
        for (int i = 0; i < constants.length; i++) {
            settings[i] = (ShareSetting) constants[i];
        }
        return ShareSetting.getSetting(settings, json.getAsInt());
    }
}
