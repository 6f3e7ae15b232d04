/*
 * Keeps a submit view enabled only while all registered text inputs are non-empty. Every watched
 * input reports to the one shared listener, and each edit recomputes the state and writes it to
 * the submit view. The shared state is the input list and the submit view, and they outlive any
 * one screen. A screen has to call clear before watch and setSubmitView, or the previous screen's
 * inputs keep counting toward the result.
 */
package com.gartedor.maozhang.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a screen's submit view only while every watched input holds text. One shared instance:
 * a screen clears it before registering its own views.
 */
public class InputWatcher implements TextWatcher {
    /**
     * Lazily created and never reset, so the same watcher and its lists are reused across screens.
     */
    private static InputWatcher instance;
    private final List<TextView> inputs = new ArrayList<>();
    private View submitView;

    public static InputWatcher getInstance() {
        if (instance == null) {
            instance = new InputWatcher();
        }
        return instance;
    }

    /**
     * Detaches the listener from every input before dropping it, so an old field that is still
     * alive stops triggering updates.
     */
    public void clear() {
        for (TextView input : inputs) {
            input.removeTextChangedListener(this);
        }
        inputs.clear();
        submitView = null;
    }

    /**
     * Each view must be a TextView or the cast throws ClassCastException; the button state is
     * recomputed right away so it matches text that is already there.
     */
    public void watch(View... views) {
        for (View view : views) {
            TextView input = (TextView) view;
            input.addTextChangedListener(this);
            inputs.add(input);
        }
        update();
    }

    /**
     * Order with watch does not matter, because both call update and update skips while no submit
     * view is set.
     */
    public void setSubmitView(View view) {
        submitView = view;
        update();
    }

    /**
     * With no inputs, filled stays true and the submit view is enabled. With inputs "a" and "",
     * the second makes filled false and the view is disabled.
     */
    private void update() {
        if (submitView == null) {
            return;
        }
        boolean filled = true;
        for (TextView input : inputs) {
            filled &= !TextUtils.isEmpty(input.getText());
        }
        submitView.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the final text matters, so the check runs after each change and the two earlier
     * callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
