/*
 * Typed access to the app's user_prefs SharedPreferences file. Each StringItem, IntItem or
 * BooleanItem pairs one key with a default and goes through prefs() on every read and write, so no
 * value is cached in these objects. saveLoginInfo copies a login answer into storage and mirrors
 * the user id into MZApplication.currentUserId. clearLoginInfo wipes the whole file, resets that
 * id and logs out of the chat client. Writes use apply(), so the in-memory value changes at once
 * and the disk write happens later.
 */
package com.gartedor.maozhang.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.model.LoginBean;
import com.hyphenate.chat.EMClient;

/**
 * Values kept in SharedPreferences. Each item is one stored value, whatever name a caller uses
 * to read or write it.
 */
public class UserPrefs {
    public static final String taskIdKey = "taskId";
    /**
     * Holds the same string as taskIdKey, so both names reach the same stored value.
     */
    public static final String TASKID_KEY = taskIdKey;

    public static final StringItem token = new StringItem("token", "");
    public static final StringItem userId = new StringItem("userId", "");
    public static final StringItem realName = new StringItem("realName", "");
    public static final StringItem email = new StringItem("email", "");
    public static final StringItem realPhone = new StringItem("realPhone", "");
    public static final StringItem groupId = new StringItem("groupId", "");
    public static final StringItem customerService = new StringItem("customerService", "");
    public static final StringItem selfName = new StringItem("selfName", "");
    public static final StringItem catchId = new StringItem("catchId", "");
    public static final StringItem searchMobile = new StringItem("searchMobile", "");
    /**
     * Coordinates are stored as strings; with nothing stored, both read back as "0".
     */
    public static final StringItem latitude = new StringItem("latitude", "0");
    public static final StringItem longitude = new StringItem("longitude", "0");
    public static final StringItem location = new StringItem("location", "");
    /**
     * Reads return -1 while nothing has been stored.
     */
    public static final IntItem currentPage = new IntItem("currentPage", -1);
    public static final BooleanItem otherIsPlaying = new BooleanItem("otherIsPlaying", false);

    /**
     * Looks up the file through the application instance each time, so the items work from any
     * class that has no Context of its own.
     */
    private static SharedPreferences prefs() {
        return MZApplication.getInstance().getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(LoginBean bean, String loginName) {
        // The token goes through TokenStore, which writes the same token item that RequestBean
        // reads.
        TokenStore.saveToken(bean.getToken());
        userId.set(bean.getUserId());
        realName.set(bean.getRealName());
        email.set(bean.getEmail());
        realPhone.set(bean.getPhone());
        // selfName keeps the name the user typed at login, not a value from the answer.
        selfName.set(loginName);
        MZApplication.currentUserId = bean.getUserId();
    }

    public static void clearLoginInfo() {
        // clear() removes every key in the file, not only the login ones, so location,
        // currentPage, otherIsPlaying and the others also fall back to their defaults.
        prefs().edit().clear().apply();
        MZApplication.currentUserId = "";
        // The next user enters the chat as themselves.
        EMClient.getInstance().logout(true);
    }

    public static class TokenStore {
        public static void saveToken(String value) {
            token.set(value);
        }
    }

    public static class StringItem {
        private final String key;
        private final String def;

        StringItem(String key, String def) {
            this.key = key;
            this.def = def;
        }

        public String get() {
            // Returns def when the key was never written or has been cleared.
            return prefs().getString(key, def);
        }

        public void set(String value) {
            // A get right after set already sees the new value, because apply updates the shared
            // in-memory map before it writes to disk.
            prefs().edit().putString(key, value).apply();
        }

    }

    public static class IntItem {
        private final String key;
        private final int def;

        IntItem(String key, int def) {
            this.key = key;
            this.def = def;
        }

        public int get() {
            return prefs().getInt(key, def);
        }

        public void set(int value) {
            prefs().edit().putInt(key, value).apply();
        }
    }

    public static class BooleanItem {
        private final String key;
        private final boolean def;

        BooleanItem(String key, boolean def) {
            this.key = key;
            this.def = def;
        }

        public boolean get() {
            return prefs().getBoolean(key, def);
        }

        public void set(boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }
    }
}
