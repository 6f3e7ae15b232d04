/*
 * Fills the avatar and name views of chat rows: every avatar is the same default picture, and
 * names come from ChatHelper's profile manager.
 */
package com.gartedor.maozhang.groupchat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartedor.maozhang.R;

/**
 * Shows a chat account's avatar and name. The chat service keeps no pictures, so every account
 * gets the default avatar.
 */
public class AvatarLoader {
    public static void loadAvatar(Context context, String username, ImageView imageView) {
        imageView.setImageResource(R.mipmap.case_default_avater_man);
    }

    public static void setNameText(String username, TextView textView) {
        // Shows the real-name nick for the current account and the raw account name for anyone
        // else.
        textView.setText(ChatHelper.getInstance().getProfileManager().getNick(username));
    }
}
