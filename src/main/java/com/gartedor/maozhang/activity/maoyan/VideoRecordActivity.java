/*
 * Records a clip of up to 15 seconds from the camera while the user holds the action button, then
 * passes the saved file to VideoRecordResultActivity. onResume opens the camera and a wake lock,
 * and surfaceChanged starts the preview. A touch-down runs startRecording, which hands the
 * unlocked camera to a MediaRecorder and starts a progress bar that shrinks over the same 15
 * seconds. On touch-up the text in tipsTv decides between discarding through stopRecording(false)
 * and keeping through finishRecording, which also runs when the recorder reports its maximum
 * duration. The camera, recorder, surface holder and recording flag are shared fields, released by
 * onPause, surfaceDestroyed and onBackKeyPressed.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.utils.AudioPlayer;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.ViedoProgressView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRecordActivity extends BaseActivity implements MediaRecorder
        .OnErrorListener, MediaRecorder.OnInfoListener, SurfaceHolder.Callback {

    @Bind(R.id.surfaceview_sf)
    SurfaceView surfaceviewSf; //preview view
    @Bind(R.id.action_btn)
    Button actionBtn;
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.video_pv)
    ViedoProgressView videoPv;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    /**
     * Touch-down position on the action button, compared against each move event to detect a
     * slide.
     */
    private float downY;
    private float downX;
    /**
     * Compared with raw event coordinates, so the distance is in pixels, not scaled by screen
     * density.
     */
    private final int touchSlop = 10; //超过一定滑动距离松开手指，提示取消

    //progress
    private Animator progressAnimator;
    /**
     * Measured width of videoPv, refreshed before every draw; startWidth copies it once when the
     * progress animator is built, and touch-up compares against it as the full-bar width.
     */
    private int viewWidth;
    private int startWidth;

    private MediaRecorder mediaRecorder;
    /**
     * True from a successful MediaRecorder.start() until stopRecording; it keeps a second press
     * from starting again and tells pause and touch-up whether there is a clip to stop.
     */
    private boolean recording = false;

    /**
     * Set afresh by each prepareRecorder, so it names the file of the latest attempt, which
     * deleteVideoFile removes and finishRecording passes on.
     */
    private String videoPath; //录制文件绝对路径

    private Camera camera = null;
    /**
     * Null means the current camera still needs its preview size and focus mode applied.
     */
    private Camera.Size previewSize = null;//预览界面大小

    private SurfaceHolder surfaceHolder; //监听预览界面创建/更改/销毁

    private ObjectAnimator tipsAnimator; //提示动画

    /**
     * The two values passed to setPreviewSize, in that order: previewHeight went in as the width
     * argument and previewWidth as the height. prepareRecorder reuses them for the surface and
     * video size so both match the preview.
     */
    private int previewHeight;
    private int previewWidth;

    private long caseId;
    private long taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recordvideo_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        // Both ids default to 0 when absent and are only forwarded to the result screen.
        caseId = getIntent().getLongExtra("long_extra", 0);
        taskId = getIntent().getLongExtra(UserPrefs.taskIdKey,0);

        titleBarLayout.setTitleText("");
        titleBarLayout.titleLeft_bt.setVisibility(View.GONE);
        titleBarLayout.setLeftText(ResourceUtils.getString(R.string.str_cancel));
        titleBarLayout.lefttext_tv.setTextColor(ResourceUtils.getColor(R.color.color_record_bg));

        // A local holder, distinct from the field; the field is filled by surfaceCreated and
        // surfaceChanged, which this registration makes run.
        SurfaceHolder surfaceHolder = surfaceviewSf.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);

        // Returning true lets each draw proceed; the listener stays registered, so viewWidth
        // follows videoPv's measured width as it changes.
        videoPv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewWidth = videoPv.getMeasuredWidth();
                return true;
            }
        });

        // Returning true for every event consumes the touches, so the button's own click handling
        // never runs and the bound onClick is not reached from it.
        actionBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A second press while already recording only refreshes the down position.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                    downX = event.getX();
                    if (!recording) {
                        startRecording();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The text in tipsTv carries the gesture state: str_letgo appears once the
                    // finger has slid past touchSlop, and releasing then discards any clip in
                    // progress and hides the tips.
                    if (tipsTv.getText().toString().equals(ResourceUtils.getString(R.string.str_letgo))) { //滑动取消录制
                        if (recording) {
                            stopRecording(false);
                        }
                        hideTips();
                    } else if (tipsTv.getText().toString().equals(ResourceUtils.getString(R.string.str_topremove))) { //滑动提示文字
                        // str_topremove is set by startRecording, so the finger lifted without
                        // sliding. The clip is kept only if the bar has shrunk to half its
                        // starting width or less, about 7.5 of the linear 15 seconds: with
                        // startWidth 1080, a width of 540 finishes, while 600 shows
                        // str_fingernoremove and discards.
                        if (startWidth / 2.0 >= videoPv.getLayoutWidth()){
                            finishRecording();
                        }else {
                            showTips(getString(R.string.str_fingernoremove));
                            if (recording) {
                                stopRecording(false);
                            }
                        }

                    }else{
                        // Any other text, for example str_fingernoremove left from an earlier
                        // short press, discards through stopRecording(false) even when nothing is
                        // recording.
                        stopRecording(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Movement beyond touchSlop on either axis from the down position switches the
                    // tip to str_letgo; showTips returns at once when that text is already
                    // showing, so repeated moves do not restart the flip.
                    if (Math.abs(event.getX() - downX) > touchSlop || Math.abs
                            (event.getY() - downY) > touchSlop) {
                        showTips(ResourceUtils.getString(R.string.str_letgo));
                    }
                }
                return true;
            }
        });

    }

    private PowerManager.WakeLock wakeLock = null;

    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // Created once and reused across resumes. Each onResume acquires it and onPause
            // releases it.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoRecordActivity");
        }
        // Acquired with no timeout, so it stays held until onPause or onDestroy releases it.
        wakeLock.acquire();
    }

    /**
     * Paints the bar and builds its animator only on the first recording; later recordings replay
     * the same animator, so startWidth keeps the width from that first build.
     */
    private void startProgress() {
        videoPv.setBackgroundColor(ResourceUtils.getColor(R.color.color_record_bg));
        videoPv.setVisibility(View.VISIBLE);
        if (progressAnimator == null) {
            startWidth = viewWidth;
            // Animates videoPv's layoutWidth from full width to 0 in 15000 ms, the same length as
            // setMaxDuration; being linear, at 5 seconds the bar is two thirds of startWidth.
            progressAnimator = ObjectAnimator.ofInt(videoPv, "layoutWidth", startWidth, 0);
            progressAnimator.setDuration(15000);
            progressAnimator.setInterpolator(new LinearInterpolator());
        }
        progressAnimator.start();
    }

    /**
     * Plays scale on both axes and alpha together for 500 ms; startRecording grows the button to
     * 1.5 times and fades it out, stopRecording reverses both.
     */
    private void animateButton(float start, float end, float startAlpha, float endAlpha) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionBtn, "scaleX", start, end);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionBtn, "scaleY", start, end);
        ObjectAnimator alpAnim = ObjectAnimator.ofFloat(actionBtn, "alpha", startAlpha, endAlpha);
        animSet.setDuration(500);
        animSet.playTogether(alpAnim, scaleX, scaleY);
        animSet.start();
    }

    /**
     * Only the left title text acts here; action_btn is handled by the touch listener.
     */
    @OnClick({R.id.lefttext_tv, R.id.action_btn})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lefttext_tv) {
            onBackKeyPressed();
        }
    }

    /**
     * Releases the recorder, then the camera, before the base back handling; openCamera also ends
     * here when it fails.
     */
    @Override
    public void onBackKeyPressed() {
        releaseRecorder();
        releaseCamera();
        super.onBackKeyPressed();
    }


    /**
     * 开启camera
     */
    private void openCamera() {
        try {
            // With exactly two cameras the back-facing constant is passed as the camera id;
            // otherwise Camera.open() takes its default camera.
            if (Camera.getNumberOfCameras() == 2) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK); //后置摄像头
            } else {
                camera = Camera.open();
            }
            Camera.Parameters params = camera.getParameters();
            // releaseCamera clears previewSize, so every open, the reopen on resume included, sets
            // the preview size and focus mode on its new camera.
            if (previewSize == null) {
                // Prefers 640x480 from the supported list; without it, the first listed size is
                // used below.
                List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
                for (Camera.Size size : previewSizes) //默认尺寸
                {
                    if (size.width == 640 && size.height == 480) {
                        previewSize = size;
                        break;
                    }
                }
                // Continuous video focus is preferred, then auto; if neither is supported the
                // camera's current mode is left.
                List<String> focusModes = params.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                if (previewSize == null) {
                    previewSize = previewSizes.get(0);
                }

                RelativeLayout.LayoutParams previewLayoutParams = (RelativeLayout.LayoutParams)
                        surfaceviewSf.getLayoutParams();
                // The preview view gets the screen width and a height of four thirds of it, a
                // portrait 3:4 frame: 1080 wide gives 1440 high.
                previewLayoutParams.width = NetworkUtils.getScreenWidth(this);
                previewLayoutParams.height = previewLayoutParams.width * 4 / 3;
                surfaceviewSf.setLayoutParams(previewLayoutParams);
                previewHeight = previewSize.height;
                previewWidth = previewSize.width;
                // For 640x480 this asks for width 480 and height 640, and previewHeight and
                // previewWidth hold 480 and 640 to match.
                params.setPreviewSize(previewSize.height, previewSize.width);// 因为此时预览时处于竖屏模式需要对宽高进行调整
                try {
                    camera.setParameters(params);
                }catch (Exception e){
                    LogUtils.logException(e);
                    // When the camera rejects the swapped size, the unswapped one is applied and
                    // the stored pair swapped too, so previewHeight is again the width argument:
                    // 640 and 480.
                    params.setPreviewSize(previewSize.width, previewSize.height);
                    camera.setParameters(params);
                    previewHeight = previewSize.width;
                    previewWidth = previewSize.height;
                }

            }

            // Sits outside the previewSize check, so every successful open sets it.
            camera.setDisplayOrientation(90); //旋转90度，之前是横屏的
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "初始化camera摄像头出错");
            MToast.show("初始化相机出错，请查看是否开启了摄像权限。");
            onBackKeyPressed();
        }
    }

    /**
     * The camera opens here, but the preview starts only in surfaceChanged, once a surface exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        acquireWakeLock();
    }

    @Override
    public void onPause() {
        // A clip in progress is dropped, as the recorder is released with the surface.
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onPause();
    }

    /**
     * Builds or reuses the recorder; stopRecording's reset returns it to the idle state, so the
     * same instance can be configured again. Any failure is only logged, and startRecording goes
     * on to prepare() regardless.
     */
    private void prepareRecorder() {
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            if (camera != null) {
                // Preview stops and the camera is unlocked so MediaRecorder can take it over;
                // surfaceDestroyed locks it back while recording.
                camera.stopPreview();
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }

            // MediaRecorder needs this order: sources, then output format, then encoders, sizes
            // and output file, all before prepare().
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);// 视频源为照相机
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat
                    .MPEG_4);// 输出为mp4文件格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 1024 * 1024 is 1,048,576 bits per second.
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);//压缩视频码率
            mediaRecorder.setVideoFrameRate(30);
            // Surface and video use the same pair as the preview, 480 by 640 in the usual portrait
            // case.
            surfaceHolder.setFixedSize(previewHeight, previewWidth);// 设置surface宽高
            mediaRecorder.setVideoSize(previewHeight, previewWidth);// 设置录制视频宽高
            // At 15 seconds the recorder calls onInfo with
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
            mediaRecorder.setMaxDuration(15 * 1000);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

            File file = new File(StringUtils.concat(FileUtils.getAppDirectory(), "/videosRecord"));
            if (!file.exists()) {
                // mkdir creates only the last directory level.
                file.mkdir();
            }

            // Named by the current time in milliseconds, so each attempt writes a new file.
            videoPath = StringUtils.concat(file, "/", System.currentTimeMillis(), ".mp4");
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setOnInfoListener(this);
            mediaRecorder.setOnErrorListener(this);
            // Matches the 90 degree display rotation set in openCamera, so players show the clip
            // upright.
            mediaRecorder.setOrientationHint(90);// 视频旋转90度

        } catch (Exception e) {
            LogUtils.logInfo("nihao", "初始化MediaRecorder出错");

            LogUtils.logException(e);
        }
    }

    /**
     * 开始录制方法
     */
    private void startRecording() {
        // recording becomes true only after start() returns. A failed setup, prepare or start is
        // caught here, and the recorder is released so the next press builds a new one.
        try {
            prepareRecorder();
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            startProgress();
            animateButton(1.0f, 1.5f, 1.0f, 0.0f);
            // Sets tipsTv to str_topremove, the text the touch-up handler reads as a release
            // without sliding.
            setTips(R.color.color_record_bg, R.color.color_transparent, ResourceUtils
                    .getString(R.string.str_topremove), true);

        } catch (IOException | RuntimeException e) {
            LogUtils.logException(e);
            releaseRecorder();
        }

    }

    /**
     * isVisible only ever shows the view; false leaves its visibility as it is.
     */
    private void setTips(int strColor, int bgColor, String text, boolean isVisible) {
        tipsTv.setTextColor(ResourceUtils.getColor(strColor));
        tipsTv.setText(text);
        if (isVisible) {
            tipsTv.setVisibility(View.VISIBLE);
        }
        tipsTv.setBackgroundColor(ResourceUtils.getColor(bgColor));
    }

    /**
     * Flips tipsTv about its X axis over one second and, once the rotation reaches 180 degrees,
     * swaps in the new text, white on red, and turns the progress bar red. Until then the old text
     * stays, so a release in the first half second is judged by it.
     */
    private void showTips(final String tipsStr) {

        // Returning when the text already matches keeps repeated calls from restarting the flip.
        if (tipsTv.getText().toString().equals(tipsStr)) {
            return;
        }

        tipsAnimator = ObjectAnimator.ofFloat(tipsTv, "rotationX", 0.0f,
                360.0f);
        tipsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (Float.parseFloat(animation.getAnimatedValue().toString()) >= 180) {
                    setTips(R.color.color_white, R.color.color_red, tipsStr, false);
                    videoPv.setBackgroundColor(ResourceUtils.getColor(R.color.color_red));
                }
            }
        });
        tipsAnimator.setDuration(1000);
        tipsAnimator.start();
    }

    /**
     * Cancelling stops the flip where it is; the text is left, and the next startRecording
     * replaces it.
     */
    private void hideTips() {
        if (tipsAnimator != null && tipsAnimator.isRunning()) {
            tipsAnimator.cancel();
        }
        tipsTv.setVisibility(View.GONE);
    }

    /**
     * 停止录制方法
     *
     * @param save 是否保存录制文件
     */
    private void stopRecording(boolean save) {
        // stop() then reset() returns the recorder to idle for the next prepareRecorder.
        // MediaRecorder.stop() throws when no valid data was recorded, as after a very short
        // press; the rest of the block, file deletion included, is then skipped, but recording is
        // still cleared below.
        try {
            mediaRecorder.stop();
            mediaRecorder.reset();
            animateButton(1.5f, 1.0f, 0.0f, 1.0f);
            // Hides the bar and sets it back to viewWidth so the next recording starts full.
            if (progressAnimator != null) {
                videoPv.setVisibility(View.INVISIBLE);
                progressAnimator.cancel();
                videoPv.setLayoutWidth(viewWidth);
            }
            if (!save) {
                deleteVideoFile();
            }
            tipsAnimator = null;
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "停止录制出现异常");
        }
        recording = false;
    }

    /**
     * 删除录制文件
     */
    private void deleteVideoFile() {
        // Removes the file named by the latest prepareRecorder.
        File file = new File(videoPath);
        if (file.exists()) {
            file.delete();
        }
    }

    private void releaseCamera() {

        // Errors from stopPreview, unlock or release are ignored; the finally block still clears
        // camera and previewSize so the next openCamera starts fresh.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.unlock();
                camera.release();
            }
        } catch (RuntimeException e) {

        } finally {
            camera = null;
            previewSize = null;
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // prepareRecorder reads this holder for the recorder's preview and fixed size.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        // Without a camera, as after a failed open, only the holder is stored. A preview failure
        // releases the camera and closes the screen.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                releaseCamera();
                finish();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // While recording the camera is unlocked for the recorder, so it is locked back before
        // recorder and camera are released.
        if (recording && camera != null) {
            camera.lock();
        }
        surfaceviewSf = null;
        surfaceHolder = null;
        releaseRecorder();
        releaseCamera();
    }

    private void releaseRecorder() {
        // Nulling makes prepareRecorder build a new instance next time.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the maximum-duration notice acts; the clip reached 15 seconds and is kept.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            LogUtils.logInfo("nihao", "到达最大录制时间" + what + ";;;" + extra);
            finishRecording();
        }
    }

    private void finishRecording() {
        // Keeps the file, then reads its duration with AudioPlayer on an io thread and delivers it
        // on the main thread. Nothing calls onCompleted, and onError only logs, leaving the user
        // on this screen.
        stopRecording(true);
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                subscriber.onNext(AudioPlayer.getInstance().extractDuration(videoPath,1));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logInfo("nihao", e + ";;;");
            }

            @Override
            public void onNext(Long duration) {
                navigateToResult(duration);
            }
            // The extra keys match the ones VideoRecordResultActivity reads; finish removes this
            // screen so going back from the result does not return to it.
            private void navigateToResult(Long recordDuration){
                Intent intent = new Intent(VideoRecordActivity.this, VideoRecordResultActivity
                        .class);
                intent.putExtra("long_extra", caseId);
                intent.putExtra("string_extra", videoPath);
                intent.putExtra(UserPrefs.taskIdKey,taskId);
                intent.putExtra("record_long",recordDuration);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Only MEDIA_ERROR_SERVER_DIED is handled, and it discards the clip.
        if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
            LogUtils.logInfo("nihao", "录制视频出现错误，请重新开始录制");
            stopRecording(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the lock if it is still held and drops the instance.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
