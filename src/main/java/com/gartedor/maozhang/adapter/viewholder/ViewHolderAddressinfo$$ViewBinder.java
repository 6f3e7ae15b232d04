/*
 * Assigns the grid view with id agencyinfo_gv to a ViewHolderAddressinfo, failing with the quoted
 * field name if the layout lacks it; unbind sets that field back to null.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ViewHolderAddressinfo$$ViewBinder<T extends ViewHolderAddressinfo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.agencyinfo_gv, "field 'agencyinfoGv'");
        target.agencyinfoGv = finder.castView(view, R.id.agencyinfo_gv, "field 'agencyinfoGv'");
    }

    @Override
    public void unbind(T target) {
        target.agencyinfoGv = null;
    }
}
