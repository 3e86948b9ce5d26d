/*
 * Carries five editor view-state values through Android's Parcel so they can be kept in a Bundle
 * or Intent. Fields are set by either constructor or directly. writeToParcel writes them, and the
 * Parcel constructor reads them back in the same order. CREATOR calls that constructor when the
 * system rebuilds an instance.
 */
package com.dratavo.editor.activity.container

import android.os.Parcel
import android.os.Parcelable

class PagesComponentContainer() : Parcelable {
    var toolId: Long = -1L

    var pageIndex: Int = 0

    var isTodoOpened: Boolean = false

    var isPagesOpened: Boolean = false

    var selectedToolbarItemIndex: Int = 0

    constructor(
        toolId: Long,
        pageId: Int,
        isTodoOpened: Boolean,
        isPagesOpened: Boolean,
        selectedToolbarItemIndex: Int
    ) : this() {
        this.toolId = toolId
        pageIndex = pageId
        this.isTodoOpened = isTodoOpened
        this.isPagesOpened = isPagesOpened
        this.selectedToolbarItemIndex = selectedToolbarItemIndex
    }

    /**
     * Parcel reads are positional, so this order must match writeToParcel exactly: long, int,
     * byte, byte, int. Any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this() {
        toolId = parcel.readLong()
        pageIndex = parcel.readInt()
        isTodoOpened = parcel.readByte() != 0.toByte()
        isPagesOpened = parcel.readByte() != 0.toByte()
        selectedToolbarItemIndex = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(toolId)
        parcel.writeInt(pageIndex)
        parcel.writeByte(if (isTodoOpened) 1 else 0)
        parcel.writeByte(if (isPagesOpened) 1 else 0)
        parcel.writeInt(selectedToolbarItemIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PagesComponentContainer> {
        override fun createFromParcel(parcel: Parcel): PagesComponentContainer {
            return PagesComponentContainer(parcel)
        }

        override fun newArray(size: Int): Array<PagesComponentContainer?> {
            return arrayOfNulls(size)
        }
    }
}
