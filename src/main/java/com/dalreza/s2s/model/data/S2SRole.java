/*
 * Describes one recipient role with JSON-named auth flags. Its code, title and permission fields
 * start with defaults, so a new role serializes with those values.
 */
package com.dalreza.s2s.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class S2SRole {
    @Expose
    public long id;
    @Expose
    public String code = "party";
    @Expose
    public String title = "party";
    /**
     * Permissions are strings, "0" by default, rather than booleans.
     */
    @Expose
    public String export_permission = "0";
    @Expose
    public String share_permission = "0";
    @Expose
    @SerializedName("auth_with_social")
    public String authWithSocial;
    @Expose
    @SerializedName("auth_with_phone")
    public String authWithPhone;
    @Expose
    @SerializedName("auth_with_photo")
    public String authWithPhoto;
    @Expose
    public String security;
    @Expose
    @SerializedName("two_factor_auth")
    public String twoFactorAuth;
    @Expose
    public String ersd;
}
