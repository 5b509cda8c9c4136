/*
 * Holds the strings of a share card (head title with its colour and icon, subtitle, content, icon,
 * and separate PC and mobile redirect links) and is the last field Extras parcels. The Parcel
 * constructor and writeToParcel handle all eight strings in declaration order. headTitleColor has
 * a default that only objects built with the no-arg constructor keep.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShareCard implements Parcelable {
    /**
     *
     * "headTitle":"XXXX" ,  头部的文本
     * "headTitleColor"："#ffffff" ,  头部文本的颜色
     * "headTitleIcon"："http://XXXXX" ,  头部的ICON
     * "subtitle":"中华人民共和国发布" ,  分享类型，比如应用、文章、部门等等
     * "content":"腾讯公司即腾讯控股有限公司" ,  内容
     * "icon":"http://XXXXX" ,  图标
     * "pcRedirectUrl":"http://XXXXX",  PC端的链接
     * "mobileRedirectUrl":"jms://page" ,  移动端的链接
     *
     *
     * */

    private String headTitle;
    /**
     * This initializer runs before either constructor body, but the Parcel constructor then
     * replaces it with the written value, so a card whose colour was set to null comes back with
     * null, not this default.
     */
    private String headTitleColor = "#4EAD50";
    private String headTitleIcon;
    private String subtitle;
    private String content;
    private String icon;
    private String pcRedirectUrl;
    private String mobileRedirectUrl;


    /**
     * Reads the eight strings with one readString each, in the order writeToParcel writes them.
     */
    public ShareCard(Parcel in) {
        headTitle = in.readString();
        headTitleColor = in.readString();
        headTitleIcon = in.readString();
        subtitle = in.readString();
        content = in.readString();
        icon = in.readString();
        pcRedirectUrl = in.readString();
        mobileRedirectUrl = in.readString();
    }

    public ShareCard() {
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getHeadTitleColor() {
        return headTitleColor;
    }

    public void setHeadTitleColor(String headTitleColor) {
        this.headTitleColor = headTitleColor;
    }

    public String getHeadTitleIcon() {
        return headTitleIcon;
    }

    public void setHeadTitleIcon(String headTitleIcon) {
        this.headTitleIcon = headTitleIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPcRedirectUrl() {
        return pcRedirectUrl;
    }

    public void setPcRedirectUrl(String pcRedirectUrl) {
        this.pcRedirectUrl = pcRedirectUrl;
    }

    public String getMobileRedirectUrl() {
        return mobileRedirectUrl;
    }

    public void setMobileRedirectUrl(String mobileRedirectUrl) {
        this.mobileRedirectUrl = mobileRedirectUrl;
    }

    /**
     * Extras' readParcelable call finds this CREATOR by the class name written before the card.
     */
    public static final Creator<ShareCard> CREATOR = new Creator<ShareCard>() {
        @Override
        public ShareCard createFromParcel(Parcel in) {
            return new ShareCard(in);
        }

        @Override
        public ShareCard[] newArray(int size) {
            return new ShareCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(headTitle);
        parcel.writeString(headTitleColor);
        parcel.writeString(headTitleIcon);
        parcel.writeString(subtitle);
        parcel.writeString(content);
        parcel.writeString(icon);
        parcel.writeString(pcRedirectUrl);
        parcel.writeString(mobileRedirectUrl);
    }
}
