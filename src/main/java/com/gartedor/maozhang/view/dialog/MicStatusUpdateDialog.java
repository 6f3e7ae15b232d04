/*
 * Shows a centered image whose drawable level follows the volume level passed to setRecordIvLevel.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.gartedor.maozhang.R;

/**
 * 录音时显示话筒音量的dialog
 */
public class MicStatusUpdateDialog extends Dialog {

    /**
     * Highest level AudioRecorder reports (7 * amplitude / 32768).
     */
    private static final int MAX_LEVEL = 6;

    private ImageView recordIv;

    public MicStatusUpdateDialog(Activity activity) {
        super(activity, R.style.dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mic_status);
        recordIv = (ImageView) findViewById(R.id.mic_level_iv);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Recording ends when the finger lifts, not by touching the dialog.
        setCanceledOnTouchOutside(false);
        // The level starts at 0 so the bar is empty when the dialog opens.
        setRecordIvLevel(0);
    }

    /**
     * level runs from 0 (silent) to 6 (loudest) and fills that share of the level bar. Levels
     * set before the dialog is shown are ignored.
     */
    public void setRecordIvLevel(int level) {
        if (recordIv == null) {
            return;
        }
        // Out-of-range levels are clamped, then scaled to the 0..10000 range of Drawable levels: 3
        // gives 3 * 10000 / 6 = 5000, 9 is clamped to 6 and gives 10000, and -2 gives 0.
        level = Math.max(0, Math.min(MAX_LEVEL, level));
        recordIv.setImageLevel(level * 10000 / MAX_LEVEL);
    }
}
