/*
 * Robolectric tests that drive the app's chat flows end to end: log in through TestSupport, tap a
 * home tile, build the screen it starts, act on its views, then check the result on screen and
 * through direct HTTP calls to the test server's chat service, made as a client on another device.
 * setUp starts the server and logs the chat client out, and tearDown stops the server, so no chat
 * login carries from one test into the next. The helpers chain together: a tap is followed by
 * waitForStart, an assertion on the started class and a build of that screen from the captured
 * intent. Polling helpers wait for work the app does in the background. Gallery is an in-memory
 * ContentProvider set up under the MediaStore authority, so the video picker and recorder can read
 * and write video rows without a device.
 */
package com.gartedor.maozhang;

import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.maozu.ChatActivity;
import com.gartedor.maozhang.activity.maozu.ImageGridActivity;
import com.gartedor.maozhang.activity.maozu.RecorderVideoActivity;
import com.gartedor.maozhang.activity.maozu.EditActivity;
import com.gartedor.maozhang.activity.maozu.GroupBlacklistActivity;
import com.gartedor.maozhang.activity.maozu.GroupDetailsActivity;
import com.gartedor.maozhang.activity.maozu.GroupMemberDetailActivity;
import com.gartedor.maozhang.activity.maozu.GroupSearchMessageActivity;
import com.gartedor.maozhang.activity.mine.UserInfoActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.groupchat.EaseAlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group chat and customer-service jobs, from the home tiles through the chat screens, against
 * the backend replacement and its chat service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The group conversation id, used both as the chat target and as the conversationId when the
     * tests query the chat service directly; the first test checks that the group tile stores this
     * same value in UserPrefs.groupId.
     */
    private static final String GROUP = "mz_group_1001";

    @Before
    public void setUp() throws Exception {
        // Paired with stopServer in tearDown, so every test runs against a server it started
        // itself.
        TestSupport.startServer();
        // the chat client keeps its login for the process: start each test as a new device
        EMClient.getInstance().logout(true);
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test as well, so the next test can start the server
        // again.
        TestSupport.stopServer();
    }

    /** Opens the home tab's tile and returns the chat screen it starts. */
    private ChatActivity openTile(int position) throws Exception {
        // Drops the controller, so callers cannot drive this screen's later lifecycle; tests that
        // need pause, stop or destroy use openTileController instead.
        return openTileController(position).get();
    }

    private ActivityController<ChatActivity> openTileController(int position) throws Exception {
        // setup() runs create, start and resume; idling the main looper then runs posted work, so
        // the tile list is laid out before it is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.function_rv);
        // scrollToPosition only requests the scroll; the idle after it lets layout bind the
        // holder, without which findViewHolderForAdapterPosition returns null for a tile off
        // screen.
        tiles.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(tiles.findViewHolderForAdapterPosition(position).itemView);
        // The tile may first call the backend, for example for the group id or an online agent, so
        // the start is polled for rather than read at once.
        Intent chat = TestSupport.waitForStart(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Returns the controller after setup so the caller can still pause, stop and destroy the
        // chat screen.
        return Robolectric.buildActivity(ChatActivity.class, chat).setup();
    }

    /** Taps the view and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) throws Exception {
        // Shared by every "tap, then follow to the next screen" step; the class assertion fails at
        // once with the wrong class name if the tap started something else.
        TestSupport.click(from.findViewById(viewId));
        Intent intent = TestSupport.waitForStart(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Compares the title text joined with the count view's text, and the count only when it is
     * visible: a title of "X" with a visible count of "(3)" must equal "X(3)"; with the count
     * hidden the title alone must match.
     */
    private static void waitForTitle(final Activity activity, final String text) throws Exception {
        TestSupport.waitFor("title " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView number = (TextView) activity.findViewById(R.id.titlenumber_tv);
                String shown = title(activity) + (number.getVisibility() == View.VISIBLE ? number.getText() : "");
                return text.equals(shown);
            }
        });
    }

    /** Waits for the details' member grid and returns it. */
    private static GridView memberGrid(final Activity details) throws Exception {
        // The grid gets its adapter only after the members load, so a null adapter means the load
        // is not done yet.
        final GridView grid = (GridView) details.findViewById(R.id.gridview);
        TestSupport.waitFor("the members", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        return grid;
    }

    /** The member cell of the grid that shows the name. */
    private static View memberCell(GridView grid, String name) {
        // Each cell comes from getView with no view to reuse, so its state reflects only that
        // position; the delete-button cell hides its name, which the visibility check skips.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView nameTv = (TextView) cell.findViewById(R.id.tv_name);
            if (nameTv.getVisibility() == View.VISIBLE && name.equals(nameTv.getText().toString())) {
                // Returns the avatar button rather than the cell, since the tests long-press that
                // view.
                return cell.findViewById(R.id.button_avatar);
            }
        }
        // Fails the test when no visible name matches, rather than returning null.
        throw new AssertionError("no member " + name);
    }

    private static void confirmAlert() {
        // Assumes the newest dialog is an AlertDialog that is still showing; clicking its positive
        // button runs the confirm action, and the idle runs any work that action posts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
    }

    /** Waits until the chat lists a message whose text contains the given one. */
    private static TextView waitForMessage(final ChatActivity chat, final String text) throws Exception {
        // A one-element array lets the anonymous Callable pass the matching row's sender view back
        // out.
        final TextView[] found = new TextView[1];
        TestSupport.waitFor("message " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) chat.findViewById(R.id.chat_list);
                // Rows are rebuilt fresh on each poll, and the first row whose content contains
                // the text wins, so a repeated message yields its earliest row.
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View row = list.getAdapter().getView(i, null, list);
                    TextView content = (TextView) row.findViewById(R.id.chat_content);
                    if (content.getText().toString().contains(text)) {
                        found[0] = (TextView) row.findViewById(R.id.chat_sender);
                        return true;
                    }
                }
                return false;
            }
        });
        // Returns the sender view, not the content, so callers can check who the message is shown
        // as coming from.
        return found[0];
    }

    /** A request to the chat service as another client would make it. */
    private static JsonElement im(String path, JsonObject body) throws Exception {
        // Posts the JSON body to the server's "/im/" path; setDoOutput makes the connection send a
        // body, which turns it into a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.server.baseUrl() + "/im/" + path).openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        // The "\\A" delimiter makes the Scanner return the whole stream as one token; an empty
        // body would throw instead of parsing.
        JsonObject answer = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        in.close();
        // A code of 0 means success; the full answer is the assertion message, so a failure shows
        // what the server replied. Only the data field is returned, an object or an array
        // depending on the path.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.get("data");
    }

    /** A chat-service request as the account's own client (on another device) makes it. */
    private static JsonElement imAs(String account, String path, JsonObject request) throws Exception {
        // Logs in as the account with the password the comparison picks (one account gets one
        // value, every other account the other), then adds the session token to the request; the
        // caller's request object is changed in place.
        JsonObject login = new JsonObject();
        login.addProperty("username", account);
        login.addProperty("password", "mz_zhangwei".equals(account) ? "chat10001" : "chat10002");
        request.addProperty("token", im("login", login).getAsJsonObject().get("token").getAsString());
        return im(path, request);
    }

    /**
     * Shortcut for requests that carry a single string property, such as a conversationId or
     * groupId lookup.
     */
    private static JsonElement imAs(String account, String path, String key, String value) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty(key, value);
        return imAs(account, path, request);
    }

    /**
     * The first account sends in the group and quits from the user info screen; waiting for the
     * quit to start the next screen makes sure logout is done before the second login.
     */
    @Test
    public void groupChatSendsATextThatStays() throws Exception {
        // lina writes in the group, then logs out on this device
        TestSupport.login("lina", "ln123456");
        // Tile 1 opens the group chat.
        ChatActivity lina = openTile(1);
        ((EditText) lina.findViewById(R.id.chat_input)).setText("我在望京");
        TestSupport.click(lina.findViewById(R.id.chat_send_btn));
        waitForMessage(lina, "我在望京");
        lina.finish();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.click(info.findViewById(R.id.btn_userinfo_quit));
        TestSupport.waitForStart(info);

        TestSupport.login("zhangwei", "zw123456");
        ChatActivity chat = openTile(1);
        // Opening the tile stores the group id and logs the chat client in as the logged-in user's
        // chat account.
        assertEquals("mz_group_1001", UserPrefs.groupId.get());
        assertEquals("mz_zhangwei", EMClient.getInstance().getCurrentUser());
        final ChatActivity first = chat;
        // The group name reaches the title only after a load in the background, so it is polled
        // for.
        TestSupport.waitFor("the group name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "毛爪外访交流群".equals(title(first));
            }
        });

        ((EditText) chat.findViewById(R.id.chat_input)).setText("今天外访三户");
        TestSupport.click(chat.findViewById(R.id.chat_send_btn));
        // The input is cleared at once on send, before the message shows in the list.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
        waitForMessage(chat, "今天外访三户");
        chat.finish();

        // A new chat screen, built after the first one finished, must reload both messages from
        // history rather than from the finished screen.
        ChatActivity again = openTile(1);
        // One sender is shown by display name and the other by chat account; startsWith allows for
        // text that follows the name in the sender view.
        assertTrue(waitForMessage(again, "今天外访三户").getText().toString().startsWith("张伟"));
        assertTrue(waitForMessage(again, "我在望京").getText().toString().startsWith("mz_lina"));

        // Read as the other account on another device: the server keeps both messages in the order
        // sent, so index 1 is the later one sent from this test's screen.
        JsonArray seen = imAs("mz_lina", "messages", "conversationId", GROUP).getAsJsonArray();
        assertEquals(2, seen.size());
        assertEquals("今天外访三户", seen.get(1).getAsJsonObject().get("text").getAsString());
        assertEquals("mz_zhangwei", seen.get(1).getAsJsonObject().get("from").getAsString());
    }

    /**
     * Tile 5 opens customer service: a chat screen with chatType 1, the agent's account saved in
     * UserPrefs.customerService, and a fixed title.
     */
    @Test
    public void customerServiceEndsTheSessionOnLeaving() throws Exception {
        TestSupport.login("lina", "ln123456");
        ActivityController<ChatActivity> controller = openTileController(5);
        ChatActivity chat = controller.get();
        assertEquals(1, chat.getIntent().getIntExtra("chatType", 0));
        assertEquals("mz_kefu01", UserPrefs.customerService.get());
        assertEquals("mz_lina", EMClient.getInstance().getCurrentUser());
        assertEquals("在线客服", title(chat));

        ((EditText) chat.findViewById(R.id.chat_input)).setText("请问怎么上传外访视频");
        TestSupport.click(chat.findViewById(R.id.chat_send_btn));
        waitForMessage(chat, "请问怎么上传外访视频");

        // The title bar's left button finishes the screen; driving the controller through pause,
        // stop and destroy lets the session end, which the server reports as its last printed
        // line.
        TestSupport.click(chat.findViewById(R.id.title_left_btn));
        assertTrue(chat.isFinishing());
        controller.pause().stop().destroy();
        TestSupport.waitFor("the server to end the session", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "客服会话结束: mz_lina -> mz_kefu01".equals(TestSupport.server.lastPrinted());
            }
        });
    }

    /** Taps the home tab's tile without waiting for a screen to start. */
    private static void tapTile(MainActivity main, int position) {
        // Same scroll, idle and bind steps as openTileController, but for tests where no screen
        // may start.
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.function_rv);
        tiles.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(tiles.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * With no agent online, the server answers with a message and empty data; the app must hide
     * its progress and start no screen.
     */
    @Test
    public void customerServiceWithNoAgentClosesTheProgress() throws Exception {
        TestSupport.login("lina", "ln123456");
        // Replaces the server's answer for this path for the rest of the test only.
        TestSupport.server.on("chat/onlineServer", c -> {
            c.msg = "暂无在线客服";
            return new JsonObject();
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTile(main, 5);
        TestSupport.waitFor("the progress to close", () -> !main.isProgressLoading());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheGroupAnswersOpensNothing() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // Opening and finishing the group chat once leaves the chat client logged in; clearing
        // groupId then forces the next tap to ask the server for it again.
        openTile(1).finish(); // the chat client is logged in from here on
        UserPrefs.groupId.set("");
        final CountDownLatch left = new CountDownLatch(1);
        // The answer blocks on the latch for up to 15 seconds, so the home screen can be destroyed
        // before the group id arrives.
        TestSupport.server.on("chat/getGroupId", c -> {
            try {
                left.await(15, TimeUnit.SECONDS); // the answer comes after the user has left
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            JsonObject group = new JsonObject();
            group.addProperty("code", 1000);
            group.addProperty("groupId", GROUP);
            return group;
        });
        // The home screen is kept as a controller so it can be destroyed right after the tap,
        // while the request is still waiting.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tapTile(main.get(), 1);
        main.pause().stop().destroy();
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Records what would have ended the app instead of letting it propagate; the handler is
        // restored in finally so later tests keep the one they had.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e); // what ends the app
        try {
            // Releases the server's answer only once the home screen is gone and the handler is in
            // place.
            left.countDown();
            // The stored group id proves the late answer was handled before the checks below run.
            TestSupport.waitFor("the group answer", () -> !UserPrefs.groupId.get().isEmpty());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
        // No crash and no screen started from the destroyed home screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    /**
     * The other member sends a message first, so the history has something for the search to find.
     */
    @Test
    public void ownerManagesTheGroupInItsDetails() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        JsonObject text = new JsonObject();
        text.addProperty("to", GROUP);
        text.addProperty("text", "明天上午九点开会");
        imAs("mz_lina", "send", text);
        ChatActivity chat = openTile(1);
        // The chat title's right button opens the group details.
        final GroupDetailsActivity details = open(chat, R.id.rightText_tv, GroupDetailsActivity.class);
        waitForTitle(details, "毛爪外访交流群(3)");
        GridView grid = memberGrid(details);
        // For the owner the grid holds one extra cell, the delete button, after the members.
        assertEquals(4, grid.getAdapter().getCount()); // three members and the delete button
        // A member's cell reused for the delete button takes no long press; reused back, it names the member.
        ListAdapter cells = grid.getAdapter();
        // Finds the member's position in the adapter; the loop assumes the member is there and
        // would run past the end otherwise.
        int lina = 0;
        while (!"mz_lina".equals(cells.getItem(lina))) {
            lina++;
        }
        Dialog before = ShadowDialog.getLatestDialog();
        // Builds the delete-button cell at position 3 by reusing the member's cell view; its long
        // press must open no dialog, so the latest dialog stays the same.
        View button = cells.getView(3, cells.getView(lina, null, grid), grid);
        button.findViewById(R.id.button_avatar).performLongClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Reusing that same view back for the member must show the name again, so the adapter
        // resets visibility in both directions.
        assertEquals(View.VISIBLE, cells.getView(lina, button, grid).findViewById(R.id.tv_name).getVisibility());

        // search the history: a match with its sender and time, then none
        GroupSearchMessageActivity search = open(details, R.id.rl_search, GroupSearchMessageActivity.class);
        final ListView results = (ListView) search.findViewById(R.id.listview);
        ((EditText) search.findViewById(R.id.query)).setText("开会");
        TestSupport.click(search.findViewById(R.id.tv_search));
        TestSupport.waitFor("a match", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter() != null && results.getAdapter().getCount() == 1;
            }
        });
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("mz_lina", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("明天上午九点开会", ((TextView) row.findViewById(R.id.message)).getText().toString());
        // The time column must end in two digits, a colon and two digits; what comes before them
        // is not checked.
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches(".*\\d\\d:\\d\\d"));
        ((EditText) search.findViewById(R.id.query)).setText("出差");
        TestSupport.click(search.findViewById(R.id.tv_search));
        final View noResult = search.findViewById(R.id.tv_no_result);
        TestSupport.waitFor("no match", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noResult.getVisibility() == View.VISIBLE;
            }
        });
        // A search with no match empties the adapter as well as showing the no-result view.
        assertEquals(0, results.getAdapter().getCount());

        // clear the history: gone for the owner, kept for the others
        TestSupport.click(details.findViewById(R.id.clear_all_history));
        Dialog clear = ShadowDialog.getLatestDialog();
        TestSupport.click(clear.findViewById(R.id.delete_chatlog_tv));
        assertEquals("聊天记录已清空", TestSupport.lastToast());
        assertEquals(0, imAs("mz_zhangwei", "messages", "conversationId", GROUP).getAsJsonArray().size());
        assertEquals(1, imAs("mz_lina", "messages", "conversationId", GROUP).getAsJsonArray().size());

        // mute the group
        View switchBtn = details.findViewById(R.id.switch_btn);
        // The switch reacts to touch events rather than clicks, so a down and an up at the same
        // point and time stand in for a tap.
        long now = SystemClock.uptimeMillis();
        switchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        switchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The mute reaches the server in the background; each poll logs in again, because imAs
        // fetches a new token per call.
        TestSupport.waitFor("the group muted", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return imAs("mz_zhangwei", "group", "groupId", GROUP).getAsJsonObject().get("msgBlocked").getAsBoolean();
            }
        });

        // rename
        EditActivity edit = open(details, R.id.rl_change_group_name, EditActivity.class);
        assertEquals("毛爪外访交流群", ((EditText) edit.findViewById(R.id.group_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.group_et)).setText("外访一组");
        TestSupport.click(edit.findViewById(R.id.rightText_tv));
        // Robolectric does not pass results between screens built separately, so the rename result
        // is handed back to the details by hand.
        shadowOf(details).receiveResult(edit.getIntent(), EditActivity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitForTitle(details, "外访一组(3)");
        // The new name is checked as another member sees it on the server.
        assertEquals("外访一组", imAs("mz_lina", "group", "groupId", GROUP).getAsJsonObject().get("groupName").getAsString());

        // block a member (long press), then unblock them in the blacklist (long press)
        memberCell(grid, "mz_lina").performLongClick();
        confirmAlert();
        waitForTitle(details, "外访一组(2)");
        GroupBlacklistActivity blacklist = open(details, R.id.rl_blacklist, GroupBlacklistActivity.class);
        final ListView blocked = (ListView) blacklist.findViewById(R.id.listview);
        TestSupport.waitFor("the blacklist", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return blocked.getAdapter() != null && blocked.getAdapter().getCount() == 1;
            }
        });
        View blockedRow = blocked.getAdapter().getView(0, null, blocked);
        assertEquals("mz_lina", ((TextView) blockedRow.findViewById(R.id.name)).getText().toString());
        // The list's long-click listener is called directly with the row built above; after the
        // confirm the blacklist screen finishes, and the server's blacklist is empty.
        blocked.getOnItemLongClickListener().onItemLongClick(blocked, blockedRow, 0, 0);
        confirmAlert();
        TestSupport.waitFor("the member unblocked", blacklist::isFinishing);
        assertEquals(0, imAs("mz_zhangwei", "group/blacklist", "groupId", GROUP).getAsJsonArray().size());

        // all members (the link shows from 14 members on)
        GroupMemberDetailActivity members = open(details, R.id.gotodetail_tv, GroupMemberDetailActivity.class);
        // The screen of all members shows the same title and count as the details.
        waitForTitle(members, "外访一组(2)");
        GridView memberGrid = memberGrid(members);
        // The owner is listed first.
        assertEquals("mz_zhangwei", ((TextView) memberGrid.getAdapter().getView(0, null, memberGrid).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void memberSeesNoOwnerActions() throws Exception {
        // The other member opens the same group: the rename and blacklist rows are hidden.
        TestSupport.login("lina", "ln123456");
        GroupDetailsActivity details = open(openTile(1), R.id.rightText_tv, GroupDetailsActivity.class);
        waitForTitle(details, "毛爪外访交流群(3)");
        assertEquals(View.GONE, details.findViewById(R.id.rl_change_group_name).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rl_blacklist).getVisibility());
        GridView grid = memberGrid(details);
        // Three members and no delete button.
        assertEquals(3, grid.getAdapter().getCount()); // no delete button
        memberCell(grid, "mz_zhangwei").performLongClick();
        // A long press on the owner opens no confirm dialog of the app's alert type.
        assertFalse(ShadowDialog.getLatestDialog() instanceof EaseAlertDialog);
    }

    /** The device's gallery: MediaStore's video table, its files in the app's cache folder. */
    public static class Gallery extends ContentProvider {
        /**
         * Rows in insert order; a row's _ID is its index plus one.
         */
        private final List<ContentValues> videos = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        private ContentValues video(Uri uri) {
            // Takes the id from the end of the URI; an id of 0 or past the last row throws instead
            // of returning null.
            return videos.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A null projection gets a fixed set of columns; a requested column missing from a row
            // comes back as null.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            // The table URI, whose last segment is "media", lists every row; an item URI lists
            // only its own row.
            for (ContentValues video : uri.getLastPathSegment().equals("media") ? videos : Collections.singletonList(video(uri))) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = video.get(columns[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids follow the row count, so the third insert gets id 3 and the URI ".../media/3"
            // that the recorder test expects.
            values.put(MediaStore.Video.Media._ID, videos.size() + 1);
            if (!values.containsKey(MediaStore.Video.Media.DATA)) {
                // A row inserted without a path gets a file in the app cache, named by its
                // DISPLAY_NAME, as a recorder's pending row is.
                values.put(MediaStore.Video.Media.DATA, new File(getContext().getCacheDir(), values.getAsString(MediaStore.Video.Media.DISPLAY_NAME)).getPath());
            }
            videos.add(values);
            return ContentUris.withAppendedId(uri, videos.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            ContentValues video = video(uri);
            video.putAll(values);
            // SIZE is recomputed from the file on disk after each update, so a recording of 3000
            // bytes gets a size of 3000 whatever the caller passed.
            video.put(MediaStore.Video.Media.SIZE, new File(video.getAsString(MediaStore.Video.Media.DATA)).length());
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deleting is not supported; no row is removed.
            return 0;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the row's file at its stored path with the mode the caller asks for.
            return ParcelFileDescriptor.open(new File(video(uri).getAsString(MediaStore.Video.Media.DATA)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Writes a small file but records the given size, so the picker shows the declared size,
         * such as 3 GB, without a large file.
         */
        void add(String name, long size, int duration) throws Exception {
            File file = new File(getContext().getCacheDir(), name);
            Files.write(file.toPath(), new byte[1024]);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, name);
            values.put(MediaStore.Video.Media.DATA, file.getPath());
            values.put(MediaStore.Video.Media.SIZE, size);
            values.put(MediaStore.Video.Media.DURATION, duration);
            insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void videoOfThreeGigabytesIsRefused() throws Exception {
        // The provider is set up under the MediaStore authority, so the picker's gallery queries
        // reach it.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        gallery.add("c_whole_day.mp4", 3L * 1024 * 1024 * 1024, 3600000);
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        // Position 1 is the first video; position 0 is the recording tile, as the next test shows.
        View video = grid.getAdapter().getView(1, null, grid);
        // 3 × 1024³ bytes is shown as "3.00GB".
        assertEquals("3.00GB", ((TextView) video.findViewById(R.id.chatting_size_iv)).getText().toString());
        // Anything over the 10 MB limit is refused with a toast and the picker stays open.
        grid.performItemClick(video, 1, 1);
        assertEquals("暂不支持发送大于10M的视频", TestSupport.lastToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void recordedVideoIsSentToTheGroup() throws Exception {
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        gallery.add("a_visit.mp4", 1024, 65000);
        gallery.add("b_long_visit.mp4", 20L * 1024 * 1024, 600000);
        // the device's back camera
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(10, 2, 8000, 1, 12, 48000, 176, 144, 3, 12200, 8000, 1));

        TestSupport.login("zhangwei", "zw123456");
        ChatActivity chat = openTile(1);
        ImageGridActivity picker = open(chat, R.id.chat_video_btn, ImageGridActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        // The recording tile plus the two videos.
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(1, null, grid);
        // 65000 ms is shown as "01:05" and 1024 bytes as "1.00KB".
        assertEquals("01:05", ((TextView) first.findViewById(R.id.chatting_length_iv)).getText().toString());
        assertEquals("1.00KB", ((TextView) first.findViewById(R.id.chatting_size_iv)).getText().toString());

        // The 20 MB video is over the limit and is refused.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals("暂不支持发送大于10M的视频", TestSupport.lastToast());
        assertFalse(picker.isFinishing());

        // Position 0 starts the recorder for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult record = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(RecorderVideoActivity.class.getName(), record.intent.getComponent().getClassName());
        // Only the low 16 bits are compared with 100, so any bits above them in the request code
        // are ignored.
        assertEquals(100, record.requestCode & 0xffff);
        RecorderVideoActivity recorder = Robolectric.buildActivity(RecorderVideoActivity.class, record.intent).setup().get();
        SurfaceView surface = (SurfaceView) recorder.findViewById(R.id.recorder_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The fake holder does not call surfaceCreated itself, so each callback is called by hand
        // to let the camera preview start.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        TestSupport.click(recorder.findViewById(R.id.recorder_btn));
        // Starting to record inserts a pending third row whose file is the recording's target.
        assertEquals(3, gallery.videos.size()); // the recording, pending
        // what the camera records (Robolectric's recorder writes nothing)
        Files.write(new File(gallery.videos.get(2).getAsString(MediaStore.Video.Media.DATA)).toPath(), new byte[3000]);
        // The second tap stops the recording; the update then sets the row's size from the
        // 3000-byte file, and the result names row 3.
        TestSupport.click(recorder.findViewById(R.id.recorder_btn));
        assertTrue(recorder.isFinishing());
        assertEquals(RecorderVideoActivity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3), shadowOf(recorder).getResultIntent().getParcelableExtra("uri"));

        // Results go back by hand: the recorder's to the picker, which then finishes, and the
        // picker's to the chat.
        shadowOf(picker).receiveResult(record.intent, RecorderVideoActivity.RESULT_OK, shadowOf(recorder).getResultIntent());
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(picker.getIntent(), ImageGridActivity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The video row shows a play label instead of text, and that label is what the wait
        // matches.
        waitForMessage(chat, "点击播放");
        // Read as the other member: the first message in the group is the video, with the size
        // recomputed by the update.
        JsonObject sent = imAs("mz_lina", "messages", "conversationId", GROUP).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("video", sent.get("type").getAsString());
        assertEquals(3000, sent.get("size").getAsInt());
    }
}
