/*
 * Stand-in for Huawei's HMS push SDK, which is served only from Huawei's own repository: a
 * message delivered to HmsMessageService. Written from the app's callers only.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{messageId=" + messageId + ", data=" + data + "}";
    }
}
