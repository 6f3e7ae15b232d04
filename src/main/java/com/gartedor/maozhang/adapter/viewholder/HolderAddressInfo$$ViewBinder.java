/*
 * Wires a HolderAddressInfo to its layout. bind looks up the address list and the no-data text
 * view by id and stores them in the holder's public fields. It also routes taps on list rows to
 * the holder's onItemClick. unbind clears both fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderAddressInfo$$ViewBinder<T extends HolderAddressInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, so both views must exist before
    // the holder can be built.
    view = finder.findRequiredView(source, R.id.addressinfo_lv, "field 'addressInfoLv' and method 'onItemClick'");
    target.addressInfoLv = finder.castView(view, R.id.addressinfo_lv, "field 'addressInfoLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is forwarded; the parent, row view and row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
  }

  @Override public void unbind(T target) {
    target.addressInfoLv = null;
    target.nodataTv = null;
  }
}
