/*
 * Holds one saved folder position (id, location, title, optional folder, view state and two flags)
 * and writes it to a Parcel and reads it back by hand, so it can be kept across process or screen
 * changes.
 */
package com.ixvizo.my_docs.model

import android.os.Parcel
import android.os.Parcelable
import com.ixvizo.my_docs.MyDocsViewModelNewDesign
import com.dratavo.mydocs.data.Folder
import java.io.Serializable

data class MyDocsBackStackEntry(
    val folderId: Long,
    val location: String,
    val title: String,
    val folder: Folder? = null,
    val state: MyDocsViewModelNewDesign.ViewState = MyDocsViewModelNewDesign.ViewState.Default,
    val isSharedFolder: Boolean = false,
    val isSystemFolder: Boolean = false,
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * Fields go out in declaration order, and createFromParcel must read them in exactly this
     * order; the state is stored as its enum name and each flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(folderId)
        writeString(location)
        writeString(title)
        writeSerializable(folder)
        writeString(state.name)
        writeInt(if (isSharedFolder) 1 else 0)
        writeInt(if (isSystemFolder) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyDocsBackStackEntry> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // valueOf throws IllegalArgumentException if the stored state name no longer
                // matches a ViewState constant.
                MyDocsBackStackEntry(
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readSerializable() as Folder?,
                    MyDocsViewModelNewDesign.ViewState.valueOf(readString()!!),
                    readInt() != 0,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MyDocsBackStackEntry?> = arrayOfNulls(size)
        }
    }
}
