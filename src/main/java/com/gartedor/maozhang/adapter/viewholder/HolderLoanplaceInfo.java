/*
 * Holds the company text view and the loan-place list of one layout; ButterKnife fills them when
 * the constructor binds the given view.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

/**
 * 借款信息 viewholder
 *
 */
public class HolderLoanplaceInfo {

    @Bind(R.id.tv_loanplace_company)
    public TextView tvLoanplaceCompany;

    @Bind(R.id.lv_loanplace)
    public ListView lvLoanplace;

    public HolderLoanplaceInfo(View view) {
        ButterKnife.bind(this, view);
    }

}
