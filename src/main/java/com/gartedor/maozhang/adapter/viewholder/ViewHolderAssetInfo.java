/*
 * Row holder for asset info whose constructor fills assetinfoLv and nodataTv from the given view
 * through ButterKnife and the generated binder.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.InnerListView;

public class ViewHolderAssetInfo {

    @Bind(R.id.assetinfo_lv)
    public InnerListView assetinfoLv;
    @Bind(R.id.nodata_tv)
    public TextView nodataTv;

    public ViewHolderAssetInfo(View view) {
        ButterKnife.bind(this, view);
    }


}
