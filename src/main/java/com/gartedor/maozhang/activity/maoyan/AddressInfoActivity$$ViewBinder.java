/*
 * Binds each view field of AddressInfoActivity to the layout view with the matching id, hooks two
 * click handlers, and clears the fields again on unbind. bind asks the Finder for every id against
 * the given source, casts the view to the field's type and stores it on the target. The apply
 * button and the title bar's left button also get a debouncing click listener that forwards to the
 * activity's onClick. unbind is meant to follow bind and nulls the same fields, but it leaves the
 * listeners attached to the views.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

/**
 * Bounding T by AddressInfoActivity lets the binder assign the activity's package-private view
 * fields directly, which only works because both classes live in the same package.
 */
public class AddressInfoActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maoyan.AddressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before the next findRequiredView overwrites the variable.
    View view;
    // The quoted description only labels the field in the error the Finder raises when the id is
    // not in the layout; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.loantime_tv, "field 'loantimeTv'");
    target.loantimeTv = finder.castView(view, R.id.loantime_tv, "field 'loantimeTv'");
    view = finder.findRequiredView(source, R.id.idnum_tv, "field 'idnumTv'");
    target.idnumTv = finder.castView(view, R.id.idnum_tv, "field 'idnumTv'");
    view = finder.findRequiredView(source, R.id.loanmoney_tv, "field 'loanmoneyTv'");
    target.loanmoneyTv = finder.castView(view, R.id.loanmoney_tv, "field 'loanmoneyTv'");
    view = finder.findRequiredView(source, R.id.collectionmoney_tv, "field 'collectionmoneyTv'");
    target.collectionmoneyTv = finder.castView(view, R.id.collectionmoney_tv, "field 'collectionmoneyTv'");
    view = finder.findRequiredView(source, R.id.loancompany_tv, "field 'loancompanyTv'");
    target.loancompanyTv = finder.castView(view, R.id.loancompany_tv, "field 'loancompanyTv'");
    view = finder.findRequiredView(source, R.id.addresscontact_ftl, "field 'addresscontactFtl'");
    target.addresscontactFtl = finder.castView(view, R.id.addresscontact_ftl, "field 'addresscontactFtl'");
    view = finder.findRequiredView(source, R.id.addressgoal_ftl, "field 'addressgoalFtl'");
    target.addressgoalFtl = finder.castView(view, R.id.addressgoal_ftl, "field 'addressgoalFtl'");
    view = finder.findRequiredView(source, R.id.inputname_et, "field 'inputnameEt'");
    target.inputnameEt = finder.castView(view, R.id.inputname_et, "field 'inputnameEt'");
    view = finder.findRequiredView(source, R.id.inputphone_et, "field 'inputphoneEt'");
    target.inputphoneEt = finder.castView(view, R.id.inputphone_et, "field 'inputphoneEt'");
    view = finder.findRequiredView(source, R.id.inputtip_et, "field 'inputtipEt'");
    target.inputtipEt = finder.castView(view, R.id.inputtip_et, "field 'inputtipEt'");
    view = finder.findRequiredView(source, R.id.baidu_mv, "field 'baiduMv'");
    target.baiduMv = finder.castView(view, R.id.baidu_mv, "field 'baiduMv'");
    // This lookup names both the field and the method because the same view is stored as applyTv
    // and also receives the click handler.
    view = finder.findRequiredView(source, R.id.apply_tv, "field 'applyTv' and method 'onClick'");
    target.applyTv = finder.castView(view, R.id.apply_tv, "field 'applyTv'");
    // The debouncing listener swallows further clicks until the current one has been handled on
    // the main thread, so a quick double tap on apply calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.scrolliew_sv, "field 'scrolliewSv'");
    target.scrolliewSv = finder.castView(view, R.id.scrolliew_sv, "field 'scrolliewSv'");
    view = finder.findRequiredView(source, R.id.addresstype_tv, "field 'addresstypeTv'");
    target.addresstypeTv = finder.castView(view, R.id.addresstype_tv, "field 'addresstypeTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // title_left_btn gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding views
   * after teardown. title_left_btn is missing here because bind never stores it.
   */
  @Override
  public void unbind(T target) {
    target.titleBarLayout = null;
    target.nameTv = null;
    target.sexTv = null;
    target.loantimeTv = null;
    target.idnumTv = null;
    target.loanmoneyTv = null;
    target.collectionmoneyTv = null;
    target.loancompanyTv = null;
    target.addresscontactFtl = null;
    target.addressgoalFtl = null;
    target.inputnameEt = null;
    target.inputphoneEt = null;
    target.inputtipEt = null;
    target.baiduMv = null;
    target.applyTv = null;
    target.scrolliewSv = null;
    target.addresstypeTv = null;
    target.addressTv = null;
    target.ivIcon = null;
  }
}
