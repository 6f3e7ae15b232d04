/*
 * Keeps the innerLv list and the nodataTv text of one block. The constructor binds both from the
 * given view, which must contain overdue_lv and nodata_tv.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.InnerListView;

public class ViewHolderOverdueInfo {
    @Bind(R.id.overdue_lv)
    public InnerListView innerLv;
    @Bind(R.id.nodata_tv)
    public TextView nodataTv;

    public ViewHolderOverdueInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
