/*
 * Parcelable holder for one legacy DING reader's id and name; Android rebuilds it through CREATOR
 * and the Parcel constructor.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Legacy DING reader, e.g. {"id":"4","name":"admin"}. Parceled as id then name.
 */
public class ReadUser implements Parcelable {
    private String id;
    private String name;

    /**
     * Must read id before name to match writeToParcel; a field written as null is read back as
     * null.
     */
    public ReadUser(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * For setter or parser filling; id and name start null.
     */
    public ReadUser() {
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
     * Found by Android under this exact static name when unparcelling ReadUser.
     */
    public static final Creator<ReadUser> CREATOR = new Creator<ReadUser>() {
        @Override
        public ReadUser createFromParcel(Parcel in) {
            return new ReadUser(in);
        }

        @Override
        public ReadUser[] newArray(int size) {
            return new ReadUser[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
    }
}
