/*
 * Singleton wrapper around MediaRecorder that records microphone audio as AMR-NB into a
 * timestamped file under the app directory's audiosRecord folder, and reports each stage to a
 * RecordListener. start configures and starts the recorder and, if asked, shows a level dialog fed
 * by a 100 ms polling loop through the handler. stop ends the recording, the loop and the dialog,
 * and release frees the recorder. The recording flag is true from a successful start until stop or
 * an error.
 */
package com.gartedor.maozhang.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.view.dialog.MicStatusUpdateDialog;

import java.io.File;
import java.io.IOException;

/**
 * 录音工具类
 *
 */
public class AudioRecorder implements MediaRecorder.OnErrorListener {

    public static AudioRecorder instance;
    /**
     * Bound to the Looper of the thread that creates the instance. It runs the levelUpdater loop
     * and delivers level values to the dialog on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == levelMessage) {
                levelDialog.setRecordIvLevel((int) message.obj);
            }
        }
    };
    /**
     * Message code for level updates. The message obj carries an Integer level from 0 to 6.
     */
    private final int levelMessage = 100;
    private MediaRecorder recorder;
    /**
     * Set by prepareRecorder for each recording. getOutputPath blanks it if the file no longer
     * exists.
     */
    private String outputPath;
    private MicStatusUpdateDialog levelDialog;
    private RecordListener listener;
    private boolean recording = false;
    private Runnable levelUpdater = new Runnable() {
        @Override
        public void run() {
            updateLevel();
        }
    };

    public AudioRecorder() {
    }

    public synchronized static AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses the recorder after a reset or creates one after release. The setters run in the order
     * MediaRecorder requires: source, output format, encoder, then output file. Each call names a
     * new file from the current millisecond time. An IllegalStateException is reported through
     * onInitError and not rethrown.
     */
    private void prepareRecorder() {
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOnErrorListener(this);
            File fileDir = new File(StringUtils.concat(FileUtils.getAppDirectory(), "/audiosRecord"));
            if (!fileDir.exists()) {
                // mkdir creates only the last folder, so the app directory itself must already
                // exist.
                fileDir.mkdir();
            }
            outputPath = StringUtils.concat(fileDir, "/",
                    System.currentTimeMillis(), ".mp3");
            recorder.setOutputFile(outputPath);
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "初始化mediaRecorder出错");
            if (listener != null) {
                listener.onInitError();
            }
        }
    }

    /**
     * When showLevel is set, a new MicStatusUpdateDialog is opened on the given activity unless
     * that activity is finishing, and the level loop is started.
     */
    public void start(boolean showLevel, BaseActivity activity) {
        try {
            // Set before preparing. It is cleared here when preparing or starting throws.
            recording = true;
            prepareRecorder();
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.onStartRecord();
            }
            if (showLevel) {
                levelDialog = new MicStatusUpdateDialog(activity);
                if (!levelDialog.isShowing() && !activity.isFinishing()) {
                    levelDialog.show();
                }
                // This first call sends a level at once and schedules the next one 100 ms later.
                updateLevel();
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.logException(e);
            LogUtils.logInfo("nihao", "录制音频出现异常");
            if (listener != null) {
                listener.onStartError();
            }
            // Back to the initial state, so the next start can configure the recorder again.
            recorder.reset();
            recording = false;
        }
    }

    public void stop() {
        try {
            // If stop() throws (a RuntimeException when no audio has been captured yet), the
            // files under audiosRecord are cleared, the level loop and dialog end, the recorder
            // is reset and onStopError is called. recording ends as false on both paths.
            recorder.stop();
            recorder.reset();
            // Removing the pending runnable ends the polling loop, which would otherwise keep
            // reposting itself while the recorder exists.
            handler.removeCallbacks(levelUpdater);
            if (levelDialog != null) {
                levelDialog.setRecordIvLevel(0);
            }
            if (levelDialog != null) {
                levelDialog.dismiss();
            }
            if (listener != null) {
                listener.onStopRecord();
            }
        } catch (RuntimeException e) {
            LogUtils.logException(e);
            handler.removeCallbacks(levelUpdater);
            dismissDialog();
            recorder.reset();
            FileUtils.clearSubDirectory("/audiosRecord");
            if (listener != null) {
                listener.onStopError();
            }
        }
        recording = false;
    }

    /**
     * Only notifies the listener and clears the flag. The recorder, loop and dialog are left for
     * stop or release.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        LogUtils.logInfo("nihao", "音频录制出现异常");
        if (listener != null) {
            listener.onAudioingError();
        }
        recording = false;
    }

    /**
     * Returns the path only while its file exists, and an empty string once the file is gone. It
     * is null before any recording has been prepared.
     */
    public String getOutputPath() {
        if (!TextUtils.isEmpty(outputPath)) {
            if (!new File(outputPath).exists()) {
                outputPath = "";
            }
        }
        return outputPath;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Frees the native recorder and nulls the field, so the next start creates a fresh one in
     * prepareRecorder.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * getMaxAmplitude gives the peak since its last call, from 0 to 32767, which is scaled to 0 to
     * 6; a peak of 16384 gives 7 * 16384 / 32768 = 3. Each call reposts itself after 100 ms, so
     * the loop runs until stop removes the runnable or release nulls the recorder.
     */
    private void updateLevel() {
        if (recorder != null) {
            int level = 7 * recorder.getMaxAmplitude() / 32768;
            handler.postDelayed(levelUpdater, 100);
            Message message = handler.obtainMessage(levelMessage, level);
            handler.sendMessage(message);
        }
    }

    /**
     * Dismisses the dialog only while it is showing; stop's error path uses this.
     */
    public void dismissDialog() {
        if (levelDialog != null && levelDialog.isShowing()) {
            levelDialog.dismiss();
        }
    }

    /**
     * Each stage of start and stop reports success or failure through these callbacks.
     * onAudioingError comes from MediaRecorder's own error callback.
     */
    public interface RecordListener {
        void onInitError();

        void onStartRecord();

        void onStartError();

        void onStopRecord();

        void onAudioingError();

        void onStopError();
    }
}
