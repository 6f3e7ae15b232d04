/*
 * Stands in for the chat cloud behind the Hyphenate (Easemob) SDK, which can't be had; written from
 * what the app's chat screens call through the SDK stand-in in stubs/com/hyphenate: chat accounts
 * (the users' chatUserName/chatPassword and the customer-service account), the group named by
 * users.json's chatGroup (owner, members, blacklist, mute per member), and conversations (group
 * and one-to-one) with their text and video messages. Everything is kept here so that one user's
 * action is seen by the others.
 *
 * Paths under /im/ on the backend's HTTP server; the request is a JSON object (with "token" after
 * login), the answer {"code": 0, "data": ...} or {"code": <error>, "msg": "..."}. Only "video"
 * takes the file's bytes as its body and its fields in the query string.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves every /im/ request through one lock: serve decodes the JSON body, or for "video" the
 * query string and raw bytes, and then dispatch or sendVideo runs the call while synchronized on
 * this object. A Refused becomes its own code and message in the answer, while any other runtime
 * failure becomes BAD_REQUEST. Login has to come first, because every other call maps its token to
 * an account through the tokens map. Groups, conversations and clear times are shared by all
 * callers. Every stamp comes from tick, so stamps strictly increase, and the cleared and muted
 * checks never meet a tie.
 */
public final class ChatService {
    // error codes as the SDK stand-in reads them
    static final int USER_NOT_LOGIN = 201;
    static final int AUTHENTICATION_FAILED = 202;
    static final int USER_NOT_FOUND = 204;
    static final int MESSAGE_INVALID = 500;
    static final int GROUP_INVALID_ID = 600;
    static final int GROUP_NOT_JOINED = 602;
    static final int GROUP_PERMISSION_DENIED = 603;
    static final int GROUP_MEMBERS_FULL = 604;
    static final int BAD_REQUEST = 1;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendServer server;
    private final JsonObject customerService;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> nicks = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** Messages per conversation key ("g:" + groupId, or "c:" + both account names in order), oldest first. */
    private final Map<String, List<JsonObject>> conversations = new LinkedHashMap<>();
    /** When each account last cleared a conversation: account + "\n" + conversation key. */
    private final Map<String, Long> clearedAt = new HashMap<>();
    private long lastTime;
    private long nextMessageId = 1;

    private static final class Group {
        String id;
        String name;
        String owner;
        boolean allowInvites;
        final List<String> members = new ArrayList<>();
        final List<String> blacklist = new ArrayList<>();
        /** Per member, the spans [start, end) in which group messages were blocked; end is MAX_VALUE while still blocked. */
        final Map<String, List<long[]>> muted = new HashMap<>();

        boolean isMuted(String account) {
            List<long[]> spans = muted.get(account);
            return spans != null && !spans.isEmpty() && spans.get(spans.size() - 1)[1] == Long.MAX_VALUE;
        }

        boolean mutedAt(String account, long time) {
            List<long[]> spans = muted.get(account);
            if (spans != null) {
                for (long[] span : spans) {
                    if (time >= span[0] && time < span[1]) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ChatService(BackendServer server) {
        this.server = server;
        JsonObject seed = BackendServer.loadSeed("users");
        customerService = seed.getAsJsonObject("customerService");
        JsonObject chatGroup = seed.getAsJsonObject("chatGroup");
        Group group = new Group();
        group.id = chatGroup.get("groupId").getAsString();
        group.name = chatGroup.get("groupName").getAsString();
        group.owner = chatGroup.get("owner").getAsString();
        group.members.add(group.owner);
        for (JsonObject user : server.users()) {
            String account = string(user, "chatUserName");
            if (account != null && !group.members.contains(account)) {
                group.members.add(account);
            }
        }
        groups.put(group.id, group);
    }

    public static void install(BackendServer server) {
        final ChatService chat = new ChatService(server);
        server.http().createContext("/im/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                chat.serve(exchange);
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/im/".length());
        byte[] raw = BackendServer.readAll(exchange.getRequestBody());
        JsonObject answer = new JsonObject();
        try {
            JsonElement data;
            if (path.equals("video")) {
                data = sendVideo(query(exchange.getRequestURI().getRawQuery()), raw);
            } else {
                JsonObject request = new JsonObject();
                String json = new String(raw, StandardCharsets.UTF_8);
                if (!json.trim().isEmpty()) {
                    request = new JsonParser().parse(json).getAsJsonObject();
                }
                data = dispatch(path, request);
            }
            answer.addProperty("code", 0);
            answer.add("data", data);
        } catch (Refused refused) {
            answer.addProperty("code", refused.code);
            answer.addProperty("msg", refused.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", BAD_REQUEST);
            answer.addProperty("msg", "请求有误");
        }
        BackendServer.send(exchange, 200, "application/json; charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonElement dispatch(String path, JsonObject request) throws Refused {
        if (path.equals("login")) {
            return login(request);
        }
        String me = account(string(request, "token"));
        switch (path) {
            case "nick":
                nicks.put(me, string(request, "nick"));
                return new JsonObject();
            case "groups": {
                JsonArray list = new JsonArray();
                for (Group group : groups.values()) {
                    if (group.members.contains(me)) {
                        list.add(groupJson(group, me));
                    }
                }
                return list;
            }
            case "group":
                return groupJson(memberGroup(request, me), me);
            case "group/rename": {
                Group group = ownedGroup(request, me);
                String name = string(request, "name");
                if (name == null || name.trim().isEmpty()) {
                    throw new Refused(BAD_REQUEST, "群名称不能为空");
                }
                group.name = name.trim();
                return groupJson(group, me);
            }
            case "group/add":
                return addMembers(ownedGroup(request, me), request, me);
            case "group/invite": {
                Group group = memberGroup(request, me);
                if (!group.allowInvites && !group.owner.equals(me)) {
                    throw new Refused(GROUP_PERMISSION_DENIED, "本群只有群主可以邀请成员");
                }
                return addMembers(group, request, me);
            }
            case "group/remove": {
                Group group = ownedGroup(request, me);
                group.members.remove(otherMember(group, request, me));
                return groupJson(group, me);
            }
            case "group/block": {
                Group group = ownedGroup(request, me);
                String user = otherMember(group, request, me);
                group.members.remove(user);
                group.blacklist.add(user);
                return groupJson(group, me);
            }
            case "group/unblock": {
                Group group = ownedGroup(request, me);
                if (!group.blacklist.remove(string(request, "username"))) {
                    throw new Refused(USER_NOT_FOUND, "该用户不在黑名单中");
                }
                return groupJson(group, me);
            }
            case "group/blacklist": {
                JsonArray list = new JsonArray();
                for (String user : ownedGroup(request, me).blacklist) {
                    list.add(user);
                }
                return list;
            }
            case "group/mute": {
                Group group = memberGroup(request, me);
                if (!group.isMuted(me)) {
                    if (!group.muted.containsKey(me)) {
                        group.muted.put(me, new ArrayList<long[]>());
                    }
                    group.muted.get(me).add(new long[]{tick(), Long.MAX_VALUE});
                }
                return groupJson(group, me);
            }
            case "group/unmute": {
                Group group = memberGroup(request, me);
                if (group.isMuted(me)) {
                    List<long[]> spans = group.muted.get(me);
                    spans.get(spans.size() - 1)[1] = tick();
                }
                return groupJson(group, me);
            }
            case "conversations":
                return conversations(me);
            case "messages": {
                JsonArray list = new JsonArray();
                for (JsonObject message : visible(request, me)) {
                    list.add(message);
                }
                return list;
            }
            case "search":
                return search(request, me);
            case "clear": {
                String key = conversationKey(string(request, "conversationId"), me);
                clearedAt.put(me + "\n" + key, tick());
                return new JsonObject();
            }
            case "send": {
                String text = string(request, "text");
                if (text == null || text.isEmpty()) {
                    throw new Refused(MESSAGE_INVALID, "消息内容为空");
                }
                JsonObject message = newMessage(me, string(request, "to"), "txt");
                message.addProperty("text", text);
                return message;
            }
            default:
                throw new Refused(BAD_REQUEST, "接口不存在: " + path);
        }
    }

    private JsonObject login(JsonObject request) throws Refused {
        String username = string(request, "username");
        String password = password(username);
        if (password == null || !password.equals(string(request, "password"))) {
            throw new Refused(AUTHENTICATION_FAILED, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("username", username);
        return result;
    }

    /** The password of a chat account, or null when there is no such account. */
    private String password(String account) {
        if (account == null) {
            return null;
        }
        for (JsonObject user : server.users()) {
            if (account.equals(string(user, "chatUserName"))) {
                return string(user, "chatPassword");
            }
        }
        if (account.equals(string(customerService, "serverUserName"))) {
            return string(customerService, "serverPassword");
        }
        return null;
    }

    private String account(String token) throws Refused {
        String account = token == null ? null : tokens.get(token);
        if (account == null) {
            throw new Refused(USER_NOT_LOGIN, "聊天未登录或登录已失效");
        }
        return account;
    }

    private Group group(JsonObject request) throws Refused {
        Group group = groups.get(string(request, "groupId"));
        if (group == null) {
            throw new Refused(GROUP_INVALID_ID, "群组不存在");
        }
        return group;
    }

    private Group memberGroup(JsonObject request, String me) throws Refused {
        Group group = group(request);
        if (!group.members.contains(me)) {
            throw new Refused(GROUP_NOT_JOINED, "您已不在该群组中");
        }
        return group;
    }

    private Group ownedGroup(JsonObject request, String me) throws Refused {
        Group group = memberGroup(request, me);
        if (!group.owner.equals(me)) {
            throw new Refused(GROUP_PERMISSION_DENIED, "只有群主可以进行此操作");
        }
        return group;
    }

    /** The member named by "username": not the caller, and in the group. */
    private String otherMember(Group group, JsonObject request, String me) throws Refused {
        String user = string(request, "username");
        if (me.equals(user)) {
            throw new Refused(GROUP_PERMISSION_DENIED, "不能对自己进行此操作");
        }
        if (!group.members.contains(user)) {
            throw new Refused(USER_NOT_FOUND, "该用户不在群组中");
        }
        return user;
    }

    /**
     * Adding members never checks a group size limit, so GROUP_MEMBERS_FULL is never returned
     * here; Hyphenate groups, unlike this stub, refuse new members with that error once the
     * group's maximum member count is reached.
     */
    private JsonObject addMembers(Group group, JsonObject request, String me) throws Refused {
        JsonArray users = request.has("members") ? request.getAsJsonArray("members") : new JsonArray();
        for (JsonElement element : users) {
            String user = element.getAsString();
            if (password(user) == null) {
                throw new Refused(USER_NOT_FOUND, "用户不存在: " + user);
            }
            if (group.blacklist.contains(user)) {
                throw new Refused(GROUP_PERMISSION_DENIED, "用户在黑名单中: " + user);
            }
        }
        for (JsonElement element : users) {
            if (!group.members.contains(element.getAsString())) {
                group.members.add(element.getAsString());
            }
        }
        return groupJson(group, me);
    }

    private JsonObject groupJson(Group group, String me) {
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.id);
        json.addProperty("groupName", group.name);
        json.addProperty("owner", group.owner);
        JsonArray members = new JsonArray();
        for (String member : group.members) {
            members.add(member);
        }
        json.add("members", members);
        json.addProperty("allowInvites", group.allowInvites);
        json.addProperty("msgBlocked", group.isMuted(me));
        return json;
    }

    /**
     * The conversation that "conversationId" names for the caller: a group (the caller must be a
     * member) or another account (one-to-one).
     */
    private String conversationKey(String id, String me) throws Refused {
        Group group = groups.get(id);
        if (group != null) {
            if (!group.members.contains(me)) {
                throw new Refused(GROUP_NOT_JOINED, "您已不在该群组中");
            }
            return "g:" + id;
        }
        if (password(id) == null) {
            throw new Refused(USER_NOT_FOUND, "聊天对象不存在");
        }
        return me.compareTo(id) < 0 ? "c:" + me + "\n" + id : "c:" + id + "\n" + me;
    }

    /** The caller's messages of the conversation: after their last clear, without others' group messages sent while they blocked the group. */
    private List<JsonObject> visible(JsonObject request, String me) throws Refused {
        String id = string(request, "conversationId");
        String key = conversationKey(id, me);
        Long cleared = clearedAt.get(me + "\n" + key);
        Group group = groups.get(id);
        List<JsonObject> result = new ArrayList<>();
        List<JsonObject> messages = conversations.get(key);
        if (messages != null) {
            for (JsonObject message : messages) {
                long time = message.get("time").getAsLong();
                if (cleared != null && time <= cleared) {
                    continue;
                }
                if (group != null && !me.equals(string(message, "from")) && group.mutedAt(me, time)) {
                    continue;
                }
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Text messages containing the keywords, from the given sender if any, at or before (UP) or at
     * or after (DOWN) the time stamp; the maxCount nearest to it, oldest first.
     */
    private JsonArray search(JsonObject request, String me) throws Refused {
        String keywords = string(request, "keywords");
        String from = string(request, "from");
        long timestamp = request.get("timestamp").getAsLong();
        boolean up = !"DOWN".equals(string(request, "direction"));
        int maxCount = request.get("maxCount").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : visible(request, me)) {
            long time = message.get("time").getAsLong();
            String text = string(message, "text");
            if (text != null && (keywords == null || text.contains(keywords))
                    && (from == null || from.equals(string(message, "from")))
                    && (up ? time <= timestamp : time >= timestamp)) {
                found.add(message);
            }
        }
        if (found.size() > maxCount) {
            found = up ? found.subList(found.size() - maxCount, found.size()) : found.subList(0, maxCount);
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : found) {
            list.add(message);
        }
        return list;
    }

    private JsonArray conversations(String me) {
        JsonArray list = new JsonArray();
        for (Group group : groups.values()) {
            if (group.members.contains(me)) {
                JsonObject item = new JsonObject();
                item.addProperty("conversationId", group.id);
                item.addProperty("type", "groupchat");
                list.add(item);
            }
        }
        for (String key : conversations.keySet()) {
            if (key.startsWith("c:")) {
                String[] pair = key.substring(2).split("\n");
                if (pair[0].equals(me) || pair[1].equals(me)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("conversationId", pair[0].equals(me) ? pair[1] : pair[0]);
                    item.addProperty("type", "chat");
                    list.add(item);
                }
            }
        }
        return list;
    }

    private JsonObject sendVideo(Map<String, String> query, byte[] data) throws Refused {
        synchronized (this) {
            String me = account(query.get("token"));
            if (data.length == 0) {
                throw new Refused(MESSAGE_INVALID, "视频文件为空");
            }
            String name = query.get("name");
            String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".mp4";
            JsonObject message = newMessage(me, query.get("to"), "video");
            message.addProperty("url", server.saveFile("im_" + message.get("msgId").getAsString() + ext, data));
            message.addProperty("duration", Integer.parseInt(query.get("duration")));
            message.addProperty("size", data.length);
            return message;
        }
    }

    /** Stores a new message from me to the conversation "to" names and returns it (the caller adds the content). */
    private JsonObject newMessage(String me, String to, String type) throws Refused {
        String key = conversationKey(to, me);
        JsonObject message = new JsonObject();
        message.addProperty("msgId", String.valueOf(nextMessageId++));
        message.addProperty("from", me);
        message.addProperty("to", to);
        message.addProperty("chatType", key.startsWith("g:") ? "groupchat" : "chat");
        message.addProperty("time", tick());
        message.addProperty("type", type);
        if (!conversations.containsKey(key)) {
            conversations.put(key, new ArrayList<JsonObject>());
        }
        conversations.get(key).add(message);
        return message;
    }

    /** The current time in milliseconds, strictly after every time handed out before. */
    private long tick() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return result;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
