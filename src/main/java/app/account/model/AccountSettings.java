/*
 * Flattens a settings response into one plain object. from() copies the user's contact,
 * verification, password and format fields from source.user, and the current time from
 * source.time. It builds the time-zone and date-format lists by handing the response's
 * cloneListToRoomEntities the converting constructors of TimeZoneEntry and DateFormatSetting.
 */
package app.account.model;

import com.dratavo.common_uses.data.entity.AccountSettingsResponse;

import java.util.List;

public class AccountSettings {
    public Integer userId;
    public String email;
    /**
     * Verification and option flags stay Integer values, as received, rather than booleans.
     */
    public Integer emailVerified;
    public String phone;
    public Integer phoneVerified;
    public String passModified;
    public Integer withoutPasswd;
    public Integer hipaa;
    public Integer timeZone;
    public Integer timeFormat;
    public Integer dateFormat;
    public String currentTime;
    public List<DateFormatSetting> dateFormats;

    public List<TimeZoneEntry> zones = null;

    /**
     * Needs source.user and source.time to be non-null, since the method reads fields of both
     * directly.
     */
    public static AccountSettings from(AccountSettingsResponse source) {
        AccountSettings settings = new AccountSettings();
        AccountSettingsResponse.User user = source.user;
        settings.email = user.email;
        settings.emailVerified = user.emailVerified;
        settings.phoneVerified = user.phoneVerified;
        settings.phone = user.phone;
        settings.passModified = user.passModified;
        settings.withoutPasswd = user.withoutPasswd;
        settings.hipaa = user.hipaa;
        settings.timeZone = user.timeZone;
        settings.timeFormat = user.timeFormat;
        settings.dateFormat = user.dateFormat;
        settings.currentTime = source.time.current;
        settings.zones = source.cloneListToRoomEntities(source.time.zones,
                TimeZoneEntry::new);
        settings.dateFormats = source.cloneListToRoomEntities(source.time.dateFormats,
                DateFormatSetting::new);
        return settings;
    }
}
