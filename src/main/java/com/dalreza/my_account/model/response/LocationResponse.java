/*
 * Gson model for location data: a countries list, a states list and the user's contact address.
 * Both lists go through custom adapters instead of plain arrays. Every class here implements
 * Serializable.
 */
package com.dalreza.my_account.model.response;

import app.account.model.ContactAddress;
import app.account.model.NamedPair;
import app.account.model.SettingsRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.my_account.model.json_adapter.KeyObjectsSerializer;
import com.dalreza.my_account.model.json_adapter.StatesSerializer;

import java.io.Serializable;
import java.util.List;

public class LocationResponse implements Serializable {

    @Expose
    @SerializedName("location")
    public LocationData location;

    @Expose
    @SerializedName("user")
    public ContactAddress user;

    public static class LocationData implements Serializable {
        /**
         * Countries arrive as a flat key/value object and are converted by KeyObjectsSerializer.
         */
        @Expose
        @SerializedName("countries")
        @JsonAdapter(KeyObjectsSerializer.class)
        public List<NamedPair> countries;

        /**
         * States arrive as an object of groups, which StatesSerializer flattens into one list
         * tagged with each group key.
         */
        @Expose
        @SerializedName("states")
        @JsonAdapter(StatesSerializer.class)
        public List<SettingsRecord> states;

    }
}
