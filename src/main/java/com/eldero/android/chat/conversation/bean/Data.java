/*
 * Mutable holder for from, to and group ID strings, two lists of Chat and an empty flag, read and
 * written through getters and setters.
 */
package com.eldero.android.chat.conversation.bean;

import androidx.annotation.Keep;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;

import java.util.List;

@Keep
public class Data {
    /**
     * The three strings start empty rather than null; both lists start null, and isEmpty starts
     * false until set.
     */
    private String from = "";
    private String to = "";
    private String groupId = "";
    private List<Chat> chat;
    private List<Chat> chats;
    private boolean isEmpty;

    public List<Chat> getChat() {
        return chat;
    }

    public void setChat(List<Chat> chat) {
        this.chat = chat;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<Chat> getChats() {
        return chats;
    }

    public void setChats(List<Chat> chats) {
        this.chats = chats;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
