/*
 * Binds the basic user-info views of a HolderUserInfoInfo, which are six text views and one image
 * view. Each id is found with findRequiredView, cast to the field's type and assigned. unbind
 * nulls all seven fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderUserInfoInfo$$ViewBinder<T extends HolderUserInfoInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view variable. The quoted string only names the field in the
    // error thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_casedetails_name, "field 'tvCasedetailsName'");
    target.tvCasedetailsName = finder.castView(view, R.id.tv_casedetails_name, "field 'tvCasedetailsName'");
    view = finder.findRequiredView(source, R.id.tv_casedetails_age, "field 'tvCasedetailsAge'");
    target.tvCasedetailsAge = finder.castView(view, R.id.tv_casedetails_age, "field 'tvCasedetailsAge'");
    view = finder.findRequiredView(source, R.id.tv_casedetails_marriage, "field 'tvCasedetailsMarriage'");
    target.tvCasedetailsMarriage = finder.castView(view, R.id.tv_casedetails_marriage, "field 'tvCasedetailsMarriage'");
    view = finder.findRequiredView(source, R.id.tv_casedetails_idnum, "field 'tvCasedetailsIdnum'");
    target.tvCasedetailsIdnum = finder.castView(view, R.id.tv_casedetails_idnum, "field 'tvCasedetailsIdnum'");
    view = finder.findRequiredView(source, R.id.tv_casedetails_time, "field 'tvCasedetailsTime'");
    target.tvCasedetailsTime = finder.castView(view, R.id.tv_casedetails_time, "field 'tvCasedetailsTime'");
    view = finder.findRequiredView(source, R.id.tv_casedetails_sex, "field 'tvCasedetailsSex'");
    target.tvCasedetailsSex = finder.castView(view, R.id.tv_casedetails_sex, "field 'tvCasedetailsSex'");
    // The icon is cast to ImageView, so the view at this id must be an ImageView or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
  }

  /**
   * Clearing every field drops the holder's view references; the fields must not be used after
   * this.
   */
  @Override public void unbind(T target) {
    target.tvCasedetailsName = null;
    target.tvCasedetailsAge = null;
    target.tvCasedetailsMarriage = null;
    target.tvCasedetailsIdnum = null;
    target.tvCasedetailsTime = null;
    target.tvCasedetailsSex = null;
    target.ivUserIcon = null;
  }
}
