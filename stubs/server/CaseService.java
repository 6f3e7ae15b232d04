/*
 * Stands in for the backend's case, task and payment services, written from the app's calls
 * (net.ApiManager, net.RecordUploader, net.QiniuUploader and the screens that show the answers):
 * case lists and details of the caller's cases, contacts and addresses, calls and phone
 * collection records, field-visit tasks (publish, claim, return, finish, recall), visit records
 * (photos, video, voice by their uploaded keys) and payment records. Data is seeded from
 * cases.json; times in the seed are given as days before the server starts.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class CaseService {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int NOT_FOUND = 1301;
    private static final int FORBIDDEN = 1302;
    private static final int BAD_INPUT = 1303;
    private static final int CONFLICT = 1304;

    private final BackendServer server;
    private final long startTime = System.currentTimeMillis();
    private final JsonObject phoneStatus;
    private final JsonObject caseStatus;
    private final JsonObject caseStatusLevel;
    private final String newCaseStatus;
    private final JsonObject relationCodes;
    private final JsonObject repayWays;
    private final JsonObject repayStatus;
    private final JsonArray taskStatus;
    private final JsonArray outboundGoals;
    private final List<JsonObject> cases = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final Map<Long, JsonObject> calls = new HashMap<>();
    private long nextContactId = 1;
    private long nextTaskId = 1;
    private long nextPaymentId = 1;
    private long nextRecordId = 1;
    private long nextCallId = 9001;

    private CaseService(BackendServer server) {
        this.server = server;
        JsonObject seed = BackendServer.loadSeed("cases");
        phoneStatus = seed.getAsJsonObject("phoneStatus");
        caseStatus = seed.getAsJsonObject("caseStatus");
        caseStatusLevel = seed.getAsJsonObject("caseStatusLevel");
        newCaseStatus = seed.get("newCaseStatus").getAsString();
        relationCodes = seed.getAsJsonObject("relationCodes");
        repayWays = seed.getAsJsonObject("repayWays");
        repayStatus = seed.getAsJsonObject("repayStatus");
        taskStatus = seed.getAsJsonArray("taskStatus");
        outboundGoals = seed.getAsJsonArray("outboundGoals");
        for (JsonElement e : seed.getAsJsonArray("cases")) {
            cases.add(seedCase(e.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            task.addProperty("publishTime", daysAgo(task, "publishDaysAgo"));
            task.addProperty("claimTime", daysAgo(task, "claimDaysAgo"));
            task.addProperty("finishTime", daysAgo(task, "finishDaysAgo"));
            nextTaskId = Math.max(nextTaskId, task.get("taskId").getAsLong() + 1);
            tasks.add(task);
        }
        for (JsonElement e : seed.getAsJsonArray("payments")) {
            JsonObject payment = e.getAsJsonObject();
            payment.addProperty("repayTime", daysAgo(payment, "repayDaysAgo"));
            payment.addProperty("createTime", daysAgo(payment, "repayDaysAgo"));
            payment.add("images", new JsonArray());
            nextPaymentId = Math.max(nextPaymentId, payment.get("paymentId").getAsLong() + 1);
            payments.add(payment);
        }
    }

    public static void install(BackendServer server) {
        CaseService s = new CaseService(server);
        server.on("case/caseList/getCaseBasicListByDelegateTime", s::listByDelegateTime);
        server.on("case/caseList/getCaseBasicListByFollowTime", s::listByFollowTime);
        server.on("case/caseList/getCaseBasicListBySmartSorting", s::listBySmartSorting);
        server.on("case/caseList/getCaseBasicListBySearchContent", s::listBySearchContent);
        server.on("case/caseDetail/getCaseDetail", s::caseDetail);
        server.on("contact/getContactDetail", s::contactDetail);
        server.on("contact/addContact", s::addContact);
        server.on("address/saveAddressInfoVo", s::saveAddress);
        server.on("catEyeFunction/collectionClickHanyun", s::callContact);
        server.on("collection/saveCollectionInfo", s::saveCollection);
        server.on("outbound/initApplyOutBound", s::outboundGoals);
        server.on("outbound/saveApplyOutBound", s::publishTask);
        server.on("outbound/addOutBoundRecord", s::addOutboundRecord);
        server.on("task/getTaskList", s::taskList);
        server.on("task/taskClaim", s::claimTask);
        server.on("task/getMyClaimedTask", s::claimedTasks);
        server.on("task/getMyClaimedTaskSearch", s::claimedTasks);
        server.on("task/myClaimedTaskReturn", s::returnTask);
        server.on("task/myClaimedTaskFinish", s::finishTask);
        server.on("task/getMyPublishedTask", s::publishedTasks);
        server.on("task/getMyPublishedTaskSearch", s::publishedTasks);
        server.on("task/myPublishedTaskRecall", s::recallTask);
        server.on("payment/getPaymentList", s::paymentList);
        server.on("payment/addPaymentRecord", s::addPayment);
    }

    // ---------------------------------------------------------------- seed

    /**
     * Turns a seed case into a stored one: times from days-ago values, and the seed's phone,
     * photo and voice records stored with files generated for them (silent audio, plain images).
     */
    private JsonObject seedCase(JsonObject c) {
        long caseId = c.get("caseId").getAsLong();
        c.addProperty("delegateTime", daysAgo(c, "delegateDaysAgo"));
        c.addProperty("dateOfBorrow", daysAgo(c, "borrowDaysAgo"));
        for (JsonElement e : c.getAsJsonArray("contacts")) {
            nextContactId = Math.max(nextContactId, e.getAsJsonObject().get("contactId").getAsLong() + 1);
        }
        for (JsonElement e : c.getAsJsonArray("phoneRecords")) {
            JsonObject r = e.getAsJsonObject();
            long id = nextRecordId++;
            String url = server.saveFile("call_" + caseId + "_" + id + ".wav",
                    silentWav(r.get("timeLong").getAsLong()));
            r.addProperty("time", daysAgo(r, "daysAgo"));
            r.addProperty("markType", 3);
            r.addProperty("recordFile", url);
        }
        JsonArray visits = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("photoRecords")) {
            JsonObject r = e.getAsJsonObject();
            long id = nextRecordId++;
            JsonArray urls = new JsonArray();
            for (int i = 0; i < r.get("photos").getAsInt(); i++) {
                int rgb = 0x5080b0 + 0x201810 * i;
                urls.add(server.saveFile("visit_" + caseId + "_" + id + "_" + i + ".png", png(320, 240, rgb)));
            }
            visits.add(visit(1, r.get("userId").getAsString(), daysAgo(r, "daysAgo"),
                    r.get("mark").getAsString(), r.get("address").getAsString(), urls, 0, 0));
        }
        for (JsonElement e : c.getAsJsonArray("voiceRecords")) {
            JsonObject r = e.getAsJsonObject();
            long id = nextRecordId++;
            long timeLong = r.get("timeLong").getAsLong();
            JsonArray urls = new JsonArray();
            urls.add(server.saveFile("voice_" + caseId + "_" + id + ".wav", silentWav(timeLong)));
            visits.add(visit(2, r.get("userId").getAsString(), daysAgo(r, "daysAgo"),
                    r.get("mark").getAsString(), null, urls, timeLong, 0));
        }
        c.add("visitRecords", visits);
        return c;
    }

    private long daysAgo(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        return startTime - (long) (e.getAsDouble() * DAY);
    }

    /**
     * 8 kHz 8-bit mono silence of the given length (at least one second, at most thirty).
     */
    private static byte[] silentWav(long millis) {
        int samples = (int) (8 * Math.max(1000, Math.min(millis, 30000)));
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    /**
     * A plain RGB PNG of one colour.
     */
    private static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            z.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.US_ASCII), 0, 7);
        pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put(new byte[]{8, 2, 0, 0, 0}).array());
        pngChunk(out, "IDAT", z.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(name).put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    private JsonObject visit(int outboundType, String userId, long time, String mark, String address,
                             JsonArray urls, long timeLong, long taskId) {
        JsonObject v = new JsonObject();
        v.addProperty("outboundType", outboundType);
        v.addProperty("userId", userId);
        v.addProperty("time", time);
        v.addProperty("mark", mark);
        v.addProperty("address", address);
        v.add("urls", urls);
        v.addProperty("timeLong", timeLong);
        v.addProperty("taskId", taskId);
        return v;
    }

    // ---------------------------------------------------------------- lookups and rules

    private static String uid(Call c) {
        return c.user.get("userId").getAsString();
    }

    private String realName(String userId) {
        JsonObject user = userId == null ? null : server.userById(userId);
        return user == null ? "" : user.get("realName").getAsString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private JsonObject caseById(long caseId) throws Refusal {
        for (JsonObject c : cases) {
            if (num(c, "caseId") == caseId) {
                return c;
            }
        }
        throw new Refusal(NOT_FOUND, "案件不存在");
    }

    private JsonObject taskById(long taskId) throws Refusal {
        for (JsonObject t : tasks) {
            if (num(t, "taskId") == taskId) {
                return t;
            }
        }
        throw new Refusal(NOT_FOUND, "任务不存在");
    }

    /**
     * The case that holds the contact, or a refusal.
     */
    private JsonObject caseOfContact(long contactId) throws Refusal {
        for (JsonObject c : cases) {
            if (contactIn(c, contactId) != null) {
                return c;
            }
        }
        throw new Refusal(NOT_FOUND, "联系人不存在");
    }

    private static JsonObject contactIn(JsonObject c, long contactId) {
        for (JsonElement e : c.getAsJsonArray("contacts")) {
            if (num(e.getAsJsonObject(), "contactId") == contactId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The caller's own cases; cases of open tasks others published (to decide on claiming them);
     * cases of tasks the caller claimed.
     */
    private JsonObject viewableCase(Call c, long caseId) throws Refusal {
        JsonObject cs = caseById(caseId);
        String me = uid(c);
        if (me.equals(str(cs, "collector"))) {
            return cs;
        }
        for (JsonObject t : tasks) {
            if (num(t, "caseId") == caseId && (me.equals(str(t, "claimer"))
                    || (num(t, "status") == 0 && !me.equals(str(t, "publisher"))))) {
                return cs;
            }
        }
        throw new Refusal(FORBIDDEN, "无权查看该案件");
    }

    /**
     * The caller's own cases and cases of tasks the caller claimed and has not finished.
     */
    private JsonObject workableCase(Call c, JsonObject cs) throws Refusal {
        String me = uid(c);
        if (me.equals(str(cs, "collector"))) {
            return cs;
        }
        boolean finished = false;
        for (JsonObject t : tasks) {
            if (num(t, "caseId") == num(cs, "caseId") && me.equals(str(t, "claimer"))) {
                if (num(t, "status") == 1) {
                    return cs;
                }
                finished = true;
            }
        }
        throw new Refusal(FORBIDDEN, finished ? "任务已完成，不能再操作该案件" : "无权操作该案件");
    }

    private static JsonObject latestPhoneRecord(JsonObject cs) {
        JsonObject latest = null;
        for (JsonElement e : cs.getAsJsonArray("phoneRecords")) {
            if (latest == null || num(e.getAsJsonObject(), "time") >= num(latest, "time")) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    /**
     * 1 nothing recorded yet, otherwise the level of the latest recorded case status (2 following
     * up, 3 willing to repay, 4 trouble).
     */
    private int caseLevel(JsonObject cs) {
        JsonObject latest = latestPhoneRecord(cs);
        return latest == null ? 1 : caseStatusLevel.get(str(latest, "caseStatus")).getAsInt();
    }

    private String caseStatusText(JsonObject cs) {
        JsonObject latest = latestPhoneRecord(cs);
        return latest == null ? newCaseStatus : caseStatus.get(str(latest, "caseStatus")).getAsString();
    }

    /**
     * The time of the latest phone or visit record, 0 without any.
     */
    private static long followTime(JsonObject cs) {
        long time = 0;
        for (JsonElement e : cs.getAsJsonArray("phoneRecords")) {
            time = Math.max(time, num(e.getAsJsonObject(), "time"));
        }
        for (JsonElement e : cs.getAsJsonArray("visitRecords")) {
            time = Math.max(time, num(e.getAsJsonObject(), "time"));
        }
        return time;
    }

    private static double delegateAmount(JsonObject cs) {
        return Math.round((dbl(cs, "overdueAmount") + dbl(cs, "totalPenalty")) * 100) / 100.0;
    }

    private static String gender(JsonObject cs) {
        String idNo = str(cs, "idNo");
        return (idNo.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * Full years since the birth date in the ID number.
     */
    private static int age(JsonObject cs) {
        String idNo = str(cs, "idNo");
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(idNo.substring(6, 10));
        int birthDay = Integer.parseInt(idNo.substring(10, 14));
        int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return today < birthDay ? years - 1 : years;
    }

    private static String overdueStatus(int overdueDates) {
        int months = (overdueDates + 29) / 30;
        return months > 6 ? "M6+" : "M" + Math.max(months, 1);
    }

    private static String percent(double rate) {
        return Math.round(rate * 100) + "%";
    }

    private static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * A mobile number (11 digits starting with 1) or a landline (0 and 9 to 11 more digits,
     * dashes allowed).
     */
    private static boolean isDialable(String phone) {
        if (phone == null) {
            return false;
        }
        String digits = phone.replace("-", "");
        return digits.matches("1\\d{10}") || digits.matches("0\\d{9,11}");
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 10;
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.contains(query);
    }

    // ---------------------------------------------------------------- case list

    private Object listByDelegateTime(Call c) {
        return caseList(c, Comparator.comparingLong(cs -> num(cs, "delegateTime")));
    }

    private Object listByFollowTime(Call c) {
        return caseList(c, Comparator.comparingLong(CaseService::followTime));
    }

    /**
     * Smart order: overdue days first, then the amount to collect.
     */
    private Object listBySmartSorting(Call c) {
        return caseList(c, Comparator.<JsonObject>comparingLong(cs -> num(cs, "overdueDates"))
                .thenComparingDouble(CaseService::delegateAmount));
    }

    private Object caseList(Call c, Comparator<JsonObject> ascending) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject cs : cases) {
            if (uid(c).equals(str(cs, "collector"))) {
                mine.add(cs);
            }
        }
        Comparator<JsonObject> order = "asc".equals(c.s("order")) ? ascending : ascending.reversed();
        Collections.sort(mine, order.thenComparingLong(cs -> num(cs, "caseId")));
        return caseItems(page(mine, c.i("page"), c.i("size")));
    }

    /**
     * The caller's cases whose name, ID number or any contact's phone contains the text, newest
     * delegation first.
     */
    private Object listBySearchContent(Call c) {
        String query = c.s("searchContent") == null ? "" : c.s("searchContent").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject cs : cases) {
            if (!uid(c).equals(str(cs, "collector"))) {
                continue;
            }
            boolean match = contains(str(cs, "name"), query) || contains(str(cs, "idNo"), query);
            for (JsonElement e : cs.getAsJsonArray("contacts")) {
                match |= contains(str(e.getAsJsonObject(), "phone"), query);
            }
            if (match) {
                found.add(cs);
            }
        }
        Collections.sort(found, Comparator.<JsonObject>comparingLong(cs -> num(cs, "delegateTime")).reversed());
        return caseItems(page(found, c.i("page"), c.i("size")));
    }

    private JsonArray caseItems(JsonArray page) {
        JsonArray items = new JsonArray();
        for (JsonElement e : page) {
            JsonObject cs = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("caseId", num(cs, "caseId"));
            item.addProperty("name", str(cs, "name"));
            item.addProperty("gender", gender(cs));
            item.addProperty("commissionRate", dbl(cs, "commissionRate"));
            item.addProperty("delegateAmount", delegateAmount(cs));
            item.addProperty("overdueDates", num(cs, "overdueDates"));
            item.addProperty("loanInstitutions", str(cs, "loanInstitutions"));
            item.addProperty("status", caseLevel(cs));
            item.addProperty("statusString", caseStatusText(cs));
            items.add(item);
        }
        return items;
    }

    // ---------------------------------------------------------------- case details

    private Object caseDetail(Call c) throws Refusal {
        JsonObject cs = viewableCase(c, c.l("caseId"));
        JsonObject detail = new JsonObject();

        JsonObject basic = new JsonObject();
        basic.addProperty("batchId", num(cs, "batchId"));
        basic.addProperty("aCaseId", str(cs, "aCaseId"));
        basic.addProperty("name", str(cs, "name"));
        basic.addProperty("gender", gender(cs));
        basic.addProperty("age", age(cs));
        basic.addProperty("delegateTime", num(cs, "delegateTime"));
        basic.addProperty("idNo", str(cs, "idNo"));
        basic.addProperty("srcOrgId", num(cs, "srcOrgId"));
        detail.add("caseDetailBasicVo", basic);

        JsonObject overdue = new JsonObject();
        overdue.addProperty("loanInstitutions", str(cs, "loanInstitutions"));
        overdue.addProperty("dateOfBorrow", num(cs, "dateOfBorrow"));
        overdue.addProperty("loanAmount", dbl(cs, "loanAmount"));
        overdue.addProperty("overdueAmount", dbl(cs, "overdueAmount"));
        overdue.addProperty("loanPeriod", num(cs, "loanPeriod"));
        overdue.addProperty("overdueStatus", overdueStatus((int) num(cs, "overdueDates")));
        overdue.addProperty("overdueDates", num(cs, "overdueDates"));
        overdue.addProperty("totalPenalty", dbl(cs, "totalPenalty"));
        detail.add("overdueInfoVo", overdue);

        JsonArray contacts = new JsonArray();
        for (JsonElement e : cs.getAsJsonArray("contacts")) {
            JsonObject contact = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("contactId", num(contact, "contactId"));
            item.addProperty("name", str(contact, "name"));
            item.addProperty("telephone", str(contact, "phone"));
            item.addProperty("relation", str(contact, "relation"));
            item.addProperty("status", lastPhoneStatus(cs, num(contact, "contactId")));
            contacts.add(item);
        }
        detail.add("contactsInfoVo", contacts);

        JsonArray addresses = new JsonArray();
        for (JsonElement e : cs.getAsJsonArray("addresses")) {
            JsonObject address = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("type", str(address, "type"));
            item.addProperty("address", str(address, "address"));
            item.addProperty("lat", dbl(address, "lat"));
            item.addProperty("lng", dbl(address, "lng"));
            addresses.add(item);
        }
        detail.add("addressInfoVos", addresses);

        detail.add("outBoundRemark", cs.getAsJsonObject("outBoundRemark"));

        JsonObject loan = new JsonObject();
        loan.addProperty("companyName", str(cs, "loanInstitutions"));
        loan.add("bankInfoVo", cs.getAsJsonArray("bankInfo"));
        detail.add("loanInstitutionsVo", loan);

        List<JsonObject> phoneRecords = newestFirst(cs.getAsJsonArray("phoneRecords"));
        JsonArray phone = new JsonArray();
        for (JsonObject r : phoneRecords) {
            JsonObject contact = contactIn(cs, num(r, "contactId"));
            JsonObject item = new JsonObject();
            item.addProperty("name", realName(str(r, "userId")));
            item.addProperty("relation", contact == null ? null
                    : str(contact, "name") + " " + str(contact, "relation"));
            item.addProperty("markType", num(r, "markType"));
            item.addProperty("phoneStatus", phoneStatus.get(str(r, "phoneStatus")).getAsString());
            item.addProperty("createTime", num(r, "time"));
            item.addProperty("recordFile", str(r, "recordFile"));
            item.addProperty("mark", str(r, "mark"));
            item.addProperty("timeLong", num(r, "timeLong"));
            phone.add(item);
        }
        detail.add("phoneCollectionRecordVo", phone);

        JsonArray photos = new JsonArray();
        JsonArray voices = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonObject v : newestFirst(cs.getAsJsonArray("visitRecords"))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", realName(str(v, "userId")));
            item.addProperty("updateTime", num(v, "time"));
            item.addProperty("mark", str(v, "mark"));
            item.add("url", v.get("urls"));
            int type = (int) num(v, "outboundType");
            if (type == 2) {
                item.addProperty("timeLong", num(v, "timeLong"));
                voices.add(item);
            } else {
                item.addProperty("address", str(v, "address"));
                (type == 1 ? photos : videos).add(item);
            }
        }
        detail.add("outboundRecordVo", photos);
        detail.add("recordOutboundRecordVo", voices);
        detail.add("videoOutboundRecordVo", videos);
        return detail;
    }

    private static List<JsonObject> newestFirst(JsonArray records) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, Comparator.<JsonObject>comparingLong(r -> num(r, "time")).reversed());
        return list;
    }

    /**
     * The phone status label of the latest call record to the contact, "" without any.
     */
    private String lastPhoneStatus(JsonObject cs, long contactId) {
        JsonObject latest = null;
        for (JsonElement e : cs.getAsJsonArray("phoneRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "contactId") == contactId && (latest == null || num(r, "time") >= num(latest, "time"))) {
                latest = r;
            }
        }
        return latest == null ? "" : phoneStatus.get(str(latest, "phoneStatus")).getAsString();
    }

    // ---------------------------------------------------------------- contacts and addresses

    private Object contactDetail(Call c) throws Refusal {
        long contactId = c.l("contactId");
        JsonObject cs = viewableCase(c, num(caseOfContact(contactId), "caseId"));
        JsonObject contact = contactIn(cs, contactId);
        JsonObject info = new JsonObject();
        info.addProperty("name", str(contact, "name"));
        info.addProperty("relation", str(contact, "relation"));
        info.addProperty("phone", str(contact, "phone"));
        info.addProperty("mark", str(contact, "mark"));
        info.addProperty("attribution", str(contact, "attribution"));
        info.add("collectPhoneStatus", phoneStatus);
        info.add("collectCaseStatus", caseStatus);
        return info;
    }

    private Object addContact(Call c) throws Refusal {
        JsonObject cs = workableCase(c, caseById(c.l("caseId")));
        String relationCode = c.s("relation");
        if (isEmpty(relationCode) || !relationCodes.has(relationCode)) {
            throw new Refusal(BAD_INPUT, "请选择联系人关系");
        }
        String name = c.s("name");
        if (isEmpty(name)) {
            throw new Refusal(BAD_INPUT, "请输入联系人姓名");
        }
        String phone = c.s("phone") == null ? null : c.s("phone").trim();
        if (!isDialable(phone)) {
            throw new Refusal(BAD_INPUT, "请输入正确的电话号码");
        }
        for (JsonElement e : cs.getAsJsonArray("contacts")) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                throw new Refusal(CONFLICT, "该电话已在联系人中");
            }
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("contactId", nextContactId++);
        contact.addProperty("name", name.trim());
        contact.addProperty("relation", relationCodes.get(relationCode).getAsString());
        contact.addProperty("phone", phone);
        contact.addProperty("attribution", "未知");
        contact.addProperty("mark", isEmpty(c.s("remark")) ? "无" : c.s("remark").trim());
        cs.getAsJsonArray("contacts").add(contact);
        c.msg = "联系人已添加";
        return Boolean.TRUE;
    }

    private Object saveAddress(Call c) throws Refusal {
        JsonObject cs = workableCase(c, caseById(c.l("caseId")));
        String province = c.s("province");
        String city = c.s("city");
        String area = c.s("area");
        String detail = c.s("detail");
        if (isEmpty(province)) {
            throw new Refusal(BAD_INPUT, "请选择所在地区");
        }
        if (detail == null || detail.trim().length() < 5) {
            throw new Refusal(BAD_INPUT, "详细地址信息输入字数太少");
        }
        StringBuilder address = new StringBuilder(province.trim());
        for (String part : new String[]{city, area}) {
            if (!isEmpty(part) && address.indexOf(part.trim()) < 0) {
                address.append(part.trim());
            }
        }
        address.append(detail.trim());
        JsonObject item = new JsonObject();
        item.addProperty("type", "其他地址");
        item.addProperty("address", address.toString());
        item.addProperty("lat", 0);
        item.addProperty("lng", 0);
        cs.getAsJsonArray("addresses").add(item);
        c.msg = "地址已保存";
        return Boolean.TRUE;
    }

    // ---------------------------------------------------------------- calls and phone records

    /**
     * Places a call to the contact through the caller's own phone: 1001 with the call id, 1011 when
     * the caller's phone is not verified, 1012 when the contact's number cannot be dialled.
     */
    private Object callContact(Call c) throws Refusal {
        long contactId = c.l("contactId");
        JsonObject cs = workableCase(c, caseOfContact(contactId));
        JsonObject contact = contactIn(cs, contactId);
        JsonObject called = new JsonObject();
        if (!c.user.get("phoneVerified").getAsBoolean()) {
            called.addProperty("code", 1011);
            called.addProperty("msg", "您的手机号暂未认证，请联系管理员。");
            called.addProperty("data", 0);
            c.msg = "您的手机号暂未认证，请联系管理员。";
            return called;
        }
        if (!isDialable(str(contact, "phone"))) {
            called.addProperty("code", 1012);
            called.addProperty("msg", "该号码无法拨打，请核实联系人电话");
            called.addProperty("data", 0);
            c.msg = "该号码无法拨打";
            return called;
        }
        // Nothing is dialled in this stub, though the returned message says the system will ring
        // the caller's phone first and then connect the contact. It only stores the caller,
        // contact and time under a new call id, and saveCollection refuses a memo unless its
        // hanyunCallDetailId matches one of these stored calls.
        long callId = nextCallId++;
        JsonObject call = new JsonObject();
        call.addProperty("contactId", contactId);
        call.addProperty("userId", uid(c));
        call.addProperty("time", System.currentTimeMillis());
        call.addProperty("saved", false);
        calls.put(callId, call);
        String myPhone = str(c.user, "phone") == null ? "" : str(c.user, "phone");
        String masked = myPhone.length() > 7 ? myPhone.substring(0, 3) + "****" + myPhone.substring(7) : myPhone;
        called.addProperty("code", 1001);
        called.addProperty("msg", "系统将先呼叫您的手机" + masked + "，接通后转接" + str(contact, "name"));
        called.addProperty("data", callId);
        c.msg = "呼叫已发起";
        return called;
    }

    /**
     * The memo recorded after a call (multipart "file") with the chosen phone and case status
     * keys, kept as a phone collection record of the contact's case.
     */
    private Object saveCollection(Call c) throws Refusal {
        long contactId = c.l("contactId");
        JsonObject cs = workableCase(c, caseOfContact(contactId));
        JsonObject call = calls.get(c.l("hanyunCallDetailId"));
        if (call == null || num(call, "contactId") != contactId || !uid(c).equals(str(call, "userId"))) {
            throw new Refusal(CONFLICT, "请先拨打电话");
        }
        if (call.get("saved").getAsBoolean()) {
            throw new Refusal(CONFLICT, "该通话的催记已保存");
        }
        String phone = c.s("phoneStatus");
        if (isEmpty(phone) || !phoneStatus.has(phone)) {
            throw new Refusal(BAD_INPUT, "请点击选择通话结果");
        }
        String status = c.s("caseStatus");
        if (isEmpty(status) || !caseStatus.has(status)) {
            throw new Refusal(BAD_INPUT, "请点击选择案件状态");
        }
        byte[] audio = c.files.get("file");
        if (audio == null || audio.length == 0) {
            throw new Refusal(BAD_INPUT, "请添加语音");
        }
        long id = nextRecordId++;
        String url = server.saveFile("collection_" + num(cs, "caseId") + "_" + id
                + extension(c.fileNames.get("file"), ".amr"), audio);
        JsonObject record = new JsonObject();
        record.addProperty("contactId", contactId);
        record.addProperty("userId", uid(c));
        record.addProperty("time", System.currentTimeMillis());
        record.addProperty("phoneStatus", phone);
        record.addProperty("caseStatus", status);
        record.addProperty("markType", 2);
        record.addProperty("mark", url);
        record.addProperty("recordFile", url);
        record.addProperty("timeLong", c.l("timeLong"));
        record.addProperty("callId", c.l("hanyunCallDetailId"));
        cs.getAsJsonArray("phoneRecords").add(record);
        call.addProperty("saved", true);
        c.msg = "催记已保存";
        return Boolean.TRUE;
    }

    /**
     * The extension of an uploaded file's name (letters and digits only), or the fallback.
     */
    private static String extension(String fileName, String fallback) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
                return fileName.substring(dot).toLowerCase();
            }
        }
        return fallback;
    }

    // ---------------------------------------------------------------- field visits

    private Object outboundGoals(Call c) {
        c.msg = "获取外访目标成功";
        return outboundGoals;
    }

    /**
     * Publishes a field-visit task for one of the caller's own case addresses; the case's visit
     * remark becomes the task's remark and goals.
     */
    private Object publishTask(Call c) throws Refusal {
        JsonObject cs = caseById(c.l("caseId"));
        if (!uid(c).equals(str(cs, "collector"))) {
            throw new Refusal(FORBIDDEN, "只能为自己的案件发布外访任务");
        }
        String address = c.s("address");
        JsonObject caseAddress = null;
        for (JsonElement e : cs.getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("address").getAsString().equals(address)) {
                caseAddress = e.getAsJsonObject();
            }
        }
        if (caseAddress == null) {
            throw new Refusal(BAD_INPUT, "该地址不属于此案件");
        }
        double lat = dbl(caseAddress, "lat");
        double lng = dbl(caseAddress, "lng");
        if (lat == 0 || lng == 0 || lat == -1 || lng == -1) {
            throw new Refusal(BAD_INPUT, "由于地址不够精确，所以不能发布此任务");
        }
        if (isEmpty(c.s("outboundName"))) {
            throw new Refusal(BAD_INPUT, "请填写上访姓名");
        }
        if (isEmpty(c.s("outboundPhone"))) {
            throw new Refusal(BAD_INPUT, "请填写上访电话");
        }
        if (isEmpty(c.s("remark"))) {
            throw new Refusal(BAD_INPUT, "请填写上访备注");
        }
        if (isEmpty(c.s("outboundTarget"))) {
            throw new Refusal(BAD_INPUT, "请选择上访目标");
        }
        for (JsonObject t : tasks) {
            if (num(t, "caseId") == num(cs, "caseId") && address.equals(str(t, "address")) && num(t, "status") != 2) {
                throw new Refusal(CONFLICT, "该地址已有进行中的外访任务");
            }
        }
        long contactId = c.l("contactId");
        JsonObject task = new JsonObject();
        task.addProperty("taskId", nextTaskId++);
        task.addProperty("caseId", num(cs, "caseId"));
        task.addProperty("publisher", uid(c));
        task.add("claimer", JsonNull.INSTANCE);
        task.addProperty("status", 0);
        task.addProperty("publishTime", System.currentTimeMillis());
        task.addProperty("claimTime", 0);
        task.addProperty("finishTime", 0);
        task.addProperty("contactId", contactIn(cs, contactId) == null ? 0 : contactId);
        task.addProperty("outboundName", c.s("outboundName").trim());
        task.addProperty("relation", c.s("relation"));
        task.addProperty("outboundPhone", c.s("outboundPhone").trim());
        task.addProperty("address", address);
        task.addProperty("addressType", str(caseAddress, "type"));
        task.addProperty("lat", lat);
        task.addProperty("lng", lng);
        task.addProperty("outboundTarget", c.s("outboundTarget"));
        task.addProperty("remark", c.s("remark").trim());
        tasks.add(task);
        JsonObject remark = new JsonObject();
        remark.addProperty("remark", c.s("remark").trim());
        remark.addProperty("mainWork", c.s("outboundTarget"));
        cs.add("outBoundRemark", remark);
        c.msg = "外访任务已发布";
        return Boolean.TRUE;
    }

    /**
     * Records uploaded evidence by its storage key(s): outboundType 1 photos (comma-separated
     * keys), 0 a video, 2 a voice recording with its length.
     */
    private Object addOutboundRecord(Call c) throws Refusal {
        JsonObject cs = workableCase(c, caseById(c.l("caseId")));
        int type = c.i("outboundType");
        if (type != 0 && type != 1 && type != 2) {
            throw new Refusal(BAD_INPUT, "不支持的记录类型");
        }
        JsonArray urls = new JsonArray();
        if (c.s("url") != null) {
            for (String key : c.s("url").split(",")) {
                if (!key.trim().isEmpty()) {
                    urls.add(server.baseUrl() + "/files/" + key.trim());
                }
            }
        }
        if (urls.size() == 0 || (type != 1 && urls.size() > 1)) {
            throw new Refusal(BAD_INPUT, "上传的文件不存在");
        }
        long taskId = 0;
        for (JsonObject t : tasks) {
            if (num(t, "taskId") == c.l("taskId") && num(t, "caseId") == num(cs, "caseId")
                    && uid(c).equals(str(t, "claimer"))) {
                taskId = num(t, "taskId");
            }
        }
        cs.getAsJsonArray("visitRecords").add(visit(type, uid(c), System.currentTimeMillis(),
                c.s("mark"), c.s("address"), urls, type == 2 ? c.l("timeLong") : 0, taskId));
        c.msg = type == 1 ? "照片已上传" : type == 0 ? "视频已上传" : "录音已上传";
        return Boolean.TRUE;
    }

    // ---------------------------------------------------------------- tasks

    /**
     * Open tasks others published, nearest first (tasks without a known distance last).
     */
    private Object taskList(Call c) {
        final double lat = c.d("nowLat");
        final double lng = c.d("nowLng");
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (num(t, "status") == 0 && !uid(c).equals(str(t, "publisher"))) {
                open.add(t);
            }
        }
        Collections.sort(open, Comparator.<JsonObject>comparingDouble(t -> distance(t, lat, lng))
                .thenComparing(Comparator.<JsonObject>comparingLong(t -> num(t, "publishTime")).reversed()));
        c.msg = "获取任务列表成功";
        return taskItems(page(open, c.i("page"), c.i("size")), lat, lng);
    }

    private Object claimTask(Call c) throws Refusal {
        JsonObject task = taskById(c.l("taskId"));
        if (uid(c).equals(str(task, "publisher"))) {
            throw new Refusal(CONFLICT, "不能认领自己发布的任务");
        }
        if (num(task, "status") != 0) {
            throw new Refusal(CONFLICT, "该任务已被认领");
        }
        task.addProperty("claimer", uid(c));
        task.addProperty("status", 1);
        task.addProperty("claimTime", System.currentTimeMillis());
        c.msg = "认领成功";
        return Boolean.TRUE;
    }

    /**
     * The caller's claimed tasks of one status (1 unfinished, 2 finished), latest first; with
     * searchContent only those whose target, phone, address or case name contains it.
     */
    private Object claimedTasks(Call c) throws Refusal {
        int status = c.i("status");
        if (status != 1 && status != 2) {
            throw new Refusal(BAD_INPUT, "任务状态有误");
        }
        String query = c.s("searchContent") == null ? null : c.s("searchContent").trim();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (uid(c).equals(str(t, "claimer")) && num(t, "status") == status
                    && (query == null || taskMatches(t, query))) {
                mine.add(t);
            }
        }
        final String timeKey = status == 1 ? "claimTime" : "finishTime";
        Collections.sort(mine, Comparator.<JsonObject>comparingLong(t -> num(t, timeKey)).reversed());
        c.msg = "获取任务列表成功";
        return taskItems(page(mine, c.i("page"), c.i("size")), c.d("nowLat"), c.d("nowLng"));
    }

    private JsonObject claimedTask(Call c) throws Refusal {
        JsonObject task = taskById(c.l("taskId"));
        if (!uid(c).equals(str(task, "claimer"))) {
            throw new Refusal(FORBIDDEN, "这不是您认领的任务");
        }
        if (num(task, "status") != 1) {
            throw new Refusal(CONFLICT, "任务已完成");
        }
        return task;
    }

    private Object returnTask(Call c) throws Refusal {
        JsonObject task = claimedTask(c);
        task.add("claimer", JsonNull.INSTANCE);
        task.addProperty("status", 0);
        task.addProperty("claimTime", 0);
        c.msg = "任务已退回";
        return Boolean.TRUE;
    }

    private Object finishTask(Call c) throws Refusal {
        JsonObject task = claimedTask(c);
        task.addProperty("status", 2);
        task.addProperty("finishTime", System.currentTimeMillis());
        c.msg = "任务已完成";
        return Boolean.TRUE;
    }

    /**
     * Tasks the caller published, latest first; with searchContent only matching ones.
     */
    private Object publishedTasks(Call c) throws Refusal {
        String query = c.s("searchContent") == null ? null : c.s("searchContent").trim();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (uid(c).equals(str(t, "publisher")) && (query == null || taskMatches(t, query))) {
                mine.add(t);
            }
        }
        Collections.sort(mine, Comparator.<JsonObject>comparingLong(t -> num(t, "publishTime")).reversed());
        JsonArray items = new JsonArray();
        for (JsonElement e : page(mine, c.i("page"), c.i("size"))) {
            JsonObject t = e.getAsJsonObject();
            JsonObject cs = caseById(num(t, "caseId"));
            int status = (int) num(t, "status");
            JsonObject item = new JsonObject();
            item.addProperty("taskId", num(t, "taskId"));
            item.addProperty("name", str(cs, "name"));
            item.addProperty("gender", gender(cs));
            item.addProperty("status", status);
            item.addProperty("statusString", status == 0 ? taskStatus.get(0).getAsString()
                    : taskStatus.get(status).getAsString() + "（" + realName(str(t, "claimer")) + "）");
            item.addProperty("loanAmount", dbl(cs, "loanAmount"));
            item.addProperty("overdueDates", num(cs, "overdueDates"));
            item.addProperty("commissionRate", percent(dbl(cs, "commissionRate")));
            item.addProperty("loanInstitutions", str(cs, "loanInstitutions"));
            items.add(item);
        }
        c.msg = "获取委托列表成功";
        return items;
    }

    private Object recallTask(Call c) throws Refusal {
        JsonObject task = taskById(c.l("taskId"));
        if (!uid(c).equals(str(task, "publisher"))) {
            throw new Refusal(FORBIDDEN, "这不是您发布的任务");
        }
        if (num(task, "status") != 0) {
            throw new Refusal(CONFLICT, "任务已被认领，无法撤回");
        }
        tasks.remove(task);
        c.msg = "任务已撤回";
        return Boolean.TRUE;
    }

    private boolean taskMatches(JsonObject t, String query) throws Refusal {
        return contains(str(t, "outboundName"), query) || contains(str(t, "outboundPhone"), query)
                || contains(str(t, "address"), query) || contains(str(caseById(num(t, "caseId")), "name"), query);
    }

    private JsonArray taskItems(JsonArray page, double lat, double lng) {
        JsonArray items = new JsonArray();
        for (JsonElement e : page) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("taskId", num(t, "taskId"));
            item.addProperty("caseId", num(t, "caseId"));
            item.addProperty("name", str(t, "outboundName"));
            item.addProperty("phone", str(t, "outboundPhone"));
            item.addProperty("addressInfo", str(t, "address"));
            item.addProperty("publishInfo", realName(str(t, "publisher")) + " 发布于 " + formatTime(num(t, "publishTime")));
            item.addProperty("distanceString", distanceString(distance(t, lat, lng)));
            item.addProperty("taskInfo", str(t, "outboundTarget") == null ? "" : str(t, "outboundTarget"));
            item.addProperty("status", num(t, "status"));
            items.add(item);
        }
        return items;
    }

    /**
     * Great-circle distance in metres from (lat, lng) to the task's address; infinite when either
     * position is unknown (0 or -1).
     */
    private static double distance(JsonObject t, double lat, double lng) {
        double tLat = dbl(t, "lat");
        double tLng = dbl(t, "lng");
        if ((lat == 0 && lng == 0) || tLat == 0 || tLng == 0 || tLat == -1 || tLng == -1) {
            return Double.POSITIVE_INFINITY;
        }
        double dLat = Math.toRadians(tLat - lat);
        double dLng = Math.toRadians(tLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(tLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String distanceString(double metres) {
        if (Double.isInfinite(metres)) {
            return "距离未知";
        }
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    // ---------------------------------------------------------------- payments

    private Object paymentList(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : payments) {
            if (uid(c).equals(str(p, "userId"))) {
                mine.add(p);
            }
        }
        Collections.sort(mine, Comparator.<JsonObject>comparingLong(p -> num(p, "createTime")).reversed());
        JsonArray items = new JsonArray();
        for (JsonElement e : page(mine, c.i("page"), c.i("size"))) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("customerName", str(p, "customerName"));
            item.addProperty("repayWay", str(p, "repayWay"));
            item.addProperty("repayWayDesc", repayWays.get(str(p, "repayWay")).getAsString());
            item.addProperty("loanCompany", str(caseFor(p), "loanInstitutions"));
            item.addProperty("repayAmount", dbl(p, "repayAmount"));
            item.addProperty("actualRepayAmount", dbl(p, "actualRepayAmount"));
            item.addProperty("repayStatus", str(p, "repayStatus"));
            item.addProperty("repayStatusDesc", repayStatus.get(str(p, "repayStatus")).getAsString());
            item.addProperty("failReason", str(p, "failReason"));
            items.add(item);
        }
        c.msg = "获取还款列表成功";
        return items;
    }

    private JsonObject caseFor(JsonObject payment) {
        for (JsonObject cs : cases) {
            if (num(cs, "caseId") == num(payment, "caseId")) {
                return cs;
            }
        }
        return new JsonObject();
    }

    /**
     * A repayment reported for a case (multipart file0..file5 receipts + requestJson), kept as
     * "repaying" until the lender confirms it.
     */
    private Object addPayment(Call c) throws Refusal {
        JsonObject cs = workableCase(c, caseById(c.l("caseId")));
        JsonObject contact = contactIn(cs, c.l("contactId"));
        if (contact == null) {
            throw new Refusal(BAD_INPUT, "请选择还款人");
        }
        String way = c.s("repayWay");
        if (isEmpty(way) || !repayWays.has(way)) {
            throw new Refusal(BAD_INPUT, "请选择还款方式");
        }
        if (c.l("reapyTime") <= 0) {
            throw new Refusal(BAD_INPUT, "请选择还款日期");
        }
        if (c.d("repayMoney") <= 0) {
            throw new Refusal(BAD_INPUT, "请输入有效的还款金额");
        }
        if (c.d("remitMoney") < 0) {
            throw new Refusal(BAD_INPUT, "请输入有效的减免金额");
        }
        List<Integer> parts = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            byte[] data = c.files.get("file" + i);
            if (data != null && data.length > 0) {
                parts.add(i);
            }
        }
        if (parts.isEmpty()) {
            throw new Refusal(BAD_INPUT, "请上传还款凭证");
        }
        long paymentId = nextPaymentId++;
        JsonArray images = new JsonArray();
        for (int i : parts) {
            images.add(server.saveFile("payment_" + paymentId + "_" + i
                    + extension(c.fileNames.get("file" + i), ".png"), c.files.get("file" + i)));
        }
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", paymentId);
        p.addProperty("userId", uid(c));
        p.addProperty("caseId", num(cs, "caseId"));
        p.addProperty("contactId", num(contact, "contactId"));
        p.addProperty("customerName", str(contact, "name"));
        p.addProperty("customerMobile", str(contact, "phone"));
        p.addProperty("customerRelationship", str(contact, "relation"));
        p.addProperty("repayTime", c.l("reapyTime"));
        p.addProperty("repayWay", way);
        p.addProperty("repayBank", c.s("repayBank"));
        p.addProperty("repayAmount", c.d("repayMoney"));
        p.addProperty("remitMoney", c.d("remitMoney"));
        p.addProperty("repayStatus", "repaying");
        p.addProperty("actualRepayAmount", 0);
        p.add("failReason", JsonNull.INSTANCE);
        p.add("images", images);
        p.addProperty("createTime", System.currentTimeMillis());
        payments.add(p);
        c.msg = "还款记录已提交";
        return Boolean.TRUE;
    }
}
