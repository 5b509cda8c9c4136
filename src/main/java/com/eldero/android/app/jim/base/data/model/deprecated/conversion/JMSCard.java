/*
 * Holds a card message's title, title colour, content text, mobile link, extra data and two lists
 * of CardBtnToDo buttons, and carries them through Parcels inside Extras. The Parcel constructor
 * and writeToParcel use one fixed order that differs from the declaration order: btnOrientation,
 * cardBtnDto, content, extra, singleMobileUrl, title, titleColor, cancelLine, fromCardBtnDto. Both
 * button lists are typed lists rebuilt with CardBtnToDo.CREATOR, and extra goes through
 * JMSCardExtra's own Parcelable code.
 */
package com.eldero.android.app.jim.base.data.model.deprecated.conversion;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JMSCard implements Parcelable {
    /**
     * btnOrientation : 0
     * cardBtnDto : [{"code":"xxx","color":"#aaa","account":"username","title":"进入系统","type":1,"value":"jms://open/page?name=homepage&title=首页"}]
     * content : 待处理：我的待办工作
     * extra : {"touchCode":"xxxx01"}
     * singleMobileUrl : jms://page?name=xxx&title=xxxx
     * title : 待办
     * titleColor : #00BBFF
     */

    private int btnOrientation;
    private String content;
    private JMSCardExtra extra;
    private String singleMobileUrl;
    private String title;
    private String titleColor;

    /**
     * fromCardBtnDto has the same element type as cardBtnDto but sits last in the parcel, after
     * cancelLine.
     */
    private List<CardBtnToDo> fromCardBtnDto;

    private int cancelLine;

    private List<CardBtnToDo> cardBtnDto;

    /**
     * Reads in parcel order, not declaration order: cardBtnDto comes second and fromCardBtnDto
     * last, and each list comes back null if it was null when written.
     */
    public JMSCard(Parcel in) {
        btnOrientation = in.readInt();
        cardBtnDto = in.createTypedArrayList(com.eldero.android.app.jim.base.data.model.deprecated.conversion.CardBtnToDo.CREATOR);
        content = in.readString();
        // A null extra written by writeParcelable comes back as null here.
        extra = in.readParcelable(com.eldero.android.app.jim.base.data.model.deprecated.conversion.JMSCardExtra.class.getClassLoader());
        singleMobileUrl = in.readString();
        title = in.readString();
        titleColor = in.readString();
        cancelLine = in.readInt();
        fromCardBtnDto = in.createTypedArrayList(com.eldero.android.app.jim.base.data.model.deprecated.conversion.CardBtnToDo.CREATOR);
    }

    public JMSCard() {
    }

    public int getBtnOrientation() {
        return btnOrientation;
    }

    public void setBtnOrientation(int btnOrientation) {
        this.btnOrientation = btnOrientation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JMSCardExtra getExtra() {
        return extra;
    }

    public void setExtra(JMSCardExtra extra) {
        this.extra = extra;
    }

    public String getSingleMobileUrl() {
        return singleMobileUrl;
    }

    public void setSingleMobileUrl(String singleMobileUrl) {
        this.singleMobileUrl = singleMobileUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getCancelLine() {
        return cancelLine;
    }

    public void setCancelLine(int cancelLine) {
        this.cancelLine = cancelLine;
    }

    public List<CardBtnToDo> getFromCardBtnDto() {
        return fromCardBtnDto;
    }

    public void setFromCardBtnDto(List<CardBtnToDo> fromCardBtnDto) {
        this.fromCardBtnDto = fromCardBtnDto;
    }

    public List<CardBtnToDo> getCardBtnDto() {
        return cardBtnDto;
    }

    public void setCardBtnDto(List<CardBtnToDo> cardBtnDto) {
        this.cardBtnDto = cardBtnDto;
    }

    /**
     * Extras reads a JMSCard through readParcelable, which finds this CREATOR from the class name
     * written before the card.
     */
    public static final Creator<JMSCard> CREATOR = new Creator<JMSCard>() {
        @Override
        public JMSCard createFromParcel(Parcel in) {
            return new JMSCard(in);
        }

        @Override
        public JMSCard[] newArray(int size) {
            return new JMSCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(btnOrientation);
        parcel.writeTypedList(cardBtnDto);
        parcel.writeString(content);
        parcel.writeParcelable(extra, i);
        parcel.writeString(singleMobileUrl);
        parcel.writeString(title);
        parcel.writeString(titleColor);
        parcel.writeInt(cancelLine);
        parcel.writeTypedList(fromCardBtnDto);
    }
}
