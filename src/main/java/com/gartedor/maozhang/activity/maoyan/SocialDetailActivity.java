/*
 * Shows the detail list of one group chosen in SocialActivity. initView reads the group id, catch
 * id and group name from the Intent extras and shows the name. It then configures the recycler and
 * finally calls loadGroupDetails, which passes catchId and groupId to the detail request. The
 * callback sets the empty layout to loading, error or no-data, or fills the recycler with a
 * SocialDetailAdapter.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.maoyan.SocialDetailAdapter;
import com.gartedor.maozhang.model.maoyan.SocialDetailBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.recyclerview.divider.DividerItemDecoration;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;

public class SocialDetailActivity extends BaseActivity{
    private SocialDetailAdapter adapter;
    private ABaseLinearLayoutManager layoutManager;
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.networkdetail_rv)
    RecyclerView networkdetailRv;
    @Bind(R.id.groupname_tv)
    TextView groupnameTv;

    /**
     * Comes from the "string_extra" extra; it is null when the extra is absent and is passed to
     * the request as it is.
     */
    private String groupId ;
    private String catchId ;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.socialdetail_activity);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        titleBarLayout.title_tv.setText(ResourceUtils.getString(R.string.str_networkdetail));
        layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        networkdetailRv.setLayoutManager(layoutManager);
        networkdetailRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The extras must be read before loadGroupDetails runs, because the request takes these
        // two fields as its arguments.
        groupId = getIntent().getStringExtra("string_extra");
        catchId = getIntent().getStringExtra("catchid");
        String groupName = getIntent().getStringExtra("group_name");
        groupnameTv.setText(groupName);
        // Runs last, after groupId and catchId have been set.
        loadGroupDetails();
    }

    @Override
    @OnClick(R.id.title_left_btn)
    public void onClick(View view) {
        // Only the back button finishes the screen.
        if (view.getId() == R.id.title_left_btn) {
            this.finish();
        }
    }

    /**
     * 获取QQ群详细列表
     */
    private void loadGroupDetails() {
        // The loading state is replaced by the callback with the list, the error state or the
        // no-data state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiManager.getInstance().getQqGroupDetails(new ApiSubscriber<ArrayList<SocialDetailBean>>(null) {

            @Override
            protected void onResponse(ArrayList<SocialDetailBean> result, String msg) {
                // Only the ArrayList itself is checked on the way in, not its element type.
                showGroupDetails(result, msg);
            }

            @Override
            protected void onError(ApiException ex) {
                // The toast shows the exception's display message before the error state is shown.
                MToast.show(ex.getDisplayMessage());
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            protected void showGroupDetails(ArrayList<SocialDetailBean> socialBeans, String msg) {
                // When StringUtils.isNotEmpty rejects the list, no adapter is created and NODATA
                // is set instead of HIDE_LAYOUT.
                if (StringUtils.isNotEmpty(socialBeans)){
                    // Each successful response creates a new adapter over the returned list and
                    // replaces the previous one.
                    adapter = new SocialDetailAdapter(SocialDetailActivity.this, socialBeans,false);
                    networkdetailRv.setAdapter(adapter);
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }else{
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }
        },catchId, groupId);
    }
}
