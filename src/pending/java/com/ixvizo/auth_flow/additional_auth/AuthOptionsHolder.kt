/*
 * Describes one authentication option with its method type and optional contact details, plus a
 * hand-written Parcelable. The type is stored by its enum name, and all fields are written and
 * read in one fixed order.
 */
package com.ixvizo.auth_flow.additional_auth

import android.os.Parcel
import android.os.Parcelable

data class AuthOptionsHolder(
    val type: AuthState,
    val name: String? = null,
    val email: String? = null,
    var imageUrl: String? = null,
    val phone: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This write order must match the read order in createFromParcel, or the fields will be
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
        writeString(name)
        writeString(email)
        writeString(imageUrl)
        writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<AuthOptionsHolder> {
        /**
         * valueOf throws if the stored name is null or is not an AuthState constant.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AuthOptionsHolder(
                type = AuthState.valueOf(readString()!!),
                name = readString(),
                email = readString(),
                imageUrl = readString(),
                phone = readString(),
            )
        }

        override fun newArray(size: Int): Array<AuthOptionsHolder?> = arrayOfNulls(size)
    }
}
