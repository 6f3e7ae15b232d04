/*
 * Wires a HolderContactsInfo to its layout. bind looks up the contact list and the no-data text
 * view by id, stores them in the holder's fields and sends row taps to the holder's onItemClick.
 * unbind clears both fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderContactsInfo$$ViewBinder<T extends HolderContactsInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain the list.
    view = finder.findRequiredView(source, R.id.contactinfo_lv, "field 'contactinfoLv' and method 'onItemClick'");
    target.contactinfoLv = finder.castView(view, R.id.contactinfo_lv, "field 'contactinfoLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position reaches the holder; the parent, row view and row id are ignored.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
  }

  @Override public void unbind(T target) {
    target.contactinfoLv = null;
    target.nodataTv = null;
  }
}
