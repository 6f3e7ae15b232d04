/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMGroupManager, which is not served: the group
 * calls the app's group screens make, answered by the chat server (stubs/server/ChatService).
 * Calls that return or throw are synchronous (the app makes them on its own threads); each answer
 * updates the one EMGroup object kept per group. When the server says the current user is no
 * longer in a group it knew, the listeners hear onUserRemoved on the main thread.
 */
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    EMGroupManager() {
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return groupCall("group", groupId, new JsonObject());
    }

    /**
     * The group's blacklist (only its owner may read it), as a list the caller may change.
     */
    public List<String> getBlockedUsers(String groupId) throws HyphenateException {
        JsonObject body = new JsonObject();
        body.addProperty("groupId", groupId);
        List<String> users = new ArrayList<String>();
        for (JsonElement user : request("group/blacklist", groupId, body).getAsJsonArray()) {
            users.add(user.getAsString());
        }
        return users;
    }

    public void unblockUser(String groupId, String username) throws HyphenateException {
        groupCall("group/unblock", groupId, user(username));
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        JsonObject body = new JsonObject();
        body.addProperty("name", changedGroupName);
        groupCall("group/rename", groupId, body);
    }

    /**
     * Adds the users to the group at once (the owner's way).
     */
    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        groupCall("group/add", groupId, members(newmembers));
    }

    /**
     * Adds the users as a member may; the server refuses unless the group allows invites.
     */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        JsonObject body = members(beInvitedUsernames);
        body.addProperty("reason", reason);
        groupCall("group/invite", groupId, body);
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        groupCall("group/remove", groupId, user(username));
    }

    /**
     * Removes the member and puts them on the group's blacklist.
     */
    public void blockUser(String groupId, String username) throws HyphenateException {
        groupCall("group/block", groupId, user(username));
    }

    /**
     * From now on the current user gets no messages others send to the group, until unblocked.
     */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        groupCall("group/mute", groupId, new JsonObject());
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        groupCall("group/unmute", groupId, new JsonObject());
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Refreshes, on a worker thread, the groups the current user is in.
     */
    public void loadAllGroups() {
        // Asks the server on a worker thread and returns at once; Hyphenate's loadAllGroups reads
        // the local database synchronously.
        EMHttp.async(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonArray list = EMHttp.post("groups", new JsonObject()).getAsJsonArray();
                    List<String> known;
                    synchronized (groups) {
                        known = new ArrayList<String>(groups.keySet());
                    }
                    for (JsonElement json : list) {
                        known.remove(store(json.getAsJsonObject()).getGroupId());
                    }
                    // Groups known before but no longer listed are dropped and reported as
                    // onUserRemoved, which Hyphenate delivers only when the server pushes a
                    // removal.
                    for (String groupId : known) {
                        userRemoved(groupId);
                    }
                } catch (HyphenateException e) {
                    EMLog.d("EMGroupManager", "load groups failed: " + e.getDescription());
                }
            }
        });
    }

    void clear() {
        synchronized (groups) {
            groups.clear();
        }
    }

    boolean isGroup(String id) {
        synchronized (groups) {
            return groups.containsKey(id);
        }
    }

    private EMGroup groupCall(String path, String groupId, JsonObject body) throws HyphenateException {
        body.addProperty("groupId", groupId);
        return store(request(path, groupId, body).getAsJsonObject());
    }

    private JsonElement request(String path, String groupId, JsonObject body) throws HyphenateException {
        try {
            return EMHttp.post(path, body);
        } catch (HyphenateException e) {
            // A GROUP_NOT_JOINED answer to any call also drops the group and notifies listeners
            // before the error is rethrown; Hyphenate raises onUserRemoved from server pushes
            // only.
            if (e.getErrorCode() == EMHttp.GROUP_NOT_JOINED) {
                userRemoved(groupId);
            }
            throw e;
        }
    }

    private EMGroup store(JsonObject json) {
        String groupId = json.get("groupId").getAsString();
        EMGroup group;
        synchronized (groups) {
            group = groups.get(groupId);
            if (group == null) {
                group = new EMGroup(groupId);
                groups.put(groupId, group);
            }
        }
        group.update(json);
        return group;
    }

    private void userRemoved(final String groupId) {
        final EMGroup group;
        synchronized (groups) {
            group = groups.remove(groupId);
        }
        if (group == null) {
            return;
        }
        for (final EMGroupChangeListener listener : listeners) {
            EMHttp.onMain(new Runnable() {
                @Override
                public void run() {
                    listener.onUserRemoved(groupId, group.getGroupName());
                }
            });
        }
    }

    private static JsonObject user(String username) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        return body;
    }

    private static JsonObject members(String[] usernames) {
        JsonArray list = new JsonArray();
        for (String username : usernames) {
            list.add(username);
        }
        JsonObject body = new JsonObject();
        body.add("members", list);
        return body;
    }
}
