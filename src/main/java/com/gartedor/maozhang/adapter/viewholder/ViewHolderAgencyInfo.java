/*
 * Row holder for agency info whose constructor fills agencyinfoGv and nodataTv from the given view
 * through ButterKnife and the generated binder.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.InnerGridView;

public class ViewHolderAgencyInfo {

    @Bind(R.id.agencyinfo_gv)
    public InnerGridView agencyinfoGv;
    @Bind(R.id.nodata_tv)
    public TextView nodataTv;

    public ViewHolderAgencyInfo(View view) {
        ButterKnife.bind(this, view);
    }

}
