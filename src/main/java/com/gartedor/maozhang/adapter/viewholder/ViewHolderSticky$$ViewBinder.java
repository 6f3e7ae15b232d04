/*
 * Binds a ViewHolderSticky by filling its three fields and routing clicks on look_tv to the
 * holder's onClick. unbind clears the fields but leaves the click listener on the view.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ViewHolderSticky$$ViewBinder<T extends ViewHolderSticky> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.look_tv, "field 'lookTv' and method 'onClick'");
    target.lookTv = finder.castView(view, R.id.look_tv, "field 'lookTv'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_iv, "field 'bottomIv'");
    // The field's declared type is a plain View, so no cast is needed.
    target.bottomIv = view;
  }

  @Override public void unbind(T target) {
    target.itemTv = null;
    target.lookTv = null;
    target.bottomIv = null;
  }
}
