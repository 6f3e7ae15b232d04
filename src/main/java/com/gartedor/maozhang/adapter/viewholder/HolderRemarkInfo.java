/*
 * Holds the remark text view and the tag layout of one remark section; both are assigned when the
 * constructor binds the given view.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

/**
 * 备注 viewholder
 *
 */
public class HolderRemarkInfo {

    @Bind(R.id.tv_remark_content)
    public TextView tvRemarkContent;

    @Bind(R.id.ftl_remark_layout)
    public FlowTagLayout ftlRemarkLayout;


    public HolderRemarkInfo(View view) {
        ButterKnife.bind(this, view);
    }

}
