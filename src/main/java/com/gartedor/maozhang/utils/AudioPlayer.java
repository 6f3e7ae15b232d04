/*
 * Singleton audio player built on MediaPlayer that plays a local file synchronously or a network
 * URL asynchronously, and reads and formats clip durations for display. Network playback has two
 * busy checks: a non-empty playlist means this player is busy, and the shared
 * UserPrefs.otherIsPlaying flag means something else is playing. playNetwork sets both, stop and
 * onCompletion clear both, and onError clears only the flag. During playback an optional Rx
 * interval animates a level image until its subscription is unsubscribed. The instance registers
 * on the default EventBus and stops playback on video page or video pause messages.
 */
package com.gartedor.maozhang.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.view.MToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 音频播放器
 */
public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Created by the first getInstance call, which also creates playlist, so the list exists only
     * after that call.
     */
    private static AudioPlayer instance;
    /**
     * Holds at most the one network URL being played. playNetwork treats a non-empty list as busy,
     * and onBufferingUpdate reads its first entry.
     */
    private static List<String> playlist;
    /**
     * Each play call replaces it with a new MediaPlayer. onCompletion sets it to null after
     * releasing it.
     */
    private MediaPlayer player;
    private Subscription subscription;

    private AudioPlayer() {
        // Registering here keeps the singleton subscribed to onPostCall for the life of the
        // instance.
        EventBus.getDefault().register(this);
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
            playlist = new ArrayList<>();
        }
        return instance;
    }

    /**
     * Prepares and starts on the calling thread. Only the error listener is set, so no completion
     * callback clears state, and the playlist and flag are left untouched.
     */
    public void playLocal(String filePath) {
        try {
            LogUtils.logInfo("nihao", filePath);
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnErrorListener(this);
            player.setLooping(false);
            player.prepare();
            player.start();
        } catch (IOException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "本地音频播放出现异常");
        }
    }

    /**
     * Returns at once, and sound begins in onPrepared once prepareAsync finishes. An invalid URL
     * only shows a toast. An IOException from setDataSource clears the playlist and flag so a
     * later call is not blocked.
     */
    public void playNetwork(final String voiceUrl, Context ctx, boolean showLevel, ImageView img_level) {
        try {
            if (URLUtil.isValidUrl(voiceUrl)) {
                if (!playlist.isEmpty()) {
                    MToast.show(ResourceUtils.getString(R.string.str_onlyone));
                } else {
                    if (UserPrefs.otherIsPlaying.get()) {
                        MToast.show(ResourceUtils.getString(R.string.str_otherisplaying));
                    } else {
                        if (showLevel) {
                            startLevelIndicator(img_level);
                        }
                        MToast.show(ResourceUtils.getString(R.string.str_isbuffering));
                        // Flag and playlist are set before the data source is configured, so a
                        // second call made during buffering is rejected.
                        UserPrefs.otherIsPlaying.set(true);
                        playlist.add(voiceUrl);
                        Uri audioUri = Uri.parse(voiceUrl);
                        player = new MediaPlayer();
                        player.setDataSource(ctx, audioUri);
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setOnErrorListener(this);
                        player.setOnBufferingUpdateListener(this);
                        player.setOnCompletionListener(this);
                        player.setOnPreparedListener(this);
                        player.setLooping(false);
                        player.prepareAsync();
                    }
                }
            } else {
                MToast.show("该音频损坏，不可播放。");
                LogUtils.logInfo("nihao", "网络音频路径不正确");
            }
        } catch (IOException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "播放网络音频出现异常");
            playlist.clear();
            UserPrefs.otherIsPlaying.set(false);
        }
    }

    /**
     * Every 300 ms on the main thread this shows the level drawable at level tick % 3 + 1, so
     * ticks 0, 1, 2, 3 give levels 1, 2, 3, 1.
     */
    private void startLevelIndicator(final ImageView img_level) {
        subscription = Observable
                .interval(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Resource 0 clears the image once stop or onCompletion unsubscribes.
                        img_level.setImageResource(0);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException((Exception) e);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setLevel(aLong);
                    }

                    public void setLevel(Long aLong) {
                        img_level.setImageResource(R.drawable.playaudio_level);
                        img_level.setImageLevel((int) (aLong % 3) + 1);
                    }
                });
    }

    /**
     * reset returns the player to its idle state without releasing it. After onCompletion has
     * nulled the player, only the playlist, flag and indicator are cleared.
     */
    public void stop() {
        if (player != null) {
            player.stop();
            player.reset();
        }
        if (playlist != null) {
            playlist.clear();
        }
        UserPrefs.otherIsPlaying.set(false);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtils.logInfo("nihao", "音频播放出现异常");
        if (player != null) {
            player.reset();
        }
        UserPrefs.otherIsPlaying.set(false);
        // Under the MediaPlayer contract, returning false leads to the completion listener being
        // called. Network playback sets that listener, so onCompletion then releases the player,
        // clears the playlist and ends the indicator.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtils.logInfo("nihao", "播放完毕");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A released player must not be stopped or reset again by stop().
            if (mediaPlayer == player) {
                player = null;
            }
        }
        if (playlist != null) {
            playlist.clear();
        }
        UserPrefs.otherIsPlaying.set(false);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        LogUtils.logInfo("nihao", percent + ";;;;;" + playlist.get(0));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Guarded because onCompletion can leave the field null.
        if (player != null) {
            player.start();
        }
    }

    /**
     * 加载时长文字描述
     *
     * @param url         音频链接
     * @param contentType 内容类型
     * @return durationText 时长文字描述
     */
    private String loadDurationText(String url, int contentType) {
        // Runs on an io thread when called from showDuration. A failed extraction gives 0, which
        // formats to 0'' and is then dropped by showText.
        long duration = extractDuration(url, contentType);
        return formatDuration(String.valueOf(duration));
    }

    /**
     * Blocks while the retriever reads the source. contentType 2 uses the URL overload with an
     * empty header map, 1 uses the path overload, and any other value sets no source. Returns
     * milliseconds, or 0 when no duration text was obtained.
     */
    public long extractDuration(String url, int contentType) {
        String strDuration = null;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (contentType == 2) {
                mmr.setDataSource(url, new HashMap<String, String>());
            }
            else if (contentType == 1) {
                mmr.setDataSource(url);
            }

            strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "获取音频时长失败");
        } finally {
            try {
                // Released in finally so the native retriever is freed whether extraction
                // succeeded or threw.
                mmr.release();
            } catch (Exception e) {
                LogUtils.logException(e);
                LogUtils.logInfo("nihao", "释放MediaMetadataRetriever资源失败");
            }
        }

        if (!TextUtils.isEmpty(strDuration)) {
            return Long.parseLong(strDuration);
        }

        return 0;
    }

    /**
     * 对时长进行文字格式化
     *
     * @param durationStr 原时间
     * @return str 格式化后的时间文字描述
     */
    private String formatDuration(String durationStr) {
        // Converts milliseconds to minutes and seconds, without zero padding. For example, 125000
        // gives 2'5'', and 45000 gives 45'' because a zero minute count drops the minute part.
        // Empty input is returned unchanged.
        if (!TextUtils.isEmpty(durationStr)) {
            //将毫秒数转化为"XX'XX''"形式
            String minutesStr;
            String secondsStr;
            long duration = Long.parseLong(durationStr);
            minutesStr = StringUtils.concat(duration / 1000 / 60,
                    "");
            if (Integer.parseInt(minutesStr) == 0) {
                minutesStr = "";
                secondsStr = StringUtils.concat((duration / 1000),
                        "");
            } else {
                secondsStr = StringUtils.concat((duration / 1000 % 60), "");
            }
            if (TextUtils.isEmpty(minutesStr)) {
                durationStr = StringUtils.concat(secondsStr, "''");
            } else {
                durationStr = StringUtils.concat(minutesStr,
                        "'",
                        secondsStr,
                        "''");
            }
        }
        return String.valueOf(durationStr);
    }

    /**
     * 显示时长
     *
     * @param url         音频路径
     * @param view        显示的容器（播放音频剪头除外）控件
     * @param duration    时长
     * @param contentType 音频类型
     */
    public void showDuration(final String url, final TextView view, long duration, final int contentType) {
        // A positive known duration is formatted directly on the caller's thread. Otherwise, when
        // a URL is given, the length is read on an io thread and the text is set on the main
        // thread.
        if (duration > 0) {
            view.setText(formatDuration(StringUtils.concat(duration, "")));
        } else {
            if (!TextUtils.isEmpty(url)) {
                Observable
                        .create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                subscriber.onNext(loadDurationText(url, contentType));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String durationText) {
                                showText(durationText);
                            }

                            public void showText(String text) {
                                // Skips empty text and the 0'' produced by a failed extraction, so
                                // the view keeps whatever it showed before.
                                if (!TextUtils.isEmpty(text) && !text.equals("0''")) {
                                    view.setText(text);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Delivered on the main thread. Only the two video messages stop playback; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(String mMessage) {
        if (mMessage.equals("video_page_out") || mMessage.equals("video_pause")) {
            AudioPlayer.getInstance().stop();
        }
    }
}
