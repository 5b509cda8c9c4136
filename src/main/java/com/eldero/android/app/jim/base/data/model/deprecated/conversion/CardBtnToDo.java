/*
 * Holds one card button's settings (an action URL, a title, an int action type, and text and
 * border color strings) and moves them through an Android Parcel. writeToParcel and the Parcel
 * constructor, which CREATOR calls, handle the five fields in the same order, and the two must
 * change together because a Parcel is read back by position.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBtnToDo implements Parcelable {

    private String mobileActionUrl;
    private String btnTitle;
    private int btnActionType;
    private String textColor;
    private String borderColor;

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBtnActionType() {
        return btnActionType;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getMobileActionUrl() {
        return mobileActionUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBtnActionType(int btnActionType) {
        this.btnActionType = btnActionType;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setMobileActionUrl(String mobileActionUrl) {
        this.mobileActionUrl = mobileActionUrl;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Writes URL, title, action type, text color, then border color. A field added here must be
     * read at the same position in the Parcel constructor, or every later value is read into the
     * wrong field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mobileActionUrl);
        parcel.writeString(this.btnTitle);
        parcel.writeInt(this.btnActionType);
        parcel.writeString(this.textColor);
        parcel.writeString(this.borderColor);
    }

    public static final Creator<CardBtnToDo> CREATOR = new Creator<CardBtnToDo>() {
        public CardBtnToDo createFromParcel(Parcel parcel) {
            return new CardBtnToDo(parcel);
        }

        public CardBtnToDo[] newArray(int size) {
            return new CardBtnToDo[size];
        }
    };

    public CardBtnToDo(Parcel parcel) {
        this.mobileActionUrl = parcel.readString();
        this.btnTitle = parcel.readString();
        this.btnActionType = parcel.readInt();
        this.textColor = parcel.readString();
        this.borderColor = parcel.readString();
    }

    /**
     * Leaves every string null and the action type 0 until the setters are called.
     */
    public CardBtnToDo() {
    }
}
