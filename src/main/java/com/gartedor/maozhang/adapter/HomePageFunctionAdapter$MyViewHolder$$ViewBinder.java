/*
 * Wires MyViewHolder's icon and label fields to the function_iv and function_tv views of an item,
 * and nulls them on unbind. A missing id or a wrong view type makes bind throw.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HomePageFunctionAdapter$MyViewHolder$$ViewBinder<T extends HomePageFunctionAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.function_iv, "field 'functionIv'");
    target.functionIv = finder.castView(view, R.id.function_iv, "field 'functionIv'");
    view = finder.findRequiredView(source, R.id.function_tv, "field 'functionTv'");
    target.functionTv = finder.castView(view, R.id.function_tv, "field 'functionTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the holder's references to the item views.
    target.functionIv = null;
    target.functionTv = null;
  }
}
