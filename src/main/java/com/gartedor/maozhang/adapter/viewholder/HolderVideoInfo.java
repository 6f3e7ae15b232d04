/*
 * Row holder for video info whose constructor fills nodataTv and videoinfoLl from the given view
 * through ButterKnife, which runs the matching generated binder.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderVideoInfo {

    @Bind(R.id.nodata_tv)
    public TextView nodataTv;
    @Bind(R.id.videoinfo_ll)
    public LinearLayout videoinfoLl;

    public HolderVideoInfo(View view) {
        ButterKnife.bind(this, view);
    }

}
