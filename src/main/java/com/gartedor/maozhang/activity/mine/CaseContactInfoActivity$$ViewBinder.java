/*
 * Binds the contact-info activity's views and click handlers by resource id, and later releases
 * them. bind looks up each required view in the given source, casts it into the matching target
 * field, and attaches listeners. Every click listener forwards to the target's single onClick, and
 * the record image's long press forwards to onLongClick. unbind nulls the same fields. It does not
 * touch the listeners or the title back button, which has no field.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

/**
 * ButterKnife.bind in the activity reaches this binder, so each field assignment and listener
 * below runs before the activity's own setup code reads those fields.
 */
public class CaseContactInfoActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.mine.CaseContactInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here during
   * binding rather than later with a null field. The quoted descriptions only label the field and
   * method in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, such as TitleBarLayout here
    // or TextView for the plain labels below.
    target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
    target.ftlContactLayout = finder.castView(finder.findRequiredView(source, R.id.ftl_contact_layout, "field 'ftlContactLayout'"), R.id.ftl_contact_layout, "field 'ftlContactLayout'");
    target.ftlCasestatusLayout = finder.castView(finder.findRequiredView(source, R.id.ftl_casestatus_layout, "field 'ftlCasestatusLayout'"), R.id.ftl_casestatus_layout, "field 'ftlCasestatusLayout'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    // One local is reused for every view that needs both a field and a listener, so each listener
    // is attached to the view fetched just above it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cantactinfo_call, "field 'ivCantactinfoCall' and method 'onClick'");
    target.ivCantactinfoCall = finder.castView(view, R.id.iv_cantactinfo_call, "field 'ivCantactinfoCall'");
    // DebouncingOnClickListener drops rapid repeated clicks and passes only the accepted ones to
    // doClick, which routes every id into the target's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recordTv = finder.castView(finder.findRequiredView(source, R.id.record_tv, "field 'recordTv'"), R.id.record_tv, "field 'recordTv'");
    // The record image is the one view wired to both a click, which plays the recording, and a
    // long click, which offers deletion.
    view = finder.findRequiredView(source, R.id.record_iv, "field 'recordIv', method 'onClick', and method 'onLongClick'");
    target.recordIv = finder.castView(view, R.id.record_iv, "field 'recordIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The long-click listener is not debounced, and it returns the target's boolean so the
    // activity decides whether the press is consumed and a follow-up click is suppressed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.recordlongTv = finder.castView(finder.findRequiredView(source, R.id.recordlong_tv, "field 'recordlongTv'"), R.id.recordlong_tv, "field 'recordlongTv'");
    target.tvContactinfoUsername = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_username, "field 'tvContactinfoUsername'"), R.id.tv_contactinfo_username, "field 'tvContactinfoUsername'");
    target.tvContactinfoGender = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_gender, "field 'tvContactinfoGender'"), R.id.tv_contactinfo_gender, "field 'tvContactinfoGender'");
    target.tvContactinfoTime = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_time, "field 'tvContactinfoTime'"), R.id.tv_contactinfo_time, "field 'tvContactinfoTime'");
    target.tvContactinfoIdNo = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_idNo, "field 'tvContactinfoIdNo'"), R.id.tv_contactinfo_idNo, "field 'tvContactinfoIdNo'");
    target.tvContactinfoLoanPeriod = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_loanPeriod, "field 'tvContactinfoLoanPeriod'"), R.id.tv_contactinfo_loanPeriod, "field 'tvContactinfoLoanPeriod'");
    target.tvContactinfoOverdueAmount = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_overdueAmount, "field 'tvContactinfoOverdueAmount'"), R.id.tv_contactinfo_overdueAmount, "field 'tvContactinfoOverdueAmount'");
    target.tvContactinfoLoanplace = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_loanplace, "field 'tvContactinfoLoanplace'"), R.id.tv_contactinfo_loanplace, "field 'tvContactinfoLoanplace'");
    target.tvContactinfoName = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_name, "field 'tvContactinfoName'"), R.id.tv_contactinfo_name, "field 'tvContactinfoName'");
    target.tvContactinfoRelation = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_relation, "field 'tvContactinfoRelation'"), R.id.tv_contactinfo_relation, "field 'tvContactinfoRelation'");
    target.tvContactinfoPhone = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_phone, "field 'tvContactinfoPhone'"), R.id.tv_contactinfo_phone, "field 'tvContactinfoPhone'");
    target.tvContactinfoMark = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_mark, "field 'tvContactinfoMark'"), R.id.tv_contactinfo_mark, "field 'tvContactinfoMark'");
    target.tvContactinfoAttribution = finder.castView(finder.findRequiredView(source, R.id.tv_contactinfo_attribution, "field 'tvContactinfoAttribution'"), R.id.tv_contactinfo_attribution, "field 'tvContactinfoAttribution'");
    view = finder.findRequiredView(source, R.id.tv_contactinfo_cancel, "field 'tvContactinfoCancel' and method 'onClick'");
    target.tvContactinfoCancel = finder.castView(view, R.id.tv_contactinfo_cancel, "field 'tvContactinfoCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contactinfo_save, "field 'tvContactinfoSave' and method 'onClick'");
    target.tvContactinfoSave = finder.castView(view, R.id.tv_contactinfo_save, "field 'tvContactinfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivContactinfoUsericon = finder.castView(finder.findRequiredView(source, R.id.iv_contactinfo_usericon, "field 'ivContactinfoUsericon'"), R.id.iv_contactinfo_usericon, "field 'ivContactinfoUsericon'");
    // The back button gets only a click listener and no field, so unbind below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the views can be released. The listeners stay on the views,
   * which still hold references to the target.
   */
  @Override
  public void unbind(T target) {
    target.titleBarLayout = null;
    target.ftlContactLayout = null;
    target.ftlCasestatusLayout = null;
    target.emptyLayout = null;
    target.ivCantactinfoCall = null;
    target.recordTv = null;
    target.recordIv = null;
    target.recordlongTv = null;
    target.tvContactinfoUsername = null;
    target.tvContactinfoGender = null;
    target.tvContactinfoTime = null;
    target.tvContactinfoIdNo = null;
    target.tvContactinfoLoanPeriod = null;
    target.tvContactinfoOverdueAmount = null;
    target.tvContactinfoLoanplace = null;
    target.tvContactinfoName = null;
    target.tvContactinfoRelation = null;
    target.tvContactinfoPhone = null;
    target.tvContactinfoMark = null;
    target.tvContactinfoAttribution = null;
    target.tvContactinfoCancel = null;
    target.tvContactinfoSave = null;
    target.ivContactinfoUsericon = null;
  }
}
