/*
 * Wires a CaseDetailsActivity to its inflated layout. bind looks up each required view by id and
 * casts it into the matching activity field. For the buttons and the action menu it also attaches
 * a listener that forwards every click to the activity's single onClick, which tells the sources
 * apart by view id. The back button gets only a listener, while the tab bar, list, empty layout
 * and linear layout get only fields. unbind clears every field that bind filled.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class CaseDetailsActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.mine.CaseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it; each of them calls onClick on
   * this same activity instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the text names the
    // field in that error, so a missing id fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.case_tl, "field 'caseTl'");
    target.caseTl = finder.castView(view, R.id.case_tl, "field 'caseTl'");
    view = finder.findRequiredView(source, R.id.case_lv, "field 'caseLv'");
    target.caseLv = finder.castView(view, R.id.case_lv, "field 'caseLv'");
    // This view is both a field and a click source, so the same local view is cast into the field
    // and then given its listener before the variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.btn_casedetails, "field 'btnCasedetails' and method 'onClick'");
    target.btnCasedetails = finder.castView(view, R.id.btn_casedetails, "field 'btnCasedetails'");
    // The call is wrapped in ButterKnife's debouncing listener; p0 is the clicked view, whose id
    // the activity's switch uses.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.videofloat_fab, "field 'videofloatFab' and method 'onClick'");
    target.videofloatFab = finder.castView(view, R.id.videofloat_fab, "field 'videofloatFab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voicefloat_fab, "field 'voicefloatFab' and method 'onClick'");
    target.voicefloatFab = finder.castView(view, R.id.voicefloat_fab, "field 'voicefloatFab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picturefloat_fab, "field 'picturefloatFab' and method 'onClick'");
    target.picturefloatFab = finder.castView(view, R.id.picturefloat_fab, "field 'picturefloatFab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contactfloat_fab, "field 'contactfloatFab' and method 'onClick'");
    target.contactfloatFab = finder.castView(view, R.id.contactfloat_fab, "field 'contactfloatFab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.repayfloat_fab, "field 'repayfloatFab' and method 'onClick'");
    target.repayfloatFab = finder.castView(view, R.id.repayfloat_fab, "field 'repayfloatFab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The menu container is bound like the single buttons and also forwards its clicks to onClick.
    view = finder.findRequiredView(source, R.id.multiple_actions, "field 'multipleActions' and method 'onClick'");
    target.multipleActions = finder.castView(view, R.id.multiple_actions, "field 'multipleActions'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addressfloat_fab, "field 'addressfloatFab' and method 'onClick'");
    target.addressfloatFab = finder.castView(view, R.id.addressfloat_fab, "field 'addressfloatFab'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.unused_ll, "field 'unuseLl'");
    target.unuseLl = finder.castView(view, R.id.unused_ll, "field 'unuseLl'");
    // The back button is only a click source, so no field is written here and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Fields are nulled in the same set bind filled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.caseTl = null;
    target.caseLv = null;
    target.btnCasedetails = null;
    target.videofloatFab = null;
    target.voicefloatFab = null;
    target.picturefloatFab = null;
    target.contactfloatFab = null;
    target.repayfloatFab = null;
    target.multipleActions = null;
    target.addressfloatFab = null;
    target.emptyLayout = null;
    target.unuseLl = null;
  }
}
