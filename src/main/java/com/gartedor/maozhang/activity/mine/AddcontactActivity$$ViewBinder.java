/*
 * Binds AddcontactActivity's title bar, its three edit fields and its relation label to fields,
 * and sends clicks from six views to its onClick method. unbind clears those five fields.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class AddcontactActivity$$ViewBinder<T extends AddcontactActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is looked up as required, so a missing id throws during bind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
        target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
        // Each of the three edit fields is both stored in a field and given a click listener. In
        // onClick, their clicks fall to the default branch, which does nothing.
        view = finder.findRequiredView(source, R.id.et_addcontact_phone, "field 'etAddcontactPhone' and method 'onClick'");
        target.etAddcontactPhone = finder.castView(view, R.id.et_addcontact_phone, "field 'etAddcontactPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_addcontact_remark, "field 'etAddcontactRemark' and method 'onClick'");
        target.etAddcontactRemark = finder.castView(view, R.id.et_addcontact_remark, "field 'etAddcontactRemark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_addcontact_name, "field 'etAddcontactName' and method 'onClick'");
        target.etAddcontactName = finder.castView(view, R.id.et_addcontact_name, "field 'etAddcontactName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The relation label is bound with no listener. The relation dialog opens from
        // rl_addcontact_relation instead.
        view = finder.findRequiredView(source, R.id.tv_addcontact_relation_add, "field 'tvAddcontactRelationAdd'");
        target.tvAddcontactRelationAdd = finder.castView(view, R.id.tv_addcontact_relation_add, "field 'tvAddcontactRelationAdd'");
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_addcontact_relation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the stored fields are nulled. Listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.titleBarLayout = null;
        target.etAddcontactPhone = null;
        target.etAddcontactRemark = null;
        target.etAddcontactName = null;
        target.tvAddcontactRelationAdd = null;
    }
}
