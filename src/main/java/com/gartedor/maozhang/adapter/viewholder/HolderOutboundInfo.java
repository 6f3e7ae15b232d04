/*
 * Holds the outbound-info container and its no-data text view; ButterKnife assigns both when the
 * constructor binds the given view.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

/**
 * 外拨信息viewholder
 *
 */
public class HolderOutboundInfo {
    @Bind(R.id.outboundinfo_ll)
    public LinearLayout outboundinfoLl;

    @Bind(R.id.nodata_tv)
    public TextView nodataTv;


    public HolderOutboundInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
