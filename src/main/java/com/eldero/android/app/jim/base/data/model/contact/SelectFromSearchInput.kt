/*
 * Passes member-search options between Android components as a Parcel and rebuilds them through
 * CREATOR. The Creator reads the fields in the order writeToParcel writes them, so adding or
 * reordering a field means changing both methods.
 */
package com.eldero.android.app.jim.base.data.model.contact

import android.os.Parcel
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene

data class SelectFromSearchInput(
    val toggleMode: Boolean = false,
    val selectScene: PersonSelectorScene,
    val selectedMembers: String = "",
    val selectableFrom: SelectableFrom = SelectableFrom.ALL
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The flag travels as 1 or 0, and the Creator treats any non-zero int as true.
            writeInt(if (toggleMode) 1 else 0)
            writeParcelable(selectScene, flags)
            writeString(selectedMembers)
            // The enum writes itself inline, so the Creator rebuilds it by calling
            // SelectableFrom.CREATOR directly instead of readParcelable.
            selectableFrom.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<SelectFromSearchInput> {
        override fun createFromParcel(parcel: Parcel): SelectFromSearchInput {
            return SelectFromSearchInput(
                parcel.readInt() != 0,
                parcel.readParcelable(SelectFromSearchInput::class.java.classLoader)!!,
                parcel.readString()!!,
                SelectableFrom.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectFromSearchInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFromSearchInput> = Creator()
    }
}
