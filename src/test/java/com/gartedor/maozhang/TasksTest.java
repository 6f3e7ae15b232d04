/*
 * Builds the task, field-visit and repayment screens with Robolectric after logging in, then reads
 * the rows they render. It checks what the server sent and how the screens react to taps, swipes,
 * tab changes and results handed back. Server state carries through each test: claiming,
 * finishing, returning or recalling a task on one screen is confirmed by fetching through
 * ApiManager, sometimes logged in as a second user. Moves between screens are followed by hand:
 * the test reads the started intent, builds the next activity from it and feeds any result back
 * with receiveResult. The helpers at the end wait for rows by their texts, synthesise swipe
 * gestures, pass intents through a Parcel and fetch uploaded files over HTTP.
 */
package com.gartedor.maozhang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.activity.maoyan.AddressInfoActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.activity.mine.AddRefundActivity;
import com.gartedor.maozhang.activity.mine.CaseDetailsActivity;
import com.gartedor.maozhang.activity.mine.EntrustInfoActivity;
import com.gartedor.maozhang.activity.mine.MyTasklistActivity;
import com.gartedor.maozhang.activity.mine.RefundInfoActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.EntrustItemBean;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.choosepicture.ActMultiImageSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tasks, field visits and payments against the backend replacement: my claimed tasks, my
 * published tasks, applying for a field visit, the repayment list and adding a repayment.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * The server is started before any screen is built and stopped in tearDown.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void myClaimedTasksTabsSearchRowAndSwipe() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // A task is claimed through the API before the screen opens, so the first load already
        // includes it.
        TestSupport.<Boolean>fetch("task/taskClaim", s -> ApiManager.getInstance().taskClaim(s, 7001));
        // With stored coordinates the rows show a distance; the second row's address is 5.1 km
        // from this point.
        UserPrefs.latitude.set("39.9087");
        UserPrefs.longitude.set("116.3975");
        MyTasklistActivity activity = Robolectric.buildActivity(MyTasklistActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tasklist_rl);
        // Only rows attached to the RecyclerView are compared, in order, and the footer row has no
        // name view, so it never appears in the list.
        waitForRows(list, R.id.tv_task_name, "周明", "吴芳");
        View row = list.getChildAt(1);
        assertEquals("北京市西城区西直门南大街2号成铭大厦", text(row, R.id.tv_task_address));
        assertEquals("5.1km", text(row, R.id.tv_task_distance));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tasklist_tl);

        // Search: the search screen hands the typed text back.
        TestSupport.click(activity.findViewById(R.id.title_right_bt));
        Intent search = TestSupport.waitForStart(activity);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // int_extra tells the search screen which list it serves: 2 here for claimed tasks, 4
        // further down for published ones.
        assertEquals(2, search.getIntExtra("int_extra", 0));
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchActivity.findViewById(R.id.search_et)).setText("西直门");
        TestSupport.click(searchActivity.findViewById(R.id.search_iv));
        // Robolectric does not route the search result back by itself; handing over its result
        // code and intent makes the list reload with the typed query.
        shadowOf(activity).receiveResult(search, shadowOf(searchActivity).getResultCode(), shadowOf(searchActivity).getResultIntent());
        waitForRows(list, R.id.tv_task_name, "吴芳");

        // Tapping the single filtered row opens its case details, with that row's task id, case id
        // and status in the extras.
        TestSupport.click(list.getChildAt(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("int_extra", 0));
        assertEquals(7006L, details.getLongExtra(UserPrefs.TASKID_KEY, 0));
        assertEquals(3006L, details.getLongExtra("CASEID", 0));
        assertEquals(1, details.getIntExtra("taskstatus", 0));
        // Back from the details with a change, the search is loaded again.
        shadowOf(activity).receiveResult(details, Activity.RESULT_OK, null);
        // One matching task plus the footer row makes two adapter items.
        TestSupport.waitFor("the search again", () -> list.getAdapter().getItemCount() == 1 + 1);
        waitForRows(list, R.id.tv_task_name, "吴芳");

        // A tab drops the search; a third task is claimed meanwhile.
        TestSupport.<Boolean>fetch("task/taskClaim", s -> ApiManager.getInstance().taskClaim(s, 7002));
        // A tab switch reloads from the server without the search text, so the first tab again
        // holds every unfinished task, now including the one claimed meanwhile.
        clickTab(tabs, 1);
        waitForRows(list, R.id.tv_task_name, "何军");
        clickTab(tabs, 0);
        waitForRows(list, R.id.tv_task_name, "冯婷", "周明");
        assertEquals(3 + 1, list.getAdapter().getItemCount()); // and 吴芳, below; the footer

        // Swipe a row open and finish the task: it leaves the unfinished tab for the finished one.
        swipe(list, list.getChildAt(1));
        // The row view itself scrolls to uncover its buttons, so a positive scrollX means the menu
        // is open.
        assertTrue("menu open", list.getChildAt(1).getScrollX() > 0);
        // btOpen finishes the task here; it leaves this tab and shows up under the tab at index 1.
        TestSupport.click(list.getChildAt(1).findViewById(R.id.btOpen));
        waitForRows(list, R.id.tv_task_name, "冯婷", "吴芳");
        clickTab(tabs, 1);
        waitForRows(list, R.id.tv_task_name, "周明", "何军");
        clickTab(tabs, 0);
        waitForRows(list, R.id.tv_task_name, "冯婷", "吴芳");

        // Return: the task is open again in everyone's task tab.
        swipe(list, list.getChildAt(1));
        assertTrue("menu open", list.getChildAt(1).getScrollX() > 0);
        // btDelete returns the task, so it disappears from both of this user's tabs and only one
        // named row remains visible.
        TestSupport.click(list.getChildAt(1).findViewById(R.id.btDelete));
        waitForRows(list, R.id.tv_task_name, "冯婷");
        // Checked through the API, not a screen, that the returned task 7006 is among the open
        // tasks again.
        List<TaskItemBean> open = TestSupport.<ArrayList<TaskItemBean>>fetch("task/getTaskList", s -> ApiManager.getInstance().getTaskList(s, 1, 8));
        assertTrue(taskIds(open).contains(7006L));

        // Two quick taps, 已完成 and then 未完成 before its answer is in: the answer selects its tab and shows its rows once.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        // Plain performClick on the tab views, one right after the other, so the second tap comes
        // before the first request is answered.
        tabViews.getChildAt(1).performClick();
        tabViews.getChildAt(0).performClick();
        EmptyLayout empty = (EmptyLayout) activity.findViewById(R.id.empty_layout);
        // Waits until the empty layout has left its loading state, that is until an answer has
        // been applied.
        TestSupport.waitFor("the answer", () -> empty.getErrorType() != EmptyLayout.NETWORK_LOADING);
        // Two finished tasks plus the footer give three items; the rows appended a second time
        // would give five.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        waitForRows(list, R.id.tv_task_name, "周明", "何军");
    }

    @Test
    public void myPublishedTasksSearchAndRecall() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        EntrustInfoActivity activity = Robolectric.buildActivity(EntrustInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tasklist_rl);
        // The published list shows each task with its claim state; the first task is unclaimed and
        // the second already claimed.
        waitForRows(list, R.id.tv_entrust_name, "陈秀英", "刘建国");
        assertEquals(Arrays.asList("待认领", "已认领（李娜）"), rowTexts(list, R.id.tv_entrust_git));
        View row = list.getChildAt(0);
        assertEquals("女", text(row, R.id.tv_entrust_sex));
        assertEquals("30000.0", text(row, R.id.tv_entrust_refund));
        assertEquals("30%", text(row, R.id.tv_entrust_brokerage));
        assertEquals("92", text(row, R.id.tv_entrust_exceed_time));
        assertEquals("恒信消费金融", text(row, R.id.tv_entrust_place));
        // A claimed task's row does not open.
        swipe(list, list.getChildAt(1));
        // The claimed task's row ignores the swipe, its scrollX stays 0, so it offers no recall
        // button.
        assertEquals(0, list.getChildAt(1).getScrollX());

        TestSupport.click(activity.findViewById(R.id.title_right_bt));
        Intent search = TestSupport.waitForStart(activity);
        assertEquals(4, search.getIntExtra("int_extra", 0));
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchActivity.findViewById(R.id.search_et)).setText("陈");
        TestSupport.click(searchActivity.findViewById(R.id.search_iv));
        shadowOf(activity).receiveResult(search, shadowOf(searchActivity).getResultCode(), shadowOf(searchActivity).getResultIntent());
        waitForRows(list, R.id.tv_entrust_name, "陈秀英");

        // Opened again, the unclaimed one is recalled: gone from my list and from the others' task tab.
        list = (RecyclerView) Robolectric.buildActivity(EntrustInfoActivity.class).setup().get().findViewById(R.id.tasklist_rl);
        waitForRows(list, R.id.tv_entrust_name, "陈秀英", "刘建国");
        swipe(list, list.getChildAt(0));
        assertTrue("menu open", list.getChildAt(0).getScrollX() > 0);
        // On an unclaimed task btDelete recalls it.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.btDelete));
        waitForRows(list, R.id.tv_entrust_name, "刘建国");
        // As the second user, the recalled task 7004 must no longer be offered for claiming.
        TestSupport.login("lina", "ln123456");
        List<TaskItemBean> open = TestSupport.<ArrayList<TaskItemBean>>fetch("task/getTaskList", s -> ApiManager.getInstance().getTaskList(s, 1, 8));
        assertFalse(taskIds(open).contains(7004L));
    }

    @Test
    public void recallOfATaskClaimedMeanwhileIsRefused() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        EntrustInfoActivity activity = Robolectric.buildActivity(EntrustInfoActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.tasklist_rl);
        waitForRows(list, R.id.tv_entrust_name, "陈秀英", "刘建国");
        // The first user's token is kept so that, after the second user's claim, the open screen
        // can act as the first user again without a new login.
        String zhangwei = UserPrefs.token.get();
        // Someone claims the task while my list still shows it open.
        TestSupport.login("lina", "ln123456");
        TestSupport.<Boolean>fetch("task/taskClaim", s -> ApiManager.getInstance().taskClaim(s, 7004));
        // Restoring the token by hand leaves the screen's list as it was, so it still shows the
        // task as open when the recall is tried.
        UserPrefs.token.set(zhangwei);

        swipe(list, list.getChildAt(0));
        assertTrue("menu open", list.getChildAt(0).getScrollX() > 0);
        TestSupport.click(list.getChildAt(0).findViewById(R.id.btDelete));
        TestSupport.waitForToast("任务已被认领，无法撤回");
        // A refused recall leaves both rows in place and ends the loading state, so the screen is
        // usable again.
        assertEquals(Arrays.asList("陈秀英", "刘建国"), rowTexts(list, R.id.tv_entrust_name));
        assertFalse(activity.isProgressLoading());
    }

    @Test
    public void repaymentListShowsEachStatus() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        RefundInfoActivity activity = Robolectric.buildActivity(RefundInfoActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rl_refund_item);
        // Three records, one for each status; row() scrolls each into view because not all of them
        // need be attached at once.
        TestSupport.waitFor("three repayments", () -> list.getAdapter().getItemCount() == 3);
        View repaying = row(list, 0);
        assertEquals("陈德福", text(repaying, R.id.tv_refund_name));
        assertEquals("还款中", text(repaying, R.id.tv_refund_status));
        assertEquals("充值", text(repaying, R.id.tv_refund_method));
        assertEquals("恒信消费金融", text(repaying, R.id.tv_refund_company));
        assertEquals("3000.0", text(repaying, R.id.tv_refund_number));
        // A pending record shows neither extra block; the failure reason block appears only on the
        // failed record, and the result block only on the successful one.
        assertEquals(View.GONE, repaying.findViewById(R.id.repayresult_ll).getVisibility());
        assertEquals(View.GONE, repaying.findViewById(R.id.bottom_ll).getVisibility());

        View failed = row(list, 1);
        assertEquals("赵磊", text(failed, R.id.tv_refund_name));
        assertEquals("失败", text(failed, R.id.tv_refund_status));
        assertEquals("划扣", text(failed, R.id.tv_refund_method));
        assertEquals("安达小额贷款", text(failed, R.id.tv_refund_company));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals("还款凭证与到账记录不符", text(failed, R.id.failreason_tv));
        assertEquals(View.GONE, failed.findViewById(R.id.repayresult_ll).getVisibility());

        View succeeded = row(list, 2);
        assertEquals("刘建国", text(succeeded, R.id.tv_refund_name));
        assertEquals("成功", text(succeeded, R.id.tv_refund_status));
        assertEquals("汇款", text(succeeded, R.id.tv_refund_method));
        assertEquals("5000.0", text(succeeded, R.id.tv_refund_number));
        assertEquals(View.VISIBLE, succeeded.findViewById(R.id.repayresult_ll).getVisibility());
        assertEquals("5000.0", text(succeeded, R.id.repayresult_tv));
        assertEquals(View.GONE, succeeded.findViewById(R.id.bottom_ll).getVisibility());
    }

    @Test
    public void furtherPagesKeepTheListWhereItWas() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        UserPrefs.latitude.set("39.9087");
        UserPrefs.longitude.set("116.3975");
        // Both task lists are given 11 items, more than the first page holds.
        TestSupport.pages("task/getMyPublishedTask", 11, 0);
        TestSupport.pages("task/getMyClaimedTask", 11, 0);
        for (Class<? extends Activity> screen : Arrays.asList(EntrustInfoActivity.class, MyTasklistActivity.class)) {
            RecyclerView list = (RecyclerView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.tasklist_rl);
            // Pages hold 8 tasks, so the first page gives 8 rows plus the footer, 9 items.
            TestSupport.waitFor("the first page", () -> list.getAdapter().getItemCount() == 8 + 1);
            TestSupport.scrollToEnd(list);
            // Scrolling to the end loads the remaining 3: 11 rows plus the footer, 12 items.
            TestSupport.waitFor("the second page", () -> list.getAdapter().getItemCount() == 11 + 1);
            // Lets pending scroll and layout work on the main looper run before the position is
            // read.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Appending must not send the list back to the top; the first visible position stays
            // past 0, where the scroll left it.
            assertTrue(screen.getSimpleName(), ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        }
    }

    @Test
    public void failedRepaymentPageIsAskedForAgain() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        TestSupport.pages("payment/getPaymentList", 10, 2);
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(RefundInfoActivity.class).setup().get().findViewById(R.id.rl_refund_item);
        // Eight items here with no footer item in the count.
        TestSupport.waitFor("the first page", () -> list.getAdapter().getItemCount() == 8);
        TestSupport.scrollToEnd(list);
        // Loading the second page fails and the screen shows a toast instead of new rows.
        TestSupport.waitForToast("网络繁忙");
        // Scrolling back to the top and then to the end again triggers another load; the failed
        // page has to be asked for again, bringing the count to 10.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor("the second page", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void applyForAFieldVisit() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // The fourth tab of case 3004's details lists its addresses; tapping the first one starts
        // the visit application.
        CaseDetailsActivity details = openCase(3004);
        clickTab((TabLayout) details.findViewById(R.id.case_tl), 3);
        final ListView[] addresses = new ListView[1];
        // The address ListView is looked up inside the wait because it can appear only after the
        // tab's content is shown; the one-slot array carries it out of the lambda.
        TestSupport.waitFor("the address rows", () -> (addresses[0] = (ListView) details.findViewById(R.id.addressinfo_lv)) != null);
        addresses[0].performItemClick(addresses[0].getChildAt(0), 0, 0);
        Intent apply = TestSupport.waitForStart(details);
        assertEquals(AddressInfoActivity.class.getName(), apply.getComponent().getClassName());

        // The intent goes through a Parcel first, so the screen reads its extras as a real start
        // would deliver them.
        AddressInfoActivity activity = Robolectric.buildActivity(AddressInfoActivity.class, sent(apply)).setup().get();
        final ViewGroup goals = (ViewGroup) activity.findViewById(R.id.addressgoal_ftl);
        // The screen has its goals once all six tags are in.
        TestSupport.waitFor("the goals", () -> goals.getChildCount() == 6);
        assertEquals(Arrays.asList("核实地址", "见到本人", "协商还款", "了解近况", "寻找联系人", "送达催收函"), tagTexts(goals));
        assertEquals("孙丽", text(activity, R.id.name_tv));
        assertEquals("北京市朝阳区朝阳北路101号院2号楼903", text(activity, R.id.address_tv));

        // The contact tag fills name and phone; without a goal nothing is sent.
        ViewGroup contacts = (ViewGroup) activity.findViewById(R.id.addresscontact_ftl);
        assertEquals(Arrays.asList("孙丽"), tagTexts(contacts));
        TestSupport.click(contacts.getChildAt(0));
        assertEquals("孙丽", text(activity, R.id.inputname_et));
        ((EditText) activity.findViewById(R.id.inputtip_et)).setText("晚上七点后在家");
        // Applying without a goal is refused on the screen: a toast, no loading state, and the
        // published list still holds only its two tasks.
        TestSupport.click(activity.findViewById(R.id.apply_tv));
        assertEquals("请选择上访目标", TestSupport.lastToast());
        assertFalse(activity.isProgressLoading());
        assertEquals(2, TestSupport.<ArrayList<EntrustItemBean>>fetch("task/getMyPublishedTask", s -> ApiManager.getInstance().getMyPublishedTask(s, 1, 8)).size());

        // The first two goals are chosen; the resulting task stores them joined by a comma, as the
        // last assertion shows.
        TestSupport.click(goals.getChildAt(0));
        TestSupport.click(goals.getChildAt(1));
        TestSupport.click(activity.findViewById(R.id.apply_tv));
        // A successful application opens the published-tasks list, where the new task comes first
        // and is unclaimed.
        Intent published = TestSupport.waitForStart(activity);
        assertEquals(EntrustInfoActivity.class.getName(), published.getComponent().getClassName());
        EntrustInfoActivity entrust = Robolectric.buildActivity(EntrustInfoActivity.class, published).setup().get();
        RecyclerView list = (RecyclerView) entrust.findViewById(R.id.tasklist_rl);
        waitForRows(list, R.id.tv_entrust_name, "孙丽", "陈秀英", "刘建国");
        assertEquals("待认领", rowTexts(list, R.id.tv_entrust_git).get(0));

        // Another collector finds it in the task tab.
        TestSupport.login("lina", "ln123456");
        // As the second user, the new task is the first open task, with the chosen address and
        // goals.
        TaskItemBean task = TestSupport.<ArrayList<TaskItemBean>>fetch("task/getTaskList", s -> ApiManager.getInstance().getTaskList(s, 1, 8)).get(0);
        assertEquals("孙丽", task.getName());
        assertEquals("北京市朝阳区朝阳北路101号院2号楼903", task.getAddressInfo());
        assertEquals("核实地址,见到本人", task.getTaskInfo());
    }

    @Test
    public void addARepaymentByRemittanceWithPhotos() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        CaseDetailsActivity details = openCase(3004);
        // The floating menu has to be expanded before its repayment action can be clicked.
        TestSupport.click(details.findViewById(R.id.fab_expand_menu_button));
        TestSupport.click(details.findViewById(R.id.repayfloat_fab));
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals(AddRefundActivity.class.getName(), add.getComponent().getClassName());
        AddRefundActivity activity = Robolectric.buildActivity(AddRefundActivity.class, sent(add)).setup().get();
        View save = activity.findViewById(R.id.rightText_tv);
        // Save stays disabled until every field, the photos included, is filled.
        assertFalse(save.isEnabled());

        TestSupport.click(activity.findViewById(R.id.chooserepay_rl));
        // The payer chooser is a dialog with a RecyclerView; tapping its first row fills the payer
        // field.
        RecyclerView payers = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.record_rv);
        TestSupport.click(payers.getChildAt(0));
        assertEquals("孙丽", text(activity, R.id.repayman_tv));

        TestSupport.click(activity.findViewById(R.id.choosedate_rl));
        // Confirming the date dialog unchanged keeps the current time, shown as
        // year年month月day日hour点, with Calendar.MONTH counted from 0 and so increased by 1.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DATE) + "日"
                + now.get(Calendar.HOUR_OF_DAY) + "点", text(activity, R.id.repaydate_tv));

        // Remittance asks for the bank account.
        TestSupport.click(activity.findViewById(R.id.rl_addrefund_refundway));
        // Choosing remittance opens a second dialog for the bank account; saving it shows the
        // account row with the number typed.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_addrefund_remit));
        Dialog bank = ShadowDialog.getLatestDialog();
        ((EditText) bank.findViewById(R.id.et_bankinfo_number)).setText("6222020200198765432");
        TestSupport.click(bank.findViewById(R.id.save_btn));
        assertEquals("汇款", text(activity, R.id.repayway_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_addrefund_bankinfo).getVisibility());
        assertEquals("6222020200198765432", text(activity, R.id.bankmessage_tv));

        ((EditText) activity.findViewById(R.id.repaymonty_et)).setText("1500");

        // Two receipts come back from the picture selector.
        TestSupport.click(activity.findViewById(R.id.choosepicture_rl));
        // The picture selector is asked for at most 6 pictures.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActMultiImageSelector.class.getName(), pick.getComponent().getClassName());
        assertEquals(6, pick.getIntExtra("max_select_count", 0));
        // Two PNG files written to the cache directory come back as the selection under
        // select_result.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("receipt1.png", Color.RED), photo("receipt2.png", Color.BLUE)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        assertEquals("已选择", text(activity, R.id.picture_tv));

        // The photos were the last missing field, so save is enabled now.
        assertTrue(save.isEnabled());
        TestSupport.click(save);
        TestSupport.waitFor("the record saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Each uploaded file, fetched back from the server, must match its local bytes; 8005 is
        // the new repayment's record and the suffix is the photo's index, 0 and 1.
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(new File(photos.get(i)).toPath()), download("/files/payment_8005_" + i + ".png"));
        }

        RefundInfoActivity refunds = Robolectric.buildActivity(RefundInfoActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) refunds.findViewById(R.id.rl_refund_item);
        // The new record is the first of four and still pending.
        TestSupport.waitFor("four repayments", () -> list.getAdapter().getItemCount() == 4);
        View row = row(list, 0);
        assertEquals("孙丽", text(row, R.id.tv_refund_name));
        assertEquals("还款中", text(row, R.id.tv_refund_status));
        assertEquals("汇款", text(row, R.id.tv_refund_method));
        assertEquals("1500.0", text(row, R.id.tv_refund_number));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A case of the caller's from the case list (type 3), loaded.
     */
    private static CaseDetailsActivity openCase(long caseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class)
                .putExtra("CASEID", caseId).putExtra("int_extra", 3);
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        final ListView caseList = (ListView) details.findViewById(R.id.case_lv);
        // The case counts as loaded once its details list holds more than six rows.
        TestSupport.waitFor("case details", () -> caseList.getAdapter() != null && caseList.getAdapter().getCount() > 6);
        return details;
    }

    /**
     * Collects the task ids so the tests can check membership in an API result.
     */
    private static List<Long> taskIds(List<TaskItemBean> tasks) {
        List<Long> ids = new ArrayList<>();
        for (TaskItemBean task : tasks) {
            ids.add(task.getTaskId());
        }
        return ids;
    }

    private static void clickTab(TabLayout tabs, int index) {
        // A TabLayout's first child is its strip of tab views; clicking one by index selects that
        // tab as a finger would.
        TestSupport.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    /**
     * Drags the row from its right edge to the left, slowly, as a finger reveals its menu.
     */
    private static void swipe(RecyclerView list, View row) {
        // Every event shares this down time, and each later event is 100 ms after the previous
        // one, so the gesture lasts 1.1 s.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 10 px inside the row's right edge, at its vertical middle.
        float x = row.getRight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 25 px each end 250 px left of the start; the up event is sent at that same
        // point.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x - 250, y, 0));
        // Running the main looper lets the scroll the swipe started settle before the caller reads
        // scrollX.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row at this position, scrolled into view.
     */
    private static View row(RecyclerView list, int position) {
        // Scrolled first so a holder exists; findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, and the dereference would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The intent as the next screen reads it: through a parcel, as between two activities.
     */
    private static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Reading has to start again from the beginning of what was just written.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycled in finally, so the parcel is released even when reading it back throws.
            parcel.recycle();
        }
    }

    private static List<String> tagTexts(ViewGroup tags) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag view holds its label in an item_tv text view.
            texts.add(text(tags.getChildAt(i), R.id.item_tv));
        }
        return texts;
    }

    /**
     * A picture file on the device, as the camera or gallery leaves one.
     */
    private static String photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8x8 image filled with one colour; red and blue give the two files different bytes, so
        // the upload check can tell them apart.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static byte[] download(String path) throws Exception {
        // Reads a path from the server's base URL; getInputStream throws on an error status, so a
        // missing upload fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.server.baseUrl() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop
            // ends only when the file is fully read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this view, such as the footer, are skipped.
            View name = list.getChildAt(i).findViewById(id);
            if (name != null) {
                texts.add(((TextView) name).getText().toString());
            }
        }
        return texts;
    }

    private static void waitForRows(final RecyclerView list, final int id, String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        try {
            // Waits until the attached rows' texts equal the expected names, in the same order.
            TestSupport.waitFor("rows " + want, () -> want.equals(rowTexts(list, id)));
        } catch (AssertionError e) {
            // A failed wait is rethrown with the rows actually shown and the adapter's item count,
            // as in "rows [A] of 2".
            throw new AssertionError(e.getMessage() + "; rows " + rowTexts(list, id) + " of " + list.getAdapter().getItemCount());
        }
    }
}
