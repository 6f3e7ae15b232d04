/*
 * Plays the recorded clip in a loop on a surface and uploads it, with the typed text, case and
 * task ids and duration, when the user taps the right title text. initViews reads the extras
 * VideoRecordActivity sets and, given a path, starts asynchronous preparation of a MediaPlayer
 * while the surface callback attaches its display in surfaceChanged; onPrepared starts playback. A
 * successful upload posts an EventBus event and closes the screen, and onDestroy hands the
 * recording directory to FileUtils.clearSubDirectory and releases the player.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.QiniuUploader;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class VideoRecordResultActivity extends BaseActivity implements
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    @Bind(R.id.surfaceview_sf)
    SurfaceView surfaceviewSf;

    private String videoPath;
    private MediaPlayer mediaPlayer;

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.videotext_et)
    EditText videotextEt;
    @Bind(R.id.location_tv)
    TextView locationTv;

    private long caseId;

    private long taskId;

    /**
     * Duration measured by VideoRecordActivity and sent along with the upload; 0 when the extra is
     * absent.
     */
    private long recordDuration = 0;

    /**
     * Set once the player is prepared; onResume restarts playback only after that.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videorecordresult_activity);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {

        videoPath = getIntent().getStringExtra("string_extra");
        caseId = getIntent().getLongExtra("long_extra", 0);
        recordDuration = getIntent().getLongExtra("record_long",0);

        taskId = getIntent().getLongExtra(UserPrefs.taskIdKey, 0);
        // Without a path neither player nor surface callback is set up, so nothing plays.
        if (!TextUtils.isEmpty(videoPath)) {
            setupSurface();
        }
        // Shows the stored location, or a fallback message when it is empty.
        if (!TextUtils.isEmpty(UserPrefs.location.get())) {
            locationTv.setText(UserPrefs.location.get());
        } else locationTv.setText("地理位置获取失败，请检查是否开启权限。");

        titleBarLayout.setLeftText(ResourceUtils.getString(R.string.str_cancel));
        titleBarLayout.setTitleText("");
        titleBarLayout.setRightText("发送");
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColor(R.color.color_record_bg));

    }

    @OnClick({R.id.lefttext_tv, R.id.rightText_tv})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lefttext_tv) {
            finish();
        } else if (view.getId() == R.id.rightText_tv) {
            // The dialog opens at 0% and onProgress replaces its text as the upload advances.
            showProgress("outbound/uploadOutBoundFile", "上传中(0%)");
            QiniuUploader.getInstance().uploadVideo(videoPath, new QiniuUploader.UploadCallback
                    () {
                @Override
                public void onSuccess() {
                    MToast.show("上传成功");
                    closeProgress();
                    finish();
                    // Posted after finish(); any subscriber taking String events receives
                    // "refresh_casedetail".
                    EventBus.getDefault().post("refresh_casedetail");
                }

                @Override
                public void onFailure(String message) {
                    // The screen stays open on failure, so the clip can be sent again.
                    closeProgress();
                    MToast.show(message);
                }

                @Override
                public void onProgress(String progress) {
                    progressDialog.setContentMessage(progress);
                }
            }, videotextEt.getText().toString(), caseId, 0, recordDuration,taskId);

        }
    }

    /**
     * Preparation starts before the callback is added; playback waits for onPrepared while the
     * display is attached in surfaceChanged, so either may come first.
     */
    private void setupSurface() {
        preparePlayer();
        surfaceviewSf.getHolder().setKeepScreenOn(true);
        surfaceviewSf.getHolder().addCallback(this);
    }

    private void preparePlayer() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // setDataSource must come before prepareAsync; only IOException is caught here.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            // Loops until the screen is destroyed, paused while the screen is not visible.
            mediaPlayer.setLooping(true);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "播放视初始化mediaplayer出错");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logInfo("nihao", "surfaceCreated");

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logInfo("nihao", "surfaceChanged");
        // The player renders into this holder from here on; without a player nothing is attached.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logInfo("nihao", "surfaceDestroyed");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, even if the surface has not changed
        // yet.
        prepared = true;
        mediaPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the position, which onResume continues from.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays on from where onPause stopped; before onPrepared, onPrepared starts it.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receives the same "/videosRecord" name VideoRecordActivity records into, and runs
        // whether or not the clip was uploaded.
        FileUtils.clearSubDirectory("/videosRecord");
        if (mediaPlayer != null) {
            // Stops, resets and releases in turn, then nulls the field so nothing touches the
            // released player.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
}
