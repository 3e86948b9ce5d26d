/*
 * Saves a menu view's opened flag along with its view state: writeToParcel writes the superclass
 * state and then the flag as 1 or 0, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.ixvizo.menu.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class AnimationMenuSavedState : View.BaseSavedState {

    var isOpened: Boolean = false

    constructor(superState: Parcelable?) : super(superState)

    constructor(parcel: Parcel) : super(parcel) {
        // The flag is read after the superclass state, matching writeToParcel's order; any value
        // other than 1 means closed.
        isOpened = parcel.readInt() == 1
    }

    override fun writeToParcel(out: Parcel?, flags: Int) {
        out?.let { super.writeToParcel(it, flags) }
        out?.writeInt(if (isOpened) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimationMenuSavedState> {
            override fun createFromParcel(parcel: Parcel) = AnimationMenuSavedState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AnimationMenuSavedState>(size)
        }
    }
}
