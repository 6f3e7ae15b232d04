/*
 * Plays one call recording per list row and keeps a single recording playing at a time. Each
 * holder owns a MediaPlayer for the current TelephoneBean's record URL. A tap on the record icon
 * either pauses the player or starts it, and the first start prepares it asynchronously, so
 * playback really begins in onPrepared. Two shared flags block parallel playback: each bean's
 * playing flag, scanned across the shared list, and the global UserPrefs.otherIsPlaying. EventBus
 * string events from the page pause the player or tear it down. The constructor registers the
 * holder on the bus and builds the player, and setPosition releases the player before building a
 * new one.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.caselist.TelephoneBean;
import com.gartedor.maozhang.utils.AudioPlayer;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewHolderAudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    @Bind(R.id.tv_voicerecord_duration)
    public TextView tvVoicerecordDuration;
    @Bind(R.id.tv_telephone_text2)
    public TextView tvTelephoneText2;
    @Bind(R.id.iv_telephone_Url)
    ImageView ivTelephoneUrl;
    @Bind(R.id.tv_telephone_name)
    public TextView tvTelephoneName;
    @Bind(R.id.tv_telephone_status)
    public TextView tvTelephoneStatus;
    @Bind(R.id.tv_telephone_Time)
    public TextView tvTelephoneTime;
    @Bind(R.id.tv_telephone_other)
    public TextView tvTelephoneOther;
    @Bind(R.id.iv_playvoice)
    public ImageView ivPlayvoice;
    @Bind(R.id.tv_telephone_relation)
    public TextView tvTelephoneRelation;
    /**
     * Null after releasePlayer; onClick and the video_pause handler check for null before touching
     * it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The same list the adapter shows, so hasOtherPlaying sees the playing flags that every holder
     * sets on its own bean.
     */
    private List<TelephoneBean> telephoneList;
    private TelephoneBean telephoneBean;
    /**
     * True once onPrepared has run for the current player; it decides whether startPlayback calls
     * prepareAsync or start.
     */
    private boolean prepared;
    private final Context context;

    /**
     * position must be a valid index into telephoneList, or get throws before the player is built.
     */
    public ViewHolderAudioPlayer(View view, Context context, List<TelephoneBean> telephoneList, int position) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        this.context = context;
        this.telephoneList = telephoneList;
        telephoneBean = telephoneList.get(position);
        initMediaPlayer();
    }

    /**
     * Moves a recycled holder to another record of the list: the old record's playback ends and
     * the new record gets an unprepared player of its own.
     */
    public void setPosition(int position) {
        if (telephoneBean.isPlaying()) {
            telephoneBean.setPlaying(false);
            UserPrefs.otherIsPlaying.set(false);
        }
        releasePlayer();
        telephoneBean = telephoneList.get(position);
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            // A new player must be prepared before it starts.
            prepared = false;
            // The record URL is parsed as given; it is checked with URLUtil only later, when the
            // record icon is tapped.
            mediaPlayer.setDataSource(context, Uri.parse(telephoneBean.getRecordUrl()));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(false);
        } catch (IOException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "播放视初始化mediaplayer出错");
        }
    }


    /**
     * A tap on the record icon is traced as follows. With an unprepared player, a buffering toast
     * shows, startPlayback sets both flags and calls prepareAsync, and onPrepared sets prepared
     * and calls startPlayback again, which swaps in the play icon and starts. A second tap finds
     * the player playing and pauses it. A third tap skips preparing and calls start directly.
     */
    @OnClick({R.id.iv_telephone_Url, R.id.iv_playvoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_telephone_Url:
                if (URLUtil.isValidUrl(telephoneBean.getRecordUrl())) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            pausePlayback();
                        } else {
                            // The per-list check runs before the global flag, so a busy row in the
                            // same list shows the only-one message instead of the other-is-playing
                            // message.
                            if (hasOtherPlaying()) {
                                MToast.show(ResourceUtils.getString(R.string.str_onlyone));
                                return;
                            }
                            if (UserPrefs.otherIsPlaying.get()) {
                                MToast.show(ResourceUtils.getString(R.string.str_otherisplaying));
                                return;
                            }
                            // The toast does not stop the flow: startPlayback is still called and
                            // begins the asynchronous prepare.
                            if (!prepared) {
                                MToast.show(ResourceUtils.getString(R.string.str_isbuffering));
                            }
                            startPlayback();
                        }
                    }
                } else {
                    MToast.show("该音频损坏，不可播放。");
                }
                break;
            case R.id.iv_playvoice:
                // The voice icon plays the bean's mark through the AudioPlayer singleton; it uses
                // neither this holder's player nor either playing flag.
                AudioPlayer.getInstance().playNetwork(telephoneBean.getMark(), context, true, ivPlayvoice);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(String eventAction) {
        // After a page-out the player is null and the holder leaves the bus, so later taps on the
        // record icon do nothing.
        if (eventAction.equals("video_page_out")) {
            UserPrefs.otherIsPlaying.set(false);
            releasePlayer();
            EventBus.getDefault().unregister(this);
        } else if (eventAction.equals("video_pause")) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        }
    }

    /**
     * Reports whether any bean in the list is flagged as playing under a different URL than the
     * current bean's. Beans that share this bean's URL, including the current bean itself, never
     * count.
     */
    private boolean hasOtherPlaying() {
        boolean result = false;
        for (TelephoneBean bean : telephoneList) {
            if (bean.isPlaying() && !bean.getRecordUrl().equals(telephoneBean.getRecordUrl())) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Only logs the buffering percentage; it does not change the UI or any flag.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        LogUtils.logInfo("nihao", percent + ";;;;;" + telephoneBean.getRecordUrl());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.logInfo("nihao", "视频播放完毕==" + telephoneBean.getRecordUrl());
        ivTelephoneUrl.setImageResource(R.mipmap.case_icon_record);
        UserPrefs.otherIsPlaying.set(false);
        telephoneBean.setPlaying(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.logInfo("nihao", "电话录音播放出现异常" + what + ";;" + extra);
        initMediaPlayer();
        UserPrefs.otherIsPlaying.set(false);
        MToast.show("录音播放失败");
        return false;
    }

    /**
     * Stops and resets only a running player, then always restores the idle icon, releases the
     * player and nulls the field. The playing flags are left for the callers to clear.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            ivTelephoneUrl.setVisibility(View.VISIBLE);
            ivTelephoneUrl.setImageResource(R.mipmap.case_icon_record);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.logInfo("nihao", "准备好了开始播放==" + telephoneBean.getRecordUrl());
        prepared = true;
        startPlayback();
    }

    /**
     * Without a network connection only a toast appears and no flag changes. Otherwise both flags
     * are set before the prepare or start call, so other rows see this one as busy while it is
     * still buffering.
     */
    private void startPlayback() {
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                MToast.show("请检查手机是否联网");
            } else {
                telephoneBean.setPlaying(true);
                UserPrefs.otherIsPlaying.set(true);
                if (!prepared) {
                    mediaPlayer.prepareAsync();
                } else {
                    ivTelephoneUrl.setImageResource(R.mipmap.case_icon_record_play);
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "视频播放出现异常" + e);
            // The icon and both playing flags are reset as at the end of a playback.
            onCompletion(mediaPlayer);
        }
    }

    /**
     * Callers call this only when mediaPlayer is non-null and playing. prepared stays true, so a
     * later tap resumes with start.
     */
    private void pausePlayback() {
        mediaPlayer.pause();
        ivTelephoneUrl.setImageResource(R.mipmap.case_icon_record);
        telephoneBean.setPlaying(false);
        UserPrefs.otherIsPlaying.set(false);
    }

}
