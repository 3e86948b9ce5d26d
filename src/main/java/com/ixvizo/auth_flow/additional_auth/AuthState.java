/*
 * Holds the chosen auth method with the name, email, image URL and phone that go with it, and can
 * be written to a Parcel so it fits in saved state. Equality and hashing cover all five fields,
 * and imageUrl is the only field that can change after construction.
 */
package com.ixvizo.auth_flow.additional_auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthState implements Parcelable {
    private final AuthType type;
    private final String name;
    private final String email;
    /**
     * Mutable so the S2S send can clear it; since it feeds hashCode, changing it alters the hash
     * of an instance already placed in a hash-based collection.
     */
    private String imageUrl;
    private final String phone;

    public static final Parcelable.Creator<AuthState> CREATOR = new Creator();

    public AuthState(AuthType type, String name, String email, String imageUrl, String phone) {
        this.type = type;
        this.name = name;
        this.email = email;
        this.imageUrl = imageUrl;
        this.phone = phone;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final AuthType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthState)) {
            return false;
        }
        AuthState other = (AuthState) obj;
        return this.type == other.type && Objects.equals(this.name, other.name) && Objects.equals(this.email, other.email) && Objects.equals(this.imageUrl, other.imageUrl) && Objects.equals(this.phone, other.phone);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31, counting null strings as 0; type
        // must be non-null or this throws.
        int hashCode = this.type.hashCode() * 31;
        String name = this.name;
        int phoneHash = 0;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String email = this.email;
        int hashCode3 = (hashCode2 + (email == null ? 0 : email.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int hashCode4 = (hashCode3 + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String phone = this.phone;
        if (phone != null) {
            phoneHash = phone.hashCode();
        }
        return hashCode4 + phoneHash;
    }

    @Override
    public String toString() {
        AuthType authType = this.type;
        String name = this.name;
        String email = this.email;
        String imageUrl = this.imageUrl;
        String phone = this.phone;
        return "AuthOptionsHolder(type=" + authType + ", name=" + name + ", email=" + email + ", imageUrl=" + imageUrl + ", phone=" + phone + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Type is stored by enum name, and the fields are read back in this same order because
        // Java evaluates constructor arguments left to right.
        out.writeString(this.type.name());
        out.writeString(this.name);
        out.writeString(this.email);
        out.writeString(this.imageUrl);
        out.writeString(this.phone);
    }

    public static final class Creator implements Parcelable.Creator<AuthState> {
        @Override
        public AuthState createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that is not an AuthType constant.
            return new AuthState(AuthType.valueOf(in.readString()), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public AuthState[] newArray(int size) {
            return new AuthState[size];
        }
    }

    public AuthState(AuthType authType, String name, String email, String imageUrl, String phone, int mask, DefaultConstructorMarker marker) {
        // Each mask bit forces one field to null: 2 name, 4 email, 8 imageUrl, 16 phone; mask 24
        // keeps type, name and email and nulls imageUrl and phone. The marker argument is ignored.
        this(authType, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : imageUrl, (mask & 16) != 0 ? null : phone);
    }
}
