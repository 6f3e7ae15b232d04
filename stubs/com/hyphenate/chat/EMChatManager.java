/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMChatManager, which is not served: the
 * current user's conversations, and sending and loading their messages through the chat server
 * (stubs/server/ChatService). Written from HomePageFragment, the group screens and ChatActivity.
 */
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    /**
     * The conversation with the group or account; made when there is none yet.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * The conversation with the id: a group chat when the id is a group the current user knows.
     */
    public EMConversation getConversation(String id) {
        // Creates the conversation when missing, as the two-argument form does; Hyphenate's
        // getConversation(id) returns null for an unknown id instead.
        return getConversation(id, EMClient.getInstance().groupManager().isGroup(id)
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
    }

    synchronized void clear() {
        conversations.clear();
    }

    /**
     * Learns, on a worker thread, which conversations the current user has on the server.
     */
    public void loadAllConversations() {
        // Runs on a worker thread and asks the chat server, so it returns before anything is
        // known; Hyphenate's loadAllConversations reads the local database and has finished when
        // it returns.
        EMHttp.async(new Runnable() {
            @Override
            public void run() {
                try {
                    for (JsonElement element : EMHttp.post("conversations", new JsonObject()).getAsJsonArray()) {
                        JsonObject json = element.getAsJsonObject();
                        getConversation(json.get("conversationId").getAsString(),
                                "groupchat".equals(json.get("type").getAsString())
                                        ? EMConversation.EMConversationType.GroupChat
                                        : EMConversation.EMConversationType.Chat);
                    }
                } catch (HyphenateException e) {
                    EMLog.d("EMChatManager", "load conversations failed: " + e.getDescription());
                }
            }
        });
    }

    /**
     * Loads the conversation's messages from the server (synchronous: call it off the main
     * thread) and returns them, oldest first.
     */
    public List<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type)
            throws HyphenateException {
        JsonObject body = new JsonObject();
        body.addProperty("conversationId", conversationId);
        List<EMMessage> messages = new ArrayList<EMMessage>();
        // Loads the whole history in one call, unlike Hyphenate, whose fetchHistoryMessages takes
        // a page size and start message id and returns an EMCursorResult.
        for (JsonElement json : EMHttp.post("messages", body).getAsJsonArray()) {
            messages.add(EMMessage.fromJson(json.getAsJsonObject()));
        }
        getConversation(conversationId, type).setMessages(messages);
        return messages;
    }

    /**
     * Sends the message on a worker thread; its status callback hears the result on the main
     * thread.
     */
    public void sendMessage(final EMMessage message) {
        EMHttp.async(new Runnable() {
            @Override
            public void run() {
                final EMCallBack callback = message.getMessageStatusCallback();
                try {
                    JsonObject answer;
                    if (message.getBody() instanceof EMVideoMessageBody) {
                        EMVideoMessageBody video = (EMVideoMessageBody) message.getBody();
                        File file = new File(video.getLocalUrl());
                        Map<String, String> fields = new HashMap<String, String>();
                        fields.put("to", message.getTo());
                        fields.put("duration", String.valueOf(video.getDuration()));
                        fields.put("name", file.getName());
                        answer = EMHttp.upload("video", fields, file).getAsJsonObject();
                    } else {
                        JsonObject body = new JsonObject();
                        body.addProperty("to", message.getTo());
                        body.addProperty("text", ((EMTextMessageBody) message.getBody()).getMessage());
                        answer = EMHttp.post("send", body).getAsJsonObject();
                    }
                    // The message joins the conversation only after the server accepts it;
                    // Hyphenate adds it at once with an in-progress status.
                    message.sent(answer);
                    getConversation(message.getTo(), message.getChatType() == EMMessage.ChatType.GroupChat
                            ? EMConversation.EMConversationType.GroupChat
                            : EMConversation.EMConversationType.Chat).appendMessage(message);
                    if (callback != null) {
                        EMHttp.onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } catch (final HyphenateException e) {
                    if (callback != null) {
                        EMHttp.onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e.getErrorCode(), e.getDescription());
                            }
                        });
                    }
                }
            }
        });
    }
}
