/*
 * Flattens the account settings response into one object. It holds the user's contact and
 * verification values, the password and hipaa values, the chosen time zone and formats, the
 * current time, and the zone and date format lists converted to this module's Zone and DateFormat.
 */
package com.dalreza.my_account.model.data;

import com.dratavo.common_uses.data.entity.AccountSettingsResponse;

import java.util.List;

public class UserSettings {

    /**
     * create never sets this field, so it stays null on objects built there.
     */
    public Integer id;

    //user data
    public String email;

    public Integer emailVerified;

    public Integer phoneVerified;

    public String phone;

    public String passModified;

    public Integer withoutPasswd;

    public Integer hipaa;

    public Integer timeZone;

    public Integer timeFormat;

    public Integer dateFormat;

    //time data
    public String currentTime;

    /**
     * Null until create fills it, so an instance built directly holds no list here.
     */
    public List<Zone> zones = null;

    public List<DateFormat> dateFormats = null;

    /**
     * response.user and response.time are dereferenced without checks, so both must be present.
     * Scalar values are copied as they are. The two lists go through cloneListToRoomEntities with
     * the Zone and DateFormat constructor references; each of those classes has a constructor that
     * takes the matching common entity.
     */
    public static UserSettings create(AccountSettingsResponse accountSettingsResponse) {
        UserSettings userSettings = new UserSettings();

        userSettings.email = accountSettingsResponse.user.email;
        userSettings.emailVerified = accountSettingsResponse.user.emailVerified;
        userSettings.phoneVerified = accountSettingsResponse.user.phoneVerified;
        userSettings.phone = accountSettingsResponse.user.phone;
        userSettings.passModified = accountSettingsResponse.user.passModified;
        userSettings.withoutPasswd = accountSettingsResponse.user.withoutPasswd;
        userSettings.hipaa = accountSettingsResponse.user.hipaa;
        userSettings.timeZone = accountSettingsResponse.user.timeZone;
        userSettings.timeFormat = accountSettingsResponse.user.timeFormat;
        userSettings.dateFormat = accountSettingsResponse.user.dateFormat;

        userSettings.currentTime = accountSettingsResponse.time.current;
        userSettings.zones = accountSettingsResponse.cloneListToRoomEntities(accountSettingsResponse.time.zones, Zone::new);
        userSettings.dateFormats = accountSettingsResponse.cloneListToRoomEntities(accountSettingsResponse.time.dateFormats, DateFormat::new);

        return userSettings;
    }

}
