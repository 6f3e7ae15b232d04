/*
 * Looks up the full-screen image pager by id in the given source and stores it in the activity;
 * unbind clears that one field.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ImageScreenActivity$$ViewBinder<T extends ImageScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_imagescreen, "field 'vpImagescreen'");
    target.vpImagescreen = finder.castView(view, R.id.vp_imagescreen, "field 'vpImagescreen'");
  }

  @Override public void unbind(T target) {
    target.vpImagescreen = null;
  }
}
