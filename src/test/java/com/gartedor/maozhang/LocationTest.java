/*
 * Robolectric tests of how the app finds and uses the device position. One test feeds a simulated
 * network fix to the app's LocationManager, and the StreetGeocoder shadow turns it into an
 * address. The test then checks the position stored in UserPrefs and the task distances computed
 * from it. The other tests open CaseDetailsActivity with intent extras, click rows of its inner
 * address list, and follow the started intents into NavigationActivity or AddressInfoActivity.
 * FreshStartApplication clears LocationNavigator's static instance on every app start. The test
 * server is shared by the whole class, and every test except the location-info one logs in first.
 */
package com.gartedor.maozhang;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.activity.MainActivity;
import com.gartedor.maozhang.activity.maoyan.AddressInfoActivity;
import com.gartedor.maozhang.activity.maoyan.NavigationActivity;
import com.gartedor.maozhang.activity.mine.CaseDetailsActivity;
import com.gartedor.maozhang.activity.mine.LocationInfoActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.utils.LocationNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location and navigation: the position the app keeps from its start, navigating to a case
 * address, the visit application's map and the location info screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocationTest.FreshStartApplication.class, shadows = LocationTest.StreetGeocoder.class)
public class LocationTest {

    /**
     * Each test starts the app anew, as a new process would: the location client the app starts
     * then listens to this test's LocationManager.
     */
    public static class FreshStartApplication extends MZApplication {
        @Override
        public void onCreate() {
            // The reset has to come before super.onCreate(), because that call is what starts the
            // location client. A value left over from an earlier test would keep that test's
            // objects instead of listening to the current LocationManager.
            ReflectionHelpers.setStaticField(LocationNavigator.class, "instance", null);
            super.onCreate();
        }
    }

    /**
     * The device's geocoder: it answers every point with one street address.
     */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * This is the one address every reverse lookup returns. The first test waits until
         * UserPrefs.location holds it, which shows the fix reached the geocoding step.
         */
        static final String STREET = "北京市东城区东直门内大街1号";

        /**
         * Answering true lets any code that first checks Geocoder.isPresent() go on to call
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, STREET);
            return Collections.singletonList(address);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    private static void reportPosition(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time, so it carries a timestamp from this run like a
        // real reading.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to whatever listeners the app registered on this manager.
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * The address list of a loaded case details screen (the content row of its 地址信息 section).
     */
    private static ListView addressList(final CaseDetailsActivity details) throws Exception {
        final ListView caseLv = (ListView) details.findViewById(R.id.case_lv);
        TestSupport.waitFor("the case details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return caseLv.getAdapter() != null;
            }
        });
        // Row 7 of the case adapter is taken to be the 地址信息 content row. getView with a null
        // convertView inflates a new row, so the list returned is a fresh copy rather than the one
        // on screen.
        return (ListView) caseLv.getAdapter().getView(7, null, caseLv).findViewById(R.id.addressinfo_lv);
    }

    private static void clickRow(ListView list, int position) {
        // The row's position is passed both as position and as id. Idling the main looper
        // afterwards runs any work the click posted, such as toasts or activity starts, before the
        // caller asserts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void positionFromStartIsKeptAndSentWithTheTaskList() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        reportPosition(39.9440, 116.4250);
        TestSupport.waitFor("the position kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StreetGeocoder.STREET.equals(UserPrefs.location.get());
            }
        });
        // The input was 39.9440, but the stored text is "39.944", the double's shortest decimal
        // form; 116.4250 likewise becomes "116.425".
        assertEquals("39.944", UserPrefs.latitude.get());
        assertEquals("116.425", UserPrefs.longitude.get());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab_rb_3));
        final RecyclerView tasks = (RecyclerView) main.findViewById(R.id.rl_task_item);
        TestSupport.waitFor("the task list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tasks.getAdapter().getItemCount() >= 2 && tasks.findViewHolderForAdapterPosition(1) != null;
            }
        });
        // Adapter position 0 is expected to hold the task nearest the reported fix.
        View nearest = tasks.findViewHolderForAdapterPosition(0).itemView;
        // Task 7001 lies at 39.947, 116.428: 0.003° north is 0.003 × 111195 m = 333.6 m, 0.003°
        // east is 333.6 m × cos 39.9455° = 255.7 m, together √(333.6² + 255.7²) = 420.3 m.
        assertEquals("周明", ((TextView) nearest.findViewById(R.id.tv_task_name)).getText().toString());
        // The computed 420.3 m is shown as whole metres, "420m".
        assertEquals("420m", ((TextView) nearest.findViewById(R.id.tv_task_distance)).getText().toString());
        assertEquals("冯婷", ((TextView) tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_task_name)).getText().toString());
    }

    @Test
    public void myTaskAddressOpensTheGuideAndAnImpreciseOneIsRefused() throws Exception {
        TestSupport.login("lina", "ln123456");
        // These extras pick lina's task 7003 on case 3001; the int_extra and taskstatus values
        // decide which mode the details screen opens in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class)
                .putExtra("int_extra", 2).putExtra("taskstatus", 1)
                .putExtra(UserPrefs.TASKID_KEY, 7003L).putExtra("CASEID", 3001L);
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class, open).setup().get();
        ListView addresses = addressList(details);

        // The 户籍地址 has no position (0, 0).
        clickRow(addresses, 2);
        // A refused row only shows a toast: no activity is started and no progress is left
        // showing.
        assertEquals("由于地址不够精确，所以不能够导航", TestSupport.lastToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        clickRow(addresses, 0);
        // waitForStart is used here because the guide can start after background work rather than
        // straight from the click.
        Intent guide = TestSupport.waitForStart(details);
        assertEquals(NavigationActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(details.isProgressLoading());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
        TextView guideView = (TextView) ((ViewGroup) navigation.findViewById(R.id.navigation_ll)).getChildAt(0);
        // The target coordinates are read back as text from the first child of navigation_ll.
        assertEquals("导航至：纬度 40.0005，经度 116.487", guideView.getText().toString());
        TestSupport.click(navigation.findViewById(R.id.title_left_btn));
        assertTrue(navigation.isFinishing());

        // Standing at the 单位地址 after that navigation: too close to navigate there.
        UserPrefs.latitude.set("39.9105");
        UserPrefs.longitude.set("116.4712");
        clickRow(addresses, 1);
        assertEquals("由于距离太近，无法导航", TestSupport.lastToast());
        assertFalse(details.isProgressLoading());
    }

    @Test
    public void caseAddressIsShownOnTheVisitApplicationMap() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class)
                .putExtra("CASEID", 3001L).putExtra("int_extra", 3);
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class, open).setup().get();
        // With int_extra 3, a row click starts AddressInfoActivity directly, so
        // getNextStartedActivity already holds it after clickRow idles the looper.
        clickRow(addressList(details), 1);
        Intent apply = shadowOf(details).getNextStartedActivity();
        assertEquals(AddressInfoActivity.class.getName(), apply.getComponent().getClassName());

        AddressInfoActivity visit = Robolectric.buildActivity(AddressInfoActivity.class, apply).setup().get();
        assertEquals("北京市朝阳区建国路88号SOHO现代城B座1806", ((TextView) visit.findViewById(R.id.address_tv)).getText().toString());
        // The map's center is read from the text of the first child of baidu_mv.
        TextView map = (TextView) ((ViewGroup) visit.findViewById(R.id.baidu_mv)).getChildAt(0);
        assertEquals("地图中心：纬度 39.9105，经度 116.4712", map.getText().toString());
    }

    @Test
    public void locationInfoOpensWithItsTitleAndClosesOnBack() {
        // This screen needs neither a login nor extras; it is only built and closed.
        LocationInfoActivity info = Robolectric.buildActivity(LocationInfoActivity.class).setup().get();
        assertEquals("地址信息", ((TextView) info.findViewById(R.id.title_tv)).getText().toString());
        TestSupport.click(info.findViewById(R.id.title_left_btn));
        assertTrue(info.isFinishing());
    }
}
