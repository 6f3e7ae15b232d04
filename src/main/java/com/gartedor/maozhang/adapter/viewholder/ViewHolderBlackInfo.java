/*
 * Keeps the blackinfoLv list and the nodataTv text of one block. The constructor binds both from
 * the given view, which must contain both ids.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.InnerListView;

public class ViewHolderBlackInfo {
    @Bind(R.id.blackinfo_lv)
    public InnerListView blackinfoLv;
    @Bind(R.id.nodata_tv)
    public TextView nodataTv;

    public ViewHolderBlackInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
