/*
 * Shows the contacts list of a case and opens a contact's detail screen when a row is tapped. The
 * constructor binds the views, casts the given context to an Activity and keeps the contacts list
 * with the user and overdue beans for later taps.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.mine.CaseContactInfoActivity;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.model.caselist.UsernInfoBean;

import java.util.List;

/**
 * 联系人 viewholder
 *
 */
public class HolderContactsInfo {
    @Bind(R.id.contactinfo_lv)
    public ListView contactinfoLv;

    @Bind(R.id.nodata_tv)
    public TextView nodataTv;


    private Activity activity;

    private List<ContactsInfoBean> contactInfos;
    private UsernInfoBean usernInfo;
    private ExceedInfoBean exceedInfo;


    public HolderContactsInfo(View view, Context context, List<ContactsInfoBean> contactInfos, UsernInfoBean usernInfo, ExceedInfoBean exceedInfo) {
        ButterKnife.bind(this, view);
        // Throws ClassCastException unless context is an Activity, which startActivityForResult
        // below needs.
        activity = (Activity) context;
        this.contactInfos=contactInfos;
        this.usernInfo=usernInfo;
        this.exceedInfo=exceedInfo;
    }

    @OnItemClick({R.id.contactinfo_lv})
    public void onItemClick(int position){
        // Only contacts of type 2 or 3 open details; taps on any other type are ignored.
        if(contactInfos.get(position).getType()==3||contactInfos.get(position).getType()==2){
            Intent intent = new Intent(activity,CaseContactInfoActivity.class);

            // The contact id travels as a plain extra, while the two beans go into a Bundle as
            // Serializable values.
            intent.putExtra("string_extra", contactInfos.get(position).getContactId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("parcelable_extra", usernInfo);
            bundle.putSerializable("list_extra", exceedInfo);
            intent.putExtras(bundle);
            // Request code 10 lets the host activity pick out this result in its onActivityResult.
            activity.startActivityForResult(intent, 10);
        }
    }



}
