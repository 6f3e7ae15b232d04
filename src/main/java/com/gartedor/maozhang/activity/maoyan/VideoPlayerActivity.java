/*
 * Streams a remote video into a SurfaceView with MediaPlayer, showing a thumbnail and a play
 * button until the user starts it. The first tap on play prepares the player asynchronously behind
 * a loading layout, and onPrepared then starts playback; a tap on the surface pauses it. Surface
 * lifecycle callbacks and page shown or hidden events share resumeOrLoad and pauseOrRelease. Those
 * two methods read view visibility as playback state: a visible loading layout means preparation
 * was under way, and a hidden play button means playback was started. onDestroy releases the
 * player and unregisters the screen-state callback.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ScreenStateMonitor;
import com.gartedor.maozhang.view.MToast;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPlayerActivity extends BaseActivity implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback, ScreenStateMonitor.PlayerCallback {

    private String videoPath = FileUtils.getAppDirectory() + "/videosRecord/IMG_0420.MOV";

    /**
     * The same source is handed both to the player and to the thumbnail extractor.
     */
    private String videoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

    private MediaPlayer mediaPlayer;

    /**
     * Set only in onPrepared; startPlayback reads it to choose between preparing and starting.
     */
    private boolean prepared;

    @Bind(R.id.surfaceview_sf)
    SurfaceView surfaceviewSf;

    @Bind(R.id.play_iv)
    ImageButton playIv;

    @Bind(R.id.thumb_iv)
    ImageView thumbIv;

    @Bind(R.id.material_ll)
    LinearLayout materialLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer_activity);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setup uses surfaceviewSf.
        setup();
    }

    private void setup() {
        initMediaPlayer();
        surfaceviewSf.getHolder().setKeepScreenOn(true);
        // Surface callbacks attach the display and drive resume or pause, so playback follows the
        // surface's lifetime.
        surfaceviewSf.getHolder().addCallback(this);
        // Routes page shown and hidden events to onPlayerResume and onPlayerPause. It is unregistered
        // in onDestroy.
        ScreenStateMonitor.getInstance().register(this, this);
    }

    /**
     * The play button only starts a stopped video and the surface only pauses a playing one; both
     * do nothing once the player has been released to null.
     */
    @OnClick({R.id.surfaceview_sf, R.id.play_iv})
    public void onOnClick(View view) {
        if(view.getId() == R.id.play_iv) {
            if (null != mediaPlayer) {
                if (!mediaPlayer.isPlaying()) {
                    startPlayback();
                }
            }
        } else if(view.getId() == R.id.surfaceview_sf) {
            if(null != mediaPlayer) {
                if(mediaPlayer.isPlaying()) {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * A new player is created only when none exists, so after releasePlayer a fresh player gets
     * the source and listeners again. On IOException the error is logged and the player is left
     * without a source.
     */
    private void initMediaPlayer() {
        try {
            if(null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(VideoPlayerActivity.this, Uri.parse(videoUrl));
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
     * Without a network connection this only shows a toast. On the first call it shows the loading
     * layout and calls prepareAsync; onPrepared then calls back here and takes the start branch.
     * The play button is hidden in both branches, which resumeOrLoad later reads as "should be
     * playing".
     */
    private void startPlayback() {
        try {
            if (!NetworkUtils.isConnected()) {
                MToast.show("请检查手机是否联网");
            } else {
                if (!prepared) {
                    materialLl.setVisibility(View.VISIBLE);
                    mediaPlayer.prepareAsync();
                } else {
                    thumbIv.setVisibility(View.GONE);
                    mediaPlayer.start();
                }
                playIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "视频播放出现异常" + e);
        }
    }

    private void pausePlayback() {
        // Showing the play button again marks the video as paused, so resumeOrLoad will load the
        // thumbnail instead of restarting.
        mediaPlayer.pause();
        playIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logInfo("nihao", "surfaceCreated");
        resumeOrLoad();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logInfo("nihao", "surfaceChanged");
        // The null check covers a player that was released while the surface was being destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logInfo("nihao", "surfaceDestroyed");
        pauseOrRelease();
    }

    private void releasePlayer() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            // Setting the field to null lets every other method detect the released state.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        ScreenStateMonitor.getInstance().unregister();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.logInfo("nihao", "播放过程中出现错误");
        // Returning false makes MediaPlayer go on to call onCompletion, which shows the play
        // button again.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        LogUtils.logInfo("nihao", percent + ":::缓冲中");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.logInfo("nihao", "视频播放完毕");
        playIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        materialLl.setVisibility(View.GONE);
        // The flag must be set before startPlayback so that the call starts playback instead of
        // preparing again.
        prepared = true;
        startPlayback();
        MToast.show("准备好了，可以开始了");
    }

    private void loadThumbnail() {
        // Extraction runs on the io scheduler, and the bitmap is delivered on the main thread,
        // where the ImageView may be updated.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(extractThumbnail(videoUrl));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                thumbIv.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * From API 14 the overload with a header map is used for the remote source. getFrameAtTime
     * takes microseconds, so 3000 asks for the sync frame nearest 3 ms. If setDataSource throws
     * IllegalArgumentException, the result is null.
     */
    private Bitmap extractThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            bitmap = retriever.getFrameAtTime(3000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "获取视频缩略图失败");
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtils.logException(e);
                LogUtils.logInfo("nihao", "释放MediaMetadataRetriever资源失败");
            }
        }
        return bitmap;
    }

    // Pauses a video that is mid-playback; releases the player while it is still preparing
    private void pauseOrRelease () {
        // For example, position 12000 of 60000 pauses the video. Position 0 with the loading
        // layout visible releases the player instead, because a player that is still preparing
        // cannot be paused. A null player falls to the else branch, where releasePlayer tolerates
        // null.
        if (null != mediaPlayer && mediaPlayer.getCurrentPosition() != 0 && mediaPlayer.getCurrentPosition() != mediaPlayer.getDuration()) {
            mediaPlayer.pause();
        } else if (materialLl.getVisibility() == View.VISIBLE) {
            releasePlayer();
        }
    }

    // Re-initialises an interrupted preparation, then resumes playback or shows the thumbnail
    private void resumeOrLoad () {
        // A visible loading layout means preparation was cut short and the player released, so a
        // new player is built. The play button is then hidden and prepared is still false, so
        // startPlayback calls prepareAsync again.
        if(materialLl.getVisibility() == View.VISIBLE) {
            initMediaPlayer();
        }
        // The button is visible when playback was never started, was paused or has finished, and
        // in those cases only the thumbnail is refreshed.
        if (playIv.getVisibility() == View.GONE) {
            startPlayback();
        } else {
            loadThumbnail();
        }
    }

    @Override
    public void onPlayerResume() {
        // Page shown events take the same path as a newly created surface.
        resumeOrLoad();
    }

    @Override
    public void onPlayerPause() {
        // Page hidden events take the same path as a destroyed surface.
        pauseOrRelease();
    }
}
