/*
 * Pairs a date-format name with its numeric value for JSON. rowId sits outside the exposed JSON
 * fields.
 */
package app.account.model;

import com.dratavo.common_uses.data.entity.UserSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateFormatSetting {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("value")
    public Integer value;
    public long rowId;

    public DateFormatSetting() {
    }

    /**
     * Copies name and value from a settings entry. AccountSettings.from passes this constructor as
     * its date-format converter.
     */
    public DateFormatSetting(UserSettings.DateFormat dateFormat) {
        name = dateFormat.name;
        value = dateFormat.value;
    }
}
