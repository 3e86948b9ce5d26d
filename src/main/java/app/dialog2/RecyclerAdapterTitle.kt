/*
 * Holds a title row's drawable, text, button and optional style settings, and flattens them into a
 * Parcel so the value can be passed between components. writeToParcel and CREATOR.createFromParcel
 * must use the same field order, with the style id preceded by a 0/1 marker. Equality and hashing
 * look only at drawable and text.
 */
package app.dialog2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

data class RecyclerAdapterTitle(
    val drawable: Int,
    val text: Int = -1,
    val textStr: String = "",
    val titleId: Int = 0,
    val buttonText: Int = 0,
    val hasButton: Boolean = false,
    @StyleRes val styleId: Int? = null,
) : Parcelable {

    /**
     * Field order here is the wire format; createFromParcel reads the same sequence, so adding or
     * reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawable)
        parcel.writeInt(text)
        parcel.writeString(textStr)
        parcel.writeInt(titleId)
        parcel.writeInt(buttonText)
        // Booleans go out as 1 or 0 and are read back as "not 0".
        parcel.writeInt(if (hasButton) 1 else 0)
        // A marker int tells whether a style id follows
        if (styleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styleId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Equality only takes the drawable and the text resource into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecyclerAdapterTitle
        if (drawable != other.drawable) return false
        return text == other.text
    }

    /**
     * Uses the same two fields that equals compares, so equal values hash alike; e.g. drawable 5
     * and text 2 give 5 * 31 + 2 = 157.
     */
    override fun hashCode(): Int {
        return drawable * 31 + text
    }

    companion object CREATOR : Parcelable.Creator<RecyclerAdapterTitle> {
        override fun createFromParcel(parcel: Parcel): RecyclerAdapterTitle {
            // readString() is non-null-asserted because writeToParcel always writes the non-null
            // textStr at this position.
            return RecyclerAdapterTitle(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecyclerAdapterTitle?> {
            return arrayOfNulls(size)
        }
    }
}
