/*
 * Looks up the no-data text view and the outbound-info container by id for a HolderOutboundInfo
 * and stores them in its fields. unbind nulls both fields again.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderOutboundInfo$$ViewBinder<T extends HolderOutboundInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here, so both views are required.
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
    view = finder.findRequiredView(source, R.id.outboundinfo_ll, "field 'outboundinfoLl'");
    target.outboundinfoLl = finder.castView(view, R.id.outboundinfo_ll, "field 'outboundinfoLl'");
  }

  @Override public void unbind(T target) {
    target.nodataTv = null;
    target.outboundinfoLl = null;
  }
}
