/*
 * Wires a camera preview on the surface to a MediaRecorder. When recording stops, it registers the
 * result with the media store and returns its Uri. The camera lives from surfaceCreated to
 * surfaceDestroyed, and a non-null recorder marks a recording in progress, which the button
 * toggles on. Output goes to a pending media-store item on Android 10 and later, or to a file in
 * the public Movies folder before that. discardOutput removes whichever exists when a recording
 * fails or is abandoned, and releaseRecorder hands the camera back by locking it.
 */
package com.gartedor.maozhang.activity.maozu;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.view.MToast;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the back camera: the button starts, pressed again it stops. The video goes
 * into the media store, whose content Uri is returned as "uri".
 */
public class RecorderVideoActivity extends BaseActivity implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private Button recordBtn;
    private Chronometer chronometer;
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * elapsedRealtime when recording began; the chronometer base and, before Android 10, the
     * stored duration both come from it.
     */
    private long startTime;
    private String fileName;
    /** Android 10 and later: the media store item recorded into. */
    private Uri videoUri;
    /**
     * Write descriptor opened on videoUri; it is closed before the item is published or deleted.
     */
    private ParcelFileDescriptor output;
    /** Before Android 10: the file recorded into. */
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in portrait so that the fixed 90-degree rotation of the preview and of the
        // recording match the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_recorder_video);
        surfaceView = (SurfaceView) findViewById(R.id.recorder_surface);
        recordBtn = (Button) findViewById(R.id.recorder_btn);
        chronometer = (Chronometer) findViewById(R.id.recorder_time);
        surfaceView.getHolder().addCallback(this);
        recordBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recorder_btn) {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera, or returns null when there is
            // none; the next line then throws and the screen closes.
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.logException(e);
            MToast.show("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // leaving the screen while recording drops the recording
        if (recorder != null) {
            releaseRecorder();
            discardOutput();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startRecording() {
        if (camera == null) {
            return;
        }
        try {
            // The camera must be unlocked before setCamera, and the setters below follow
            // MediaRecorder's required order: sources, profile, output, preview surface, prepare,
            // start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // 480p when the device offers it, otherwise the lowest profile.
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_LOW));
            recorder.setOrientationHint(90);
            // The same timestamped name is the display name on Android 10 and later, and the file
            // name before.
            fileName = "VID_" + System.currentTimeMillis() + ".mp4";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                // IS_PENDING 1 keeps the item hidden from other apps until stopRecording sets it
                // to 0.
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                videoUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                output = getContentResolver().openFileDescriptor(videoUri, "w");
                recorder.setOutputFile(output.getFileDescriptor());
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                dir.mkdirs();
                videoFile = new File(dir, fileName);
                recorder.setOutputFile(videoFile.getAbsolutePath());
            }
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtils.logException(e);
            // A failure at any step unwinds what was made so far: the recorder, the camera unlock
            // and the half-created output; the button keeps its label.
            releaseRecorder();
            discardOutput();
            MToast.show("录制失败");
            return;
        }
        // Timing starts only after start() has succeeded, so the chronometer shows recorded time.
        startTime = SystemClock.elapsedRealtime();
        chronometer.setBase(startTime);
        chronometer.start();
        recordBtn.setText("停止录制");
    }

    private void stopRecording() {
        // Measured before stopping, so time spent in stop() is not counted: started at 10000 ms
        // elapsed and pressed at 17500, it gives 7500 ms.
        long duration = SystemClock.elapsedRealtime() - startTime;
        chronometer.stop();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon: nothing was recorded
            releaseRecorder();
            discardOutput();
            // The output is gone, so the button returns to its start label and the next press
            // records into a new output.
            recordBtn.setText(R.string.chat_record_start);
            MToast.show("录制时间太短");
            return;
        }
        // Releasing also locks the camera again, so the preview keeps running afterwards.
        releaseRecorder();
        ContentValues values = new ContentValues();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The descriptor is closed before IS_PENDING is cleared, so the media store sees the
            // finished file.
            close(output);
            // the media store reads length, duration and path from the finished file
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            getContentResolver().update(videoUri, values, null, null);
            uri = videoUri;
        } else {
            // Before Android 10 the file is already on disk; these values register it with its
            // path, names, the measured duration and its size.
            values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
            values.put(MediaStore.Video.Media.TITLE, fileName);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DURATION, duration);
            values.put(MediaStore.Video.Media.SIZE, videoFile.length());
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The caller reads the content Uri from the "uri" extra.
        setResult(RESULT_OK, new Intent().putExtra("uri", uri));
        finish();
    }

    /**
     * The camera is locked again after the recorder is released, whether or not a recording got
     * started.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    /**
     * Removes the media-store item or the file, whichever startRecording created, and clears the
     * field, so a second call does nothing.
     */
    private void discardOutput() {
        if (videoUri != null) {
            close(output);
            getContentResolver().delete(videoUri, null, null);
            videoUri = null;
        }
        if (videoFile != null) {
            videoFile.delete();
            videoFile = null;
        }
    }

    /**
     * Close errors are only logged, so the cleanup that follows still runs.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }
}
