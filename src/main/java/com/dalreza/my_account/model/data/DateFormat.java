/*
 * Date format entry with a name and an integer value, read through Gson's exposed fields. It can
 * also be built from the shared entity by the copy constructor, which leaves id at 0.
 */
package com.dalreza.my_account.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateFormat {

    public long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("value")
    public Integer value;

    public DateFormat(com.dratavo.common_uses.data.entity.UserSettings.DateFormat dateFormat) {
        this.name = dateFormat.name;
        this.value = dateFormat.value;
    }

    public DateFormat() {
    }
}
