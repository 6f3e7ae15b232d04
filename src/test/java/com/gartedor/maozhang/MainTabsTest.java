/*
 * Drives the app's main screen and its four tabs (home, history, tasks, mine) through Robolectric,
 * with the network answered by the local server that TestSupport starts before each test and stops
 * after it. Each test logs in, seeds data through the same ApiManager calls the app makes, builds
 * a MainActivity, and then polls the shown fragment's views until the answers have arrived. The
 * private helpers find the one visible tab fragment, read text from it, and bring RecyclerView
 * rows on screen before reading or clicking them. UserPrefs.currentPage is shared between
 * activities, so it is reset before every test.
 */
package com.gartedor.maozhang;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.maoyan.CatEyeResultActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.activity.maozu.ChatActivity;
import com.gartedor.maozhang.activity.mine.BIActivity;
import com.gartedor.maozhang.activity.mine.CaseDetailsActivity;
import com.gartedor.maozhang.activity.mine.CaseListActivity;
import com.gartedor.maozhang.activity.mine.CommonH5Activity;
import com.gartedor.maozhang.activity.mine.CommonQueryActivity;
import com.gartedor.maozhang.activity.mine.EnterpriseQueryActivity;
import com.gartedor.maozhang.activity.mine.EntrustInfoActivity;
import com.gartedor.maozhang.activity.mine.MaozhuaAboutActivity;
import com.gartedor.maozhang.activity.mine.MyTasklistActivity;
import com.gartedor.maozhang.activity.mine.RefundInfoActivity;
import com.gartedor.maozhang.activity.mine.UserInfoActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.fragment.HomePageFragment;
import com.gartedor.maozhang.fragment.MineFragment;
import com.gartedor.maozhang.fragment.RecordFragment;
import com.gartedor.maozhang.fragment.TaskFragment;
import com.gartedor.maozhang.model.maoyan.CatEyeBean;
import com.gartedor.maozhang.model.HomePageDataBean;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.slider.SliderLayout;
import com.gartedor.maozhang.view.slider.slidertypes.TextSliderView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and its four tabs against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The stored page is what a newly built MainActivity opens on (the first test shows a
        // second activity coming back to Mine), so it is reset here to keep one test's last tab
        // from leaking into the next.
        UserPrefs.currentPage.set(-1);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void tabsAreKeptAndTheLastOneComesBackAndBackTwiceLeaves() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // shown() fails if more than one tab fragment is visible, so this also checks that a fresh
        // login opens on exactly one tab, the home one.
        Fragment home = shown(main);
        assertTrue(home instanceof HomePageFragment);

        TestSupport.click(main.findViewById(R.id.tab_rb_2));
        assertTrue(shown(main) instanceof RecordFragment);
        TestSupport.click(main.findViewById(R.id.tab_rb_3));
        assertTrue(shown(main) instanceof TaskFragment);
        TestSupport.click(main.findViewById(R.id.tab_rb_1));
        // Same instance, not just same type: switching tabs hides and shows the fragments rather
        // than recreating them.
        assertSame(home, shown(main));
        TestSupport.click(main.findViewById(R.id.tab_rb_4));
        assertTrue(shown(main) instanceof MineFragment);
        // One fragment per tab, each added once, even though the home tab was visited twice.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        // A second activity is built while the first is still alive; it reads the shared current
        // page and opens on Mine, the tab the first one left.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(again) instanceof MineFragment);

        // The first back press only shows the hint toast; leaving takes a second press.
        again.onBackPressed();
        assertEquals("连续点击两次返回按钮退出", TestSupport.lastToast());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // The second press also finishes the first activity, so the test requires that both
        // instances close.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTodaysLookupsTheBannerAndSearches() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        lookup("13912345678");
        lookup("13700000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two lookups give two catches today, one of them a success, so the rate is 1 of 2,
        // 50%.
        waitForText(main, R.id.catchtoday_tv, "今日捕获:2");
        assertEquals("捕获成功:1", text(main, R.id.catchsuccess_tv));
        assertEquals("捕获率:50%", text(main, R.id.catchrate_tv));

        lookup("15800001234");
        // Going to Mine and back to Home makes the home tab fetch its figures again, so the third
        // lookup shows up.
        TestSupport.click(main.findViewById(R.id.tab_rb_4));
        TestSupport.click(main.findViewById(R.id.tab_rb_1));
        // After the third lookup, counted as a success, the figures are 2 of 3, which is 66.7%,
        // shown rounded as 67%.
        waitForText(main, R.id.catchtoday_tv, "今日捕获:3");
        assertEquals("捕获率:67%", text(main, R.id.catchrate_tv));

        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        assertTrue(slider.getCurrentSlider() instanceof TextSliderView);
        // The banner also turns by itself on a timer while the test waits, so the step is
        // counted from the slide it shows now (three slides).
        int shown = slider.getCurrentPosition();
        slider.moveNextPosition(false);
        // With three slides the position wraps, so from slide 2 the next is 0.
        assertEquals((shown + 1) % 3, slider.getCurrentPosition());

        EditText box = (EditText) main.findViewById(R.id.serach_et);
        // An empty box gives a toast and starts nothing.
        TestSupport.click(main.findViewById(R.id.search_iv));
        assertEquals("请输入手机号", TestSupport.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        box.setText("13912345678");
        TestSupport.click(main.findViewById(R.id.search_iv));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(CatEyeResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("13912345678", search.getStringExtra("string_extra"));
        // The search passes the number with the same type, 2, that lookup() gives the API; once
        // the search starts, the box is cleared.
        assertEquals(2, search.getIntExtra("int_extra", 0));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.function_rv);
        // Six tiles, checked below in adapter order from 0 to 5; each click result is taken
        // through waitForStart, so the next intent is one this click started.
        assertEquals(6, tiles.getAdapter().getItemCount());

        assertEquals(SearchActivity.class.getName(), clickRow(main, tiles, 0).getComponent().getClassName());
        Intent chat = clickRow(main, tiles, 1);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat tile and the service tile (position 5) open the same ChatActivity and differ
        // only in chatType, 2 here and 1 there.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        Intent trace = clickRow(main, tiles, 2);
        assertEquals(EnterpriseQueryActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("万里追踪", trace.getStringExtra("string_extra"));
        assertEquals(CommonQueryActivity.class.getName(), clickRow(main, tiles, 3).getComponent().getClassName());
        Intent news = clickRow(main, tiles, 4);
        assertEquals(CommonH5Activity.class.getName(), news.getComponent().getClassName());
        assertEquals("/news.html", news.getStringExtra("url"));
        Intent service = clickRow(main, tiles, 5);
        assertEquals(ChatActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("chatType", 0));
    }

    @Test
    public void historyPagesTheUsersLookupsAndOpensOne() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        lookup("13912345678");
        String last = null;
        // One lookup plus eight more makes nine, one more than the eight rows of a history page;
        // the last catch id is kept for the click check.
        for (int i = 1; i <= 8; i++) {
            last = lookup("1370000000" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_2));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.record_rv);
        // Only the first page of eight has arrived, while the count field already shows the total
        // of nine.
        waitForRows(list, 8);
        assertEquals("9", text(main, R.id.historycount_tv));
        // Newest first: the last lookup is row 0, and the first one, 13912345678, falls to the
        // second page.
        assertEquals("13700000008", rowText(list, 0, R.id.mobile_tv));

        // Scrolling to the end loads the next page.
        TestSupport.scrollToEnd(list);
        waitForRows(list, 9);
        assertEquals("13912345678", rowText(list, 8, R.id.mobile_tv));
        assertEquals("捕获成功", rowText(list, 8, R.id.status_tv));

        Intent open = clickRow(main, list, 0);
        assertEquals(CatEyeResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(last, open.getStringExtra("string_extra"));
        // Opening from history passes type 1, where the home search passes 2.
        assertEquals(1, open.getIntExtra("int_extra", 0));
    }

    @Test
    public void taskTabListsOpenTasksWithDistanceAndOpensOne() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // The location is set before the activity is built so the task list can work out distances
        // from it; at this point the first task is 0m away and the second is far enough to show in
        // km.
        UserPrefs.latitude.set("39.9470");
        UserPrefs.longitude.set("116.4280");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_3));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rl_task_item);
        waitForRows(list, 2);
        assertEquals("周明", rowText(list, 0, R.id.tv_task_name));
        assertEquals("0m", rowText(list, 0, R.id.tv_task_distance));
        ViewGroup tags = (ViewGroup) row(list, 0).findViewById(R.id.ftl_task_layout);
        assertEquals(2, tags.getChildCount());
        // The task's tags are inflated as children of the flow layout; index 1 is the second tag.
        assertEquals("见到本人", ((TextView) tags.getChildAt(1).findViewById(R.id.item_tv)).getText().toString());
        assertEquals("冯婷", rowText(list, 1, R.id.tv_task_name));
        assertTrue(rowText(list, 1, R.id.tv_task_distance).endsWith("km"));

        TestSupport.click(row(list, 1));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaseDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The details screen is started for a result with request code 1, and the task and case
        // ids go in as long extras.
        assertEquals(1, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("int_extra", 0));
        assertEquals(7002L, started.intent.getLongExtra(UserPrefs.taskIdKey, 0));
        assertEquals(3008L, started.intent.getLongExtra("CASEID", 0));
    }

    @Test
    public void taskTabAsksAgainForAPageThatFailed() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // nine open tasks, eight a page; the first request for page 2 fails
        TestSupport.pages("task/getTaskList", 9, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_3));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rl_task_item);
        waitForRows(list, 8);
        TestSupport.scrollToEnd(list);
        // The failed page 2 request is reported by a toast, and the eight rows already loaded
        // stay.
        TestSupport.waitForToast("网络繁忙");
        // Scrolling back up and letting frames run first makes the next scroll to the end a fresh
        // reach of the end, which asks for page 2 again; this time it succeeds.
        list.scrollToPosition(0);
        frames();
        TestSupport.scrollToEnd(list);
        waitForRows(list, 9);
        assertEquals("客户8", rowText(list, 8, R.id.tv_task_name));
    }

    @Test
    public void aFinishedRequestLeavesTheEventBus() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // A one-slot array holds the subscriber, because the lambda can only assign into an
        // effectively final variable; the assignment inside the cast stores it as it is passed on.
        final Object[] request = new Object[1];
        TestSupport.<HomePageDataBean>fetch("today's lookups", s -> ApiManager.getInstance().getTodayCatchInfo((ApiSubscriber<HomePageDataBean>) (request[0] = s)));
        // fetch only returns once the result is in; the test then waits until that same subscriber
        // has unregistered from the default EventBus.
        TestSupport.waitFor("the request to leave the bus", () -> !EventBus.getDefault().isRegistered(request[0]));
    }

    @Test
    public void mineShowsTheNameAndRowsOpenTheirScreens() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_4));
        assertEquals("张伟", text(main, R.id.username_tv));
        // rows and screens are parallel arrays: the avatar and the profile row both open
        // UserInfoActivity.
        int[] rows = {R.id.iv_user_icon, R.id.rl_user_me, R.id.rl_user_case, R.id.rl_user_entrust, R.id.rl_user_task,
                R.id.rl_user_return, R.id.rl_user_bi, R.id.rl_user_about};
        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, CaseListActivity.class, EntrustInfoActivity.class,
                MyTasklistActivity.class, RefundInfoActivity.class, BIActivity.class, MaozhuaAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            TestSupport.click(main.findViewById(rows[i]));
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop sees
            // only the screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void noLookupsAndNoOpenTasksShowTheEmptyState() throws Exception {
        TestSupport.login("lina", "ln123456");
        // Claiming both tasks leaves lina no open tasks, and she has made no lookups, so both
        // lists come back empty.
        claim(7002);
        claim(7004);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_2));
        waitForEmpty(main, RecordFragment.class);
        TestSupport.click(main.findViewById(R.id.tab_rb_3));
        waitForEmpty(main, TaskFragment.class);
    }

    /**
     * Returns the one fragment that is not hidden, or null if all are; a second visible one fails
     * the assertion.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull("one tab shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static String text(MainActivity main, int id) {
        // Reads from the visible tab's view, so the id must belong to the tab shown at that
        // moment.
        return ((TextView) shown(main).getView().findViewById(id)).getText().toString();
    }

    private static void waitForText(final MainActivity main, final int id, final String expected) throws Exception {
        // TestSupport.waitFor polls the condition; the expected text doubles as its description.
        TestSupport.waitFor(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(main, id));
            }
        });
    }

    /**
     * Lets a few frames pass, so layouts and scrolls run.
     */
    private static void frames() {
        // Sixty steps of 16 ms move the main looper about 960 ms, enough for pending layouts,
        // scrolls and posted work.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        TestSupport.waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the adapter's data, not the laid-out children, so rows that are off
                // screen are counted too.
                return ((BaseRecyclerAdapter) list.getAdapter()).getDataList().size() == rows;
            }
        });
    }

    private static void waitForEmpty(final MainActivity main, final Class<? extends Fragment> tab) throws Exception {
        TestSupport.waitFor(tab.getSimpleName() + " empty", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                EmptyLayout empty = (EmptyLayout) shown(main).getView().findViewById(R.id.empty_layout);
                // The tab type is checked too, since just after a tab click the shown fragment may
                // still be the old one, whose empty layout could also be up.
                return tab.isInstance(shown(main)) && empty.isShow() && empty.getErrorType() == EmptyLayout.NODATA;
            }
        });
        // Read once the wait is over, while the same tab is still shown.
        assertEquals("没有数据", text(main, R.id.tv_error_layout));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has not been bound, so
        // the row is scrolled into view and laid out first.
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static Intent clickRow(MainActivity main, RecyclerView list, int position) throws Exception {
        TestSupport.click(row(list, position));
        // Waits for the activity the click starts, since a row click may go through posted work
        // before startActivity.
        return TestSupport.waitForStart(main);
    }

    /**
     * Looks a number up as the search screen does; returns the catch id.
     */
    private static String lookup(String number) throws Exception {
        // Type 2 is the one the search screen uses, the same value the home search checks for in
        // its intent.
        CatEyeBean result = TestSupport.fetch("lookup " + number, s -> ApiManager.getInstance().getCatEyeResult(s, number, 2));
        return result.getCatchId();
    }

    /**
     * Claims a task as the task details screen does.
     */
    private static void claim(long taskId) throws Exception {
        // Only waits for the claim to finish; the Boolean result is not used.
        TestSupport.<Boolean>fetch("claim " + taskId, s -> ApiManager.getInstance().taskClaim(s, taskId));
    }
}
