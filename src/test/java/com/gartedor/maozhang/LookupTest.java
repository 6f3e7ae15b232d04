/*
 * Robolectric tests of the phone-lookup flow. The server is started and zhangwei logged in before
 * each test, and the server is stopped after each test. lookUp types a number into SearchActivity
 * and builds the report screen from the intent it starts; report also waits until the data is
 * shown. row selects a tab the way a user does and returns the list child for an adapter position,
 * and texts flattens the visible text into "a|b|" strings that the assertions compare whole. pay
 * and unlockedReport drive the paid unlock with real touch events, while CatEyeService.markPaid on
 * the server decides whether a payment counts as done.
 */
package com.gartedor.maozhang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.adapter.maoyan.NetWorkAdapter;

import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.maoyan.CatEyeResultActivity;
import com.gartedor.maozhang.activity.maoyan.ForumActivity;
import com.gartedor.maozhang.activity.maoyan.ForumDetailActivity;
import com.gartedor.maozhang.activity.maoyan.NetDetailActivity;
import com.gartedor.maozhang.activity.maoyan.NetWorkActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.activity.maoyan.SocialActivity;
import com.gartedor.maozhang.activity.maoyan.SocialDetailActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.dialog.MaoyanAddDataDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.CatEyeService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone-lookup ("cat eye") jobs against the backend replacement: a new lookup and its report,
 * the history detail, search conditions, the trace screens, the paid unlock and calling a
 * repaired contact.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    /**
     * Tab titles in display order: TABS[i] must be the text of tab i.
     */
    private static final String[] TABS = {"基本信息", "借款信息", "逾期信息", "黑名单", "资产买卖", "中介担保", "互联网信息"};

    @Before
    public void setUp() throws Exception {
        // The server starts per test rather than per class, so counts such as the two history
        // records come only from the test's own lookups.
        TestSupport.startServer();
        TestSupport.login("zhangwei", "zw123456");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Types the number into the search screen and opens the report screen it starts.
     */
    private CatEyeResultActivity lookUp(String number) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText(number);
        TestSupport.click(search.findViewById(R.id.search_iv));
        Intent intent = TestSupport.waitForStart(search);
        assertEquals(CatEyeResultActivity.class.getName(), intent.getComponent().getClassName());
        // A new lookup is int_extra 2 with the number in string_extra; a history row instead sends
        // 1 with the stored catch id.
        assertEquals(2, intent.getIntExtra("int_extra", 0));
        assertEquals(number, intent.getStringExtra("string_extra"));
        return Robolectric.buildActivity(CatEyeResultActivity.class, intent).setup().get();
    }

    private CatEyeResultActivity report(String number) throws Exception {
        final CatEyeResultActivity report = lookUp(number);
        waitFor(report, R.id.empty_layout);
        return report;
    }

    /**
     * Waits until the screen's empty layout is hidden, i.e. its data is shown.
     */
    private static void waitFor(final Activity screen, final int emptyLayoutId) throws Exception {
        TestSupport.waitFor("the data of " + screen.getLocalClassName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // HIDE_LAYOUT is taken to mean the loaded data has replaced the empty, loading or
                // error view.
                return ((EmptyLayout) screen.findViewById(emptyLayoutId)).getErrorType() == EmptyLayout.HIDE_LAYOUT;
            }
        });
    }

    /**
     * Selects the tab as the user does and returns the row the report then shows at the position.
     */
    private static View row(CatEyeResultActivity report, int tab, int position) {
        TabLayout tabs = (TabLayout) report.findViewById(R.id.maoyan_tl);
        TestSupport.click(tabs.getTabAt(tab).view);
        ListView list = (ListView) report.findViewById(R.id.sticky_lv);
        // Positions are adapter positions, so the first visible position is subtracted to get the
        // child index. A row scrolled off screen gives null, which texts turns into "".
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * The texts of the shown text views under the view, in layout order, each followed by "|".
     */
    private static String texts(View view) {
        // Hidden and gone views add nothing. After the unlock, the gone 查看 makes the header read
        // just "基本信息|".
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Recursion stops at any TextView, so the text of a button or edit field is taken as a
        // single entry.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Dialog waitForDialog(final int viewId) throws Exception {
        TestSupport.waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Checking for the view id tells the wanted dialog apart from an older dialog that
                // is still the latest one.
                return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A finger's tap at the point of the list, once the list has laid out.
     */
    private static void tap(ListView list, float[] point) {
        // The 100 ms idle lets the list finish laying out before the touch is sent.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        // DOWN and UP at the same point 50 ms apart make a tap, not a long press or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scrolls the list by the pixels given (a header scrolled partly off shows its pinned copy at
     * the top), taps 查看 of the basic-info header at the top of the list with a finger and pays in
     * the price dialog; returns the point tapped.
     */
    private static float[] pay(CatEyeResultActivity report, String price, int scrolled) throws Exception {
        View header = row(report, 0, 0);
        View look = header.findViewById(R.id.look_tv);
        assertEquals("查看", text(header, R.id.look_tv));
        ListView list = (ListView) report.findViewById(R.id.sticky_lv);
        int[] at = new int[2];
        int[] origin = new int[2];
        look.getLocationInWindow(at);
        header.getLocationInWindow(origin);
        // The point is 查看's center measured from the header's top-left, plus the list padding,
        // which is where it lies when the header sits at the list's top. For example, with 查看 at x
        // 600 and the header at x 0 in the window, width 80 and padding 0, x is 640.
        float[] point = {list.getPaddingLeft() + at[0] - origin[0] + look.getWidth() / 2f,
                list.getPaddingTop() + at[1] - origin[1] + look.getHeight() / 2f};
        // The point was measured before scrolling, so it still falls at the top of the list. With
        // 0 it hits the real header; with a few pixels it hits the pinned copy.
        list.scrollListBy(scrolled);
        tap(list, point);
        Dialog dialog = waitForDialog(R.id.think_tv);
        assertEquals("查看完整信息需支付" + price + "元", text(dialog.getWindow().getDecorView(), R.id.content_tv));
        // Clicking think_tv confirms the payment; the server's paid mark decides the result.
        TestSupport.click(dialog.findViewById(R.id.think_tv));
        return point;
    }

    /**
     * A report whose paid part the test has marked paid and the user has then unlocked, through
     * the pinned copy of the header.
     */
    private CatEyeResultActivity unlockedReport(String number, String price) throws Exception {
        final CatEyeResultActivity report = report(number);
        // Marking the current catch id paid before the tap makes the payment succeed.
        // unpaidLookupStaysLocked skips this step and gets the unfinished-payment toast instead.
        CatEyeService.markPaid(UserPrefs.catchId.get());
        final ListView list = (ListView) report.findViewById(R.id.sticky_lv);
        float[] look = pay(report, price, 4);
        TestSupport.waitFor("the unlocked info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildAt(0).findViewById(R.id.look_tv).getVisibility() == View.GONE;
            }
        });
        // The pinned copy shows the header as it is now: no 查看 left at the top.
        tap(list, look);
        // The latest dialog is still the earlier price dialog, now closed. A new dialog opened by
        // the second tap would be the latest one and showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return report;
    }

    private static RecyclerView waitForRows(final Activity screen, int listId, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(listId);
        TestSupport.waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count includes any footer row. childCount > 0 also waits until the rows are
                // laid out.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
            }
        });
        return list;
    }

    @Test
    public void newLookupShowsTheReportWithItsTabs() throws Exception {
        CatEyeResultActivity report = report("13912345678");
        TabLayout tabs = (TabLayout) report.findViewById(R.id.maoyan_tl);
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(TABS[i], tabs.getTabAt(i).getText());
        }

        assertEquals("基本信息|查看|", texts(row(report, 0, 0)));
        // The query time is today's date in this format. Locked fields read 点击查看 until the lookup
        // is paid.
        assertEquals("手机号|13912345678|查询时间|" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date())
                        + "|号码归属|广东深圳中国移动|号码标记|疑似欠款人|被查询次数|点击查看|最近被查询|点击查看|在网时长|点击查看|号码状态|点击查看|关联联系人|点击查看|",
                texts(row(report, 0, 1)));
        // Tab t's header sits at adapter position 2t and its content at 2t+1: tab 1 is 2 and 3,
        // and tab 5's content is 11.
        assertEquals("借款信息|", texts(row(report, 1, 2)));
        assertEquals("信合小贷|现金贷|2016-08-12|5000.00元|快易借|消费分期|2016-11-03|12800.00元|鑫融网贷|现金贷|2017-02-20|3000.00元|",
                texts(row(report, 1, 3)));
        assertEquals("2017-03-15|现金贷|5650.00元|2017-05-03|消费分期|4266.50元|", texts(row(report, 2, 5)));
        assertEquals("法院失信被执行人名单|网贷行业共享黑名单（多头逾期）|", texts(row(report, 3, 7)));
        assertEquals("不良资产转让平台|债权已转让|广东深圳|司法拍卖公告|车辆待拍卖|广东东莞|", texts(row(report, 4, 9)));
        assertEquals("法院|2条|公安|1条|仲裁委|1条|", texts(row(report, 5, 11)));
        assertEquals("互联网信息|添加数据|", texts(row(report, 6, 12)));
        assertEquals("网络痕迹（2）|论坛言论（1）|社交痕迹（1）|不良信息|13912345678|", texts(row(report, 6, 13)));
        // Reading the last tab leaves it selected.
        assertTrue(tabs.getTabAt(6).isSelected());
    }

    @Test
    public void closedReportStopsHearingEvents() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatEyeResultActivity.class)
                .putExtra("string_extra", "13912345678").putExtra("int_extra", 2);
        ActivityController<CatEyeResultActivity> report = Robolectric.buildActivity(CatEyeResultActivity.class, intent).setup();
        waitFor(report.get(), R.id.empty_layout);
        // After destroy, the screen must no longer be registered with the default EventBus.
        report.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(report.get()));
    }

    @Test
    public void numberOutsideTheDatasetShowsNoData() throws Exception {
        CatEyeResultActivity report = report("13700000000");
        assertEquals("基本信息|", texts(row(report, 0, 0)));
        String basic = texts(row(report, 0, 1));
        // Only the ends are checked; the date and area fields in between are not.
        assertTrue(basic, basic.startsWith("手机号|13700000000|"));
        assertTrue(basic, basic.endsWith("|被查询次数|暂无数据|最近被查询|暂无数据|在网时长|暂无数据|号码状态|暂无数据|关联联系人|暂无数据|"));
        for (int tab = 1; tab <= 5; tab++) {
            assertEquals("暂无数据|", texts(row(report, tab, tab * 2 + 1)));
        }
        assertEquals("网络痕迹（0）|论坛言论（0）|社交痕迹（0）|不良信息|13700000000|", texts(row(report, 6, 13)));
    }

    @Test
    public void malformedNumberIsRefusedAndTheScreenCloses() throws Exception {
        final CatEyeResultActivity report = lookUp("12345");
        TestSupport.waitForToast("请输入正确的11位手机号码");
        // The search screen still starts the report for a 5-digit number; the report refuses it
        // with a toast and finishes.
        assertTrue(report.isFinishing());
    }

    @Test
    public void historyRowOpensTheStoredReport() throws Exception {
        // An earlier lookup of another number makes the second history record, so the record
        // checked below is the newest.
        report("15800001234").finish();
        CatEyeResultActivity first = report("13912345678");
        // The catch id kept after the second lookup is the one its history row must send.
        String catchId = UserPrefs.catchId.get();
        String queried = text(row(first, 0, 1), R.id.querytime_tv);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_2));
        // Two records and the list's footer.
        RecyclerView records = waitForRows(main, R.id.record_rv, 3);
        // findViewById on a view can return the view itself, so this reads the count view's own
        // text.
        assertEquals("2", text(main.findViewById(R.id.historycount_tv), R.id.historycount_tv));
        View newest = records.getChildAt(0);
        assertEquals("13912345678", text(newest, R.id.mobile_tv));
        assertEquals("疑似欠款人", text(newest, R.id.localstatus_tv));
        TestSupport.click(newest);
        Intent intent = TestSupport.waitForStart(main);
        assertEquals(CatEyeResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("int_extra", 0));
        assertEquals(catchId, intent.getStringExtra("string_extra"));

        CatEyeResultActivity stored = Robolectric.buildActivity(CatEyeResultActivity.class, intent).setup().get();
        waitFor(stored, R.id.empty_layout);
        View basic = row(stored, 0, 1);
        assertEquals("13912345678", text(basic, R.id.mobile_tv));
        // The stored report keeps its first query time; it is not queried anew.
        assertEquals(queried, text(basic, R.id.querytime_tv));
        assertEquals("疑似欠款人", text(basic, R.id.mark_tv));
        assertEquals("信合小贷", text(row(stored, 1, 3), R.id.tv_loaninfo_platform));
        // Opening a stored report leaves the kept catch id unchanged.
        assertEquals(catchId, UserPrefs.catchId.get());
    }

    @Test
    public void conditionsAreAddedAndDeleted() throws Exception {
        CatEyeResultActivity report = report("13912345678");
        TestSupport.click(row(report, 6, 12).findViewById(R.id.look_tv));
        Dialog add = waitForDialog(R.id.adddata_sure_tv);
        assertTrue(add instanceof MaoyanAddDataDialog);
        ViewGroup types = (ViewGroup) add.findViewById(R.id.adddata_type_ftl);
        // Type tag 1 is QQ; clicking it before entering the detail sets the condition's type.
        assertEquals("QQ|", texts(types.getChildAt(1)));
        TestSupport.click(types.getChildAt(1));
        ((EditText) add.findViewById(R.id.adddata_detail_et)).setText("846201357");
        TestSupport.click(add.findViewById(R.id.adddata_sure_tv));

        final CatEyeResultActivity shown = report;
        TestSupport.waitFor("the added condition", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(row(shown, 6, 13)).contains("846201357");
            }
        });
        assertFalse(add.isShowing());
        // Each trace count rises by one, and the new condition follows the number itself in the
        // tag list.
        assertEquals("网络痕迹（3）|论坛言论（2）|社交痕迹（2）|不良信息|13912345678|846201357|", texts(row(report, 6, 13)));

        // The first condition (the number itself) offers no delete; the others do.
        ViewGroup tags = (ViewGroup) row(report, 6, 13).findViewById(R.id.badinfo_ftl);
        Dialog before = ShadowDialog.getLatestDialog();
        tags.getChildAt(0).performLongClick();
        // The same latest dialog shows that the long click on the number opened nothing.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        tags.getChildAt(1).performLongClick();
        Dialog delete = waitForDialog(R.id.think_tv);
        assertEquals("确认删除846201357这个搜索条件吗？", text(delete.getWindow().getDecorView(), R.id.content_tv));
        TestSupport.click(delete.findViewById(R.id.think_tv));
        TestSupport.waitFor("the deleted condition", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(row(shown, 6, 13)).contains("846201357");
            }
        });
        assertEquals("网络痕迹（2）|论坛言论（1）|社交痕迹（1）|不良信息|13912345678|", texts(row(report, 6, 13)));
    }

    @Test
    public void traceCountsOpenTheirListsAndDetails() throws Exception {
        CatEyeResultActivity report = report("13912345678");
        View badInfo = row(report, 6, 13);

        TestSupport.click(badInfo.findViewById(R.id.networkcount_tv));
        Intent intent = TestSupport.waitForStart(report);
        assertEquals(NetWorkActivity.class.getName(), intent.getComponent().getClassName());
        NetWorkActivity network = Robolectric.buildActivity(NetWorkActivity.class, intent).setup().get();
        RecyclerView traces = waitForRows(network, R.id.network_rv, 2);
        assertEquals("13912345678转让九成新电动车一辆|深圳龙华，联系电话13912345678，非诚勿扰。|分类信息网|2017.04.11|", texts(traces.getChildAt(0)));
        // A trace crawled at no known time, bound to a row that showed a dated one, shows no date.
        NetWorkAdapter traceRows = (NetWorkAdapter) traces.getAdapter();
        // Item 1's crawTime is emptied by reflection and its data bound to row 0, which showed a
        // date. The date field must clear rather than keep 2017.04.11. Rebinding item 0 afterwards
        // restores the row for the click below.
        ReflectionHelpers.setField(traceRows.getDataList().get(1), "crawTime", "");
        traceRows.bindViewHolder(traces.getChildViewHolder(traces.getChildAt(0)), 1);
        assertEquals("", text(traces.getChildAt(0), R.id.time_tv));
        traceRows.bindViewHolder(traces.getChildViewHolder(traces.getChildAt(0)), 0);
        TestSupport.click(traces.getChildAt(0));
        intent = TestSupport.waitForStart(network);
        assertEquals(NetDetailActivity.class.getName(), intent.getComponent().getClassName());
        String url = TestSupport.server.baseUrl() + "/cateye/trace/1";
        // A trace's detail URL is the server's base URL plus /cateye/trace/ and the trace id, here
        // 1.
        assertEquals(url, intent.getStringExtra("string_extra"));
        NetDetailActivity detail = Robolectric.buildActivity(NetDetailActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // The detail WebView must not load http content into the page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) detail.findViewById(R.id.webView)).getSettings().getMixedContentMode());

        TestSupport.click(badInfo.findViewById(R.id.forumcount_tv));
        intent = TestSupport.waitForStart(report);
        assertEquals(ForumActivity.class.getName(), intent.getComponent().getClassName());
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        RecyclerView posts = waitForRows(forum, R.id.forum_rv, 1);
        TestSupport.click(posts.getChildAt(0));
        intent = TestSupport.waitForStart(forum);
        assertEquals(ForumDetailActivity.class.getName(), intent.getComponent().getClassName());
        ForumDetailActivity post = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        assertEquals("急需周转，求靠谱借款渠道", text(post.getWindow().getDecorView(), R.id.forumtitle_tv));
        assertTrue(text(post.getWindow().getDecorView(), R.id.relatedata_tv).startsWith("本人在深圳上班"));

        TestSupport.click(badInfo.findViewById(R.id.socialcount_tv));
        intent = TestSupport.waitForStart(report);
        assertEquals(SocialActivity.class.getName(), intent.getComponent().getClassName());
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class, intent).setup().get();
        RecyclerView groups = waitForRows(social, R.id.social_rv, 1);
        assertTrue(texts(groups.getChildAt(0)).contains("深圳龙华二手交易群"));
        TestSupport.click(groups.getChildAt(0));
        intent = TestSupport.waitForStart(social);
        assertEquals(SocialDetailActivity.class.getName(), intent.getComponent().getClassName());
        SocialDetailActivity messages = Robolectric.buildActivity(SocialDetailActivity.class, intent).setup().get();
        assertEquals("深圳龙华二手交易群", text(messages.getWindow().getDecorView(), R.id.groupname_tv));
        RecyclerView chat = waitForRows(messages, R.id.networkdetail_rv, 3);
        assertTrue(texts(chat.getChildAt(0)).contains("电动车还在，要的私聊13912345678"));
    }

    @Test
    public void unpaidLookupStaysLocked() throws Exception {
        CatEyeResultActivity report = report("13912345678");
        // Scroll 0 taps the real header, and without markPaid the payment stays unfinished.
        pay(report, "5.00", 0);
        TestSupport.waitForToast("支付未完成，请完成支付后再查看");
        assertEquals("查看", text(row(report, 0, 0), R.id.look_tv));
        View basic = row(report, 0, 1);
        assertEquals("点击查看", text(basic, R.id.querycount_tv));
        // A locked contact list shows a single 点击查看 tag.
        assertEquals("点击查看|", texts(basic.findViewById(R.id.contct_ftl)));
    }

    @Test
    public void paidLookupShowsTheUnlockedInfoAndContacts() throws Exception {
        CatEyeResultActivity report = unlockedReport("13912345678", "5.00");
        View basic = row(report, 0, 1);
        assertEquals("3次", text(basic, R.id.querycount_tv));
        assertEquals("2017.06.18", text(basic, R.id.recentquery_tv));
        assertEquals("24个月以上", text(basic, R.id.phonelong_tv));
        assertEquals("正常使用", text(basic, R.id.phonestate_tv));
        assertEquals("王**（配偶）|李**（同事）|王**（父亲）|", texts(basic.findViewById(R.id.contct_ftl)));

        // Opened again from the history, the stored report comes unlocked.
        Intent history = new Intent(report, CatEyeResultActivity.class)
                .putExtra("string_extra", UserPrefs.catchId.get()).putExtra("int_extra", 1);
        CatEyeResultActivity stored = Robolectric.buildActivity(CatEyeResultActivity.class, history).setup().get();
        waitFor(stored, R.id.empty_layout);
        assertEquals("基本信息|", texts(row(stored, 0, 0)));
        // The stored report's basic row must match the unlocked row text for text.
        assertEquals(texts(basic), texts(row(stored, 0, 1)));
    }

    @Test
    public void callingARepairedContact() throws Exception {
        CatEyeResultActivity report = unlockedReport("13912345678", "5.00");
        ViewGroup contacts = (ViewGroup) row(report, 0, 1).findViewById(R.id.contct_ftl);
        // Contact 1 is 李**（同事）. The server's last printed line must end with that contact's number
        // and label, showing which person the call went to.
        TestSupport.click(contacts.getChildAt(1));
        TestSupport.waitForToast("电话稍后就会拨打成功，请耐心等候。");
        assertTrue(TestSupport.server.lastPrinted(), TestSupport.server.lastPrinted().endsWith("-> 13911110002（李**（同事））"));

        // A second, unpaid lookup of the number is now the current one: its contacts are locked.
        report("13912345678");
        TestSupport.click(contacts.getChildAt(0));
        TestSupport.waitForToast("该联系人尚未解锁，请先查看号码信息");

        // The administrator withdraws the phone verification of the logged-in user.
        TestSupport.user("zhangwei").addProperty("phoneVerified", false);
        TestSupport.click(contacts.getChildAt(2));
        Dialog dialog = waitForDialog(R.id.think_tv);
        assertEquals("您的手机号暂未认证，请联系管理员。", text(dialog.getWindow().getDecorView(), R.id.content_tv));
        assertEquals("知道了", text(dialog.getWindow().getDecorView(), R.id.think_tv));
    }
}
