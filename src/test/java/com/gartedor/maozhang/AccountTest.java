/*
 * Robolectric tests that drive the profile, account-change, feedback, about, web-page and query
 * screens against the local server that TestSupport starts fresh for each test, logged in as one
 * seeded user. A test builds a screen, taps a view with TestSupport.click, takes the intent that
 * tap started from TestSupport.waitForStart and builds the next screen from it through open and
 * start. It then checks both the text on screen and the user record the server now holds, read
 * with TestSupport.user. setUp and tearDown both end the shared SMS countdown, so no test inherits
 * a running one. Two raw HTTP helpers, call and httpGet, ask the server directly to check a token
 * or a served page.
 */
package com.gartedor.maozhang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gartedor.maozhang.activity.LoginActivity;
import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.mine.AboutOurActivity;
import com.gartedor.maozhang.activity.mine.BIActivity;
import com.gartedor.maozhang.activity.mine.CommonH5Activity;
import com.gartedor.maozhang.activity.mine.CommonQueryActivity;
import com.gartedor.maozhang.activity.mine.EnterpriseQueryActivity;
import com.gartedor.maozhang.activity.mine.FeedBackActivity;
import com.gartedor.maozhang.activity.mine.IdCardQueryActivity;
import com.gartedor.maozhang.activity.mine.MaozhuaAboutActivity;
import com.gartedor.maozhang.activity.mine.PoliceQueryActivity;
import com.gartedor.maozhang.activity.mine.StreetQueryActivity;
import com.gartedor.maozhang.activity.mine.UserEmailUpdateActivity;
import com.gartedor.maozhang.activity.mine.UserIdnumUpdateActivity;
import com.gartedor.maozhang.activity.mine.UserInfoActivity;
import com.gartedor.maozhang.activity.mine.UserNameUpdateActivity;
import com.gartedor.maozhang.activity.mine.UserPhoneNumberActivity;
import com.gartedor.maozhang.activity.mine.UserPhoneUpdateActivity;
import com.gartedor.maozhang.activity.mine.UserPswordUpdateActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.utils.VerifyCodeTimer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account and other screens against the backend replacement: profile and log out, the
 * changes of name, password, email and phone, the ID number screen, feedback, about, cache, the
 * web pages and the queries.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before login, which signs in against it and stores the token
        // the screens then send.
        TestSupport.startServer();
        TestSupport.login("zhangwei", "zw123456");
        // Ends any countdown left running so that the get-code button starts idle in this test.
        endCountdown();
    }

    @After
    public void tearDown() {
        // Ends the countdown before the server stops, so that no later tick of it reaches a screen
        // of the next test.
        endCountdown();
        TestSupport.stopServer();
    }

    /**
     * The shared SMS countdown outlives the main looper's messages of a test (the sign-in screen
     * uses it too): ends it as its 60 s would have.
     */
    private static void endCountdown() {
        // cancel stops the pending ticks; calling onFinish directly then applies whatever the
        // timer does at its end, without waiting the 60 s.
        VerifyCodeTimer.instance.cancel();
        VerifyCodeTimer.instance.onFinish();
    }

    /**
     * Taps the view and builds the screen it starts, as the app does.
     */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) throws Exception {
        // The tap only records an intent; waitForStart hands it back, and start both checks its
        // target and builds that screen.
        TestSupport.click(from.findViewById(viewId));
        return start(TestSupport.waitForStart(from), screen);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        // Checks the class the intent targets first, so that a wrong navigation fails here rather
        // than later in a cast or a view lookup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the layout and any load begun in those steps
        // exist before the test reads views.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // EditText extends TextView, so the same cast also reads what was typed into an input.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String title(Activity activity) {
        return text(activity, R.id.title_tv);
    }

    private static UserInfoActivity profile() {
        // Builds a new profile each time instead of reusing the one the last save opened, so each
        // change starts from its own row.
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Waits until the screen has finished and opened the profile again; returns the new profile.
     */
    private static UserInfoActivity savedToProfile(Activity from) throws Exception {
        // The saving screen has to do both: start a new profile and finish itself; either one
        // alone fails here.
        UserInfoActivity info = start(TestSupport.waitForStart(from), UserInfoActivity.class);
        assertTrue(from.isFinishing());
        return info;
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String code(String printed) {
        // The code is whatever follows the last space of the printed line, e.g. "code 4821" gives
        // lastIndexOf 4 and so "4821"; with no space at all lastIndexOf is -1 and the whole line
        // is returned.
        return printed.substring(printed.lastIndexOf(' ') + 1);
    }

    /**
     * Taps "get code" and waits for the code the replacement prints and for the screen to hold
     * its id.
     */
    private static String requestCode(final UserPhoneNumberActivity screen, final String phone) throws Exception {
        TestSupport.click(screen.findViewById(R.id.tv_phone_verify));
        // Matching on the phone number keeps a line printed earlier for another number from being
        // taken as this code.
        TestSupport.waitFor("the SMS code", () -> TestSupport.server.lastPrinted() != null
                && TestSupport.server.lastPrinted().contains("发送至 " + phone));
        // verifyId is a private field of the screen read by reflection; waiting for it to turn
        // non-zero means the answer to the code request has reached the screen before the test
        // types the code and confirms.
        final java.lang.reflect.Field id = UserPhoneNumberActivity.class.getDeclaredField("verifyId");
        id.setAccessible(true);
        TestSupport.waitFor("the code id", () -> id.getInt(screen) != 0);
        return code(TestSupport.server.lastPrinted());
    }

    private static String httpGet(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request and fails the test on any status but 200 before the
        // body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 only at the end of the stream; each pass copies just the n bytes it
        // filled.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * What the replacement answers to a call made with this token.
     */
    private static JsonObject call(String path, String token) throws Exception {
        // Each call builds its own POST whose JSON body holds the path, the given token and an
        // empty body object; passing the token in lets a test reuse one after the app has dropped
        // it.
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server.baseUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        JsonObject request = new JsonObject();
        request.addProperty("path", path);
        request.addProperty("token", token);
        request.add("body", new JsonObject());
        try (OutputStream out = c.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The answer is parsed as a JSON object; a body that is not an object makes
            // getAsJsonObject throw.
            return new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void profileShowsTheUserAndLogoutEndsTheLogin() throws Exception {
        // The fourth tab of the main screen holds the row that opens the profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_4));
        UserInfoActivity info = open(main, R.id.rl_user_me, UserInfoActivity.class);
        assertEquals("个人信息", title(info));
        assertEquals("张伟", text(info, R.id.tv_userinfo_name));
        assertEquals("zhangwei@maozhang.local", text(info, R.id.tv_userinfo_email));
        assertEquals("13800138001", text(info, R.id.tv_userinfo_phonenum));

        // The token is kept before logging out so that the server can be asked about it
        // afterwards.
        String token = UserPrefs.token.get();
        // The code the server answers while this token is valid; the same call after logout must
        // give a different one.
        assertEquals(1000, call("chat/getGroupId", token).get("code").getAsInt());
        TestSupport.click(info.findViewById(R.id.btn_userinfo_quit));
        Intent login = TestSupport.waitForStart(info);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out stores empty strings for the token and the name rather than leaving the old
        // values.
        assertEquals("", UserPrefs.token.get());
        assertEquals("", UserPrefs.realName.get());
        // The main screen finishes too, so Back from the sign-in screen does not return into the
        // logged-in app.
        assertTrue(main.isFinishing());
        assertEquals(1103, call("chat/getGroupId", token).get("code").getAsInt());
    }

    @Test
    public void nameEmailAndPasswordChangesAreShownAndKept() throws Exception {
        // The name is saved from the title bar's right-hand text, not from a button in the form.
        UserNameUpdateActivity name = open(profile(), R.id.rl_userinfo_name, UserNameUpdateActivity.class);
        type(name, R.id.et_userinfo_name, "张伟强");
        TestSupport.click(name.findViewById(R.id.rightText_tv));
        UserInfoActivity named = savedToProfile(name);
        assertEquals("张伟强", text(named, R.id.tv_userinfo_name));
        // The profile below comes back to the front: Back does not show it twice.
        assertTrue((named.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        UserEmailUpdateActivity email = open(profile(), R.id.rl_userinfo_email, UserEmailUpdateActivity.class);
        type(email, R.id.et_userinfo_email, "zw@example.com");
        TestSupport.click(email.findViewById(R.id.rightText_tv));
        assertEquals("zw@example.com", text(savedToProfile(email), R.id.tv_userinfo_email));

        // Three tries in order: a confirmation that differs, a wrong current password, then the
        // right one.
        UserPswordUpdateActivity password = open(profile(), R.id.rl_userinfo_psw_update, UserPswordUpdateActivity.class);
        type(password, R.id.et_userpsw_now, "zw123456");
        type(password, R.id.et_userpsw_new, "newpass1");
        type(password, R.id.et_userpsw_confirm, "newpass2");
        TestSupport.click(password.findViewById(R.id.btn_userinfo_confirm));
        // The mismatch toast is read at once, without waiting, so it is decided on the screen
        // before any request goes out.
        assertEquals("两次输入的密码不相同", TestSupport.lastToast());
        type(password, R.id.et_userpsw_now, "wrong123");
        type(password, R.id.et_userpsw_confirm, "newpass1");
        TestSupport.click(password.findViewById(R.id.btn_userinfo_confirm));
        // This toast has to be waited for, as it only shows once the server has answered.
        TestSupport.waitForToast("当前密码不正确");
        // Only the current password changes; the new and confirm fields already both hold
        // "newpass1".
        type(password, R.id.et_userpsw_now, "zw123456");
        TestSupport.click(password.findViewById(R.id.btn_userinfo_confirm));
        savedToProfile(password);

        JsonObject user = TestSupport.user("zhangwei");
        assertEquals("张伟强", user.get("realName").getAsString());
        assertEquals("zw@example.com", user.get("email").getAsString());
        // Clearing the login and signing in with the new password proves it was stored; the new
        // login also fills the prefs again from the server.
        UserPrefs.clearLoginInfo();
        TestSupport.login("zhangwei", "newpass1");
        assertEquals("张伟强", UserPrefs.realName.get());
        assertEquals("zw@example.com", UserPrefs.email.get());
    }

    @Test
    public void phoneIsChangedAfterTheSmsCode() throws Exception {
        UserPhoneUpdateActivity update = open(profile(), R.id.rl_userinfo_phone, UserPhoneUpdateActivity.class);
        // The current number shows its first three and last four digits with the middle four
        // masked.
        assertEquals("138****8001", text(update, R.id.tv_phoneupdate_num));
        type(update, R.id.et_phone_verify_num, "13912345678");
        // The typed number goes to the next screen, which shows it unmasked.
        UserPhoneNumberActivity number = open(update, R.id.btn_phoneupdate_next, UserPhoneNumberActivity.class);
        assertEquals("13912345678", text(number, R.id.tv_new_phone));

        String code = requestCode(number, "13912345678");
        // Right after the request the button shows the countdown starting at 60 s.
        assertEquals("60秒后重试", text(number, R.id.tv_phone_verify));
        // idleFor moves the main looper's clock on by 60 s, running every tick, so the button
        // comes back to its idle label without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(number, R.id.tv_phone_verify));

        // The code is still accepted after the countdown has run out.
        type(number, R.id.et_phone_verify_num, code);
        TestSupport.click(number.findViewById(R.id.btn_phone_confirm));
        UserInfoActivity info = savedToProfile(number);
        assertEquals("13912345678", text(info, R.id.tv_userinfo_phonenum));
        assertTrue((info.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("13912345678", TestSupport.user("zhangwei").get("phone").getAsString());
    }

    @Test
    public void wrongSmsCodeKeepsThePhone() throws Exception {
        // Opens the code screen straight away, with the new number in the "string_extra" key that
        // the update screen passes.
        Intent next = intent(UserPhoneNumberActivity.class).putExtra("string_extra", "13912345678");
        UserPhoneNumberActivity number = start(next, UserPhoneNumberActivity.class);
        String code = requestCode(number, "13912345678");
        // Chooses a code certain to differ from the real one: 111111 if the real code happens to
        // be 000000, else 000000.
        type(number, R.id.et_phone_verify_num, "000000".equals(code) ? "111111" : "000000");
        TestSupport.click(number.findViewById(R.id.btn_phone_confirm));
        TestSupport.waitForToast("验证码错误，请重新输入");
        // The screen stays open, so the user can type the code again.
        assertFalse(number.isFinishing());
        assertEquals("13800138001", TestSupport.user("zhangwei").get("phone").getAsString());
        // Neither the server nor the stored prefs take the new number after a wrong code.
        assertEquals("13800138001", UserPrefs.realPhone.get());
    }

    @Test
    public void idNumberScreenOnlyReturnsToTheProfile() throws Exception {
        UserIdnumUpdateActivity idnum = open(profile(), R.id.rl_userinfo_idnum, UserIdnumUpdateActivity.class);
        assertEquals("修改身份证号", title(idnum));
        type(idnum, R.id.et_userinfo_idnum, "330106199003071236");
        TestSupport.click(idnum.findViewById(R.id.rightText_tv));
        savedToProfile(idnum);
        // The screen returns to the profile, yet the server's user record gets no idNo at all.
        assertFalse(TestSupport.user("zhangwei").has("idNo"));
    }

    @Test
    public void feedbackAboutAndCache() throws Exception {
        // A 1536-byte file in the cache directory: 1536 / 1024 = 1.5, shown with two decimals as
        // "1.50KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        MaozhuaAboutActivity about = Robolectric.buildActivity(MaozhuaAboutActivity.class).setup().get();
        assertEquals("1.50KB", text(about, R.id.tv_dataclean));
        // Cleaning deletes the cache files as well as resetting the label to "0KB".
        TestSupport.click(about.findViewById(R.id.rl_maozhua_clean));
        assertEquals("0KB", text(about, R.id.tv_dataclean));
        assertFalse(cached.exists());

        FeedBackActivity feedback = open(about, R.id.rl_maozhua_feedback, FeedBackActivity.class);
        // Feedback the server refuses is not taken for sent.
        type(feedback, R.id.et_feedback_content, "   ");
        TestSupport.click(feedback.findViewById(R.id.btn_feedback_submit));
        // The refusal of blank feedback comes back from the server as a toast, so it is waited
        // for.
        TestSupport.waitForToast("反馈内容不能为空");
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_feedback_content, "案件列表希望能按金额排序");
        type(feedback, R.id.et_feedback_email, "zw@example.com");
        TestSupport.click(feedback.findViewById(R.id.btn_feedback_submit));
        // The screen finishing is the sign that the send succeeded; the success toast is read
        // after it.
        TestSupport.waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("反馈成功,感谢您对猫掌的支持!", TestSupport.lastToast());
        // The server appends each suggestion to the user's "suggestions" array; this is the first
        // and only one.
        JsonObject stored = TestSupport.user("zhangwei").getAsJsonArray("suggestions").get(0).getAsJsonObject();
        assertEquals("案件列表希望能按金额排序", stored.get("content").getAsString());
        assertEquals("zw@example.com", stored.get("email").getAsString());

        AboutOurActivity our = open(about, R.id.rl_maozhua_our, AboutOurActivity.class);
        // The company name comes from a string resource behind a fixed label.
        assertEquals("公司名称:" + our.getString(R.string.str_companyname), text(our, R.id.company_name));
        TestSupport.click(our.findViewById(R.id.contactus_tv));
        // The contact tap only starts a dial intent; the test reads it from the shadow without
        // building anything.
        Intent dial = shadowOf(our).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + our.getString(R.string.str_kefuphone), dial.getData().toString());
    }

    @Test
    public void webPagesComeFromTheServer() throws Exception {
        MaozhuaAboutActivity about = Robolectric.buildActivity(MaozhuaAboutActivity.class).setup().get();
        CommonH5Activity agreement = open(about, R.id.rl_maozhua_user, CommonH5Activity.class);
        assertEquals("用户使用协议", title(agreement));
        String url = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL is the page_base_url resource followed by the page path.
        assertEquals(agreement.getString(R.string.page_base_url) + "/indexH5.html", url);
        // Fetching the URL proves the server really serves that page and not just that the WebView
        // was told to load it.
        assertTrue(httpGet(url).contains("毛爪用户协议"));

        // Home page tile 4.
        Intent tile = intent(CommonH5Activity.class).putExtra("title", "行业简讯").putExtra("url", "/news.html");
        // The home tile passes title and url extras; the URL is joined to the same base as the
        // agreement page.
        CommonH5Activity news = start(tile, CommonH5Activity.class);
        assertEquals("行业简讯", title(news));
        url = shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(news.getString(R.string.page_base_url) + "/news.html", url);
        assertTrue(httpGet(url).contains("<title>行业资讯</title>"));
    }

    @Test
    public void queriesOpenWithTheirTitlesAndIdCardIsLookedUp() throws Exception {
        // Home page tiles 2 and 3.
        Intent tile = intent(EnterpriseQueryActivity.class).putExtra("string_extra", "万里追踪");
        // The title of this screen comes from its "string_extra" extra.
        assertEquals("万里追踪", title(start(tile, EnterpriseQueryActivity.class)));
        CommonQueryActivity menu = start(intent(CommonQueryActivity.class), CommonQueryActivity.class);
        assertEquals("常用查询", title(menu));
        IdCardQueryActivity idCard = open(menu, R.id.tv_common_idcard, IdCardQueryActivity.class);
        assertEquals("身份证归属地查询", title(idCard));
        // Eighteen characters ending in a lowercase x; the toast is read at once, so this
        // rejection happens on the screen.
        type(idCard, R.id.serach_et, "33010619900307123x");
        TestSupport.click(idCard.findViewById(R.id.search_iv));
        assertEquals("身份证号码输入不合法", TestSupport.lastToast());
        type(idCard, R.id.serach_et, "330106199003071235");
        TestSupport.click(idCard.findViewById(R.id.search_iv));
        // This message is waited for instead of read at once, as it only arrives after the click
        // has returned.
        TestSupport.waitForToast("身份证号码校验位错误，请核对后重新输入");
        type(idCard, R.id.serach_et, "330106199003071236");
        TestSupport.click(idCard.findViewById(R.id.search_iv));
        // The gender field is the one waited on as the sign the answer arrived; the other fields
        // are read after it.
        TestSupport.waitFor("the result", () -> "男".equals(text(idCard, R.id.tv_idcardquery_gender)));
        assertEquals("330106199003071236", text(idCard, R.id.tv_idcardquery_idnum));
        assertEquals("1990-03-07", text(idCard, R.id.tv_idcardquery_birthday));
        assertEquals("浙江省杭州市西湖区", text(idCard, R.id.tv_idcardquery_region));
        // A 15-digit number: birth date 19yy-mm-dd, sex from the last digit, no check digit.
        type(idCard, R.id.serach_et, "110105850612124");
        TestSupport.click(idCard.findViewById(R.id.search_iv));
        // Waiting for a gender different from the one shown before keeps the earlier 18-digit
        // result from passing this check.
        TestSupport.waitFor("the 15-digit result", () -> "女".equals(text(idCard, R.id.tv_idcardquery_gender)));
        assertEquals("1985-06-12", text(idCard, R.id.tv_idcardquery_birthday));
        assertEquals("北京市朝阳区", text(idCard, R.id.tv_idcardquery_region));

        // The query menu is reused for each entry, so a tap must leave it open.
        assertEquals("派出所信息查询", title(open(menu, R.id.tv_common_police, PoliceQueryActivity.class)));
        assertEquals("街道办事处信息查询", title(open(menu, R.id.tv_common_streetagency, StreetQueryActivity.class)));
        assertEquals("企业查询", title(open(menu, R.id.tv_common_enterprise, EnterpriseQueryActivity.class)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_4));
        // The BI report is reached from the main screen's fourth tab, not from the query menu.
        assertEquals("BI报表", title(open(main, R.id.rl_user_bi, BIActivity.class)));
    }
}
