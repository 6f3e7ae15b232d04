/*
 * Shows the address list of a case and acts on taps on its rows. The constructor binds the views
 * with ButterKnife and keeps the case data it is given. It also registers itself as the navigation
 * callback on the LocationNavigator singleton. A tap first checks that the row has usable
 * coordinates. Contact type 3 then opens AddressInfoActivity with the case data, while types 1 and
 * 2 start navigation behind a progress dialog that onSuccess or onFailure closes.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.AddressInfoActivity;
import com.gartedor.maozhang.model.caselist.AddressInfoBean;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.model.caselist.UsernInfoBean;
import com.gartedor.maozhang.utils.LocationNavigator;
import com.gartedor.maozhang.view.InnerListView;
import com.gartedor.maozhang.view.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址信息viewholder
 *
 */
public class HolderAddressInfo implements LocationNavigator.NavigationCallback {


    /**
     * Must be a BaseActivity, because the navigation branch and both callbacks cast it to
     * BaseActivity or Activity.
     */
    private Context context;


    @Bind(R.id.addressinfo_lv)
    public InnerListView addressInfoLv;

    @Bind(R.id.nodata_tv)
    public TextView nodataTv;
    private List<AddressInfoBean> addressInfos;
    private UsernInfoBean usernInfo;
    private ExceedInfoBean exceedInfo;
    private ArrayList<ContactsInfoBean> contactsInfos;
    private long caseId;

    public HolderAddressInfo(View view, Context context, List<AddressInfoBean> addressInfos, UsernInfoBean usernInfo, ExceedInfoBean exceedInfo, ArrayList<ContactsInfoBean> contactsInfos, long caseId) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.addressInfos = addressInfos;
        this.usernInfo=usernInfo;
        this.exceedInfo=exceedInfo;
        this.contactsInfos=contactsInfos;
        this.caseId=caseId;
        // 设置导航回调
        LocationNavigator.getInstance().setListener(this);

    }


    @OnItemClick({R.id.addressinfo_lv})
    public void onItemClick(int position){
        // A latitude or longitude of 0.0 or -1.0 counts as unset. For example, lat 30.5 with lng
        // 0.0 skips to the else branch and only shows a toast.
        if(addressInfos.get(position).getLat() !=0.0 &&addressInfos.get(position).getLng()!=-1.0&&addressInfos.get(position).getLat()!=-1.0&&addressInfos.get(position).getLng()!=0.0){
            Intent intent ;
            // Type 3 builds the intent with the case id, the three case beans and the tapped
            // address as extras under the keys below.
            if(addressInfos.get(position).getContactType()==3){

                intent = new Intent(context, AddressInfoActivity.class);
                intent.putExtra("long_extra",caseId);
                intent.putExtra("usernInfoBean",usernInfo);
                intent.putExtra("exceedInfoBean",exceedInfo);
                intent.putExtra("contactsInfoBeanArrayList",contactsInfos);
                intent.putExtra("addressinfobean",addressInfos.get(position));
            }else if(addressInfos.get(position).getContactType()==1||addressInfos.get(position).getContactType()==2){
                ((BaseActivity)context).showProgress(null, "导航初始化中...");
                // The dialog shown just above stays open until LocationNavigator calls onSuccess
                // or onFailure on this holder.
                if (BaiduNaviManager.isNaviInited()) {
                    // 导航引擎已被初始化，直接导航
                    LocationNavigator.getInstance().launchNavigation((Activity) context, addressInfos.get(position).getLat(), addressInfos.get(position).getLng());
                } else {
                    // When the navigation engine is not yet initialised, startNavigation is called
                    // instead of launchNavigation.
                    LocationNavigator.getInstance().startNavigation((Activity) context, addressInfos.get(position).getLat(), addressInfos.get(position).getLng());
                }
                // The navigation branch starts no activity, so a null intent makes the
                // startActivity check below skip it.
                intent=null;
            }else{
                // Any other contact type does nothing on tap.
                intent=null;
            }


            if(intent!=null){
                context.startActivity(intent);
            }
        }else{

            // The toast text depends on the type: type 3 says the task cannot be published, and
            // other types say navigation is not possible.
            if(addressInfos.get(position).getContactType()==3){
                MToast.show("由于地址不够精确，所以不能发布此任务");
            }else{
                MToast.show("由于地址不够精确，所以不能够导航");
            }



        }








    }

    /**
     * Closes the progress dialog opened in onItemClick once navigation reports success.
     */
    @Override
    public void onSuccess() {
        ((BaseActivity)context).closeProgress();
    }

    /**
     * Closes the dialog and shows the failure message as a toast.
     */
    @Override
    public void onFailure(String msg) {
        ((BaseActivity)context).closeProgress();
        MToast.show(msg);

    }
}
