/*
 * Wraps the single touchCode string that JMSCard carries as its extra, and parcels it as that one
 * string.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

public class JMSCardExtra implements Parcelable {
    /**
     * touchCode : xxxx01
     */

    private String touchCode;

    /**
     * Reads the one string written by writeToParcel, so a null touchCode comes back as null.
     */
    public JMSCardExtra(Parcel in) {
        touchCode = in.readString();
    }

    public JMSCardExtra() {
    }

    public String getTouchCode() {
        return touchCode;
    }

    public void setTouchCode(String touchCode) {
        this.touchCode = touchCode;
    }

    /**
     * JMSCard's readParcelable call finds this CREATOR by the class name written before the
     * object.
     */
    public static final Creator<JMSCardExtra> CREATOR = new Creator<JMSCardExtra>() {
        @Override
        public JMSCardExtra createFromParcel(Parcel in) {
            return new JMSCardExtra(in);
        }

        @Override
        public JMSCardExtra[] newArray(int size) {
            return new JMSCardExtra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(touchCode);
    }
}
