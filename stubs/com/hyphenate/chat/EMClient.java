/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMClient, which is not served: the chat login
 * and the way to the group and chat managers, written from the app's callers (HomePageFragment
 * and the group screens). The login lasts as long as the process; the chat data is the chat
 * server's (stubs/server/ChatService).
 */
package com.hyphenate.chat;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;
    private volatile String token;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * The chat account logged in, or null before any login.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * True only while this process holds a login; Hyphenate also keeps an earlier login across app
     * restarts.
     */
    public boolean isLoggedInBefore() {
        return token != null;
    }

    /**
     * Logs in on a worker thread; the callback gets the result on the main thread.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        EMHttp.async(new Runnable() {
            @Override
            public void run() {
                JsonObject body = new JsonObject();
                body.addProperty("username", username);
                body.addProperty("password", password);
                try {
                    token = null;
                    JsonObject answer = EMHttp.post("login", body).getAsJsonObject();
                    currentUser = answer.get("username").getAsString();
                    token = answer.get("token").getAsString();
                    // Success and error reach the callback on the main thread; Hyphenate calls
                    // EMCallBack on its own thread instead.
                    EMHttp.onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final HyphenateException e) {
                    EMHttp.onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getErrorCode(), e.getDescription());
                        }
                    });
                }
            }
        });
    }

    /**
     * Ends the login and forgets what was loaded for the account; 0 on success (the stand-in
     * keeps no push token, so unbindToken changes nothing).
     */
    public int logout(boolean unbindToken) {
        // Only forgets local state and asks no server; Hyphenate's logout also tells the server,
        // unbinding the push token when asked.
        token = null;
        currentUser = null;
        groupManager.clear();
        chatManager.clear();
        return 0;
    }

    /**
     * Stores the nick the chat server shows for the current account (in notifications); false
     * when the server did not take it.
     */
    public boolean updateCurrentUserNick(String nick) {
        JsonObject body = new JsonObject();
        body.addProperty("nick", nick);
        try {
            EMHttp.post("nick", body);
            return true;
        } catch (HyphenateException e) {
            return false;
        }
    }

    String token() {
        return token;
    }
}
