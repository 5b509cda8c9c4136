/*
 * Packs a group id, a toggle flag, a selector scene and a selected-members string into a Parcel in
 * one fixed order, and Creator reads them back in that order. The scene is nested as its own
 * Parcelable.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene

data class SelectFromGroupInput(
    val groupId: String,
    val toggleMode: Boolean = false,
    val selectScene: PersonSelectorScene,
    val selectedMembers: String = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        // The flag travels as int 1 or 0. Creator treats any non-zero int as true.
        out.writeInt(if (toggleMode) 1 else 0)
        out.writeParcelable(selectScene, flags)
        out.writeString(selectedMembers)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectFromGroupInput> {
        override fun createFromParcel(parcel: Parcel): SelectFromGroupInput {
            return SelectFromGroupInput(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable<PersonSelectorScene>(SelectFromGroupInput::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectFromGroupInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFromGroupInput> = Creator()
    }
}
