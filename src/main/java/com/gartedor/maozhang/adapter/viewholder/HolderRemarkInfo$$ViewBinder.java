/*
 * Looks up the flow-tag layout and the remark text view by id for a HolderRemarkInfo and assigns
 * them to its fields. unbind sets both to null.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderRemarkInfo$$ViewBinder<T extends HolderRemarkInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is absent; the flow-tag layout is cast to the field's own type.
    view = finder.findRequiredView(source, R.id.ftl_remark_layout, "field 'ftlRemarkLayout'");
    target.ftlRemarkLayout = finder.castView(view, R.id.ftl_remark_layout, "field 'ftlRemarkLayout'");
    view = finder.findRequiredView(source, R.id.tv_remark_content, "field 'tvRemarkContent'");
    target.tvRemarkContent = finder.castView(view, R.id.tv_remark_content, "field 'tvRemarkContent'");
  }

  @Override public void unbind(T target) {
    target.ftlRemarkLayout = null;
    target.tvRemarkContent = null;
  }
}
