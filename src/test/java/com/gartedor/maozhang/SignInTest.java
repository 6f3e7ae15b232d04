/*
 * Drives the login screen with Robolectric and checks where each sign-in path ends. It checks
 * which screen starts next, what lands in UserPrefs and MZApplication, and which toast or dialog
 * appears. Every test builds a fresh LoginActivity after the server is up, and later steps wait on
 * asynchronous answers through the TestSupport wait helpers rather than sleeping. The SMS test
 * reads the code the server prints, so it can submit a wrong code first and then the real one.
 */
package com.gartedor.maozhang;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gartedor.maozhang.activity.LoginActivity;
import com.gartedor.maozhang.activity.LoginoutActivity;
import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.MessageConfirmActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.MaozuGroupBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in jobs against the backend replacement: login, SMS verification, forced logout and
 * the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Rebuilt by setUp for every test; tests read its started intents and finishing state through
     * its Robolectric shadow.
     */
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so any request the login screen sends while being
        // set up already finds the server listening.
        TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Fills both fields and taps the login button; the answer arrives asynchronously, so callers
     * follow with a wait for a toast or a started screen.
     */
    private void typeAndLogin(String name, String password) {
        ((EditText) activity.findViewById(R.id.loginname_et)).setText(name);
        ((EditText) activity.findViewById(R.id.loginpwd_et)).setText(password);
        TestSupport.click(activity.findViewById(R.id.login_tv));
    }

    @Test
    public void loginOpensMainScreenAndWrongPasswordStays() throws Exception {
        // The device is marked as known for this account beforehand, so a correct password goes
        // straight to the main screen instead of through the SMS check of the next test.
        TestSupport.trustDevice("zhangwei");
        typeAndLogin("zhangwei", "wrong");
        TestSupport.waitForToast("用户名或密码错误");
        // A refused login must start nothing; getNextStartedActivity also removes what it returns,
        // so the later waitForStart sees only the intent from the correct login.
        assertNull(shadowOf(activity).getNextStartedActivity());

        typeAndLogin("zhangwei", "zw123456");
        assertEquals(MainActivity.class.getName(), TestSupport.waitForStart(activity).getComponent().getClassName());
        // On success the login screen finishes itself and keeps the user's display name and id for
        // the rest of the app.
        assertTrue(activity.isFinishing());
        assertEquals("张伟", UserPrefs.realName.get());
        assertEquals("10001", MZApplication.currentUserId);
    }

    @Test
    public void newDeviceIsVerifiedBySms() throws Exception {
        // No trustDevice call for this account, so logging in from this device leads to the verify
        // dialog.
        typeAndLogin("lina", "ln123456");
        TestSupport.waitFor("the verify dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready only when the latest dialog is showing and has the confirm button, so
                // another dialog being the latest one does not satisfy the wait.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.think_tv) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.titletext_tv)).getText().toString());
        TestSupport.click(dialog.findViewById(R.id.think_tv));
        Intent verify = TestSupport.waitForStart(activity);
        assertEquals(MessageConfirmActivity.class.getName(), verify.getComponent().getClassName());

        // The screen asks for a code on opening; the replacement prints it.
        final MessageConfirmActivity confirm = Robolectric.buildActivity(MessageConfirmActivity.class, verify).setup().get();
        TestSupport.waitFor("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestSupport.server.lastPrinted() != null && TestSupport.server.lastPrinted().contains("短信验证码");
            }
        });
        String printed = TestSupport.server.lastPrinted();
        // The code is the last space-separated word of the printed line; a line ending in "
        // 482913" yields "482913".
        String code = printed.substring(printed.lastIndexOf(' ') + 1);

        EditText codeEt = (EditText) confirm.findViewById(R.id.verify_et);
        // Choosing between two fixed values guarantees the typed code differs from the real one,
        // even when the real code happens to be 000000.
        codeEt.setText("000000".equals(code) ? "111111" : "000000");
        // Submitting while the screen is still loading its code request would not reach the
        // wrong-code answer, so this waits for loading to end first.
        TestSupport.waitFor("the code id", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !confirm.isProgressLoading();
            }
        });
        TestSupport.click(confirm.findViewById(R.id.submit_btn));
        TestSupport.waitForToast("验证码错误，请重新输入");
        // A wrong code keeps the screen open for another try.
        assertFalse(confirm.isFinishing());

        codeEt.setText(code);
        TestSupport.click(confirm.findViewById(R.id.submit_btn));
        TestSupport.waitFor("verified login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return confirm.isFinishing();
            }
        });
        assertEquals(MessageConfirmActivity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Robolectric does not pass the confirm screen's result back by itself, so it is delivered
        // by hand; the login screen then opens the main screen.
        shadowOf(activity).receiveResult(verify, MessageConfirmActivity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void droppedTokenLogsOut() throws Exception {
        // After a real login the stored token is replaced by one the server never issued, so the
        // next authenticated request is rejected.
        TestSupport.login("zhangwei", "zw123456");
        UserPrefs.token.set("a-token-the-server-never-gave");
        // One-element array so the anonymous subscriber can write out of its callback.
        final String[] error = new String[1];
        ApiManager.getInstance().getGroupId(new ApiSubscriber<MaozuGroupBean>("chat/getGroupId") {
            @Override
            protected void onResponse(MaozuGroupBean bean, String msg) {
            }

            @Override
            protected void onError(ApiException e) {
                error[0] = e.getDisplayMessage();
            }
        });
        // The rejection is handled by the app itself: it opens the forced-logout screen with the
        // message and clears the stored display name, whatever this subscriber's onError does.
        Intent logout = TestSupport.waitForStart(activity);
        assertEquals(LoginoutActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", logout.getStringExtra("string_extra"));
        assertEquals("", UserPrefs.realName.get());

        LoginoutActivity loginout = Robolectric.buildActivity(LoginoutActivity.class, logout).setup().get();
        // Confirming goes back to the login screen, and the LoginActivity from setUp is finishing
        // by then.
        TestSupport.click(loginout.findViewById(R.id.confirm_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(loginout).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerReleaseOffersTheDownload() throws Exception {
        // The upgrade dialog is matched by its title, so any other dialog shown first while
        // MainActivity starts does not satisfy the wait.
        TestSupport.login("zhangwei", "zw123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("the upgrade dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.findViewById(R.id.titletext_tv) != null
                        && "升级提示".equals(((TextView) dialog.findViewById(R.id.titletext_tv)).getText().toString());
            }
        });
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.think_tv));
        Intent install = TestSupport.waitForStart(main);
        // The download ends in a view intent typed as an APK, which hands the file to the package
        // installer; only that a URI is present is checked.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }
}
