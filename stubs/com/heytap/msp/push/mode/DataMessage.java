/*
 * Stand-in for OPPO's HeyTap push SDK, which no public registry serves: a pass-through message.
 * Written from the app's callers only.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String messageID;
    private final String content;

    public DataMessage(String messageID, String content) {
        this.messageID = messageID;
        this.content = content;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "DataMessage{messageID=" + messageID + ", content=" + content + "}";
    }
}
