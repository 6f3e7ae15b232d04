/*
 * Looks up the ID-card query screen's views by id in the given source and fills the activity's
 * fields. Those views are the title bar, the search icon, the number input and four result text
 * views for number, region, gender and birthday. Both the search icon and the title bar's left
 * button forward clicks to the activity's onClick through a debouncing listener. unbind clears all
 * seven fields but not the listeners.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class IdCardQueryActivity$$ViewBinder<T extends IdCardQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    // The search icon is stored and also gets the click listener from this single lookup.
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and id names are spelled as the activity declares them, so they must stay in step
    // with its @Bind annotations and the layout.
    view = finder.findRequiredView(source, R.id.serach_et, "field 'serachEt'");
    target.serachEt = finder.castView(view, R.id.serach_et, "field 'serachEt'");
    view = finder.findRequiredView(source, R.id.tv_idcardquery_idnum, "field 'tvIdcardqueryIdnum'");
    target.tvIdcardqueryIdnum = finder.castView(view, R.id.tv_idcardquery_idnum, "field 'tvIdcardqueryIdnum'");
    view = finder.findRequiredView(source, R.id.tv_idcardquery_region, "field 'tvIdcardqueryRegion'");
    target.tvIdcardqueryRegion = finder.castView(view, R.id.tv_idcardquery_region, "field 'tvIdcardqueryRegion'");
    view = finder.findRequiredView(source, R.id.tv_idcardquery_gender, "field 'tvIdcardqueryGender'");
    target.tvIdcardqueryGender = finder.castView(view, R.id.tv_idcardquery_gender, "field 'tvIdcardqueryGender'");
    view = finder.findRequiredView(source, R.id.tv_idcardquery_birthday, "field 'tvIdcardqueryBirthday'");
    target.tvIdcardqueryBirthday = finder.castView(view, R.id.tv_idcardquery_birthday, "field 'tvIdcardqueryBirthday'");
    // The back button is bound by listener only and has no field.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field set in bind is cleared here, and the listeners are left in place.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.searchIv = null;
    target.serachEt = null;
    target.tvIdcardqueryIdnum = null;
    target.tvIdcardqueryRegion = null;
    target.tvIdcardqueryGender = null;
    target.tvIdcardqueryBirthday = null;
  }
}
