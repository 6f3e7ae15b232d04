/*
 * Turns screen-off, screen-on and unlock broadcasts into pause and resume calls on one registered
 * player callback. register builds a receiver that captures the callback, and unregister removes
 * it; the paused flag links the two events so that each pause is resumed once. The shared
 * singleton holds the context used to register, and the same context is used to unregister.
 */
package com.gartedor.maozhang.utils;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听：锁屏时让播放暂停，亮屏解锁后让播放继续
 */
public class ScreenStateMonitor {

    /**
     * Created on first use and kept for the process, so every caller shares the same registration.
     */
    private static ScreenStateMonitor instance;
    private Context context;
    private PlayerCallback callback;
    private BroadcastReceiver receiver;
    /**
     * Set on screen-off and cleared on the matching resume; without it, every screen-on or unlock
     * would resume playback even if nothing had been paused.
     */
    private boolean paused;

    public static ScreenStateMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenStateMonitor();
        }
        return instance;
    }

    /**
     * One callback per monitor: registering again replaces the previous one.
     */
    public void register(PlayerCallback playerCallback, Context ctx) {
        // Runs first so the earlier receiver is removed with the context it was registered on.
        unregister();
        callback = playerCallback;
        context = ctx;
        paused = false;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                // Trace with a lock screen: SCREEN_OFF pauses; SCREEN_ON finds the keyguard locked
                // and does nothing; USER_PRESENT then resumes. With no lock, SCREEN_ON resumes and
                // the later USER_PRESENT sees paused false.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    paused = true;
                    callback.onPlayerPause();
                } else if (paused && (Intent.ACTION_USER_PRESENT.equals(action) || !isLocked(c))) {
                    // 亮屏后若有锁屏，等解锁（USER_PRESENT）再继续；每次暂停只继续一次
                    paused = false;
                    callback.onPlayerResume();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Does nothing when no receiver is registered, so it can be called repeatedly or before
     * register.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
            context = null;
            callback = null;
        }
    }

    /**
     * Asks the keyguard whether it is currently shown and locked.
     */
    private static boolean isLocked(Context c) {
        return ((KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /**
     * Implemented by the player; both methods are called on the main thread from the broadcast
     * receiver.
     */
    public interface PlayerCallback {
        void onPlayerResume();

        void onPlayerPause();
    }
}
