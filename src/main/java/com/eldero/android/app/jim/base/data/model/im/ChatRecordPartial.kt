/*
 * Holds one chat message record, with a default for every field, and hand-codes Android Parcelable
 * so it can be passed between components. writeToParcel writes the fields in constructor order,
 * and createFromParcel reads them back in the same order. Enum fields travel as constant names and
 * are rebuilt with valueOf. The nullable extras object travels behind an int presence flag.
 */
package com.eldero.android.app.jim.base.data.model.im

import android.os.Parcel
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import kotlinx.parcelize.parcelableCreator

data class ChatRecordPartial(
    val msgId: String = "",
    val speaker: Speaker = Speaker.SYSTEM,
    val userId: String = "",
    val content: String = "",
    val time: Long = 0,
    val msgType: MsgType = MsgType.UNKNOWN,
    val unReadNum: Int = 0,
    val isWithdraw: Int = 0,
    val withdrawName: String = "",
    val extras: NormalMsgExtra? = null,
    val avatar: String = "",
    val name: String = "",
    val sendGroupName: String = "",
    val remark: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel field for field; moving or
     * dropping one write shifts every later read onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeString(speaker.name)
        parcel.writeString(userId)
        parcel.writeString(content)
        parcel.writeLong(time)
        parcel.writeString(msgType.name)
        parcel.writeInt(unReadNum)
        parcel.writeInt(isWithdraw)
        parcel.writeString(withdrawName)
        // A 0 flag marks null extras with nothing after it. A 1 flag means the extras' own parcel
        // data follows, which the reader hands to the NormalMsgExtra creator.
        if (extras == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extras.writeToParcel(parcel, flags)
        }
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(sendGroupName)
        parcel.writeString(remark)
    }

    companion object CREATOR : Parcelable.Creator<ChatRecordPartial> {
        override fun createFromParcel(parcel: Parcel): ChatRecordPartial {
            return ChatRecordPartial(
                parcel.readString()!!,
                Speaker.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                MsgType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<NormalMsgExtra>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatRecordPartial?> {
            return arrayOfNulls(size)
        }

    }
}
