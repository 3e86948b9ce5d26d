package com.dalreza.workflow_auth.data.request_body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a share auth request: the chosen auth method with the signer's data, tied to the auth
 * request and user the server issued.
 */
public class AuthRequestBody {
    @Expose
    @SerializedName("auth_request_id")
    public int authRequestId;
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("photo")
    public String photo;
    @Expose
    @SerializedName("photo_url")
    public String photoUrl;
}
