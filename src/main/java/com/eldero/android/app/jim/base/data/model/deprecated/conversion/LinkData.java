/*
 * Parcelable bean for legacy link messages with plain accessors; Android rebuilds instances
 * through CREATOR, which calls the Parcel constructor.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Legacy link message data: page title, icon and description. Parceled as three strings in this order.
 */
public class LinkData implements Parcelable {
    private String title; // 标题
    private String icon; // 图标
    private String description; // 描述

    /**
     * Reads in the order writeToParcel writes. If one side changes order alone, fields shift:
     * writing icon first would make this read the icon as the title.
     */
    public LinkData(Parcel in) {
        title = in.readString();
        icon = in.readString();
        description = in.readString();
    }

    /**
     * For filling by setters or a parser; every field starts null.
     */
    public LinkData() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel LinkData.
     */
    public static final Creator<LinkData> CREATOR = new Creator<LinkData>() {
        @Override
        public LinkData createFromParcel(Parcel in) {
            return new LinkData(in);
        }

        @Override
        public LinkData[] newArray(int size) {
            return new LinkData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(icon);
        parcel.writeString(description);
    }
}
