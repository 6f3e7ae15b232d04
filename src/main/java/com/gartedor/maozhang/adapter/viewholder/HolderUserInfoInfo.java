/*
 * Holds the views of one basic user-info section: name, age, marriage, id number, time, sex and a
 * user icon. All of them are assigned when the constructor binds the given view with ButterKnife.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

/**
 * 用户基本信息 viewholder
 *
 */
public class HolderUserInfoInfo {

    @Bind(R.id.tv_casedetails_name)
    public TextView tvCasedetailsName;
    @Bind(R.id.tv_casedetails_age)
    public TextView tvCasedetailsAge;
    @Bind(R.id.tv_casedetails_marriage)
    public TextView tvCasedetailsMarriage;
    @Bind(R.id.tv_casedetails_idnum)
    public TextView tvCasedetailsIdnum;
    @Bind(R.id.tv_casedetails_time)
    public TextView tvCasedetailsTime;
    @Bind(R.id.tv_casedetails_sex)
    public TextView tvCasedetailsSex;
    @Bind(R.id.iv_user_icon)
    public ImageView ivUserIcon;


    public HolderUserInfoInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
