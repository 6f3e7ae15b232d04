/*
 * Connects ContactsInfoAdapter.ViewHolder's single text field to its view. The lookup requires the
 * id to be present, and unbind clears the field again.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ContactsInfoAdapter$ViewHolder$$ViewBinder<T extends ContactsInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contactinfo, "field 'tvContactinfo'");
    target.tvContactinfo = finder.castView(view, R.id.tv_contactinfo, "field 'tvContactinfo'");
  }

  @Override public void unbind(T target) {
    target.tvContactinfo = null;
  }
}
