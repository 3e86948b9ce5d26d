/*
 * Gson model for profile data: the UserProfile plus a Location block listing countries and states,
 * each list built by its own adapter. Because it is Serializable, an instance serializes only if
 * UserProfile, Country and State are serializable too.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.my_account.model.data.Country;
import com.dalreza.my_account.model.data.State;
import com.dalreza.my_account.model.data.UserProfile;
import com.dalreza.my_account.model.json_adapter.KeyObjectsSerializer;
import com.dalreza.my_account.model.json_adapter.StatesSerializer;

import java.io.Serializable;
import java.util.List;

public class UserProfileResponse implements Serializable {

    @SerializedName("user")
    @Expose
    public UserProfile user;

    @SerializedName("location")
    @Expose
    public Location location;

    /**
     * Location is static, so it can be created and serialized without an enclosing
     * UserProfileResponse.
     */
    public static class Location implements Serializable {

        @SerializedName("countries")
        @JsonAdapter(KeyObjectsSerializer.class)
        @Expose
        public List<Country> countries ;

        @SerializedName("states")
        @JsonAdapter(StatesSerializer.class)
        @Expose
        public List<State> states ;

    }

}
