/*
 * Carries one meeting-related websocket message: kotlinx.serialization fills it from JSON, and any
 * missing key falls back to its default. It also implements Parcelable by hand, so it can be
 * passed through Android Parcels. The nested LiveInfo, UserInfo and CreatorInfo each write their
 * own fields in a fixed order, and the outer writeToParcel calls them in turn. Each Creator must
 * read the fields back in exactly the order they were written, so any field added or reordered has
 * to change both sides together.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys give -1 for the numeric codes, an empty liveId, null nested objects and a
 * client of 1; client is the only mutable field.
 */
@Serializable
data class JMeetingWSN(
    val type: Int = -1,
    val liveType: Int = -1,
    val liveInfo: LiveInfo? = null,
    val userInfo: UserInfo? = null,
    val isReCall:Boolean = false,
    val liveId:String = "",//关闭房间的id
    val closeType:Int = -1,//关闭类型
    val creator: CreatorInfo? = null,
    var client: Int = 1
):JIMWSMessageData(), Parcelable {

    /**
     * The JSON key myId is read into inviterId; the other keys match their property names.
     */
    @Serializable
    data class LiveInfo(
        val iid:String = "",
        val liveId:String = "",
        val liveName:String = "",
        val liveCreatorId:String = "",//会议发起人id
        val liveCreatorName:String = "",//会议发起人name
        val liveType:Int = -1,//会议类型
        @SerialName("myId")
        val inviterId:String = "" //自己的id
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is four strings, the liveType int, then inviterId; createFromParcel below
         * reads the same sequence positionally.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(iid)
            dest.writeString(liveId)
            dest.writeString(liveName)
            dest.writeString(liveCreatorId)
            dest.writeString(liveCreatorName)
            dest.writeInt(liveType)
            dest.writeString(inviterId)
        }

        class Creator : Parcelable.Creator<LiveInfo> {
            override fun createFromParcel(parcel: Parcel): LiveInfo {
                // The !! on each readString relies on the writer having stored non-null strings,
                // which holds because every String field here is non-nullable.
                return LiveInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<LiveInfo> = Creator()
        }
    }

    @Serializable
    data class UserInfo(
        val imUserId:String = "",
        val imRealName:String = "",
    ) : Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imUserId)
            dest.writeString(imRealName)
        }

        class Creator : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<UserInfo> = Creator()
        }
    }

    /**
     * The JSON keys id and name are mapped to userId and userName.
     */
    @Serializable
    data class CreatorInfo(
        @SerialName("id")
        val userId:String = "",
        @SerialName("name")
        val userName:String = "",
    ) : Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is userId then userName, matching the two positional reads in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userId)
            dest.writeString(userName)
        }

        class Creator : Parcelable.Creator<CreatorInfo> {
            override fun createFromParcel(parcel: Parcel): CreatorInfo {
                return CreatorInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CreatorInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CreatorInfo> = Creator()
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(liveType)
        // Each nullable nested object is preceded by an int flag, where 0 means null and 1 means
        // its fields follow. For example, if liveInfo is null and userInfo is set, the stream is
        // type, liveType, 0, 1, imUserId, imRealName, and then the remaining fields.
        if (liveInfo == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            liveInfo.writeToParcel(dest, flags)
        }

        if (userInfo == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            userInfo.writeToParcel(dest, flags)
        }
        // The Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isReCall) 1 else 0)
        dest.writeString(liveId)
        dest.writeInt(closeType)

        if (creator == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            creator.writeToParcel(dest, flags)
        }
        // client is written last, so the reader consumes it as the final int.
        dest.writeInt(client)
    }

    class Creator:Parcelable.Creator<JMeetingWSN> {
        override fun createFromParcel(parcel: Parcel): JMeetingWSN {
            // Kotlin evaluates arguments left to right, so the reads happen in
            // constructor-parameter order, which mirrors writeToParcel. Each presence flag is read
            // immediately before its nested object.
            return JMeetingWSN(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else LiveInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else CreatorInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JMeetingWSN?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JMeetingWSN> = Creator()

    }
}
