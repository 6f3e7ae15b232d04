/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMGroup, which is not served: a chat group as
 * the server last described it to the current user. EMGroupManager keeps one object per group and
 * updates it in place, so screens holding it see renames and member changes.
 */
package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String owner;
    private List<String> members = new ArrayList<String>();
    private boolean allowInvites;
    private boolean msgBlocked;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    synchronized void update(JsonObject json) {
        groupName = json.get("groupName").getAsString();
        owner = json.get("owner").getAsString();
        List<String> list = new ArrayList<String>();
        for (JsonElement member : json.getAsJsonArray("members")) {
            list.add(member.getAsString());
        }
        members = list;
        allowInvites = json.get("allowInvites").getAsBoolean();
        msgBlocked = json.get("msgBlocked").getAsBoolean();
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    public synchronized String getOwner() {
        return owner;
    }

    /**
     * A copy of the member names, the owner included.
     */
    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }

    /**
     * Whether members other than the owner may invite.
     */
    public synchronized boolean isAllowInvites() {
        return allowInvites;
    }

    /**
     * Whether the current user has blocked the group's messages.
     */
    public synchronized boolean isMsgBlocked() {
        return msgBlocked;
    }
}
