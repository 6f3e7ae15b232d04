/*
 * Stands in for the user, version and chat-account part of the app's backend server, written from
 * the app's calls: login with device trust and SMS verification (the SMS gateway is replaced by
 * print), user info changes, ID card lookup, feedback, the upgrade check, and the chat group /
 * customer-service accounts. Seeded from users.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserService {
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private final BackendServer server;
    private final JsonObject chatGroup;
    private final JsonObject customerService;
    private final JsonObject release;
    private final JsonObject regions;
    private final String releaseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, SmsCode> smsCodes = new HashMap<>();
    private int nextSmsCodeId = 1;
    private final List<JsonObject> serviceExits = new ArrayList<>();

    /**
     * A code sent by SMS: to which user and number, and whether checkSmsCode has accepted it.
     */
    private static final class SmsCode {
        String userId;
        String phone;
        String code;
        boolean checked;
    }

    private UserService(BackendServer server) throws IOException {
        this.server = server;
        JsonObject seed = BackendServer.loadSeed("users");
        chatGroup = seed.getAsJsonObject("chatGroup");
        customerService = seed.getAsJsonObject("customerService");
        release = seed.getAsJsonObject("release");
        regions = seed.getAsJsonObject("regions");
        String file = release.get("file").getAsString();
        InputStream in = UserService.class.getResourceAsStream("/server/" + file);
        if (in == null) {
            throw new IllegalStateException("没有找到升级包 /server/" + file);
        }
        try {
            releaseUrl = server.saveFile(file, BackendServer.readAll(in));
        } finally {
            in.close();
        }
    }

    public static void install(BackendServer server) {
        final UserService service;
        try {
            service = new UserService(server);
        } catch (IOException e) {
            throw new IllegalStateException("读取升级包失败", e);
        }
        server.onPublic("user/login", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.login(call);
            }
        });
        server.onPublic("user/sendVerificationCode", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.sendVerificationCode(call);
            }
        });
        server.onPublic("user/verificationLogin", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.verificationLogin(call);
            }
        });
        server.onPublic("user/versionUpgrade", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.versionUpgrade(call);
            }
        });
        server.on("user/logout", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.logout(call);
            }
        });
        server.on("user/updateUserInfo", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.updateUserInfo(call);
            }
        });
        server.on("user/gainSmsCode", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.gainSmsCode(call);
            }
        });
        server.on("user/checkSmsCode", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.checkSmsCode(call);
            }
        });
        server.on("user/idNoSelect", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.idNoSelect(call);
            }
        });
        server.on("user/suggestUs", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.suggestUs(call);
            }
        });
        server.on("chat/getGroupId", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.getGroupId(call);
            }
        });
        server.on("chat/onlineServer", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.onlineServer(call);
            }
        });
        server.on("chat/exitService", new Handler() {
            @Override
            public Object handle(Call call) throws Refusal {
                return service.exitService(call);
            }
        });
    }

    private JsonObject login(Call call) throws Refusal {
        JsonObject user = checkPassword(call);
        String deviceId = call.s("deviceId");
        if (!user.get("phoneVerified").getAsBoolean() || deviceId == null
                || !user.getAsJsonArray("trustedDevices").contains(new JsonPrimitive(deviceId))) {
            throw new Refusal(1106, "当前设备首次登录，需要通过短信验证码验证身份");
        }
        return loginResult(call, user);
    }

    private JsonObject sendVerificationCode(Call call) throws Refusal {
        JsonObject user = userByName(call.s("userName"));
        if (user == null) {
            throw new Refusal(1101, "用户不存在");
        }
        String phone = string(user, "phone");
        if (phone == null || phone.isEmpty()) {
            throw new Refusal(1108, "该账户未绑定手机号码，请联系管理员");
        }
        int id = sendSmsCode(user, phone);
        call.msg = "验证码已发送至" + maskPhone(phone);
        JsonObject result = new JsonObject();
        result.addProperty("verificationCodeId", id);
        return result;
    }

    private JsonObject verificationLogin(Call call) throws Refusal {
        JsonObject user = checkPassword(call);
        SmsCode sms = smsCodes.get(call.i("verificationCodeId"));
        if (sms == null || !sms.userId.equals(string(user, "userId"))) {
            throw new Refusal(1107, "请先获取验证码");
        }
        if (!sms.code.equals(call.s("verificationCode"))) {
            throw new Refusal(1107, "验证码错误，请重新输入");
        }
        smsCodes.remove(call.i("verificationCodeId"));
        String deviceId = call.s("deviceId");
        JsonArray devices = user.getAsJsonArray("trustedDevices");
        if (deviceId != null && !devices.contains(new JsonPrimitive(deviceId))) {
            devices.add(deviceId);
        }
        user.addProperty("phoneVerified", true);
        return loginResult(call, user);
    }

    private JsonObject versionUpgrade(Call call) {
        JsonObject result = new JsonObject();
        result.addProperty("versionCode", release.get("versionCode").getAsInt());
        result.addProperty("upgrade", release.get("upgrade").getAsInt());
        result.addProperty("upgradeContent", release.get("upgradeContent").getAsString());
        result.addProperty("upgradeUrl", releaseUrl);
        call.msg = "获取版本信息成功";
        return result;
    }

    private Boolean logout(Call call) {
        server.dropToken(call.token);
        call.msg = "已退出登录";
        return Boolean.TRUE;
    }

    private Boolean updateUserInfo(Call call) throws Refusal {
        String newValue = call.s("newValue");
        if (newValue == null || newValue.trim().isEmpty()) {
            throw new Refusal(1110, "修改内容不能为空");
        }
        newValue = newValue.trim();
        JsonObject user = call.user;
        switch (call.i("flag")) {
            case 1804:
                user.addProperty("realName", newValue);
                call.msg = "姓名修改成功";
                break;
            case 1805:
                if (!string(user, "password").equals(call.s("oldValue"))) {
                    throw new Refusal(1111, "当前密码不正确");
                }
                user.addProperty("password", newValue);
                call.msg = "密码修改成功";
                break;
            case 1806:
                user.addProperty("email", newValue);
                call.msg = "邮箱修改成功";
                break;
            case 1807:
                Integer checkedId = null;
                for (Map.Entry<Integer, SmsCode> entry : smsCodes.entrySet()) {
                    SmsCode sms = entry.getValue();
                    if (sms.checked && sms.userId.equals(string(user, "userId")) && sms.phone.equals(newValue)) {
                        checkedId = entry.getKey();
                    }
                }
                if (checkedId == null) {
                    throw new Refusal(1112, "请先完成新手机号码的短信验证");
                }
                smsCodes.remove(checkedId);
                user.addProperty("phone", newValue);
                user.addProperty("phoneVerified", true);
                call.msg = "手机号码修改成功";
                break;
            default:
                throw new Refusal(1113, "不支持的修改类型");
        }
        return Boolean.TRUE;
    }

    private Integer gainSmsCode(Call call) throws Refusal {
        String mobile = call.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal(1109, "手机号码格式不正确");
        }
        int id = sendSmsCode(call.user, mobile);
        call.msg = "验证码已发送至" + maskPhone(mobile);
        return id;
    }

    private Boolean checkSmsCode(Call call) throws Refusal {
        SmsCode sms = smsCodes.get(call.i("id"));
        if (sms == null || !sms.userId.equals(string(call.user, "userId"))) {
            throw new Refusal(1107, "请先获取验证码");
        }
        if (!sms.code.equals(call.s("randomNumber"))) {
            throw new Refusal(1107, "验证码错误，请重新输入");
        }
        sms.checked = true;
        call.msg = "验证码验证成功";
        return Boolean.TRUE;
    }

    /**
     * Sex, birth date and region of an ID number. 18 digits: 1-6 region, 7-14 birth date, 17 odd
     * for men, 18 the check digit; 15 digits: 1-6 region, 7-12 birth date (19yy), 15 odd for men,
     * no check digit.
     */
    private JsonObject idNoSelect(Call call) throws Refusal {
        String idNo = call.s("idNo");
        boolean fifteen = idNo != null && idNo.trim().matches("\\d{15}");
        if (idNo == null || !fifteen && !idNo.trim().matches("\\d{17}[\\dXx]")) {
            throw new Refusal(1201, "身份证号码格式不正确，请输入15位或18位身份证号码");
        }
        idNo = idNo.trim().toUpperCase();
        if (!fifteen) {
            int sum = 0;
            for (int k = 0; k < 17; k++) {
                sum += (idNo.charAt(k) - '0') * ID_WEIGHTS[k];
            }
            if (ID_CHECK_CODES.charAt(sum % 11) != idNo.charAt(17)) {
                throw new Refusal(1202, "身份证号码校验位错误，请核对后重新输入");
            }
        }
        String birthDigits = fifteen ? "19" + idNo.substring(6, 12) : idNo.substring(6, 14);
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");
        in.setLenient(false);
        Date birth;
        try {
            birth = in.parse(birthDigits);
        } catch (ParseException e) {
            throw new Refusal(1203, "身份证号码中的出生日期无效");
        }
        if (birth.after(new Date()) || birthDigits.compareTo("1900") < 0) {
            throw new Refusal(1203, "身份证号码中的出生日期无效");
        }
        String code = idNo.substring(0, 6);
        JsonElement region = regions.get(code);
        if (region == null) {
            region = regions.get(code.substring(0, 4) + "00");
        }
        if (region == null) {
            region = regions.get(code.substring(0, 2) + "0000");
        }
        if (region == null) {
            throw new Refusal(1204, "身份证号码中的地区码无效");
        }
        JsonObject result = new JsonObject();
        result.addProperty("sex", (idNo.charAt(fifteen ? 14 : 16) - '0') % 2 == 1 ? "男" : "女");
        result.addProperty("birthDate", new SimpleDateFormat("yyyy-MM-dd").format(birth));
        result.addProperty("address", region.getAsString());
        call.msg = "查询成功";
        return result;
    }

    private Boolean suggestUs(Call call) throws Refusal {
        String content = call.s("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal(1114, "反馈内容不能为空");
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("userId", string(call.user, "userId"));
        suggestion.addProperty("email", call.s("email"));
        suggestion.addProperty("content", content.trim());
        suggestion.addProperty("time", System.currentTimeMillis());
        JsonArray suggestions = call.user.getAsJsonArray("suggestions");
        if (suggestions == null) {
            suggestions = new JsonArray();
            call.user.add("suggestions", suggestions);
        }
        suggestions.add(suggestion);
        call.msg = "感谢您的反馈，我们会尽快处理";
        return Boolean.TRUE;
    }

    private JsonObject getGroupId(Call call) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1000);
        result.addProperty("msg", "获取群组成功");
        result.addProperty("groupId", chatGroup.get("groupId").getAsString());
        result.addProperty("chatUserName", string(call.user, "chatUserName"));
        result.addProperty("chatPassWord", string(call.user, "chatPassword"));
        call.msg = "获取群组成功";
        return result;
    }

    private JsonObject onlineServer(Call call) {
        JsonObject result = new JsonObject();
        result.addProperty("chatUserName", string(call.user, "chatUserName"));
        result.addProperty("serverUserName", customerService.get("serverUserName").getAsString());
        result.addProperty("chatUserPassword", string(call.user, "chatPassword"));
        call.msg = "已为您接入在线客服";
        return result;
    }

    private JsonObject exitService(Call call) throws Refusal {
        if (!string(call.user, "chatUserName").equals(call.s("userName"))) {
            throw new Refusal(1301, "聊天账号与当前登录用户不符");
        }
        if (!customerService.get("serverUserName").getAsString().equals(call.s("serverName"))) {
            throw new Refusal(1302, "客服账号不存在");
        }
        JsonObject exit = new JsonObject();
        exit.addProperty("userName", call.s("userName"));
        exit.addProperty("serverName", call.s("serverName"));
        exit.addProperty("time", System.currentTimeMillis());
        serviceExits.add(exit);
        server.print("客服会话结束: " + call.s("userName") + " -> " + call.s("serverName"));
        call.msg = "已结束客服会话";
        JsonObject result = new JsonObject();
        result.addProperty("exited", true);
        return result;
    }

    private JsonObject checkPassword(Call call) throws Refusal {
        JsonObject user = userByName(call.s("userName"));
        if (user == null || !string(user, "password").equals(call.s("password"))) {
            throw new Refusal(1101, "用户名或密码错误");
        }
        return user;
    }

    private JsonObject loginResult(Call call, JsonObject user) {
        String token = server.issueToken(string(user, "userId"));
        call.newToken = token;
        call.msg = "登录成功";
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("userId", string(user, "userId"));
        result.addProperty("realName", string(user, "realName"));
        result.addProperty("email", string(user, "email"));
        result.addProperty("phone", string(user, "phone"));
        return result;
    }

    private int sendSmsCode(JsonObject user, String phone) {
        SmsCode sms = new SmsCode();
        sms.userId = string(user, "userId");
        sms.phone = phone;
        sms.code = String.format("%06d", random.nextInt(1000000));
        int id = nextSmsCodeId++;
        smsCodes.put(id, sms);
        server.print("短信验证码 [" + id + "] 发送至 " + phone + ": " + sms.code);
        return id;
    }

    private JsonObject userByName(String userName) {
        if (userName == null) {
            return null;
        }
        for (JsonObject user : server.users()) {
            if (userName.trim().equals(string(user, "userName"))) {
                return user;
            }
        }
        return null;
    }

    private static String string(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String maskPhone(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
