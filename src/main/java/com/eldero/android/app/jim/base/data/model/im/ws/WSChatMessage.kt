/*
 * Models one websocket chat message, decoded by kotlinx serialization with custom serializers for
 * chatType and msgType, and made Parcelable by hand so it can travel in Android bundles and
 * intents. writeToParcel and Creator.createFromParcel must handle fields in the same order: id,
 * chatType, cmd, content, createTime, an extras flag with optional extras, from, msgType, to,
 * groupId.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import android.os.Parcel
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import kotlinx.parcelize.parcelableCreator

import kotlinx.serialization.Serializable

@Serializable
data class WSChatMessage(
    val id: String = "",
    @Serializable(with = ChatTypeSerializer::class)
    val chatType: ChatType = ChatType.UNKNOWN,
    val cmd: Int = 11, // 接收聊天消息为 11
    val content: String = "",
    val createTime: Long = 0L,
    val extras: NormalMsgExtra? = null,
    val from: String = "",
    @Serializable(with = MsgTypeSerializer::class)
    val msgType: MsgType = MsgType.UNKNOWN,
    val to: String = "",
    val groupId: String = ""
) : JIMWSMessageData(), Parcelable {

    companion object {
        /**
         * A static CREATOR field is what Android's Parcel reading looks up by reflection, so it
         * must stay a plain Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WSChatMessage> = Creator()
    }

    class Creator : Parcelable.Creator<WSChatMessage> {
        override fun createFromParcel(inParcel: Parcel): WSChatMessage {
            // The !! reads hold because every String property is non-null, so writeToParcel never
            // writes a null string.
            return WSChatMessage(
                inParcel.readString()!!,
                ChatType.CREATOR.createFromParcel(inParcel),
                inParcel.readInt(),
                inParcel.readString()!!,
                inParcel.readLong(),
                extras = if (inParcel.readInt() == 0) null else parcelableCreator<NormalMsgExtra>().createFromParcel(
                    inParcel
                ),
                inParcel.readString()!!,
                MsgType.valueOf(inParcel.readString()!!),
                inParcel.readString()!!,
                inParcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WSChatMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        chatType.writeToParcel(parcel, flags)
        parcel.writeInt(cmd)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        // Writes 1 and then extras, or just 0 when extras is null; the reader turns 0 back into
        // null.
        extras?.let {
            parcel.writeInt(1)
            extras.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(from)
        // Stored by enum name; a name unknown to MsgType makes valueOf throw when reading.
        parcel.writeString(msgType.name)
        parcel.writeString(to)
        parcel.writeString(groupId)
    }
}
