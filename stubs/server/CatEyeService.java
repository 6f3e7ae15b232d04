/*
 * Stands in for the phone-lookup ("cat eye") part of the collectors' backend, as the app's
 * catEyeFunction/* calls use it. Profiles keyed by phone number come from cateye.json; every lookup
 * stores a catch record for the calling user (success = the number has a profile), with its own
 * search conditions: the first is the number, more are added and deleted by the user, and the
 * network traces, forum posts and QQ groups of a report are the profile's entries whose keyword is
 * one of those conditions. The paid part of a profile (query statistics, number status, repaired
 * contacts) is shown only for catches marked paid with markPaid (there is no payment in the
 * replacement). Trace pages are served at /cateye/trace/{id}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps every catch in one in-memory list that all handlers share, and each handler runs inside a
 * block synchronized on the service; the catch-id counter and the paid set are static, so they
 * span every instance. Each report is rebuilt on every request from the catch's current
 * conditions, so its counts and lists change as soon as a condition is added or removed, and the
 * first condition can never be deleted. Catches are found by both their id and the caller's
 * userId, so a catchId that belongs to another user is refused. The trace page is registered
 * directly on the HTTP server and reads only the loaded profiles.
 */
public final class CatEyeService {
    /** Catch ids are unique across every server of the JVM, so markPaid needs no server. */
    private static final AtomicLong nextCatchId = new AtomicLong(100001);
    private static final Set<String> paidCatchIds = Collections.synchronizedSet(new HashSet<String>());

    private final BackendServer server;
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final List<Catch> catches = new ArrayList<>();
    private long nextCallId = 1;

    private static final class Condition {
        final int id;
        final String type;
        final String condition;

        Condition(int id, String type, String condition) {
            this.id = id;
            this.type = type;
            this.condition = condition;
        }
    }

    private static final class Catch {
        final long id;
        final String userId;
        final String number;
        final long time;
        final JsonObject profile; // null: the number is not in the dataset
        final List<Condition> conditions = new ArrayList<>();
        int nextConditionId = 1;

        Catch(long id, String userId, String number, long time, JsonObject profile) {
            this.id = id;
            this.userId = userId;
            this.number = number;
            this.time = time;
            this.profile = profile;
        }
    }

    private CatEyeService(BackendServer server) {
        this.server = server;
        for (JsonElement e : BackendServer.loadSeed("cateye").getAsJsonArray("profiles")) {
            JsonObject p = e.getAsJsonObject();
            profiles.put(p.get("number").getAsString(), p);
        }
    }

    public static void install(BackendServer server) {
        new CatEyeService(server).register();
    }

    /** Marks the purchase of a lookup's paid part as done (tests only: the app has no payment). */
    public static void markPaid(String catchId) {
        paidCatchIds.add(catchId);
    }

    private void register() {
        on("catEyeFunction/getTodayCatchInfo", call -> todayCatchInfo(call));
        on("catEyeFunction/queryHistoryList", call -> historyList(call, true));
        on("catEyeFunction/getHistoryOnlyList", call -> historyList(call, false));
        on("catEyeFunction/callCatPaw", call -> callCatPaw(call));
        on("catEyeFunction/getHistoryDetails", call -> report(catchOf(call)));
        on("catEyeFunction/addCondition", call -> addCondition(call));
        on("catEyeFunction/delCondition", call -> delCondition(call));
        on("catEyeFunction/showNetworkTrace", call -> networkTraces(catchOf(call)));
        on("catEyeFunction/getForumList", call -> forumPosts(catchOf(call)));
        on("catEyeFunction/getQqGroupList", call -> qqGroups(catchOf(call)));
        on("catEyeFunction/getQqGroupDetails", call -> qqGroupDetails(call));
        on("catEyeFunction/getPayInfo", call -> payInfo(call));
        on("catEyeFunction/hanyunClick", call -> hanyunClick(call));
        server.http().createContext("/cateye/trace/", this::tracePage);
    }

    /** Registers a path whose handler runs under this service's lock. */
    private void on(String path, Handler handler) {
        server.on(path, call -> {
            synchronized (this) {
                return handler.handle(call);
            }
        });
    }

    // ---- home page and history ----

    private JsonObject todayCatchInfo(Call call) {
        LocalDate today = LocalDate.now();
        int all = 0;
        int success = 0;
        for (Catch c : catchesOf(call)) {
            if (Instant.ofEpochMilli(c.time).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
                all++;
                if (c.profile != null) {
                    success++;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("TodayCatchAll", all);
        r.addProperty("TodayCatchSuccess", success);
        r.addProperty("SuccessRate", (all == 0 ? 0 : Math.round(success * 100.0 / all)) + "%");
        return r;
    }

    private JsonObject historyList(Call call, boolean withStatistics) {
        List<Catch> mine = catchesOf(call);
        int page = call.i("page");
        int size = call.i("size");
        JsonArray infoList = new JsonArray();
        for (int i = page * size; i < mine.size() && i < (page + 1) * size; i++) {
            Catch c = mine.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("catchId", c.id);
            row.addProperty("catchNumber", c.number);
            if (c.profile != null) {
                row.addProperty("mark", c.profile.getAsJsonObject("tagInfo").get("mark").getAsString());
            }
            row.addProperty("statusDesc", c.profile != null ? "捕获成功" : "未查到");
            row.addProperty("queryTime", c.time);
            infoList.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("infoList", infoList);
        r.addProperty("total", mine.size());
        if (withStatistics) {
            JsonObject statisInfo = new JsonObject();
            statisInfo.addProperty("queryCount", mine.size());
            statisInfo.addProperty("recentTime", mine.isEmpty() ? 0 : mine.get(0).time);
            r.add("statisInfo", statisInfo);
            Set<String> numbers = new LinkedHashSet<>();
            for (Catch c : mine) {
                numbers.add(c.number);
            }
            JsonArray fidldList = new JsonArray();
            for (String number : numbers) {
                fidldList.add(number);
            }
            r.add("fidldList", fidldList);
        }
        return r;
    }

    // ---- lookups and their reports ----

    private JsonObject callCatPaw(Call call) throws Refusal {
        String number = call.s("catchNumber") == null ? "" : call.s("catchNumber").trim();
        if (!number.matches("1\\d{10}")) {
            throw new Refusal(1702, "请输入正确的11位手机号码");
        }
        Catch c = new Catch(nextCatchId.getAndIncrement(), userId(call), number, System.currentTimeMillis(), profiles.get(number));
        c.conditions.add(new Condition(c.nextConditionId++, "mobile", number));
        catches.add(c);
        call.msg = c.profile != null ? "捕获成功" : "暂未查到该号码的信息";
        return report(c);
    }

    private JsonObject report(Catch c) {
        JsonObject r = new JsonObject();
        r.addProperty("catchId", String.valueOf(c.id));
        r.addProperty("queryTime", c.time);
        r.addProperty("netCount", networkTraces(c).size());
        r.addProperty("forumCount", forumPosts(c).size());
        r.addProperty("groupCount", qqGroups(c).size());
        r.add("conditionInfo", conditionInfo(c));
        r.add("borrowInfo", section(c, "borrowInfo"));
        r.add("overdueInfo", section(c, "overdueInfo"));
        r.add("blackInfo", section(c, "blackInfo"));
        r.add("assetInfo", section(c, "assetInfo"));
        r.add("negativeInfo", section(c, "negativeInfo"));
        if (c.profile != null) {
            r.add("tagInfo", c.profile.get("tagInfo"));
        }
        int canPay = canPay(c);
        r.addProperty("isCanPay", canPay);
        if (canPay != 0) {
            r.addProperty("priceInfo", c.profile.get("price").getAsString());
        }
        if (canPay == 3) {
            r.add("showPayMap", payMap(c));
        }
        return r;
    }

    private JsonArray section(Catch c, String key) {
        if (c.profile == null || !c.profile.has(key)) {
            return new JsonArray();
        }
        return c.profile.getAsJsonArray(key);
    }

    private JsonArray conditionInfo(Catch c) {
        JsonArray list = new JsonArray();
        for (Condition condition : c.conditions) {
            JsonObject o = new JsonObject();
            o.addProperty("id", condition.id);
            o.addProperty("condition", condition.condition);
            list.add(o);
        }
        return list;
    }

    /** The profile's entries of one kind whose keyword is one of the catch's conditions. */
    private List<JsonObject> found(Catch c, String key) {
        List<JsonObject> found = new ArrayList<>();
        Set<String> keywords = new HashSet<>();
        for (Condition condition : c.conditions) {
            keywords.add(condition.condition);
        }
        for (JsonElement e : section(c, key)) {
            if (keywords.contains(e.getAsJsonObject().get("keyword").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject badInfo(Catch c) {
        JsonObject r = new JsonObject();
        r.addProperty("netCount", networkTraces(c).size());
        r.addProperty("groupCount", qqGroups(c).size());
        r.addProperty("forumCount", forumPosts(c).size());
        r.add("conditionInfo", conditionInfo(c));
        return r;
    }

    private JsonObject addCondition(Call call) throws Refusal {
        Catch c = catchOf(call);
        String detail = call.s("detail") == null ? "" : call.s("detail").trim();
        if (detail.isEmpty()) {
            throw new Refusal(1703, "请填写要添加的数据");
        }
        c.conditions.add(new Condition(c.nextConditionId++, call.s("type"), detail));
        call.msg = "添加成功";
        return badInfo(c);
    }

    private JsonObject delCondition(Call call) throws Refusal {
        Catch c = catchOf(call);
        for (int i = 0; i < c.conditions.size(); i++) {
            if (String.valueOf(c.conditions.get(i).id).equals(call.s("conditionId"))) {
                if (i == 0) {
                    throw new Refusal(1703, "查询的号码不能删除");
                }
                c.conditions.remove(i);
                call.msg = "删除成功";
                return badInfo(c);
            }
        }
        throw new Refusal(1703, "该条件不存在");
    }

    private JsonArray networkTraces(Catch c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : found(c, "networkTraces")) {
            JsonObject o = new JsonObject();
            o.add("tag", t.get("tag"));
            o.add("content", t.get("content"));
            o.add("detail", t.get("keyword"));
            o.add("title", t.get("title"));
            o.add("crawTime", t.get("crawTime"));
            o.addProperty("url", server.baseUrl() + "/cateye/trace/" + t.get("id").getAsString());
            list.add(o);
        }
        return list;
    }

    private JsonArray forumPosts(Catch c) {
        JsonArray list = new JsonArray();
        for (JsonObject post : found(c, "forumPosts")) {
            JsonObject o = new JsonObject();
            o.add("key_title", post.get("key_title"));
            o.add("detail", post.get("detail"));
            o.add("key_tag", post.get("key_tag"));
            o.add("release_time", post.get("release_time"));
            list.add(o);
        }
        return list;
    }

    private JsonArray qqGroups(Catch c) {
        JsonArray list = new JsonArray();
        for (JsonObject group : found(c, "qqGroups")) {
            String sendTime = null;
            for (JsonElement m : group.getAsJsonArray("messages")) {
                String time = m.getAsJsonObject().get("time").getAsString();
                if (sendTime == null || time.compareTo(sendTime) > 0) {
                    sendTime = time;
                }
            }
            JsonObject o = new JsonObject();
            o.add("qq_group_name", group.get("qq_group_name"));
            o.add("qq_group_id", group.get("qq_group_id"));
            o.addProperty("sendTime", sendTime);
            o.addProperty("catch_id", String.valueOf(c.id));
            list.add(o);
        }
        return list;
    }

    private JsonArray qqGroupDetails(Call call) throws Refusal {
        Catch c = catchOf(call);
        for (JsonObject group : found(c, "qqGroups")) {
            if (group.get("qq_group_id").getAsString().equals(call.s("qqGroupId"))) {
                return group.getAsJsonArray("messages");
            }
        }
        throw new Refusal(1701, "没有该群的聊天记录");
    }

    // ---- the paid part ----

    /** 0: nothing to buy, 1: payable, 3: paid. */
    private int canPay(Catch c) {
        if (c.profile == null || !c.profile.has("price") || section(c, "repairList").size() == 0) {
            return 0;
        }
        return paidCatchIds.contains(String.valueOf(c.id)) ? 3 : 1;
    }

    private JsonObject payMap(Catch c) {
        // Query statistics: the dataset's earlier lookups of the number plus every catch of it up to
        // this one; the recent date is the latest lookup before this one (this one if none).
        int queryCount = 0;
        long recentDate = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : section(c, "queryHistory")) {
            queryCount++;
            try {
                recentDate = Math.max(recentDate, format.parse(e.getAsString()).getTime());
            } catch (ParseException ex) {
                throw new IllegalStateException("cateye.json: bad queryHistory time " + e, ex);
            }
        }
        for (Catch other : catches) {
            if (other.number.equals(c.number) && other.id <= c.id) {
                queryCount++;
                if (other.id < c.id) {
                    recentDate = Math.max(recentDate, other.time);
                }
            }
        }
        JsonObject catchInfo = new JsonObject();
        catchInfo.addProperty("queryCount", queryCount);
        catchInfo.addProperty("recentDate", recentDate == 0 ? c.time : recentDate);
        JsonArray repairList = new JsonArray();
        for (JsonElement e : section(c, "repairList")) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            repairList.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("catchInfo", catchInfo);
        r.add("washResult", c.profile.get("washResult"));
        r.add("repairList", repairList);
        return r;
    }

    private JsonObject payInfo(Call call) throws Refusal {
        Catch c = catchOf(call);
        int canPay = canPay(c);
        if (canPay == 0) {
            throw new Refusal(1704, "该号码暂无可查看的信息");
        }
        if (canPay == 1) {
            throw new Refusal(1705, "支付未完成，请完成支付后再查看");
        }
        call.msg = "查询成功";
        return payMap(c);
    }

    private JsonObject hanyunClick(Call call) throws Refusal {
        JsonObject result = new JsonObject();
        JsonElement verified = call.user.get("phoneVerified");
        if (verified == null || !verified.getAsBoolean()) {
            result.addProperty("code", 1011);
            result.addProperty("msg", "您的手机号暂未认证，请联系管理员。");
        } else {
            // flag true: the contact of the given catch; otherwise of any of the caller's paid catches.
            JsonElement flag = call.body.get("flag");
            List<Catch> searched = flag != null && flag.getAsBoolean() ? Collections.singletonList(catchOf(call)) : catchesOf(call);
            JsonObject contact = null;
            boolean locked = false;
            for (Catch c : searched) {
                for (JsonElement e : section(c, "repairList")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == call.l("repairId")) {
                        if (canPay(c) == 3) {
                            contact = e.getAsJsonObject();
                        } else {
                            locked = true;
                        }
                    }
                }
            }
            if (contact != null) {
                long callId = nextCallId++;
                server.print("外呼 " + callId + "：" + call.user.get("phone").getAsString() + " -> "
                        + contact.get("phone").getAsString() + "（" + contact.get("name").getAsString() + "）");
                result.addProperty("code", 1001);
                result.addProperty("msg", "电话稍后就会拨打成功，请耐心等候。");
                result.addProperty("data", callId);
            } else {
                result.addProperty("code", 1012);
                result.addProperty("msg", locked ? "该联系人尚未解锁，请先查看号码信息" : "该联系人不存在");
            }
        }
        call.msg = result.get("msg").getAsString();
        return result;
    }

    // ---- shared ----

    private static String userId(Call call) {
        return call.user.get("userId").getAsString();
    }

    /** The caller's catches, newest first. */
    private List<Catch> catchesOf(Call call) {
        List<Catch> mine = new ArrayList<>();
        for (int i = catches.size() - 1; i >= 0; i--) {
            if (catches.get(i).userId.equals(userId(call))) {
                mine.add(catches.get(i));
            }
        }
        return mine;
    }

    /** The caller's catch named by the body's catchId. */
    private Catch catchOf(Call call) throws Refusal {
        for (Catch c : catches) {
            if (String.valueOf(c.id).equals(call.s("catchId")) && c.userId.equals(userId(call))) {
                return c;
            }
        }
        throw new Refusal(1701, "查询记录不存在");
    }

    private void tracePage(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/cateye/trace/".length());
        JsonObject trace = null;
        for (JsonObject p : profiles.values()) {
            for (JsonElement e : p.getAsJsonArray("networkTraces")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    trace = e.getAsJsonObject();
                }
            }
        }
        if (trace == null) {
            BackendServer.send(exchange, 404, "text/plain; charset=utf-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>");
        html.append(escape(trace.get("title").getAsString())).append("</title></head><body><h3>")
                .append(escape(trace.get("title").getAsString())).append("</h3><p style=\"color:#888\">")
                .append(escape(trace.get("tag").getAsString())).append(" ")
                .append(escape(trace.get("crawTime").getAsString())).append("</p>");
        for (String line : trace.get("page").getAsString().split("\n")) {
            html.append("<p>").append(escape(line)).append("</p>");
        }
        html.append("</body></html>");
        BackendServer.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
