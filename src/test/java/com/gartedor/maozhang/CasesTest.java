/*
 * Robolectric tests for the case list, case details, contact screen, task claiming and the
 * add-contact and add-address screens, run against the local test server. The details screen is
 * opened by an intent carrying CASEID and int_extra; screens it starts for a result are taken from
 * ShadowActivity, built, and their result fed back with receiveResult, after which the details
 * reload the case. shown flattens the visible text of a view tree into one space-separated string,
 * so whole rows are compared at once. A shadow MediaRecorder writes MEMO on stop, and each
 * MediaPlayer shadow created is kept in players, so a test can follow recorded audio through
 * upload and playback.
 */
package com.gartedor.maozhang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.activity.mine.AddAddressActivity;
import com.gartedor.maozhang.activity.mine.AddcontactActivity;
import com.gartedor.maozhang.activity.mine.CaseContactInfoActivity;
import com.gartedor.maozhang.activity.mine.CaseDetailsActivity;
import com.gartedor.maozhang.activity.mine.CaseListActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.OutBoundAdapter;
import com.gartedor.maozhang.adapter.TelephoneAdapter;
import com.gartedor.maozhang.adapter.VoiceRecordAdapter;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.CaseListItemBean;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.model.caselist.CasedetailsBean;
import com.gartedor.maozhang.model.caselist.CasedetailsInfoBean;
import com.gartedor.maozhang.model.caselist.OutboundBean;
import com.gartedor.maozhang.model.caselist.VoiceRecordBean;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.utils.AudioRecorder;
import com.gartedor.maozhang.view.PinnedSectionListView;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.wheel.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Refusal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The case jobs against the backend replacement: the case list, the case details, a contact's
 * details with the call and the collection note, adding a contact and an address, claiming and
 * finishing a task.
 */
@RunWith(RobolectricTestRunner.class)
public class CasesTest {
    /**
     * What a recording run leaves in the recorder's output file.
     */
    private static final byte[] MEMO = "#!AMR\n催记录音".getBytes(StandardCharsets.UTF_8);

    /**
     * Filled by the create listener in creation order, so the last entry is the newest player; a
     * test that installs its own listener leaves it empty.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Robolectric's player plays any source it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Every player the app makes is recorded here, before the test asks which source it was
        // given.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        // Only the server is torn down; the player and recorder shadows are Robolectric's own.
        TestSupport.stopServer();
    }

    /**
     * Robolectric's MediaRecorder records nothing: stopping it leaves the file a run produces.
     */
    @Implements(MediaRecorder.class)
    public static class RecordingMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The file is written before super.stop, so it already exists when the app reads or
            // uploads it after stopping.
            try {
                Files.write(new File(getOutputPath()).toPath(), MEMO);
            } catch (IOException e) {
                // stop cannot throw a checked exception, so a failed write is rethrown unchecked
                // and fails the test.
                throw new IllegalStateException(e);
            }
            super.stop();
        }
    }

    /**
     * The texts the user sees in a view, in layout order.
     */
    private static String shown(View view) {
        // A hidden view gives "" and its whole subtree is skipped, so GONE and INVISIBLE parts
        // never show up in a comparison.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any TextView, button and EditText included, gives just its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither text nor group, such as an image, gives "".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = shown(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    // Empty parts are dropped and the rest joined by single spaces: children "a",
                    // "" and "b" give "a b".
                    texts.append(texts.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return texts.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The names in the case list's rows on screen, top to bottom.
     */
    private static List<String> rowNames(RecyclerView list) {
        // Only laid-out children are seen; a child without a name view, such as the footer, is
        // skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_caselist_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void waitForRows(final RecyclerView list, String... names) throws Exception {
        final List<String> expected = Arrays.asList(names);
        TestSupport.waitFor("rows " + expected, () -> {
            List<String> shown = rowNames(list);
            // A prefix match: more rows may follow below, but the first ones must be exactly
            // these, in this order.
            return shown.size() >= expected.size() && shown.subList(0, expected.size()).equals(expected);
        });
    }

    /**
     * The case details as the case list opens them, once their sections are shown.
     */
    private static CaseDetailsActivity openCase(long caseId) throws Exception {
        // The same extras the case list passes when a row is tapped: CASEID and int_extra 3.
        return openDetails(new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class)
                .putExtra("CASEID", caseId).putExtra("int_extra", 3));
    }

    private static CaseDetailsActivity openDetails(Intent intent) throws Exception {
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        final ListView list = (ListView) details.findViewById(R.id.case_lv);
        // More than one child means the first header and at least one section row have been laid
        // out, not just the adapter installed.
        TestSupport.waitFor("the case details", () -> list.getAdapter() != null && list.getChildCount() > 1);
        return details;
    }

    /**
     * Taps the section's tab and gives the row under the section's header.
     */
    private static View section(CaseDetailsActivity details, int tab) {
        // Idling 100 ms of looper time lets the delayed scroll the tab starts finish before the
        // list is read.
        TestSupport.click(((TabLayout) details.findViewById(R.id.case_tl)).getTabAt(tab).view);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ListView list = (ListView) details.findViewById(R.id.case_lv);
        // Every section is a header row followed by its content row, so section t's content sits
        // at adapter position t*2+1; subtracting the first visible position gives the child index,
        // e.g. tab 3 with position 5 first on screen gives 7 - 5 = 2.
        return list.getChildAt(tab * 2 + 1 - list.getFirstVisiblePosition());
    }

    /**
     * Taps a contact in the details' contact section and opens the contact screen it starts.
     */
    private static CaseContactInfoActivity openContact(CaseDetailsActivity details, int row) throws Exception {
        ListView contacts = (ListView) section(details, 2).findViewById(R.id.contactinfo_lv);
        // The row index serves as both the position and the id of the click.
        contacts.performItemClick(contacts.getChildAt(row), row, row);
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CaseContactInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        // The contact screen is started for a result with request code 10, the same one the
        // floating menu uses.
        assertEquals(10, started.requestCode);
        final CaseContactInfoActivity contact = Robolectric.buildActivity(CaseContactInfoActivity.class, started.intent).setup().get();
        final FlowTagLayout tags = (FlowTagLayout) contact.findViewById(R.id.ftl_casestatus_layout);
        // The case-status tags appear only once the contact's details have loaded, so they are
        // what the wait watches.
        TestSupport.waitFor("the contact's details", () -> tags.getChildCount() > 0);
        return contact;
    }

    /**
     * Expands the floating menu and taps one of its buttons; gives the screen it starts.
     */
    private static ShadowActivity.IntentForResult fromMenu(CaseDetailsActivity details, int button) {
        // The menu is expanded first; its buttons are tapped only after that.
        TestSupport.click(details.findViewById(R.id.fab_expand_menu_button));
        TestSupport.click(details.findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        return started;
    }

    /**
     * A screen the details started returns RESULT_OK: the details load the case again.
     */
    private static void returnOk(CaseDetailsActivity details, Intent started) throws Exception {
        final ListView list = (ListView) details.findViewById(R.id.case_lv);
        // A reload installs a new adapter, so a change in identity from this one marks it.
        final Object before = list.getAdapter();
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, null);
        TestSupport.waitFor("the case loaded again", () -> list.getAdapter() != before);
    }

    /**
     * The case as the server now holds it.
     */
    private static CasedetailsInfoBean serverCase(long caseId) throws Exception {
        // Asks the server directly through ApiManager, so the check does not depend on any screen.
        return TestSupport.fetch("the case " + caseId, s -> ApiManager.getInstance().getCaseDetail(s, caseId));
    }

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (10, 10) with the same down and event time; idling the main looper
        // then runs whatever the touch posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Holds the record button a little over a second.
     */
    private static void holdToRecord(CaseContactInfoActivity contact) throws Exception {
        View record = contact.findViewById(R.id.record_tv);
        press(record, MotionEvent.ACTION_DOWN);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Sleeps in real time rather than idling the looper; the test that holds this button
        // expects a 1'' recording afterwards.
        Thread.sleep(1100);
        press(record, MotionEvent.ACTION_UP);
    }

    @Test
    public void caseListSortsPagesSearchesAndOpensACase() throws Exception {
        TestSupport.login("lina", "ln123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_4));
        // The case list is opened from a row of the main screen's fourth tab.
        TestSupport.click(main.findViewById(R.id.rl_user_case));
        Intent open = TestSupport.waitForStart(main);
        assertEquals(CaseListActivity.class.getName(), open.getComponent().getClassName());
        CaseListActivity cases = Robolectric.buildActivity(CaseListActivity.class, open).setup().get();
        RecyclerView list = (RecyclerView) cases.findViewById(R.id.rl_entrust_item);

        // The first tab opens with the oldest delegation first; every tap flips the order.
        waitForRows(list, "周明", "韩雪", "吴芳");
        // The first row's visible texts in layout order, labels and values together.
        assertEquals("周明 男 本人可联无还款意向 委托金额： 45190.20元 佣金比例： 22% 逾期天数： 76天 贷款机构： 恒信消费金融",
                shown(list.getChildAt(0)));
        // Each tab and each sort tap changes the rows, and each wait checks the new first three
        // names.
        TestSupport.click(cases.findViewById(R.id.tv_task_follow));
        waitForRows(list, "周明", "吴芳", "郑浩");
        TestSupport.click(cases.findViewById(R.id.tv_task_sort));
        waitForRows(list, "施敏", "许静", "郑浩");
        // A second tap on sort flips the order again.
        TestSupport.click(cases.findViewById(R.id.tv_task_sort));
        waitForRows(list, "周明", "秦勇", "曹阳");
        // Returning to the first tab brings back its first order.
        TestSupport.click(cases.findViewById(R.id.tv_task_entrust));
        waitForRows(list, "周明", "韩雪", "吴芳");

        // Ten a page: at the end the eleventh and twelfth cases load, then there is no more.
        TestSupport.scrollToEnd(list);
        // The first page holds 10 cases plus the footer, 11 items; the second adds 2, so 13; index
        // 10 is the eleventh case.
        TestSupport.waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("曹阳", ((CaseListItemBean) ((BaseRecyclerAdapter) list.getAdapter()).getDataList().get(10)).getName());
        TestSupport.scrollToEnd(list);
        // The footer text marks that no further page is asked for, and the count stays at 13.
        TestSupport.waitFor("the end of the list", () -> "没有更多数据了".equals(text(list, R.id.footertext)));
        assertEquals(13, list.getAdapter().getItemCount());

        // The search matches a contact's phone.
        TestSupport.click(cases.findViewById(R.id.title_right_bt));
        ShadowActivity.IntentForResult search = shadowOf(cases).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search screen is started with request code 0.
        assertEquals(0, search.requestCode);
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search.intent).setup().get();
        ((EditText) searching.findViewById(R.id.search_et)).setText("1366162");
        TestSupport.click(searching.findViewById(R.id.search_iv));
        // The search screen finishes at once with its result, which is handed straight back to the
        // list.
        assertTrue(searching.isFinishing());
        shadowOf(cases).receiveResult(search.intent, shadowOf(searching).getResultCode(), shadowOf(searching).getResultIntent());
        // The next frame, before the answer, shows none of the cases the search replaces: none is left to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Measures and lays out by hand to see the very next frame, before the search answer
        // arrives.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(Collections.emptyList(), rowNames(list));
        // Only the one matching case is left.
        TestSupport.waitFor("the search result", () -> rowNames(list).equals(Arrays.asList("周明")));

        TestSupport.click(list.getChildAt(0));
        Intent details = TestSupport.waitForStart(cases);
        assertEquals(CaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row passes its case id and int_extra 3 to the details.
        assertEquals(3005L, details.getLongExtra("CASEID", 0));
        assertEquals(3, details.getIntExtra("int_extra", 0));

        // A tab drops the search: the next frame shows no row of it, and the tab's pages follow.
        cases.findViewById(R.id.tv_task_follow).performClick();
        // Same forced layout as after the search, now after a tab tap drops the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(Collections.emptyList(), rowNames(list));
        // The tab's own paging starts again from page one: 10 cases plus footer, then 13 after
        // scrolling.
        TestSupport.waitFor("the tab's first page", () -> list.getAdapter().getItemCount() == 11);
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor("the tab's second page", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void failedSearchIsRetriedAsASearch() throws Exception {
        TestSupport.login("lina", "ln123456");
        // A one-element array, so the lambda can count the searches.
        final int[] searches = {0};
        // Only the search path is replaced; throwing Refusal makes the server answer with that
        // code and message, which the screen shows as a toast.
        TestSupport.server.on("case/caseList/getCaseBasicListBySearchContent", call -> {
            searches[0]++;
            throw new Refusal(1500, "网络繁忙");
        });
        CaseListActivity cases = Robolectric.buildActivity(CaseListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) cases.findViewById(R.id.rl_entrust_item);
        // The plain list still loads, since only the search path fails.
        TestSupport.waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        TestSupport.click(cases.findViewById(R.id.title_right_bt));
        Intent search = shadowOf(cases).getNextStartedActivityForResult().intent;
        // The search result is fed back directly, with the term in "string_extra", without
        // building the search screen.
        shadowOf(cases).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("string_extra", "1366162"));
        TestSupport.waitForToast("网络繁忙");
        // Tapping the empty view retries the load.
        TestSupport.click(cases.findViewById(R.id.empty_layout));
        // A second search call proves the retry repeated the search, not the plain list.
        TestSupport.waitFor("the search asked again", () -> searches[0] == 2);
    }

    @Test
    public void caseDetailsLetTheScreenAndTheBusGo() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        ActivityController<CaseDetailsActivity> screen = Robolectric.buildActivity(CaseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("CASEID", 3001L).putExtra("int_extra", 3)).setup();
        TestSupport.waitFor("the case details", () -> ((ListView) screen.get().findViewById(R.id.case_lv)).getAdapter() != null);
        // The wake lock is held while the details are in front, released on stop and taken again
        // on resume.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        screen.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        screen.start().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        screen.pause().stop().destroy();
        // After destroy the screen is no longer registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    @Test
    public void caseDetailsShowTheSectionsAndTheTabsFollowTheList() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3001);
        TabLayout tabs = (TabLayout) details.findViewById(R.id.case_tl);
        PinnedSectionListView list = (PinnedSectionListView) details.findViewById(R.id.case_lv);
        // Ten tabs, one for each section, with the first selected on open.
        assertEquals(10, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Child 1 is the content row of the first section.
        assertTrue(shown(list.getChildAt(1)).startsWith("刘建国 男 "));
        assertTrue(shown(list.getChildAt(1)).contains("身份证号： 110105198304120036"));

        // Scrolling pins the next section's header and its tab follows.
        list.scrollListBy(list.getChildAt(2).getTop() + 1);
        // Idling lets the scroll listener run before the pinned position and the tab are read.
        ShadowLooper.idleMainLooper();
        // Position 2 is the second section's header, now pinned, and tab 1 follows it.
        assertEquals(2, list.getSelectedPosition());
        assertEquals(1, tabs.getSelectedTabPosition());

        // A tab scrolls its section under the pinned header.
        assertTrue(shown(section(details, 1)).startsWith("逾期金额 18650.50元 贷款机构 恒信消费金融 "));
        assertTrue(shown(section(details, 1)).endsWith(" 逾期状态 M3 逾期天数 65天 逾期罚息 1320.80元"));
        // After a tab tap the selected position is that section's header, tab*2: 2 for tab 1, 4
        // for tab 2, 12 for tab 6.
        assertEquals(2, list.getSelectedPosition());
        assertEquals("刘建国(本人)  136****5678 (正常接听) 王红梅(配偶)  139****4321 (正常接听) 刘志强(同事)  186****2233",
                shown(section(details, 2)));
        assertEquals(4, list.getSelectedPosition());
        assertEquals("家庭地址：北京市朝阳区望京阜通东大街6号院3号楼1201 单位地址：北京市朝阳区建国路88号SOHO现代城B座1806 "
                + "户籍地址：河北省石家庄市长安区建设北大街", shown(section(details, 3)));
        assertEquals("本人白天在单位，晚上八点后在家 见到本人 协商还款", shown(section(details, 4)));
        assertEquals("恒信消费金融 开户银行 中国工商银行 银行卡号 6222020200112345678 开户人 恒信消费金融有限公司 "
                + "开户银行 招商银行 银行卡号 6225880137652210 开户人 恒信消费金融有限公司", shown(section(details, 5)));
        String calls = shown(section(details, 6));
        assertEquals(12, list.getSelectedPosition());
        // The message names the whole text when the check fails.
        assertTrue(calls, calls.startsWith("张伟 (刘建国 本人) "));
        assertTrue(calls, calls.contains(" 电话状态： 正常接听 承诺月底前还款5000元 张伟 (王红梅 配偶) "));
        assertTrue(calls, calls.endsWith(" 电话状态： 无人接听 连续两次无人接听"));
        View visits = section(details, 7);
        assertTrue(shown(visits).endsWith(" 单位前台拍照，本人不在 北京市朝阳区建国路88号"));
        // The visit's grid holds two pictures.
        assertEquals(2, ((GridView) visits.findViewById(R.id.gv_casedetail)).getAdapter().getCount());
        assertTrue(shown(section(details, 8)).endsWith(" 与前台沟通录音 12''"));
        // An empty section shows its placeholder text.
        assertEquals("暂无数据", shown(section(details, 9)));
        assertEquals(9, tabs.getSelectedTabPosition());
    }

    @Test
    public void claimedTaskLeavesOthersTaskListsAndIsFinished() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third tab of the main screen lists the open tasks.
        TestSupport.click(main.findViewById(R.id.tab_rb_3));
        final RecyclerView tasks = (RecyclerView) main.findViewById(R.id.rl_task_item);
        TestSupport.waitFor("the open tasks", () -> tasks.getChildCount() == 2);
        assertEquals("冯婷", text(tasks.getChildAt(0), R.id.tv_task_name));
        TestSupport.click(tasks.getChildAt(0));
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // The task list opens the details with int_extra 1.
        assertEquals(1, open.intent.getIntExtra("int_extra", 0));

        // Type 1 offers only the claim.
        final CaseDetailsActivity task = openDetails(open.intent);
        // The button is looked up from the decor view, so it is found wherever it sits in the
        // window.
        assertEquals("认领", text(task.getWindow().getDecorView(), R.id.btn_casedetails));
        // With int_extra 1 the floating menu is hidden and only the claim button is offered.
        assertEquals(View.GONE, task.findViewById(R.id.multiple_actions).getVisibility());
        assertTrue(shown(((ListView) task.findViewById(R.id.case_lv)).getChildAt(1)).startsWith("冯婷 女 "));
        TestSupport.click(task.findViewById(R.id.btn_casedetails));
        TestSupport.waitFor("the claim", task::isFinishing);
        assertEquals("认领成功", TestSupport.lastToast());
        // The claim finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(task).getResultCode());

        // My task list opens it as type 2 with its status: the button finishes it.
        final CaseDetailsActivity mine = openDetails(new Intent(main, CaseDetailsActivity.class)
                .putExtra("int_extra", 2).putExtra("taskstatus", 1)
                .putExtra(UserPrefs.TASKID_KEY, 7002L).putExtra("CASEID", 3008L));
        assertEquals("完成", text(mine.getWindow().getDecorView(), R.id.btn_casedetails));
        TestSupport.click(mine.findViewById(R.id.btn_casedetails));
        TestSupport.waitFor("the finish", mine::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        // Read straight from the server: the task just finished heads that list.
        List<TaskItemBean> finished = TestSupport.<ArrayList<TaskItemBean>>fetch("my finished tasks", s -> ApiManager.getInstance().getMyClaimedTask(s, 1, 10, 2));
        assertEquals(7002L, finished.get(0).getTaskId());

        // Another collector's task list no longer offers it.
        TestSupport.login("lina", "ln123456");
        // Switching login changes the token the new main screen sends, so its list is the other
        // collector's.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(other.findViewById(R.id.tab_rb_3));
        final RecyclerView othersTasks = (RecyclerView) other.findViewById(R.id.rl_task_item);
        TestSupport.waitFor("lina's open tasks", () -> othersTasks.getChildCount() > 0);
        // Only one task is left on that list, as the claimed one has gone from it.
        assertEquals(1, othersTasks.getChildCount());
        assertEquals("陈秀英", text(othersTasks.getChildAt(0), R.id.tv_task_name));
    }

    @Test
    @Config(shadows = RecordingMediaRecorder.class)
    public void contactCallAndCollectionNoteShowInTheCase() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3001);
        final CaseContactInfoActivity contact = openContact(details, 0);
        View screen = contact.getWindow().getDecorView();
        assertEquals("刘建国 本人 136****5678 标记:本人常用号码 归属:北京 移动", text(screen, R.id.tv_contactinfo_name) + " "
                + text(screen, R.id.tv_contactinfo_relation) + " " + text(screen, R.id.tv_contactinfo_phone) + " "
                + text(screen, R.id.tv_contactinfo_mark) + " " + text(screen, R.id.tv_contactinfo_attribution));
        FlowTagLayout phoneTags = (FlowTagLayout) contact.findViewById(R.id.ftl_contact_layout);
        FlowTagLayout caseTags = (FlowTagLayout) contact.findViewById(R.id.ftl_casestatus_layout);
        assertEquals("正常接听 无人接听 关机 忙线 拒绝接听 暂时无法接通 停机空号 传真机 无效音", shown(phoneTags));
        // Fourteen case-status tags, the first being a promise to pay.
        assertEquals(14, caseTags.getChildCount());
        assertEquals("承诺还款", shown(caseTags.getChildAt(0)));

        // The call result can only be chosen after a call.
        TestSupport.click(phoneTags.getChildAt(0));
        // Read at once: before any call the screen itself refuses the choice.
        assertEquals("请先拨打电话，再进行选择", TestSupport.lastToast());
        TestSupport.click(contact.findViewById(R.id.iv_cantactinfo_call));
        // The call goes through the server and the toast is waited for.
        TestSupport.waitForToast("系统将先呼叫您的手机138****8001，接通后转接刘建国");

        // Hold to record, tap to play, long-press to delete, record again.
        holdToRecord(contact);
        View recorded = contact.findViewById(R.id.record_iv);
        assertEquals(View.VISIBLE, recorded.getVisibility());
        // The hold of just over a second shows as 1''.
        assertEquals("1''", text(screen, R.id.recordlong_tv));
        // The file the recorder wrote, taken from the AudioRecorder singleton.
        File memo = new File(AudioRecorder.getInstance().getOutputPath());
        TestSupport.click(recorded);
        ShadowMediaPlayer played = players.get(players.size() - 1);
        // Tapping the memo plays that same file in the newest player.
        assertEquals(DataSource.toDataSource(memo.getPath()), played.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
        recorded.performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("您要删除此条录音记录吗？", text(delete.getWindow().getDecorView(), R.id.content_tv));
        // Confirming in the dialog hides the memo and deletes its file.
        TestSupport.click(delete.findViewById(R.id.think_tv));
        assertEquals(View.GONE, recorded.getVisibility());
        assertFalse(memo.exists());
        // Records again, so the saved note carries audio.
        holdToRecord(contact);

        // After the call the result tags can be chosen.
        TestSupport.click(phoneTags.getChildAt(0));
        TestSupport.click(caseTags.getChildAt(0));
        TestSupport.click(contact.findViewById(R.id.tv_contactinfo_save));
        // Saving finishes the contact screen, which then tells the details to reload.
        TestSupport.waitFor("the saved note", contact::isFinishing);
        assertEquals("保存成功", TestSupport.lastToast());

        // Back in the case, the note leads the phone-collection records with its audio.
        returnOk(details, contact.getIntent());
        // The calls section is read again after the reload.
        View calls = section(details, 6);
        assertTrue(shown(calls).startsWith("张伟 (刘建国 本人) "));
        // The new note comes first and carries the 1'' recording ahead of the earlier records.
        assertTrue(shown(calls).contains(" 电话状态： 正常接听 通话录音： 1'' 张伟 (刘建国 本人) "));
        TestSupport.click(calls.findViewById(R.id.iv_playvoice));
        // The newest player's source is the uploaded audio; its bytes being MEMO shows the
        // recorded file went to the server and came back unchanged.
        Uri audio = players.get(players.size() - 1).getSourceUri();
        try (InputStream in = new URL(audio.toString()).openStream()) {
            assertArrayEquals(MEMO, readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at -1 and, unlike the other read loop, also at 0; read only returns 0 for a
        // zero-length buffer.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void unverifiedPhoneCannotCall() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // Changes the server's own user record directly, with no app screen involved.
        TestSupport.user("zhangwei").addProperty("phoneVerified", false);
        final CaseContactInfoActivity contact = openContact(openCase(3002), 1);
        TestSupport.click(contact.findViewById(R.id.iv_cantactinfo_call));
        // Waits until loading has stopped and the newest dialog is the notice, so a progress
        // dialog shown earlier is not taken.
        TestSupport.waitFor("the notice", () -> !contact.isProgressLoading() && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("温馨提示", text(notice, R.id.titletext_tv));
        assertEquals("您的手机号暂未认证，请联系管理员。", text(notice, R.id.content_tv));
        assertEquals("知道了", text(notice, R.id.think_tv));
        // Without a call the result tags are still refused.
        TestSupport.click(((FlowTagLayout) contact.findViewById(R.id.ftl_contact_layout)).getChildAt(0));
        assertEquals("请先拨打电话，再进行选择", TestSupport.lastToast());
    }

    @Test
    public void addedContactShowsInTheCase() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3002);
        ShadowActivity.IntentForResult add = fromMenu(details, R.id.contactfloat_fab);
        assertEquals(AddcontactActivity.class.getName(), add.intent.getComponent().getClassName());
        AddcontactActivity adding = Robolectric.buildActivity(AddcontactActivity.class, add.intent).setup().get();
        TextView save = (TextView) adding.findViewById(R.id.rightText_tv);
        // Saving stays disabled until the relation, name, phone and remark are all filled; 922 and
        // 924 show the remark is the last one needed.
        assertFalse(save.isEnabled());

        TestSupport.click(adding.findViewById(R.id.rl_addcontact_relation));
        // The relation dialog offers the choices; this one is shown as "直系关系".
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_addcontact_direct));
        assertEquals("直系关系", text(adding.getWindow().getDecorView(), R.id.tv_addcontact_relation_add));
        ((EditText) adding.findViewById(R.id.et_addcontact_name)).setText("陈小燕");
        ((EditText) adding.findViewById(R.id.et_addcontact_phone)).setText("13912345678");
        assertFalse(save.isEnabled());
        ((EditText) adding.findViewById(R.id.et_addcontact_remark)).setText("女儿");
        assertTrue(save.isEnabled());
        TestSupport.click(save);
        TestSupport.waitFor("the saved contact", adding::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());

        returnOk(details, add.intent);
        // The new contact ends the contacts section with its phone masked.
        assertTrue(shown(section(details, 2)).endsWith(" 陈小燕(直系关系)  139****5678"));
    }

    /**
     * Opens the address screen from the case's menu and chooses the region on the dialog's wheels.
     */
    private static AddAddressActivity addAddress(CaseDetailsActivity details, int province, int city, int area) {
        ShadowActivity.IntentForResult add = fromMenu(details, R.id.addressfloat_fab);
        assertEquals(AddAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        AddAddressActivity adding = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();
        TestSupport.click(adding.findViewById(R.id.rl_userinfo_region));
        Dialog regions = ShadowDialog.getLatestDialog();
        ((WheelView) regions.findViewById(R.id.province_wheel)).setCurrentItem(province);
        ((WheelView) regions.findViewById(R.id.city_wheel)).setCurrentItem(city);
        ((WheelView) regions.findViewById(R.id.area_wheel)).setCurrentItem(area);
        // Confirming writes the three region names into the address row.
        TestSupport.click(regions.findViewById(R.id.region_sure_tv));
        return adding;
    }

    @Test
    public void addedAddressShowsInTheCase() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3004);
        AddAddressActivity adding = addAddress(details, 4, 1, 1);
        assertEquals("河北省 唐山市 路北区", text(adding.getWindow().getDecorView(), R.id.address_tv));
        TextView save = (TextView) adding.findViewById(R.id.rightText_tv);
        // Save stays disabled until a street address is typed.
        assertFalse(save.isEnabled());
        ((EditText) adding.findViewById(R.id.address_et)).setText("建设路12号院3号楼");
        assertTrue(save.isEnabled());
        TestSupport.click(save);
        TestSupport.waitFor("the saved address", adding::isFinishing);

        returnOk(details, adding.getIntent());
        // The added address shows after the existing one, labelled as another address.
        assertEquals("家庭地址：北京市朝阳区朝阳北路101号院2号楼903 其他地址：河北省唐山市路北区建设路12号院3号楼",
                shown(section(details, 3)));
    }

    @Test
    public void shortAddressIsRefused() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        final AddAddressActivity adding = addAddress(openCase(3004), 0, 0, 2);
        assertEquals("北京市 北京市 朝阳区", text(adding.getWindow().getDecorView(), R.id.address_tv));
        ((EditText) adding.findViewById(R.id.address_et)).setText("朝阳北路");
        TestSupport.click(adding.findViewById(R.id.rightText_tv));
        // Read at once: a detail this short is refused on the screen before any request.
        assertEquals("详细地址信息输入字数太少", TestSupport.lastToast());
        assertFalse(adding.isFinishing());
        // The server still holds one address for the case.
        assertEquals(1, serverCase(3004).getAddressInfoVos().size());
    }

    /**
     * The case's section bean of the given type.
     */
    private static CasedetailsBean records(CaseDetailsActivity details, int type) {
        ListAdapter rows = ((ListView) details.findViewById(R.id.case_lv)).getAdapter();
        // Returns the first row whose bean has this type; section types run one above the tab
        // index, so calls are 7, visits 8 and memos 9.
        for (int i = 0; ; i++) {
            if (((CasedetailsBean) rows.getItem(i)).getType() == type) {
                return (CasedetailsBean) rows.getItem(i);
            }
        }
    }

    /**
     * The row a list hands back for the second record shows what a new row for it shows.
     */
    private static void assertRebinds(ListAdapter adapter, ViewGroup parent) {
        // Row 1 built fresh is the expected text.
        String second = shown(adapter.getView(1, null, parent));
        // Rows 0 and 1 must differ, or the check below would prove nothing.
        assertNotEquals(shown(adapter.getView(0, null, parent)), second);
        // Row 0 handed back as the convertView for position 1 must show record 1, not keep record
        // 0's text.
        assertEquals(second, shown(adapter.getView(1, adapter.getView(0, null, parent), parent)));
    }

    @Test
    public void recycledDetailRowsShowTheirOwnRecord() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3001);
        ListView contacts = (ListView) section(details, 2).findViewById(R.id.contactinfo_lv);
        assertRebinds(contacts.getAdapter(), contacts);
        ListView banks = (ListView) section(details, 5).findViewById(R.id.lv_loanplace);
        assertRebinds(banks.getAdapter(), banks);
        // Built directly over the call records, with no parent.
        assertRebinds(new TelephoneAdapter(records(details, 7).getTelephoneBeanArrayList(), details), null);
        ListAdapter pictures = ((GridView) section(details, 7).findViewById(R.id.gv_casedetail)).getAdapter();
        // A recycled picture cell tapped at position 1 opens the viewer at current_position 1.
        TestSupport.click(pictures.getView(1, pictures.getView(0, null, null), null).findViewById(R.id.show_iv));
        assertEquals(1, shadowOf(details).getNextStartedActivityForResult().intent.getIntExtra("current_position", -1));

        // A second visit and voice memo after the case's own.
        OutboundBean visit = new OutboundBean();
        visit.setHastenName("李娜");
        visit.setOutboundRecord("第二次外访");
        visit.setPictureUrlList(new ArrayList<>());
        // Copies the case's visit list before adding, so the adapter has a second record to
        // compare.
        ArrayList<OutboundBean> visits = new ArrayList<>(records(details, 8).getOutboundBeanArrayList());
        visits.add(visit);
        assertRebinds(new OutBoundAdapter(visits, details), null);
        VoiceRecordBean memo = new VoiceRecordBean();
        memo.setVoiceRecordName("李娜");
        memo.setVoiceRecordDuration(5000);
        // A URL on the local server.
        memo.setVoiceRecordUrl(TestSupport.server.baseUrl() + "/files/memo.amr");
        ArrayList<VoiceRecordBean> memos = new ArrayList<>(records(details, 9).getVoiceRecordBeanArrayList());
        memos.add(memo);
        VoiceRecordAdapter voices = new VoiceRecordAdapter(memos, details);
        assertRebinds(voices, null);
        // Row 1 built on row 0's recycled view, to check its tap plays memo 1.
        View memoRow = voices.getView(1, voices.getView(0, null, null), null);
        // Attached as the list's rows are, so that the tap is taken.
        ((ViewGroup) details.getWindow().getDecorView()).addView(memoRow);
        TestSupport.click(memoRow.findViewById(R.id.playvoice_iv));
        // The newest player is given the added memo's URL.
        assertEquals(Uri.parse(memo.getVoiceRecordUrl()), players.get(players.size() - 1).getSourceUri());
    }

    private static ShadowMediaPlayer.State playerOf(View call) {
        // The row's tag holds an object whose mediaPlayer field is read by reflection.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(call.getTag(), "mediaPlayer")).getState();
    }

    @Test
    public void callRecordingPlaysAgainAfterAFailure() throws Exception {
        // Robolectric's player refuses what a device's player refuses.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3001);
        // The first call row of the calls section.
        View call = ((ViewGroup) section(details, 6).findViewById(R.id.telephoneinfo_ll)).getChildAt(0);
        TestSupport.click(call.findViewById(R.id.iv_telephone_Url));
        // The recording plays in the tag's player.
        TestSupport.waitFor("the call recording", () -> playerOf(call) == ShadowMediaPlayer.State.STARTED);
        // A player error resets the shared flag, so other recordings may play.
        shadowOf((MediaPlayer) ReflectionHelpers.getField(call.getTag(), "mediaPlayer")).invokeErrorListener(1, 0);
        assertFalse(UserPrefs.otherIsPlaying.get());
        // The same row plays again after the error.
        TestSupport.click(call.findViewById(R.id.iv_telephone_Url));
        TestSupport.waitFor("the recording again", () -> playerOf(call) == ShadowMediaPlayer.State.STARTED);
        // A second tap stops it and leaves the flag false.
        TestSupport.click(call.findViewById(R.id.iv_telephone_Url));
        assertFalse(UserPrefs.otherIsPlaying.get());

        // Another failure, and now the recording can't be opened: the others stay free to play.
        String url = records(details, 7).getTelephoneBeanArrayList().get(0).getRecordUrl();
        // From now on setting this URL as a source throws, so the recording cannot be opened.
        ShadowMediaPlayer.addException(DataSource.toDataSource(details, Uri.parse(url)), new IOException("unreadable"));
        shadowOf((MediaPlayer) ReflectionHelpers.getField(call.getTag(), "mediaPlayer")).invokeErrorListener(1, 0);
        TestSupport.click(call.findViewById(R.id.iv_telephone_Url));
        // A failed open also leaves the flag false.
        assertFalse(UserPrefs.otherIsPlaying.get());
    }
}
