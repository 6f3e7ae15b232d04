/*
 * Holds the eight text views of one overdue-details layout, covering the count, the loan place,
 * time, number and period, and the status, time and fine. ButterKnife assigns all of them during
 * the constructor's bind call.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

/**
 * 逾期viewholder
 *
 */
public class HolderOverdueInfo {

    @Bind(R.id.tv_overdue_exceednum)
    public TextView tvOverdueExceednum;
    @Bind(R.id.tv_overdue_loanplace)
    public TextView tvOverdueLoanplace;
    @Bind(R.id.tv_overdue_loantime)
    public TextView tvOverdueLoantime;
    @Bind(R.id.tv_overdue_loannumber)
    public TextView tvOverdueLoannumber;
    @Bind(R.id.tv_overdue_loanperiod)
    public TextView tvOverdueLoanperiod;
    @Bind(R.id.tv_overdue_exceedstatus)
    public TextView tvOverdueExceedstatus;
    @Bind(R.id.tv_overdue_exceedtime)
    public TextView tvOverdueExceedtime;
    @Bind(R.id.tv_overdue_exceedfine)
    public TextView tvOverdueExceedfine;

    public HolderOverdueInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
