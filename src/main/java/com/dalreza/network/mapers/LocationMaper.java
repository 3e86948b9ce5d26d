/*
 * Rx mapper reading a JSON object's location string, or an empty string when the key is absent.
 */
package com.dalreza.network.mapers;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

public class LocationMaper implements Function<JsonObject, String> {
    private static final String LOCATION = "location";

    @Override
    public String apply(JsonObject json) throws Exception {
        return json.has(LOCATION) ?
                json.get(LOCATION).getAsString() : "";
    }
}
