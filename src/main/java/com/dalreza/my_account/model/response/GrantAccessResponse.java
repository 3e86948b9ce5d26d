/*
 * Gson model for grant-access settings: an active value plus the types list, which
 * KeyObjectsSerializer turns into GrantAccess items. Java serialization of an instance also needs
 * GrantAccess to be serializable.
 */
package com.dalreza.my_account.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.json_adapter.KeyObjectsSerializer;

import java.io.Serializable;
import java.util.List;

public class GrantAccessResponse implements Serializable {

    @SerializedName("active")
    @Expose
    public Integer active;

    @SerializedName("types")
    @JsonAdapter(KeyObjectsSerializer.class)
    @Expose
    public List<GrantAccess> types;
}
