/*
 * Holds one audit entry's icon type, message and display time, and can be written to and read from
 * a Parcel.
 */
package com.ixvizo.audit_trail.model

import android.os.Parcel
import android.os.Parcelable

class AuditTrailAction(
    val iconType: String,
    val message: String,
    val time: String
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconType)
        parcel.writeString(message)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuditTrailAction> {
        /**
         * Each !! throws if a null string is read, so all three values must be present in the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel): AuditTrailAction {
            return AuditTrailAction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuditTrailAction?> {
            return arrayOfNulls(size)
        }
    }
}
