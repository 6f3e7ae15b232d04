/*
 * Checks that the app's launcher entry is LoginActivity and that the running application is
 * MZApplication. It also checks that a login with an empty password is stopped on the device
 * itself. A blank field must give a toast and must not show a progress dialog or start any screen.
 * The server is started once for the class and stopped after it.
 */
package com.gartedor.maozhang;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.gartedor.maozhang.activity.LoginActivity;
import com.gartedor.maozhang.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Test
    public void launcherOpensLoginAndEmptyFieldsSendNothing() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The launcher query is limited to the app's own package, and its first match must be the
        // login screen.
        assertEquals(LoginActivity.class.getName(), launchers.get(0).activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MZApplication);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.loginname_et)).setText("zhangwei");
        TestSupport.click(activity.findViewById(R.id.login_tv));

        assertEquals("请输入用户名或密码", TestSupport.lastToast());
        // No dialog at all shows that no login request was begun.
        assertNull(ShadowDialog.getLatestDialog());
        // The pause gives any request that was sent anyway time to come back and start a screen.
        // Without it, the next check could pass only because nothing had finished yet.
        Thread.sleep(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
