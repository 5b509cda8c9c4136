/*
 * Parcelable holder for one legacy DING sender's id and name, unparcelled by Android through
 * CREATOR and the Parcel constructor.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Legacy DING sender, e.g. {"id":"4","name":"admin"}. Parceled as id then name.
 */
public class SendUser implements Parcelable {
    private String id;
    private String name;

    /**
     * The read order, id then name, has to mirror writeToParcel; a null written is a null read
     * back.
     */
    public SendUser(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Leaves id and name null for setters or a parser to fill.
     */
    public SendUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Android requires this static CREATOR field to rebuild SendUser from a parcel.
     */
    public static final Creator<SendUser> CREATOR = new Creator<SendUser>() {
        @Override
        public SendUser createFromParcel(Parcel in) {
            return new SendUser(in);
        }

        @Override
        public SendUser[] newArray(int size) {
            return new SendUser[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
    }
}
