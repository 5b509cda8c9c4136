/*
 * Holds one menu entry: a label plus either a drawable resource id or an icon URL with its own id.
 * The int constructor leaves id and iconUrl null, and the String constructor leaves iconid at
 * zero.
 */
package com.eldero.android.chat.widget.optionadd;

import androidx.annotation.Keep;

@Keep
public class Option {

    private String id;
    private String iconUrl;
    /**
     * Drawable resource id, used for display only when iconUrl is empty.
     */
    private int iconid;
    private String text;

    public Option(int icon,String text){
        this.iconid=icon;
        this.text=text;
    }
    public Option(String id,String iconUrl, String text) {
        this.id=id;
        this.iconUrl=iconUrl;
        this.text=text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconid() {
        return iconid;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
