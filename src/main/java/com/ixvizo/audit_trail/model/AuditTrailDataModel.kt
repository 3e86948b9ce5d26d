/*
 * Holds the state of a paged audit trail query: the date range, the paging key and last view date,
 * the loaded entries, and the end and first-call flags. The whole state can be saved to and
 * restored from a Parcel.
 */
package com.ixvizo.audit_trail.model

import android.os.Parcel
import android.os.Parcelable

class AuditTrailDataModel(
    val fromDate: String,
    val toDate: String,
    var lastEvaluatedKey: String,
    var lastViewDate: String,
    var auditData: List<Any?>,
    val isEnd: Boolean,
    var isFirstCall: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(lastEvaluatedKey)
        parcel.writeString(lastViewDate)
        // The list is written as a count followed by each element, so the reader knows how many
        // values to take back. For example, three entries produce the int 3 and then three values.
        parcel.writeInt(auditData.size)
        auditData.forEach {
            parcel.writeValue(it)
        }
        // Booleans are stored as 1 or 0 and are restored by comparing the stored int against 0.
        parcel.writeInt(if (isEnd) 1 else 0)
        parcel.writeInt(if (isFirstCall) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuditTrailDataModel> {
        override fun createFromParcel(parcel: Parcel): AuditTrailDataModel {
            // Reads must follow writeToParcel's order exactly: four strings, the count and its
            // elements, then isEnd, then isFirstCall.
            return AuditTrailDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    // readValue uses this class's loader so that Parcelable elements such as
                    // AuditTrailAction can be rebuilt. The result is a MutableList held as a
                    // List<Any?>.
                    MutableList(it) { parcel.readValue(AuditTrailDataModel::class.java.classLoader) }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AuditTrailDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
