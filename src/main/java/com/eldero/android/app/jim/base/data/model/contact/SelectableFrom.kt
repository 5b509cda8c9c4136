/*
 * Names the source a search may pick from, made Parcelable by writing the constant's name.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

enum class SelectableFrom : Parcelable {
    ALL,
    USER,
    GROUP;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<SelectableFrom> {
        override fun createFromParcel(parcel: Parcel): SelectableFrom {
            // valueOf throws IllegalArgumentException when the stored name matches no constant, so
            // renaming a constant breaks parcels holding the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectableFrom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableFrom> = Creator()
    }
}
