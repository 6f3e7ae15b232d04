/*
 * Keeps one process-wide ProfileManager that turns chat account names into display names.
 * loadCurrentUser has to run after the chat client is logged in and the real name is stored. Until
 * then, getNick returns every account name unchanged.
 */
package com.gartedor.maozhang.groupchat;

import android.text.TextUtils;

import com.gartedor.maozhang.config.UserPrefs;
import com.hyphenate.chat.EMClient;

/**
 * Holds what the chat screens know about the people in a chat.
 */
public class ChatHelper {
    /**
     * Created when the class loads, so getInstance needs no locking and always returns the same
     * object.
     */
    private static final ChatHelper INSTANCE = new ChatHelper();
    private final ProfileManager profileManager = new ProfileManager();

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }

    /**
     * The current chat account and the name to show for it.
     */
    public static class ProfileManager {
        private String currentUser;
        private String currentNick;

        /**
         * Takes the chat account now logged in, shown under the logged-in user's real name (the
         * account name when there is none).
         */
        public void loadCurrentUser() {
            currentUser = EMClient.getInstance().getCurrentUser();
            String realName = UserPrefs.realName.get();
            // Example: a stored real name 张三 with account u123 gives the nick 张三; an empty or
            // missing real name leaves u123.
            currentNick = TextUtils.isEmpty(realName) ? currentUser : realName;
        }

        /**
         * The name to show for a chat account: the nick for the current one, else the account.
         */
        public String getNick(String username) {
            // A null argument returns null. Before loadCurrentUser runs, currentUser is null, so
            // every account shows as itself.
            return username != null && username.equals(currentUser) ? currentNick : username;
        }
    }
}
