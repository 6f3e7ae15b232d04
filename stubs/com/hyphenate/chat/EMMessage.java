/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMMessage, which is not served: one chat
 * message (text or video), made by ChatActivity to send or read from the chat server
 * (stubs/server/ChatService).
 */
package com.hyphenate.chat;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;

import java.io.File;

public class EMMessage {
    /**
     * Only text and video exist here, unlike the SDK's Type, which also has image, voice,
     * location, file and command messages.
     */
    public enum Type { TXT, VIDEO }

    /**
     * The SDK also has a ChatRoom chat type, which this stub lacks.
     */
    public enum ChatType { Chat, GroupChat }

    private String msgId;
    private String from;
    private final String to;
    private long msgTime;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private final EMMessageBody body;
    private EMCallBack messageStatusCallback;

    private EMMessage(String from, String to, Type type, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.type = type;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A text message to the user or group (set the chat type for a group).
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Type.TXT,
                new EMTextMessageBody(content));
    }

    /**
     * A video message of the file at the path, timeLength seconds long.
     */
    public static EMMessage createVideoSendMessage(String videoFilePath, int timeLength, String username) {
        // This stub takes no thumbnail path, unlike the SDK's createVideoSendMessage, which takes
        // one between the file path and the length.
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Type.VIDEO,
                new EMVideoMessageBody(videoFilePath, null, timeLength, new File(videoFilePath).length()));
    }

    static EMMessage fromJson(JsonObject json) {
        EMMessage message;
        if ("video".equals(json.get("type").getAsString())) {
            message = new EMMessage(json.get("from").getAsString(), json.get("to").getAsString(), Type.VIDEO,
                    new EMVideoMessageBody(null, null, json.get("duration").getAsInt(), 0));
        } else {
            message = new EMMessage(json.get("from").getAsString(), json.get("to").getAsString(), Type.TXT,
                    new EMTextMessageBody(json.get("text").getAsString()));
        }
        message.sent(json);
        return message;
    }

    /**
     * Takes the server's id, time and (for a video) file address.
     */
    void sent(JsonObject json) {
        msgId = json.get("msgId").getAsString();
        from = json.get("from").getAsString();
        msgTime = json.get("time").getAsLong();
        chatType = "groupchat".equals(json.get("chatType").getAsString()) ? ChatType.GroupChat : ChatType.Chat;
        if (body instanceof EMVideoMessageBody) {
            ((EMVideoMessageBody) body).setRemote(json.get("url").getAsString(), json.get("size").getAsLong());
        }
    }

    /**
     * The server's id; null until sent.
     */
    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * Milliseconds since 1970: when the server took it (before that, when it was made).
     */
    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * Told on the main thread whether EMChatManager.sendMessage got the message to the server.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }
}
