/*
 * Connects BaseRecyclerAdapter's three footer fields to views in a layout. bind looks up each id
 * in source through the finder, which fails when an id is absent, and casts each view to its
 * field's type. unbind sets the same three fields back to null.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class BaseRecyclerAdapter$$ViewBinder<T extends BaseRecyclerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_mc, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.material_mc, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.footertext, "field 'footerText'");
    target.footerText = finder.castView(view, R.id.footertext, "field 'footerText'");
    view = finder.findRequiredView(source, R.id.footer_ll, "field 'footerLl'");
    target.footerLl = finder.castView(view, R.id.footer_ll, "field 'footerLl'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.footerText = null;
    target.footerLl = null;
  }
}
