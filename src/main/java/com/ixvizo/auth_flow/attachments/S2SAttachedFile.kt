/*
 * Carries an attachment's parent id, id, name and order, and lets Android pass it through a
 * Parcel. writeToParcel and CREATOR must stay in step, because the fields go out and come back in
 * one fixed order.
 */
package com.ixvizo.auth_flow.attachments

import android.os.Parcel
import android.os.Parcelable

data class S2SAttachedFile(
    var parentId: Long,
    var id: Long,
    var name: String,
    var order: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(parentId)
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(order)
    }

    companion object CREATOR: Parcelable.Creator<S2SAttachedFile> {
        /**
         * Reads the fields back in the same order they were written; a null name is read as empty
         * text.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            S2SAttachedFile(
                parentId = readLong(),
                id = readLong(),
                name = readString() ?: "",
                order = readInt()
            )
        }

        override fun newArray(size: Int): Array<S2SAttachedFile?> {
            return arrayOfNulls(size)
        }
    }

}
