/*
 * Collects an address from a region picked in a RegionChooseDialog plus typed street detail, saves
 * it through the API, and returns RESULT_OK to the caller. onCreate binds the views and creates
 * the dialog. onRegionChoosed stores the province, city and district and shows them. setController
 * registers both inputs and the save button with the shared InputWatcher. A save click checks the
 * detail's length, and then submitAddress sends the stored parts together with addressId.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.InputWatcher;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.dialog.RegionChooseDialog;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity implements RegionChooseDialog.OnRegionChooseListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    private RegionChooseDialog regionDialog;
    private String province;
    private String city;
    private String district;

    @Bind(R.id.address_et)
    EditText addressEt;
    @Bind(R.id.address_tv)
    TextView addressTv;
    /**
     * Read from the "long_extra" intent extra, and 0 when the extra is absent; it is sent
     * unchanged with the save request.
     */
    private long addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_activity);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        this.addressId = getIntent().getLongExtra("long_extra", 0);
        titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setText(ResourceUtils.getString(R.string.str_save));
        titleBarLayout.title_tv.setText("添加地址");
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColorStateList(R.color.contact_save_selector));
        // The save button starts disabled, and setController hands it to InputWatcher as the
        // submit view.
        titleBarLayout.rightText_tv.setEnabled(false);


        regionDialog = new RegionChooseDialog(this);
        regionDialog.setOnRegionChooseListener(this);

    }


    @Override
    public void setController() {
        super.setController();

        // InputWatcher is reached through a shared instance, so its earlier state is cleared
        // before this screen's input and region text are registered.
        InputWatcher.getInstance().clear();
        InputWatcher.getInstance().watch(addressEt, addressTv);
        InputWatcher.getInstance().setSubmitView(titleBarLayout.rightText_tv);
    }


    @OnClick({R.id.title_left_btn, R.id.rightText_tv, R.id.rl_userinfo_region})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.rightText_tv:
                // Any detail shorter than five characters is refused. For example, a 4-character
                // entry only shows the toast and sends no request, while 5 characters go on to
                // submit.
                if (addressEt.getText().toString().length() < 5) {
                    MToast.show("详细地址信息输入字数太少");
                    return;
                }

                submitAddress();

                break;
            case R.id.rl_userinfo_region:
                // The guard keeps a dialog that is already visible from being shown again.
                if (regionDialog == null || regionDialog.isShowing()) {
                    return;
                }
                regionDialog.show();
                break;
        }
    }

    private void submitAddress() {
        showProgress("address/saveAddressInfoVo", "保存中...");
        // The province, city and district sent are the values last stored by onRegionChoosed, and
        // they are null if no region has been chosen yet.
        ApiManager.getInstance().saveAddressInfo(new ApiSubscriber("address/saveAddressInfoVo") {
            @Override
            protected void onResponse(Object response, String msg) {
                // The response is cast to Boolean, but onSaveSuccess does not use that value.
                onSaveSuccess((Boolean) response, msg);
            }

            @Override
            protected void onError(ApiException ex) {
                // On failure the progress is closed and the screen stays open, so the entered data
                // remains for another attempt.
                MToast.show(ex.getDisplayMessage());
                AddAddressActivity.this.closeProgress();
            }

            protected void onSaveSuccess(Boolean isChanged, String msg) {
                AddAddressActivity.this.closeProgress();

                MToast.show("保存成功");

                // setResult is called before finish, so the launching activity receives RESULT_OK.
                AddAddressActivity.this.setResult(RESULT_OK);
                AddAddressActivity.this.finish();
            }


        }, addressId, province, city, district, addressEt.getText().toString());
    }

    @Override
    public void onRegionChoosed(String province, String city, String district) {
        this.province = province;
        this.city = city;
        // 直辖市的城市名与省份相同
        if(province.equals("北京市")||province.equals("天津市")||province.equals("上海市")||province.equals("重庆市")){
            // For these four municipalities the stored city becomes the province name; for
            // example, picking 上海市 stores city "上海市". The text set below still uses the city
            // argument as chosen.
            this.city = province;
        }
        this.district = district;
        // The label joins the three parts with single spaces, for example "A B C".
        addressTv.setText(StringUtils.concat(province, " ", city, " ", district));
    }

}
