/*
 * Gives Robolectric tests a local backend and a way to wait on the app's asynchronous work.
 * startServer fills the static server that user, trustDevice, login and pages read, so it must run
 * first. Every wait goes through waitFor, which takes turns draining the main looper and checking
 * a condition; waitForStart, waitForToast and fetch only supply conditions. login chains
 * trustDevice, a login fetch and saving the login info.
 */
package com.gartedor.maozhang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.LoginBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.Refusal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the backend replacement on this machine, waiting for the app's asynchronous
 * answers, and a logged-in user.
 */
public final class TestSupport {
    public static BackendServer server;

    public static void startServer() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (the app's answers arrive on it).
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Each pass idles the main looper before checking, so a condition that already holds
        // returns without sleeping; the 20 ms sleep lets other threads post their results.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws, so after the 15 seconds this method never returns; the toast and dialog in
        // the message show what the app showed instead.
        fail("timed out waiting for " + what + "; toast " + lastToast() + "; dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /**
     * A fling to the list's end; the list loads more once it comes to rest there. Now and then a
     * smooth scroll comes to rest where it started, and a list that rests short of its end is
     * flung again, as a person would.
     */
    public static void scrollToEnd(RecyclerView list) {
        // Example: 30 items give end 29; up to five flings get three seconds of looper time each,
        // and then the method returns without failing even if item 29 is still not visible.
        int end = list.getAdapter().getItemCount() - 1;
        for (int tries = 0; tries < 5; tries++) {
            list.smoothScrollToPosition(end);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            if (((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= end) {
                return;
            }
        }
    }

    /**
     * The next screen the activity starts, waiting for it.
     */
    public static Intent waitForStart(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("a screen to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so a later waitForStart
                // waits for a further start rather than seeing this one again.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a toast replaced by another before a poll
                // is missed; a null text never matches.
                return text.equals(lastToast());
            }
        });
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every tap
     * until a posted runnable enables them again.
     */
    public static void click(View view) {
        view.performClick();
        // Without idling, the next click would fall into the window in which taps are ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the latest toast, MToast's own view included.
     */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view is read through its contenttv TextView; if the view has no
        // such id, findViewById returns null and this line throws.
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.contenttv)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static JsonObject user(String userName) {
        // The first user whose userName matches is returned; an unknown name throws
        // IllegalArgumentException carrying that name.
        for (JsonObject user : server.users()) {
            if (userName.equals(user.get("userName").getAsString())) {
                return user;
            }
        }
        throw new IllegalArgumentException(userName);
    }

    /**
     * Makes the server know this device for the user, as an earlier SMS verification would.
     */
    public static void trustDevice(String userName) {
        // The id is set before getDeviceId is read and appended to the user's trustedDevices in
        // the server's data; calling this twice appends the id twice.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        user(userName).getAsJsonArray("trustedDevices").add(new JsonPrimitive(NetworkUtils.getDeviceId()));
    }

    /**
     * Logs in as LoginActivity does and keeps the login info.
     */
    public static void login(final String userName, String password) throws Exception {
        trustDevice(userName);
        // fetch turns an ApiException into an AssertionError, so a refused login fails the test
        // before anything is saved.
        LoginBean bean = fetch("user/login", s -> ApiManager.getInstance().login(s, userName, password));
        UserPrefs.saveLoginInfo(bean, userName);
    }

    /**
     * Runs one of the app's requests and waits for its result.
     */
    public static <T> T fetch(String path, java.util.function.Consumer<ApiSubscriber<T>> request) throws Exception {
        final Object[] result = new Object[1];
        request.accept(new ApiSubscriber<T>(null) {
            @Override
            protected void onResponse(T bean, String msg) {
                result[0] = bean;
            }

            @Override
            protected void onError(ApiException e) {
                result[0] = e;
            }
        });
        // A success whose bean is null leaves the slot empty, so such a request times out after 15
        // seconds instead of returning null.
        waitFor(path, () -> result[0] != null);
        if (result[0] instanceof ApiException) {
            throw new AssertionError(path + ": " + ((ApiException) result[0]).getDisplayMessage());
        }
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /**
     * The server's answer for a list stands in for `total` plain rows, a page at a time; the first
     * request for page `failing` is refused.
     */
    public static void pages(String path, int total, int failing) {
        // There is one flag per call of pages, so only the first request for the failing page is
        // refused and a retry of it succeeds; a failing value that is never requested refuses
        // nothing.
        final boolean[] refused = {false};
        server.on(path, call -> {
            int page = call.i("page"), size = call.i("size");
            if (page == failing && !refused[0]) {
                refused[0] = true;
                throw new Refusal(1500, "网络繁忙");
            }
            JsonArray rows = new JsonArray();
            // Rows run from (page-1)*size up to min(total, page*size); with total 25 and size 10,
            // page 3 gives rows 20 to 24 and page 4 gives an empty array.
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("name", "客户" + i);
                row.addProperty("customerName", "客户" + i);
                row.addProperty("gender", "男");
                row.addProperty("status", 1);
                row.addProperty("taskId", 9000 + i);
                row.addProperty("taskInfo", "");
                row.addProperty("repayStatus", "repaying");
                rows.add(row);
            }
            return rows;
        });
    }
}
