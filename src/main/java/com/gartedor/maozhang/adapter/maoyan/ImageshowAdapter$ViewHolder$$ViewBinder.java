/*
 * Wires the single ImageView field showIv of ImageshowAdapter.ViewHolder to show_iv in an image
 * row, and nulls it on unbind.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ImageshowAdapter$ViewHolder$$ViewBinder<T extends ImageshowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // show_iv is required and must be castable to ImageView, or ButterKnife reports field
    // 'showIv'.
    view = finder.findRequiredView(source, R.id.show_iv, "field 'showIv'");
    target.showIv = finder.castView(view, R.id.show_iv, "field 'showIv'");
  }

  @Override public void unbind(T target) {
    target.showIv = null;
  }
}
