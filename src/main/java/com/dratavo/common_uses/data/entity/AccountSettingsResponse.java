/*
 * Gson model of an account-settings reply, split into time settings (formats, current value, zones
 * and date formats) and user settings. It also has a generic helper that maps a list element by
 * element through a conversion the caller supplies.
 */
package com.dratavo.common_uses.data.entity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSettingsResponse {
    @Expose
    @SerializedName("time")
    public Time time;

    @Expose
    @SerializedName("user")
    public User user;

    /**
     * Flags and format choices are boxed Integers, so a key missing from the JSON leaves null
     * rather than 0.
     */
    public static class User {
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("phone")
        public String phone;
        @Expose
        @SerializedName("timeZone")
        public Integer timeZone;
        @Expose
        @SerializedName("hipaa")
        public Integer hipaa;
        @Expose
        @SerializedName("dateFormat")
        public Integer dateFormat;
        @Expose
        @SerializedName("timeFormat")
        public Integer timeFormat;
        @Expose
        @SerializedName("passModified")
        public String passModified;
        @Expose
        @SerializedName("emailVerified")
        public Integer emailVerified;
        @Expose
        @SerializedName("phoneVerified")
        public Integer phoneVerified;
        @Expose
        @SerializedName("withoutPasswd")
        public Integer withoutPasswd;
        @Expose
        public Integer userVerified;
    }

    public static class Time {
        @Expose
        @SerializedName("formats")
        public List<String> formats = null;
        @Expose
        @SerializedName("current")
        public String current;
        @Expose
        @SerializedName("zones")
        public List<UserSettings.Zone> zones = null;
        @Expose
        @SerializedName("dateFormats")
        public List<UserSettings.DateFormat> dateFormats = null;
    }

    /**
     * Passes each element of list, in order, to function.clone and collects the results, so the
     * output keeps the input's size and order. An empty input gives an empty list, and a null list
     * throws NullPointerException. It reads no state of this response.
     */
    public <T, E> List<E> cloneListToRoomEntities(List<T> list, CloneFunction<T, E> function) {
        List<E> listResult = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listResult.add(function.clone(list.get(i)));
        }
        return listResult;
    }

    public interface CloneFunction<T, E> {
        E clone(T entity);
    }
}
