/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMConversation, which is not served: the
 * current user's conversation with a group or another account. Its messages are the chat
 * server's (stubs/server/ChatService); this object keeps those last loaded or sent.
 */
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    /** UP: messages at or before the time stamp; DOWN: at or after it. */
    public enum EMSearchDirection { UP, DOWN }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * The messages last loaded or sent, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    /**
     * Clears the history for the current user only: the messages so far no longer reach them;
     * the other side keeps theirs. False when the server could not be told.
     */
    public boolean clearAllMessages() {
        JsonObject body = new JsonObject();
        body.addProperty("conversationId", conversationId);
        try {
            // Tells the chat server, so the history stays cleared on later loads; Hyphenate's
            // clearAllMessages removes only the local copy.
            EMHttp.post("clear", body);
        } catch (HyphenateException e) {
            EMLog.d("EMConversation", "clear failed: " + e.getDescription());
            return false;
        }
        synchronized (this) {
            messages.clear();
        }
        return true;
    }

    /**
     * Up to maxCount text messages containing the keywords (from that sender, unless null), the
     * nearest to the time stamp in the direction, oldest first; empty when the server could not
     * be asked.
     */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                           EMSearchDirection direction) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationId", conversationId);
        body.addProperty("keywords", keywords);
        body.addProperty("timestamp", timeStamp);
        body.addProperty("maxCount", maxCount);
        body.addProperty("from", from);
        body.addProperty("direction", direction.name());
        List<EMMessage> result = new ArrayList<EMMessage>();
        try {
            // Asks the chat server synchronously; Hyphenate's searchMsgFromDB searches the local
            // database.
            for (JsonElement json : EMHttp.post("search", body).getAsJsonArray()) {
                result.add(EMMessage.fromJson(json.getAsJsonObject()));
            }
        } catch (HyphenateException e) {
            EMLog.d("EMConversation", "search failed: " + e.getDescription());
        }
        return result;
    }

    synchronized void setMessages(List<EMMessage> loaded) {
        messages.clear();
        messages.addAll(loaded);
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
