/*
 * Shows a borrower's personal and loan details for one address, lets the user pick a contact and
 * visit goals, and submits a visit application. onCreate binds the views, then initData reads
 * beans from the launching Intent, fills the texts, sets up single-select contact tags and
 * multi-select goal tags, starts loading goal names, and centers the map when the address has
 * coordinates. The tag listeners store the chosen contact and goal indexes in fields that
 * submitApply later validates and sends. Map lifecycle calls are forwarded from onPause, onResume
 * and onDestroy.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.mine.EntrustInfoActivity;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.model.caselist.AddressInfoBean;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.model.caselist.UsernInfoBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ActivityStack;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.flowtag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址信息
 */
public class AddressInfoActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.loantime_tv)
    TextView loantimeTv;
    @Bind(R.id.idnum_tv)
    TextView idnumTv;
    @Bind(R.id.loanmoney_tv)
    TextView loanmoneyTv;
    @Bind(R.id.collectionmoney_tv)
    TextView collectionmoneyTv;
    @Bind(R.id.loancompany_tv)
    TextView loancompanyTv;
    @Bind(R.id.addresscontact_ftl)
    FlowTagLayout addresscontactFtl;
    @Bind(R.id.addressgoal_ftl)
    FlowTagLayout addressgoalFtl;
    @Bind(R.id.inputname_et)
    EditText inputnameEt;
    @Bind(R.id.inputphone_et)
    EditText inputphoneEt;
    @Bind(R.id.inputtip_et)
    EditText inputtipEt;
    @Bind(R.id.baidu_mv)
    MapView baiduMv;
    @Bind(R.id.apply_tv)
    TextView applyTv;
    @Bind(R.id.scrolliew_sv)
    ScrollView scrolliewSv;
    @Bind(R.id.addresstype_tv)
    TextView addresstypeTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Assigned only in showLocation, so it stays null whenever the address lacks usable
     * coordinates.
     */
    private BaiduMap baiduMap;
    private UsernInfoBean userInfo;
    private ArrayList<ContactsInfoBean> contactsList;
    private AddressInfoBean addressInfo;
    private ExceedInfoBean exceedInfo;
    /**
     * Goal labels from the server. handleGoals fills this only when a non-empty list arrives, and
     * getGoalsText looks names up in it by the stored tag positions.
     */
    private List<String> goalNames;
    private TextListAdapter goalAdapter;
    /**
     * The last list the goal tag layout passed to its listener. It stays null until that listener
     * first fires.
     */
    private List<Integer> selectedGoalIndexes;

    /**
     * Name, phone, id and relation of the contact last picked from the tags. submitApply compares
     * the typed name and phone with the first two to decide whether the id and relation still
     * apply.
     */
    private String contactName;
    private String contactPhone;
    /**
     * 0 means no known contact. submitApply sets it back to 0 when the inputs no longer match the
     * picked contact.
     */
    private Long contactId=0l;
    private String contactRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addressinfo_activity);
        // Binding must come before initData, because initData dereferences the bound fields
        // straight away.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The Intent has to carry the user, overdue and address beans and the contacts list under
     * these keys, since each one is used below without a check.
     */
    private void initData() {
        titleBarLayout.setTitleText("地址信息");

        userInfo = (UsernInfoBean) getIntent().getSerializableExtra("usernInfoBean");
        exceedInfo = (ExceedInfoBean) getIntent().getSerializableExtra("exceedInfoBean");
        contactsList = getIntent().getParcelableArrayListExtra("contactsInfoBeanArrayList");
        addressInfo =(AddressInfoBean) getIntent().getSerializableExtra("addressinfobean");

        titleBarLayout.titleTop.setVisibility(View.GONE);
        nameTv.setText(userInfo.getUserName());
        sexTv.setText(userInfo.getUserSex());
        // The male avatar is chosen only on an exact match with this literal; any other value,
        // including an empty one, gets the female avatar.
        if(userInfo.getUserSex().equals("男")){
            ivIcon.setImageResource(R.mipmap.case_default_avater_man);
        }else {
            ivIcon.setImageResource(R.mipmap.case_default_avater_woman);
        }
        loantimeTv.setText(exceedInfo.getLoanTime());
        idnumTv.setText(userInfo.getIdNumber());
        loanmoneyTv.setText(StringUtils.concat("", exceedInfo.getLoanNumber()));
        // Concatenating with an empty string hands setText a String, so the number is shown as
        // text rather than being taken as a resource id.
        collectionmoneyTv.setText(exceedInfo.getExceedNum() + "");
        loancompanyTv.setText(exceedInfo.getLoanPlace());

        // single selection
        addresscontactFtl.setTagCheckedMode(1);
        // Names are built in list order, so a tag's position equals its index in contactsList,
        // which the listener below relies on.
        List<String> contactNames = getContactNames(contactsList);
        TextListAdapter<String> contactNameAdapter = new TextListAdapter<>(this, R.layout.item_addresscontact_flowtag);
        addresscontactFtl.setAdapter(contactNameAdapter);
        contactNameAdapter.setItems(contactNames);
        addresscontactFtl.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // One selected tag copies that contact into the inputs and the fields. An empty
                // selection clears only the inputs and keeps the stored contact, and submitApply
                // then sees the mismatch and drops the id and relation.
                if (selectedList.size() == 1) {
                    inputnameEt.setText(contactsList.get(selectedList.get(0)).getContactsName());
                    inputphoneEt.setText(contactsList.get(selectedList.get(0)).getContactsPhone());

                    AddressInfoActivity.this.contactName =contactsList.get(selectedList.get(0)).getContactsName();
                    AddressInfoActivity.this.contactPhone=contactsList.get(selectedList.get(0)).getContactsPhone();
                    AddressInfoActivity.this.contactId=contactsList.get(selectedList.get(0)).getContactId();
                    AddressInfoActivity.this.contactRelation=contactsList.get(selectedList.get(0)).getContactsRelation();

                }else if(selectedList.size()==0){
                    inputnameEt.setText("");
                    inputphoneEt.setText("");
                }
            }
        });

        //上访目标 (multiple selection)
        addressgoalFtl.setTagCheckedMode(2);
        // The adapter starts with no items; loadGoals fills it once the response arrives.
        goalAdapter = new TextListAdapter<>(this, R.layout.item_addressgoal_flowtag);
        addressgoalFtl.setAdapter(goalAdapter);

        addressgoalFtl.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The layout's list object is kept as-is, and getGoalsText reads it at submit
                // time.
                selectedGoalIndexes = selectedList;
            }
        });

        addresstypeTv.setText(addressInfo.getType());

        // The call is asynchronous, so the goal tags appear only after the server replies.
        loadGoals();

        // When the address is empty, the text the layout defines for addressTv stays in place.
        if(!TextUtils.isEmpty(addressInfo.getAddress())){
            addressTv.setText(addressInfo.getAddress());
        }

        //地图处理
        if(addressInfo.getLat()!=-1 && addressInfo.getLng()!=-1&&addressInfo.getLat()!=0&&addressInfo.getLng()!=0){
            // A latitude or longitude of -1 or 0 counts as no position. For example, lat 0 with
            // lng 116 skips the map, and baiduMap stays null.
            showLocation(addressInfo);
        }

    }



    @Override
    @OnClick({R.id.apply_tv, R.id.title_left_btn})
    public void onClick(View view) {
        // Only the two bound ids are handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.apply_tv:
                submitApply();
                break;
        }
    }

    /**
     * Maps each contact to its name in the same order; an empty list produces no tags.
     */
    private List<String> getContactNames(ArrayList<ContactsInfoBean> contactsInfoBeanList) {
        List<String> contactNames = new ArrayList<>();
        for (ContactsInfoBean contactsInfoBean : contactsInfoBeanList) {
            contactNames.add(contactsInfoBean.getContactsName());
        }
        return contactNames;
    }



    /**
     * Turns on the map layers, feeds the address to the map as a location fix so the location
     * layer draws a marker there, animates the camera onto it, and lets the map take drags while
     * it sits inside the scroll view.
     */
    private void showLocation(AddressInfoBean addressInfo) {
        baiduMap = baiduMv.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setTrafficEnabled(true);

        baiduMap.setIndoorEnable(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置显示3D图
        baiduMap.setBuildingsEnabled(true);

        // NORMAL mode keeps the camera from following the marker, true enables the direction
        // indicator, and null keeps the default marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // The stored coordinates are passed in as though they were the device's own location, with
        // fixed accuracy and direction values.
        MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(10)
                        .direction(100).latitude(addressInfo.getLat())
                        .longitude(addressInfo.getLng()).build();

        baiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(addressInfo.getLat(), addressInfo.getLng());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(36.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));

        // let the map receive touch gestures inside the scroll view until the finger is lifted
        baiduMv.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On every event except ACTION_UP the scroll view is told not to intercept, so
                // dragging pans the map instead of scrolling the page. Lifting the finger hands
                // scrolling back. Returning false still lets the map handle the event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrolliewSv.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrolliewSv.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    @Override
    protected void onPause() {
        // The null check matters because onDestroy sets baiduMv to null.
        if (baiduMv != null) {
            baiduMv.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (baiduMv != null) {
            baiduMv.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (baiduMv != null) {
            // baiduMap stays null when the address had no position and the map was never set up.
            if (baiduMap != null) {
                baiduMap.setMyLocationEnabled(false);
            }
            baiduMv.onDestroy();
            // Nulling the field makes any later lifecycle call skip the map view.
            baiduMv = null;
        }
        super.onDestroy();
    }

    /**
     * The checks run in order, and the first failure shows its toast and returns, so the user sees
     * one message at a time.
     */
    private void submitApply() {
        //check params
        if (TextUtils.isEmpty(inputnameEt.getText().toString())) {
            MToast.show("请填写上访姓名");
            return;
        }

        if (TextUtils.isEmpty(inputphoneEt.getText().toString())) {
            MToast.show("请填写上访电话");
            return;
        }

        if (TextUtils.isEmpty(inputtipEt.getText().toString())) {
            MToast.show("请填写上访备注");
            return;
        }

        if (!StringUtils.isNotEmpty(selectedGoalIndexes)) {
            MToast.show("请选择上访目标");
            return;
        }

        // If no contact was picked, or the name or phone was edited afterwards, equals fails and
        // the request goes out as a free-form contact with id 0 and an empty relation. For
        // example, changing one digit of a picked phone drops the contact's id.
        if(!inputnameEt.getText().toString().equals(contactName)||!inputphoneEt.getText().toString().equals(contactPhone)){
            contactId=0l;
            contactRelation="";
        }

        // The progress dialog is keyed by the request path, and both the response and error paths
        // close it.
        showProgress("outbound/saveApplyOutBound", "正在发布...");
        // The Intent's long_extra value is sent as the first argument, and it is 0 when the extra
        // is missing. The typed name, phone and note are read from the inputs at call time.
        ApiManager.getInstance().saveApplyOutBound(
                new ApiSubscriber<Boolean>("outbound/saveApplyOutBound") {
                    @Override
                    protected void onResponse(Boolean result, String msg) {
                        handleSaveResult(result,msg);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        MToast.show(e.getDisplayMessage());
                        AddressInfoActivity.this.closeProgress();
                    }

                    protected void handleSaveResult(Boolean result, String msg) {
                        // The dialog is closed before branching, so it is dismissed on both
                        // success and failure.
                        AddressInfoActivity.this.closeProgress();
                        if (result) {
                            ActivityStack.finishAboveMain();
                            startActivity(new Intent(AddressInfoActivity.this,
                                    EntrustInfoActivity.class));
                        } else {
                            MToast.show("发布失败");
                        }
                    }
                },
                getIntent().getLongExtra("long_extra", 0l),
                contactId,
                inputnameEt.getText().toString(),
                contactRelation,
                inputphoneEt.getText().toString(),
                getGoalsText(),
                inputtipEt.getText().toString(),
                userInfo.getBatchId(), userInfo.getSrcOrgId(),
                addressInfo);
    }

    /**
     * Appends each selected name followed by a comma, then cuts off the last character. For
     * example, indexes [2, 0] over goals [A, B, C] give "C,A". The trim needs at least one
     * appended name, which the goal check in submitApply ensures before this runs.
     */
    private String getGoalsText() {
        StringBuilder result = new StringBuilder();
        for (Integer index : selectedGoalIndexes) {
            result.append(goalNames.get(index)).append(",");
        }
        return result.toString().substring(0, result.toString().length() - 1);
    }

    /**
     * If the result is empty or the request fails, the goal tags stay empty. No goal can then be
     * selected, so submitApply stops at its goal check.
     */
    private void loadGoals() {
        showProgress(null, null);
        ApiManager.getInstance().initApplyOutBound(
                new ApiSubscriber<ArrayList<String>>(null) {
                    @Override
                    protected void onResponse(ArrayList<String> result, String msg) {
                        handleGoals(result,msg);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        AddressInfoActivity.this.closeProgress();
                        MToast.show(e.getDisplayMessage());
                    }

                    protected void handleGoals(ArrayList<String> result, String msg) {
                        AddressInfoActivity.this.closeProgress();
                        if (StringUtils.isNotEmpty(result)) {
                            goalNames = result;
                            goalAdapter.setItems(goalNames);
                        } else {
                            MToast.show("上访目标获取失败");
                        }
                    }
                });
    }
}
