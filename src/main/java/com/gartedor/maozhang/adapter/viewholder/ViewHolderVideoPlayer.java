/*
 * Plays one video record inside a list item on a SurfaceView, with one MediaPlayer that is built
 * at construction, prepared asynchronously on the first play tap and released on errors,
 * interrupted loads or leaving the page. A play tap is refused while another record in the shared
 * list is flagged as playing or while the shared otherIsPlaying preference is set. The record's
 * playing flag and that preference are updated as playback starts and stops. Surface lifecycle
 * callbacks, screen-state callbacks and the "video_pause" and "video_page_out" bus strings all
 * lead into pauseVideo, resumeVideo and stopPlayback.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.caselist.VideoRecordBean;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.ScreenStateMonitor;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.materialdesign.MaterialCircleBar;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ViewHolderVideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, ScreenStateMonitor.PlayerCallback {
    @Bind(R.id.surfaceview_sf)
    SurfaceView surfaceviewSf;
    @Bind(R.id.material_mc)
    MaterialCircleBar materialMc;
    @Bind(R.id.material_ll)
    LinearLayout materialLl;
    @Bind(R.id.play_iv)
    ImageButton playIv;
    @Bind(R.id.tv_videorecord_time)
    public
    TextView tvVideorecordTime;
    @Bind(R.id.tv_videorecord_other)
    public
    TextView tvVideorecordOther;
    @Bind(R.id.tv_videorecord_Location)
    public
    TextView tvVideorecordLocation;
    private ScreenStateMonitor controller;
    private Context context;
    private VideoRecordBean currentRecord;
    private List<VideoRecordBean> records;
    private boolean prepared;
    private MediaPlayer mediaPlayer;
    // The live surface, between surfaceChanged and surfaceDestroyed.
    private SurfaceHolder surfaceHolder;
    private String filePath = FileUtils.getAppDirectory() + "/videosRecord/IMG_0420.MOV";

    /**
     * position must be a valid index into videoRecordBeans. The bus registration made here is
     * undone only by the "video_page_out" event.
     */
    public ViewHolderVideoPlayer(View itemView, Context context, List<VideoRecordBean> videoRecordBeans, int position) {
        ButterKnife.bind(this, itemView);
        EventBus.getDefault().register(this);
        this.context = context;
        currentRecord = videoRecordBeans.get(position);
        records = videoRecordBeans;
        init();
    }

    /**
     * The player is built before the surface callback is added, so surfaceChanged already finds a
     * player to attach the display to.
     */
    private void init() {
        prepareMediaPlayer();
        surfaceviewSf.getHolder().setKeepScreenOn(true);
        surfaceviewSf.getHolder().addCallback(this);
        controller = new ScreenStateMonitor();
        controller.register(this, context);
    }

    @OnClick({R.id.surfaceview_sf, R.id.play_iv})
    void onOnClick(View view) {
        // A record without a valid URL is rejected before the player is touched.
        if (view.getId() == R.id.play_iv) {
            if (!URLUtil.isValidUrl(currentRecord.getVideoRecordUrl())) {
                MToast.show("该视频损坏，不能播放。");
                return;
            }
            // When the player is null, for example after a load was cancelled in pauseVideo, the
            // tap does nothing until resumeVideo rebuilds it.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                // The list check comes first, so its message takes priority over the preference
                // message.
                if (isOtherVideoPlaying())
                    MToast.show(ResourceUtils.getString(R.string.str_onlyone));
                else if (UserPrefs.otherIsPlaying.get())
                    MToast.show(ResourceUtils.getString(R.string.str_otherisplaying));
                else
                    startPlayback();
            }
        } else if (view.getId() == R.id.surfaceview_sf) {
            // A surface tap only pauses; it never starts playback.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        }
    }


    /**
     * Only sets the source and listeners, and the display while the surface lives. Preparing is
     * left to startPlayback via prepareAsync. An existing player is reused rather than replaced.
     */
    private void prepareMediaPlayer() {
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            if (surfaceHolder != null)
                mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, Uri.parse(currentRecord.getVideoRecordUrl()));
            mediaPlayer.setLooping(false);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);

        } catch (IOException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "播放视初始化mediaplayer出错");
        }
    }

    /**
     * Callers check isPlaying first, so the player is non-null here. prepared stays true, so the
     * next start resumes without preparing again.
     */
    private void pausePlayback() {
        mediaPlayer.pause();
        playIv.setVisibility(View.VISIBLE);
        currentRecord.setPlaying(false);
        UserPrefs.otherIsPlaying.set(false);
    }

    /**
     * The first call, with prepared false, shows the loader and calls prepareAsync. onPrepared
     * sets prepared and calls this method again, which then reaches start. The flags are set
     * before preparing, so other holders see this one as busy while it loads. When offline,
     * nothing changes and the play button stays visible.
     */
    private void startPlayback() {
        try {
            if (!NetworkUtils.isNetworkAvailable()){
                MToast.show("请检查手机是否联网");
            }else {
                currentRecord.setPlaying(true);
                UserPrefs.otherIsPlaying.set(true);
                if (!prepared) {
                    materialLl.setVisibility(View.VISIBLE);
                    mediaPlayer.prepareAsync();
                } else {
                    mediaPlayer.start();
                }
                // A hidden play button is also the marker resumeVideo uses to restart playback
                // after an interruption.
                playIv.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "视频播放出现异常" + e);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        LogUtils.logInfo("nihao", percent + "==缓冲中==" + currentRecord.getVideoRecordUrl());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // prepared stays true, so the next play tap calls start, which replays the finished video
        // from the beginning.
        LogUtils.logInfo("nihao", "视频播放完毕==" + currentRecord.getVideoRecordUrl());
        playIv.setVisibility(View.VISIBLE);
        materialLl.setVisibility(View.GONE);
        UserPrefs.otherIsPlaying.set(false);
        currentRecord.setPlaying(false);

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.logInfo("nihao", "播放过程中出现错误==" + what + "==" + extra + "==" + currentRecord.getVideoRecordUrl());
        MToast.show("视频播放出现问题，请稍后重试");
        // The failed player is released and then rebuilt with the same source, so the next play
        // tap prepares it from scratch.
        stopPlayback();
        playIv.setVisibility(View.VISIBLE);
        materialLl.setVisibility(View.GONE);
        UserPrefs.otherIsPlaying.set(false);
        currentRecord.setPlaying(false);
        prepareMediaPlayer();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.logInfo("nihao", "准备好了开始播放==" + currentRecord.getVideoRecordUrl());
        materialLl.setVisibility(View.GONE);
        // prepared is set before calling startPlayback, so that call takes the start branch
        // instead of preparing again.
        prepared = true;
        startPlayback();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logInfo("nihao", "surfaceCreated==" + currentRecord.getVideoRecordUrl());
        // Playback restarts here only when the play button was hidden at the time the surface went
        // away.
        resumeVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logInfo("nihao", "surfaceChanged==" + currentRecord.getVideoRecordUrl());
        // A player rebuilt while this surface lives gets it in prepareMediaPlayer.
        surfaceHolder = holder;
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logInfo("nihao", "surfaceDestroyed===" + currentRecord.getVideoRecordUrl());
        // Cleared before pausing, so a player rebuilt while no surface exists gets no dead
        // display.
        surfaceHolder = null;
        pauseVideo();
    }

    @Override
    public void onPlayerResume() {
        resumeVideo();
    }

    @Override
    public void onPlayerPause() {
        pauseVideo();
    }

    // Pauses a video that is mid-playback; a player still loading is released instead.
    private void pauseVideo() {
        UserPrefs.otherIsPlaying.set(false);
        if (mediaPlayer == null || mediaPlayer.getCurrentPosition() == 0 || mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration()) {
            if (materialLl.getVisibility() == View.VISIBLE) {
                stopPlayback();
            }
        } else {
            mediaPlayer.pause();

        }
    }

    private void stopPlayback() {
        if (mediaPlayer != null) {
            // stop and reset run only while playing, but release always runs. prepared is reset so
            // the next start prepares the new player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            playIv.setVisibility(View.VISIBLE);
            materialLl.setVisibility(View.GONE);
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    private void resumeVideo() {
        // A player released by pauseVideo or onError is rebuilt here with the current record's
        // source.
        if (mediaPlayer == null) {
            prepareMediaPlayer();
        }
        if (playIv.getVisibility() == View.GONE)
            startPlayback();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(String event) {
        // Any other string is ignored, and handling runs on the main thread because it changes
        // views.
        if (event.equals("video_page_out")) {
            stopPlayback();
            // Stops screen-state callbacks and bus events, so nothing brings this player back after
            // the page is left.
            controller.unregister();
            EventBus.getDefault().unregister(this);
            UserPrefs.otherIsPlaying.set(false);
        } else if (event.equals("video_pause")) {
            pauseVideo();
            UserPrefs.otherIsPlaying.set(false);
        }
    }

    private boolean isOtherVideoPlaying() {
        for (VideoRecordBean record : records) {
            // Records are compared by URL, so a record that shares the current record's URL never
            // counts as another video playing.
            if (record.isPlaying() && !record.getVideoRecordUrl().equals(currentRecord.getVideoRecordUrl())) {
                return true;
            }
        }
        return false;
    }

}
