package com.dratavo.mydocs.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a permission check for an action on a project. When the action is not
 * allowed, message explains why and location (with locationTitle) names the page that resolves
 * it, such as the payment page.
 */
public class PermissionResponse {

    @Expose
    @SerializedName("result")
    public boolean result;

    @Expose
    @SerializedName("locked")
    public boolean locked;

    @Expose
    @SerializedName("needPremiumSubscription")
    public boolean needPremiumSubscription;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("locationTitle")
    public String locationTitle;

    @Expose
    @SerializedName("project")
    public Project project;

    public boolean isAllowed() {
        return result;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isNeedPremiumSubscription() {
        return needPremiumSubscription;
    }

    public static class Project {

        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("folderid")
        public String folderid;

        @Expose
        @SerializedName("status")
        public String status;
    }
}
