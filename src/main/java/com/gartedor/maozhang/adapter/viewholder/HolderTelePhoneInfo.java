/*
 * Holds the telephone-info container and its no-data text view; ButterKnife fills both when the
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
 * 电话信息viewholder
 *
 */
public class HolderTelePhoneInfo {
    @Bind(R.id.telephoneinfo_ll)
    public LinearLayout telephoneinfoLl;

    @Bind(R.id.nodata_tv)
    public TextView nodataTv;


    public HolderTelePhoneInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
