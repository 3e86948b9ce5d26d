/*
 * Parcelable key and name pair with an id and an active flag, so that entries can travel between
 * Android components.
 */
package com.dalreza.my_account.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalreza.my_account.utils.KeyObject;

public class GrantAccess extends KeyObject implements Parcelable {

    public long id;

    public boolean active;

    public GrantAccess(String key, String name) {
        super(key, name);
    }

    /**
     * Reads id, the flag byte, key and name in the order that writeToParcel writes them. Key and
     * name are assigned directly to the inherited fields rather than through the super
     * constructor.
     */
    protected GrantAccess(Parcel in) {
        id = in.readLong();
        active = in.readByte() != 0;
        key = in.readString();
        name = in.readString();
    }

    public GrantAccess() {

    }

    public static final Creator<GrantAccess> CREATOR = new Creator<GrantAccess>() {
        @Override
        public GrantAccess createFromParcel(Parcel in) {
            return new GrantAccess(in);
        }

        @Override
        public GrantAccess[] newArray(int size) {
            return new GrantAccess[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // The flag is written as a single byte, 1 or 0. On reading, any nonzero byte becomes true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(key);
        dest.writeString(name);
    }
}
