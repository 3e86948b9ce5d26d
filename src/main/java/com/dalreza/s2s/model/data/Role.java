/*
 * Gson model of a role in a signing scheme. code and title start as "party" and both permissions
 * as "0", and they keep those values when Gson builds the object from JSON that omits them.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

    @Expose
    public long id;
    @Expose
    public String code = "party";
    @Expose
    public String title = "party";
    @Expose
    public String export_permission = "0";
    @Expose
    public String share_permission = "0";
    @Expose
    @SerializedName("two_factor_auth")
    public String twoFactorAuth;
    @Expose
    public String ersd;
    @Expose
    public String security;
    @Expose
    @SerializedName("auth_with_phone")
    public String authWithPhone;
    @Expose
    @SerializedName("auth_with_social")
    public String authWithSocial;
    @Expose
    @SerializedName("auth_with_photo")
    public String authWithPhoto;
}
