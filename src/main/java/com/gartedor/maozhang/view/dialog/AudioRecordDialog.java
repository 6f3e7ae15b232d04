/*
 * Records one audio clip through the shared AudioRecorder singleton and uploads it with
 * QiniuUploader for a given case and task. The dialog becomes the recorder's listener in init and
 * detaches in onDismiss. The recorder's start and stop callbacks swap the record icon and start or
 * stop a one-second Rx interval that advances hour, minute and second and redraws the time label.
 * A non-empty recorder output path counts as an existing clip: record refuses to start again, send
 * uploads it, and clear deletes the /audiosRecord files and zeroes the counters. A successful
 * upload closes the dialog and posts "refresh_casedetail" on the default EventBus.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.QiniuUploader;
import com.gartedor.maozhang.utils.AudioRecorder;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 录音
 *        
 */
public class AudioRecordDialog extends Dialog implements DialogInterface.OnDismissListener, AudioRecorder.RecordListener {


    @Bind(R.id.record_iv)
    ImageButton recordIv;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.send_btn)
    Button sendBtn;
    @Bind(R.id.record_time_tv)
    TextView recordTimeTv;
    private Context context;
    private BaseActivity baseActivity;

    /**
     * Elapsed recording time, advanced once per second by setRecordTime and used to compute the
     * uploaded duration. It keeps its value after stop and is cleared only by reset().
     */
    private long hour;
    private long minute;
    private long second;
    private String secondShow;
    private String minuteShow;
    private String hourShow;
    private long caseId;
    private long taskId;
    private Subscription subscription;

    public AudioRecordDialog(Context context, long caseId, long taskId) {
        super(context, R.style.dialog_adddata_style);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException. It
        // supplies the progress dialog and the activity handed to the recorder.
        baseActivity = (BaseActivity) context;
        this.context = context;
        this.caseId = caseId;
        this.taskId = taskId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audiorecord);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Registering this dialog sends every way of closing it, whether back, dismiss or a
        // callback, through the cleanup in onDismiss.
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
        // Replaces whatever listener the singleton held, so the most recently created dialog
        // receives the recorder callbacks.
        AudioRecorder.getInstance().setListener(this);
    }

    @OnClick({R.id.record_iv, R.id.clear_btn, R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_iv:
                // Idle with a non-empty output path is treated as "a clip already exists", and the
                // user must send or clear first.
                if (!AudioRecorder.getInstance().isRecording()) {
                    if (!TextUtils.isEmpty(AudioRecorder.getInstance().getOutputPath())) {
                        MToast.show("您已经录制过了，可以选择发送或者清除后再次录制。");
                        break;
                    }
                    AudioRecorder.getInstance().start(false, (BaseActivity) context);
                } else {
                    AudioRecorder.getInstance().stop();
                }
                break;
            case R.id.clear_btn:
                if (AudioRecorder.getInstance().isRecording()) {
                    AudioRecorder.getInstance().stop();
                }
                FileUtils.clearSubDirectory("/audiosRecord");
                recordTimeTv.setText(ResourceUtils.getString(R.string.str_time));
                reset();
                break;
            case R.id.send_btn:
                // An active recording is stopped before the output path is checked, so send works
                // mid-recording.
                if (AudioRecorder.getInstance().isRecording()) {
                    AudioRecorder.getInstance().stop();
                }
                if (!TextUtils.isEmpty(AudioRecorder.getInstance().getOutputPath())) {
                    uploadFile();
                } else {
                    MToast.show("请先进行音频录制");
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().stop();
            AudioRecorder.getInstance().release();
        }
        // Runs on every dismissal, so a clip that was never sent is deleted when the dialog
        // closes.
        FileUtils.clearSubDirectory("/audiosRecord");
        // The shared recorder must not keep calling back into a dismissed dialog.
        AudioRecorder.getInstance().setListener(null);
    }

    private void uploadFile() {
        // The progress text starts at 0% and is replaced by each percent string from onProgress.
        final ProgressMaterialDialog progressDialog = baseActivity.showProgress(null, "上传中(0%)");
        // The duration comes from the counters, which keep their value after stop, for example 0
        // h, 2 min, 5 s gives ((0*60+2)*60+5)*1000 = 125000 ms. The literal 2 and "" are passed as
        // they stand.
        QiniuUploader.getInstance().uploadVideo(AudioRecorder.getInstance().getOutputPath(), new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                baseActivity.closeProgress();
                MToast.show("上传成功");
                dismiss();
                FileUtils.clearSubDirectory("/audiosRecord");
                // EventBus delivers this plain String event to every subscriber of String on the
                // default bus.
                org.greenrobot.eventbus.EventBus.getDefault().post("refresh_casedetail");
            }

            @Override
            public void onFailure(String errorMsg) {
                baseActivity.closeProgress();
                MToast.show(errorMsg);
            }

            @Override
            public void onProgress(String percent) {
                progressDialog.setContentMessage(percent);
            }
        }, "", caseId, 2, ((hour * 60 + minute) * 60 + second) * 1000, taskId);
    }

    /**
     * The recorder's init, start and in-progress errors delete the files and zero the counters, so
     * the next attempt starts from 0. The time label itself keeps its last text.
     */
    @Override
    public void onInitError() {
        MToast.show("录音出错，请查看是否开启了录音权限。");
        FileUtils.clearSubDirectory("/audiosRecord");
        reset();
    }

    @Override
    public void onStartError() {
        reset();
        MToast.show("录音出错，请查看是否开启了录音权限。");
        FileUtils.clearSubDirectory("/audiosRecord");
    }

    @Override
    public void onAudioingError() {
        FileUtils.clearSubDirectory("/audiosRecord");
        reset();
    }

    /**
     * A failed stop closes the dialog, and onDismiss then deletes the files and detaches the
     * listener.
     */
    @Override
    public void onStopError() {
        LogUtils.logInfo("nihao", "停止音频录制出现异常");
        MToast.show("录音出错，请查看是否开启了录音权限。");
        dismiss();
    }

    @Override
    public void onStartRecord() {
        // The timer begins on the recorder's start callback rather than on the tap.
        recordIv.setImageResource(R.mipmap.outbound_icon_click_record);
        setRecordTime();

    }

    @Override
    public void onStopRecord() {
        recordIv.setImageResource(R.mipmap.outbound_icon_record);
        // The subscription is null until the first start. Unsubscribing stops the ticks but keeps
        // the counters, which send uses for the duration.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void setRecordTime() {
        // Observable.interval ticks on a background scheduler, and observeOn moves each tick to
        // the main thread so the counters and the TextView change on the UI thread.
        subscription = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException((Exception) e);
            }

            @Override
            public void onNext(Long aLong) {
                // Carries over like a clock, for example 0:59:59 plus one tick becomes 1:00:00.
                second++;
                if (second == 60) {
                    second = 0;
                    minute++;
                    if (minute == 60) {
                        minute = 0;
                        hour++;
                        // Reaching 24:00:00 stops the recorder; the counters do not wrap back to
                        // zero.
                        if (hour == 24) {
                            AudioRecorder.getInstance().stop();
                            MToast.show("已经达到最长录制时间，已自动停止录制");
                        }
                    }
                }
                // Pads each field to two digits, for example hour 1, minute 2, second 5 shows
                // 01:02:05; hours of 10 or more print unpadded.
                if (second < 10) {
                    secondShow = StringUtils.concat("0", second);
                } else {
                    secondShow = StringUtils.concat("", second);
                }
                if (minute < 10) {
                    minuteShow = StringUtils.concat("0", minute);
                } else {
                    minuteShow = StringUtils.concat("", minute);
                }
                if (hour < 10) {
                    hourShow = StringUtils.concat("0", hour);
                } else {
                    hourShow = StringUtils.concat(hour, "");
                }
                recordTimeTv.setText(StringUtils.concat(hourShow, ":", minuteShow, ":", secondShow));
            }
        });
    }

    /**
     * Only the counters are zeroed; the label and the cached Show strings keep their last text
     * until the next tick or a clear.
     */
    private void reset() {
        second = 0;
        minute = 0;
        hour = 0;
    }
}
