/*
 * Holds one selectable contact or group entry (id, name, icon, group id and two int values) and
 * carries it between Android components inside a Parcel. writeToParcel and the Parcel constructor
 * form a pair: one writes the six fields in a fixed order, and the other reads them back in the
 * same order. CREATOR routes each incoming parcel to that constructor.
 */
package com.eldero.android.app.jim.base.data.model.deprecated;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class FriendSelect implements Parcelable {
    private int chatType;
    private String groupId;
    private String icon;
    private String id;
    private String name;
    private int specialAttention;

    /**
     * Returning 0 declares that the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getChatType() {
        return this.chatType;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getSpecialAttention() {
        return this.specialAttention;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecialAttention(int specialAttention) {
        this.specialAttention = specialAttention;
    }

    /**
     * The write order is id, name, icon, specialAttention, groupId, chatType, and the Parcel
     * constructor must read in exactly this order. A Parcel carries no field names, so a swapped
     * pair would load one field's bytes into another.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        parcel.writeInt(this.specialAttention);
        parcel.writeString(this.groupId);
        parcel.writeInt(this.chatType);
    }

    /**
     * Android finds this public static field by the exact name CREATOR to rebuild instances, so
     * the name must stay.
     */
    public static final Parcelable.Creator<FriendSelect> CREATOR = new Parcelable.Creator<FriendSelect>() {
        @Override // android.os.Parcelable.Creator
        public FriendSelect createFromParcel(Parcel parcel) {
            return new FriendSelect(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public FriendSelect[] newArray(int i) {
            return new FriendSelect[i];
        }
    };

    public FriendSelect(String id, String name, String icon, int specialAttention, String groupId, int chatType) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.specialAttention = specialAttention;
        this.groupId = groupId;
        this.chatType = chatType;
    }

    public FriendSelect(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.icon = parcel.readString();
        this.specialAttention = parcel.readInt();
        this.groupId = parcel.readString();
        this.chatType = parcel.readInt();
    }

    /**
     * Leaves the strings null and the ints 0 until the setters run.
     */
    public FriendSelect() {
    }
}
