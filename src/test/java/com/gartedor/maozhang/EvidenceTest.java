/*
 * Runs the evidence screens end to end against the local test server started by TestSupport. Most
 * tests open the case details of a claimed task, start a photo, video or voice flow from the
 * floating menu and upload through it. They then wait for the details list to reload and check the
 * new row and the bytes the server stored. Because waitForLoad waits for a list adapter different
 * from the one seen before, each test captures shown(details) before triggering its upload.
 * Helpers build the inputs: takePicture puts a JPEG into the media store, and writeBytes writes a
 * patterned file that download fetches back. The other tests cover the image pager, the photo
 * preview, the add tile of the photo grid and the video screens across pause and resume.
 */
package com.gartedor.maozhang;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartedor.maozhang.activity.maoyan.PhotoPreviewActivity;
import com.gartedor.maozhang.activity.maoyan.TakePhotoActivity;
import com.gartedor.maozhang.activity.maoyan.VideoRecordActivity;
import com.gartedor.maozhang.activity.maoyan.VideoRecordResultActivity;
import com.gartedor.maozhang.activity.mine.CaseDetailsActivity;
import com.gartedor.maozhang.activity.mine.ImageScreenActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.caselist.CasedetailsBean;
import com.gartedor.maozhang.utils.AudioPlayer;
import com.gartedor.maozhang.utils.AudioRecorder;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.choosepicture.ActMultiImageSelector;
import com.gartedor.maozhang.view.choosepicture.FraMultiImageSelector;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Field evidence of a claimed task (zhangwei's task 7006 on case 3006): photos, a video and a
 * voice recording go up through Qiniu's SDK to the backend replacement and show in the case
 * details; the full-screen image pager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvidenceTest {
    /**
     * openMyTaskCase and photoGridKeepsItsAddTile put these ids into their intents; the upload
     * tests copy the task id from the intent the details screen starts instead of using TASK_ID.
     */
    private static final long CASE_ID = 3006;
    private static final long TASK_ID = 7006;

    /**
     * The server runs once for the whole class, so records uploaded by one test are still there in
     * the next; tests therefore compare against the adapter they saw just before their own upload,
     * never against a fixed row count.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.login("zhangwei", "zw123456");
        // The media player decodes whatever a run hands it: two seconds of media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Stops the shared player after every test so that playback started by one test does not keep
     * running into the next.
     */
    @After
    public void tearDown() {
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void photosFromTheGalleryBecomeAVisitRecord() throws Exception {
        CaseDetailsActivity details = openMyTaskCase();
        // fromMenu expands the floating menu first; the picture button is asserted visible only
        // after that tap.
        fromMenu(details, R.id.picturefloat_fab);
        Intent takePhoto = TestSupport.waitForStart(details);
        assertEquals(TakePhotoActivity.class.getName(), takePhoto.getComponent().getClassName());
        // The screen is built from the exact intent the details screen started, so it carries the
        // case and task ids that screen put in.
        TakePhotoActivity photo = Robolectric.buildActivity(TakePhotoActivity.class, takePhoto).setup().get();
        TextView send = ((TitleBarLayout) photo.findViewById(R.id.title_bar_layout)).rightText_tv;
        assertFalse("no photo, no sending", send.isEnabled());

        // The add tile opens the picker; the gallery holds a picture this run wrote.
        GridView grid = (GridView) photo.findViewById(R.id.gridview_gv);
        // With nothing picked, the grid holds only the add tile, so position 0 opens the picker.
        grid.performItemClick(null, 0, 0);
        Intent pick = TestSupport.waitForStart(photo);
        assertEquals(ActMultiImageSelector.class.getName(), pick.getComponent().getClassName());
        // The picture has to be in the media store before the picker is built, because the
        // picker's gallery grid is filled from a query on it.
        File picture = takePicture("IMG_0001.jpg");
        Intent picked = pickFromGallery(pick, picture);
        // "select_result" carries absolute file paths, and the same list is handed to the photo
        // screen unchanged.
        assertEquals(Arrays.asList(picture.getAbsolutePath()), picked.getStringArrayListExtra("select_result"));

        // The picker's result is delivered by hand; the send button turns enabled as soon as one
        // photo is listed.
        shadowOf(photo).receiveResult(pick, ActMultiImageSelector.RESULT_OK, picked);
        assertTrue(send.isEnabled());
        ((EditText) photo.findViewById(R.id.videotext_et)).setText("门口照片");
        TestSupport.click(send);
        // The screen finishing is the sign that the upload is done; its RESULT_OK is what the
        // details screen needs to reload.
        TestSupport.waitFor("the upload", photo::isFinishing);
        assertEquals(TakePhotoActivity.RESULT_OK, shadowOf(photo).getResultCode());

        // Taken before the result is delivered, because the reload replaces the adapter and
        // waitForLoad waits for one that differs from this.
        ListAdapter before = shown(details);
        shadowOf(details).receiveResult(takePhoto, TakePhotoActivity.RESULT_OK, null);
        waitForLoad(details, before);
        // Selects tab 7 and finds the row of type 8; the first child of its container is taken as
        // the newest visit record.
        View visit = ((ViewGroup) section(details, 7, 8).findViewById(R.id.outboundinfo_ll)).getChildAt(0);
        assertEquals("张伟", text(visit, R.id.tv_outbound_name));
        // The date is formatted with the same pattern from the current clock, so the record must
        // carry the upload day.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(visit, R.id.tv_outbound_time));
        assertEquals("门口照片", text(visit, R.id.tv_outbound_other));
        ListAdapter pictures = ((GridView) visit.findViewById(R.id.gv_casedetail)).getAdapter();
        assertEquals(1, pictures.getCount());
        String url = (String) pictures.getItem(0);
        // The server stores the file under its local name with an "oi" prefix, so IMG_0001.jpg is
        // served at /files/oiIMG_0001.jpg.
        assertTrue(url, url.endsWith("/files/oi" + picture.getName()));
        byte[] stored = download(url);
        // FF D8 is the JPEG start-of-image marker, so the stored file is still a JPEG.
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
        // it fits the size limit at quality 100, whose quantization table holds only ones
        int dqt = 2;
        // Walks from just after that marker to the first define-quantization-table marker FF DB.
        while (stored[dqt] != (byte) 0xFF || stored[dqt + 1] != (byte) 0xDB) {
            dqt++;
        }
        // After FF DB come two length bytes (dqt+2, dqt+3) and the precision and table id byte
        // (dqt+4), so dqt+5 is the table's first value; a 1 there means the stored file is not the
        // quality-90 file takePicture wrote.
        assertEquals(1, stored[dqt + 5]);
    }

    @Test
    public void recordedVideoIsUploadedAndListed() throws Exception {
        CaseDetailsActivity details = openMyTaskCase();
        fromMenu(details, R.id.videofloat_fab);
        Intent record = TestSupport.waitForStart(details);
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());

        // What VideoRecordActivity hands on after a kept clip: the camera's file and its length.
        File clip = new File(FileUtils.getAppDirectory() + "/videosRecord", System.currentTimeMillis() + ".mp4");
        // The videosRecord directory may not exist yet in the test's file system, and
        // FileOutputStream cannot create it.
        clip.getParentFile().mkdirs();
        // The returned bytes are kept to compare, byte for byte, with what the server stores.
        byte[] content = writeBytes(clip, 4096);
        // The case and task ids are copied from the intent the details screen started, so the
        // upload is filed under the case that is open.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), VideoRecordResultActivity.class)
                .putExtra("long_extra", record.getLongExtra("long_extra", 0))
                .putExtra("string_extra", clip.getAbsolutePath())
                .putExtra(UserPrefs.taskIdKey, record.getLongExtra(UserPrefs.taskIdKey, 0))
                .putExtra("record_long", 9000L);
        VideoRecordResultActivity send = Robolectric.buildActivity(VideoRecordResultActivity.class, result).setup().get();
        ((EditText) send.findViewById(R.id.videotext_et)).setText("楼道视频");
        // Captured before sending so that waitForLoad can tell the reload's adapter from this one.
        ListAdapter before = shown(details);
        TestSupport.click(((TitleBarLayout) send.findViewById(R.id.title_bar_layout)).rightText_tv);
        TestSupport.waitFor("the upload", send::isFinishing);

        // The upload's "refresh_casedetail" reloads the open case details.
        waitForLoad(details, before);
        View video = ((ViewGroup) section(details, 9, 10).findViewById(R.id.videoinfo_ll)).getChildAt(0);
        assertEquals("楼道视频", text(video, R.id.tv_videorecord_other));
        // Videos are stored under an "ov" prefix and compared whole, so the server must hold
        // exactly the 4096 bytes written.
        assertArrayEquals(content, download(TestSupport.server.baseUrl() + "/files/ov" + clip.getName()));
        assertEquals(View.VISIBLE, video.findViewById(R.id.play_iv).getVisibility());
        // Tapping play hides the play button and sets the shared otherIsPlaying flag, which the
        // voice test checks as well.
        TestSupport.click(video.findViewById(R.id.play_iv));
        assertEquals(View.GONE, video.findViewById(R.id.play_iv).getVisibility());
        assertTrue(UserPrefs.otherIsPlaying.get());

        // While the surface lives, a playback error and a new tap: the new player shows on it.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) video.findViewById(R.id.surfaceview_sf)).getFakeSurfaceHolder();
        // Gives the row's surface a size of 320 by 240 before the error, so a live holder exists
        // for the player built next.
        surface.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 240);
        // The row's tag holds the object with the "mediaPlayer" field; what=1 is
        // MediaPlayer.MEDIA_ERROR_UNKNOWN.
        shadowOf((MediaPlayer) ReflectionHelpers.getField(video.getTag(), "mediaPlayer")).invokeErrorListener(1, 0);
        TestSupport.click(video.findViewById(R.id.play_iv));
        // The field is read again rather than reusing the old reference, because the tap after an
        // error builds a new player; mSurfaceHolder is what MediaPlayer.setDisplay stores.
        assertEquals(surface, ReflectionHelpers.getField(ReflectionHelpers.getField(video.getTag(), "mediaPlayer"), "mSurfaceHolder"));
    }

    @Test
    public void voiceRecordingIsUploadedListedAndPlayed() throws Exception {
        CaseDetailsActivity details = openMyTaskCase();
        fromMenu(details, R.id.voicefloat_fab);
        // The voice button opens a dialog instead of an activity, so the dialog is read from
        // ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The first tap starts recording, which is what gives the recorder its outputPath.
        TestSupport.click(dialog.findViewById(R.id.record_iv));
        // The microphone's file: the recorder's output as the device would write it.
        String output = ReflectionHelpers.getField(AudioRecorder.getInstance(), "outputPath");
        byte[] content = writeBytes(new File(output), 2048);
        final TextView time = (TextView) dialog.findViewById(R.id.record_time_tv);
        // The timer text advances on the main looper; waiting for "00:00:02" fixes the length that
        // later shows as 2''.
        TestSupport.waitFor("two seconds of recording", () -> "00:00:02".equals(time.getText().toString()));
        // The second tap stops the recording, so sending uploads the file written above.
        TestSupport.click(dialog.findViewById(R.id.record_iv));
        ListAdapter before = shown(details);
        TestSupport.click(dialog.findViewById(R.id.send_btn));
        TestSupport.waitFor("the upload", () -> !dialog.isShowing());

        waitForLoad(details, before);
        View voice = ((ListView) section(details, 8, 9).findViewById(R.id.voiceinfo_lv)).getChildAt(0);
        assertEquals("张伟", text(voice, R.id.tv_voicerecord_name));
        assertEquals("2''", text(voice, R.id.tv_voicerecord_duration));
        // Audio is stored under an "oa" prefix and must match the 2048 bytes written.
        assertArrayEquals(content, download(TestSupport.server.baseUrl() + "/files/oa" + new File(output).getName()));
        TestSupport.click(voice.findViewById(R.id.playvoice_iv));
        assertTrue(UserPrefs.otherIsPlaying.get());
        // Every source reports 2000 ms through the provider set in setUp, so idling 3 s plays past
        // the end, and completion clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("played to its end", UserPrefs.otherIsPlaying.get());
    }

    @Test
    public void imageScreenStartsOnTheGivenImage() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                TestSupport.server.baseUrl() + "/files/a.jpg", TestSupport.server.baseUrl() + "/files/b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageScreenActivity.class)
                .putStringArrayListExtra("list_extra", images).putExtra("int_extra", 1);
        ImageScreenActivity screen = Robolectric.buildActivity(ImageScreenActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_imagescreen);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void photoGridKeepsItsAddTile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class)
                .putExtra("long_extra", CASE_ID).putExtra(UserPrefs.taskIdKey, TASK_ID);
        // Built directly from an intent with the ids, without going through the case details.
        TakePhotoActivity photo = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
        GridView grid = (GridView) photo.findViewById(R.id.gridview_gv);
        TextView send = ((TitleBarLayout) photo.findViewById(R.id.title_bar_layout)).rightText_tv;
        String picture = takePicture("IMG_0002.jpg").getAbsolutePath();
        pick(photo, picture);

        // the preview closed without a result, then every photo deleted in it
        grid.performItemClick(null, 0, 0);
        // A canceled preview returns no data, so the grid must stay as it was.
        shadowOf(photo).receiveResult(TestSupport.waitForStart(photo), PhotoPreviewActivity.RESULT_CANCELED, null);
        // "last" is the add tile's item and always stays after the photos.
        assertEquals(Arrays.asList(picture, "last"), shownPaths(grid));
        // Position 0 now holds the picture, so this tap opens the preview instead of the picker.
        grid.performItemClick(null, 0, 0);
        Intent preview = TestSupport.waitForStart(photo);
        PhotoPreviewActivity shown = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        // title_right_bt deletes the shown photo; with one photo this leaves an empty list.
        TestSupport.click(shown.findViewById(R.id.title_right_bt));
        // Lets the closing preview run its pending frames before its result intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the closing preview's next frames
        // The preview's own result intent is delivered, carrying the list that remains, here
        // empty.
        shadowOf(photo).receiveResult(preview, PhotoPreviewActivity.RESULT_OK, shadowOf(shown).getResultIntent());
        assertEquals(Arrays.asList("last"), shownPaths(grid));
        // With only the add tile left, sending is disabled again.
        assertFalse(send.isEnabled());

        // a failed upload
        pick(photo, picture);
        // With the server down the upload fails; the server is started again afterwards because
        // the later tests and stopServer use it.
        TestSupport.stopServer();
        TestSupport.click(send);
        // isProgressLoading turning false marks the end of the failed attempt.
        TestSupport.waitFor("the failed upload", () -> !photo.isProgressLoading());
        TestSupport.startServer();
        // After the failure the grid keeps the photo before the add tile, so it can be sent again.
        assertEquals(Arrays.asList(picture, "last"), shownPaths(grid));
    }

    @Test
    public void previewWithoutAPositionShowsTheFirstImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putStringArrayListExtra("image_list", new ArrayList<>(Arrays.asList("/sdcard/a.jpg")))
                .putExtra("is_candelete", true);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        // Without a position extra the title counts from the first image: "1/1".
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.title_tv)).getText().toString());
        TestSupport.click(preview.findViewById(R.id.title_right_bt));
        // Deleting the only image returns an empty "list_extra" list.
        assertEquals(0, shadowOf(preview).getResultIntent().getStringArrayListExtra("list_extra").size());
    }

    @Test
    public void videoScreensStopWhileAway() throws Exception {
        // leaving the camera drops the clip being recorded and the screen lock; back, it records anew
        ActivityController<VideoRecordActivity> record = Robolectric.buildActivity(VideoRecordActivity.class).setup();
        View action = record.get().findViewById(R.id.action_btn);
        View progress = record.get().findViewById(R.id.video_pv);
        // The arguments are down time 0, event time 0, the action, x 10, y 10 and no meta state;
        // pressing starts recording and shows the progress view.
        action.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, progress.getVisibility());
        record.pause();
        // Pausing has to release the wake lock; resuming takes it again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        record.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After resume the progress is hidden, meaning the clip being recorded was dropped.
        assertEquals(View.INVISIBLE, progress.getVisibility());
        action.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, progress.getVisibility());

        // the kept clip loops in the result screen only while it shows
        File clip = new File(FileUtils.getAppDirectory() + "/videosRecord", System.currentTimeMillis() + ".mp4");
        clip.getParentFile().mkdirs();
        writeBytes(clip, 4096);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordResultActivity.class)
                .putExtra("string_extra", clip.getAbsolutePath());
        ActivityController<VideoRecordResultActivity> result = Robolectric.buildActivity(VideoRecordResultActivity.class, intent).setup();
        // Read by reflection because the player is a private field of the result screen.
        MediaPlayer player = ReflectionHelpers.getField(result.get(), "mediaPlayer");
        TestSupport.waitFor("the clip playing", player::isPlaying);
        result.pause();
        // The loop stops on pause and must start again on resume, without a new tap.
        assertFalse(player.isPlaying());
        result.resume();
        assertTrue(player.isPlaying());
    }

    /**
     * Taps the add tile and hands back the picker's result with the picture.
     */
    private static void pick(TakePhotoActivity photo, String picture) throws Exception {
        GridView grid = (GridView) photo.findViewById(R.id.gridview_gv);
        // Once photos are listed the add tile is the last position, getCount() - 1; with one photo
        // that is position 1.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // Builds the picker's result directly instead of running the picker.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture)));
        shadowOf(photo).receiveResult(TestSupport.waitForStart(photo), ActMultiImageSelector.RESULT_OK, picked);
    }

    /**
     * Lists the adapter's items in order: photo paths first, then "last".
     */
    private static List<Object> shownPaths(GridView grid) {
        List<Object> paths = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            paths.add(grid.getAdapter().getItem(i));
        }
        return paths;
    }

    /**
     * The case details of the claimed task, opened as the task list opens them.
     */
    private CaseDetailsActivity openMyTaskCase() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class)
                .putExtra("int_extra", 2).putExtra("taskstatus", 1)
                .putExtra(UserPrefs.TASKID_KEY, TASK_ID).putExtra("CASEID", CASE_ID);
        CaseDetailsActivity details = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        // A null "before" makes any adapter count as the first load.
        waitForLoad(details, null);
        return details;
    }

    /**
     * Waits for a (re)load of the case details: each load sets a new list adapter.
     */
    private void waitForLoad(CaseDetailsActivity details, ListAdapter before) throws Exception {
        final ListView list = (ListView) details.findViewById(R.id.case_lv);
        // Compares adapter identity, so a reload counts even if it shows the same rows.
        TestSupport.waitFor("the case details", () -> list.getAdapter() != null && list.getAdapter() != before);
    }

    private static ListAdapter shown(CaseDetailsActivity details) {
        return ((ListView) details.findViewById(R.id.case_lv)).getAdapter();
    }

    /**
     * Opens the floating menu and taps one of its buttons.
     */
    private void fromMenu(CaseDetailsActivity details, int button) {
        TestSupport.click(details.findViewById(R.id.fab_expand_menu_button));
        // Fails early if the menu did not expand, instead of tapping a hidden button.
        assertEquals(View.VISIBLE, details.findViewById(button).getVisibility());
        TestSupport.click(details.findViewById(button));
    }

    /**
     * Taps the tab and returns the section row of the given type that the list then shows.
     */
    private View section(CaseDetailsActivity details, int tab, int type) {
        ((TabLayout) details.findViewById(R.id.case_tl)).getTabAt(tab).select();
        // Lets the list lay out the rows of the newly selected tab before they are scanned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = (ListView) details.findViewById(R.id.case_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are scanned, each matched to its item by
            // getFirstVisiblePosition() + i; with the first visible at 3, child 1 is item 4.
            if (((CasedetailsBean) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).getType() == type) {
                return list.getChildAt(i);
            }
        }
        // Reached when no laid-out row has the type, for example when the row is scrolled out of
        // view.
        throw new AssertionError("the list shows no row of type " + type);
    }

    /**
     * The picker on a gallery with the picture: tap it and Done.
     */
    private Intent pickFromGallery(Intent pick, File picture) throws Exception {
        // The picker can list the gallery only with this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // turned while open: the grid is restored, not added a second time
        ActMultiImageSelector picker = Robolectric.buildActivity(ActMultiImageSelector.class, pick).setup().recreate().get();
        assertEquals(1, picker.getSupportFragmentManager().getFragments().size());
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.image_grid) instanceof FraMultiImageSelector);
        final GridView grid = (GridView) picker.findViewById(R.id.grid);
        // The gallery is loaded in the background, so the test waits until the grid holds two
        // items; the picture is at position 1.
        TestSupport.waitFor("the gallery", () -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        TextView done = ((TitleBarLayout) picker.findViewById(R.id.title_bar_layout)).rightText_tv;
        // The label counts the selected images, here 1, against 9.
        assertEquals("完成(1/9)", done.getText().toString());
        TestSupport.click(done);
        // Done must both finish the picker and set RESULT_OK with the selection.
        assertTrue(picker.isFinishing());
        assertEquals(ActMultiImageSelector.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /**
     * A camera picture in the device's gallery (its media store), as the camera app saves it.
     */
    private static File takePicture(String name) throws Exception {
        // A 1200 by 900 bitmap of one colour, saved at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        values.put(MediaStore.Images.Media.SIZE, jpeg.size());
        // Inserting the row writes no image bytes; the media store only assigns a name under
        // DCIM/Camera.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        // The DATA column gives the file path the media store chose, and the JPEG bytes are
        // written there next.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The DCIM/Camera directory may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg.writeTo(out);
        }
        return file;
    }

    private static byte[] writeBytes(File file, int size) throws Exception {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte is i * 31 truncated to a byte, so for i = 9 it is 279 - 256 = 23; the
            // pattern lets a shifted or cut copy fail the array compare.
            data[i] = (byte) (i * 31);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return data;
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
