/*
 * Stores paging details and encrypted info per folder as a Room entity, with folderId as the key.
 * It is also Parcelable, and the Android framework finds its Parcelable.Creator through the
 * companion object named CREATOR. writeToParcel and createFromParcel must handle the fields in the
 * same order.
 */
package com.ixvizo.my_docs.my_docs_structure.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.dratavo.mydocs.data.ProjectsStructure

@Entity
data class ProjectsMetaDataNewDesign(
    @PrimaryKey val folderId: Long,
    var currentPage: Int,
    val pagesTotal: Int,
    val countProjectsTotal: Int,
    val encryptedInfo: ProjectsStructure.EncryptedInfo,
    var folderSharedWithMe: Boolean = false
):Parcelable {

    /**
     * Field order here must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(folderId)
        parcel.writeInt(currentPage)
        parcel.writeInt(pagesTotal)
        parcel.writeInt(countProjectsTotal)
        parcel.writeParcelable(encryptedInfo, flags)
        // The boolean is written as 1 or 0; on reading, any non-zero int becomes true.
        parcel.writeInt(if (folderSharedWithMe) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectsMetaDataNewDesign> {
        override fun createFromParcel(parcel: Parcel): ProjectsMetaDataNewDesign {
            return ProjectsMetaDataNewDesign(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(ProjectsMetaDataNewDesign::class.java.classLoader)!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProjectsMetaDataNewDesign?> {
            return arrayOfNulls(size)
        }
    }
}
