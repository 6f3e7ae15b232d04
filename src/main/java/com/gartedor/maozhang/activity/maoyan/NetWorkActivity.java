/*
 * Fetches a list of network trace records and shows them in a vertical RecyclerView. Tapping an
 * item opens NetDetailActivity with that item's URL. onCreate binds the views and calls initViews,
 * which starts loadNetworks and sets up the layout manager; the adapter is attached only when a
 * non-empty response arrives. loadNetworks moves the EmptyLayout through loading, error, no-data
 * or hidden, and the overlay's refresh click calls it again. Each successful response replaces
 * networkList and the adapter together, so item clicks index into the list the attached adapter
 * shows.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.maoyan.NetWorkAdapter;
import com.gartedor.maozhang.model.maoyan.NetWorkBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块：信息溯源
 */
public class NetWorkActivity extends BaseActivity {
    /**
     * Null until the first non-empty response. It is reassigned with adapter on each later
     * success.
     */
    private List<NetWorkBean> networkList;//列表数据源
    private NetWorkAdapter adapter;
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.network_rv)
    RecyclerView networkRv;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_activity);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * 功能：加载数据，初始化列表及刷新监听
     */
    private void initViews() {
        loadNetworks();
        titleBarLayout.title_tv.setText(ResourceUtils.getString(R.string.str_networkleft));
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        networkRv.setLayoutManager(linearLayoutManager);
        // A refresh click reruns the whole request, which puts the overlay back into loading
        // first.
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNetworks();
            }
        });
    }

    /**
     * @param view view
     *             功能：返回
     */
    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_btn) {
            finish();
        }
    }

    /**
     * 功能：网络溯源列表接口访问
     */
    private void loadNetworks() {
        // NETWORK_LOADING is set before every request, including retries started from the refresh click.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiManager.getInstance().showNetworkTrace(new ApiSubscriber<ArrayList<NetWorkBean>>(null) {
            @Override
            protected void onError(ApiException ex) {
                // networkList and any adapter from an earlier success are left as they were. Only
                // the overlay changes.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onResponse(ArrayList<NetWorkBean> result, String response) {
                // The response string is passed along but handleResult does not read it.
                handleResult(result, response);
            }

            // A null result is treated like onError (NETWORK_ERROR), an empty list gives NODATA, and
            // anything else builds the list and sets HIDE_LAYOUT.
            protected void handleResult(ArrayList<NetWorkBean> result, String response) {
                if (result == null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else if (result.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    networkList = result;
                    adapter = new NetWorkAdapter(NetWorkActivity.this, networkList, false);
                    // Every successful load installs a new adapter, replacing the one from a
                    // previous load such as before a refresh.
                    networkRv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // TextUtils.isEmpty treats null and "" alike, so a tap on an item
                            // without a URL does nothing.
                            if (!TextUtils.isEmpty(networkList.get(position).getUrl())) {
                                Intent intent = new Intent(NetWorkActivity.this, NetDetailActivity.class);
                                // The key matches the one NetDetailActivity.onCreate reads into
                                // its url field.
                                intent.putExtra("string_extra", networkList.get(position).getUrl());
                                startActivity(intent);
                            }
                        }
                    });
                    // HIDE_LAYOUT is set only after the adapter and click listener are attached.
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
            }

        });

    }
}
