/*
 * Lists the chat kinds, each with an integer code. Serialization goes through ChatTypeSerializer,
 * while parcelling writes the constant name and restores it with valueOf.
 */
package com.eldero.android.app.jim.base.data.model.im

import android.os.Parcel
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer

import kotlinx.serialization.Serializable

@Serializable(with = ChatTypeSerializer::class)
enum class ChatType(val code: Int) : Parcelable {
    UNKNOWN(-1),
    DEFAULT(0),
    GROUP(1),
    SINGLE(2),
    WORK_NOTICE(3) ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ChatType> {
        override fun createFromParcel(parcel: Parcel): ChatType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatType?> {
            return arrayOfNulls(size)
        }

        /**
         * Scans the constants in order; a code with no match, such as 7, returns UNKNOWN instead
         * of throwing.
         */
        fun fromCode(code: Int): ChatType =
            values().firstOrNull { it.code == code } ?: UNKNOWN
    }

}
