/*
 * Binds LoginActivity's layout to its fields and click handler. bind finds each required view in
 * the source, casts it into the target's field, and gives three views a debouncing listener that
 * forwards to the target's onClick: the login button, the phone text and the join text. unbind
 * clears the three view fields.
 */
package com.gartedor.maozhang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field and is used only in the error ButterKnife raises
        // when the view is missing from the layout.
        target.loginnameEt = finder.castView(finder.findRequiredView(source, R.id.loginname_et, "field 'loginnameEt'"), R.id.loginname_et, "field 'loginnameEt'");
        target.loginpwdEt = finder.castView(finder.findRequiredView(source, R.id.loginpwd_et, "field 'loginpwdEt'"), R.id.loginpwd_et, "field 'loginpwdEt'");
        View view;
        // The login view is looked up once and used both as the loginTv field and as a click
        // source.
        view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
        target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The phone and join views only carry listeners and are not stored on the target, so
        // unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.tv_login_phone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.joinus_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.loginnameEt = null;
        target.loginpwdEt = null;
        target.loginTv = null;
    }
}
