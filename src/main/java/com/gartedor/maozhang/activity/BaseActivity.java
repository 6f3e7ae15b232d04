/*
 * Base for the app's screens. Each activity is pushed on ActivityStack when created, and removed
 * when destroyed after any open progress dialog is closed. onPostCreate runs after the subclass's
 * onCreate has set its content, so setController can rely on bound views. A screen has at most one
 * progress dialog in its field, and Back is routed through onBackKeyPressed. Enter key presses are
 * consumed and passed to onEnterPressed.
 */
package com.gartedor.maozhang.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gartedor.maozhang.utils.ActivityStack;
import com.gartedor.maozhang.view.dialog.ProgressMaterialDialog;

/**
 * Base of every screen: keeps the activity stack, the progress dialog, and hands the Back and
 * Enter keys to onBackKeyPressed / onEnterPressed.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected ProgressMaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclasses have set their content and bound their views by now.
        setController();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, so no dialog stays attached to a destroyed window.
        closeProgress();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Wires listeners and watchers to the bound views; subclasses call super first.
     */
    public void setController() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the progress dialog. Cancelling it posts the tag, which stops the ApiSubscriber whose
     * action is that tag.
     */
    public ProgressMaterialDialog showProgress(String tag, String msg) {
        // Replacing the field without dismissing would leave the old dialog showing, with nothing
        // left holding it to close it.
        closeProgress();
        progressDialog = new ProgressMaterialDialog(this, tag);
        progressDialog.show();
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setContentMessage(msg);
        }
        return progressDialog;
    }

    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public boolean isProgressLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        onBackKeyPressed();
    }

    /**
     * Back closes the screen unless a subclass does otherwise.
     */
    public void onBackKeyPressed() {
        // Calls FragmentActivity's onBackPressed directly, not this class's override, which would
        // route straight back here and loop.
        super.onBackPressed();
    }

    public void onEnterPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter never reaches the framework: it is consumed here even when onEnterPressed does
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            onEnterPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
