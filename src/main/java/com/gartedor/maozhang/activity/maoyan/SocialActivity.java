/*
 * Shows a list of social groups fetched from the server and opens a detail screen for a tapped
 * group. onCreate binds the views and then initView starts the request and sets up the recycler.
 * The response callback either switches the empty layout to a loading, error or no-data state or
 * builds a SocialAdapter over the returned list. That same list is kept in socialBeans so
 * onItemClick can copy the tapped group's name, catch id and group id into the Intent extras that
 * SocialDetailActivity reads.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.maoyan.SocialAdapter;
import com.gartedor.maozhang.model.maoyan.SocialBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.recyclerview.divider.DividerItemDecoration;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SocialActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.social_rv)
    RecyclerView socialRv;
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    private ABaseLinearLayoutManager layoutManager;

    private SocialAdapter socialAdapter;
    /**
     * Stays null until the first non-empty response. The item listener is attached only after this
     * field is assigned, so onItemClick reads the list the adapter shows.
     */
    private List<SocialBean> socialBeans;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_activity);
        // Binding has to run before initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts the first load. The refresh button on the empty layout repeats it, and each
        // successful reload replaces both the list and the adapter.
        loadSocialGroups();
        titleBarLayout.title_tv.setText(ResourceUtils.getString(R.string.str_social));
        layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        socialRv.setLayoutManager(layoutManager);
        socialRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSocialGroups();
            }
        });
    }

    @Override
    @OnClick(R.id.title_left_btn)
    public void onClick(View view) {
        // The id check keeps the finish limited to the back button, even if this handler is
        // attached to other views.
        if (view.getId() == R.id.title_left_btn) {
            this.finish();
        }
    }

    /**
     * 获取QQ群列表
     */
    private void loadSocialGroups() {
        // The loading state is shown until the callback replaces it with the list, the error state
        // or the no-data state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiManager.getInstance().getQqGroupList(new ApiSubscriber<ArrayList<SocialBean>>(null) {

            @Override
            protected void onResponse(ArrayList<SocialBean> result, String msg) {
                // Only the ArrayList itself is checked on the way in. A wrong element type
                // fails later, in the adapter or in onItemClick.
                showSocialGroups(result, msg);
            }

            @Override
            protected void onError(ApiException ex) {
                // The toast shows the exception's display message, and the error state leaves the
                // refresh button available for a retry.
                MToast.show(ex.getDisplayMessage());
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            protected void showSocialGroups(ArrayList<SocialBean> socialBeans, String msg) {
                // A missing or empty list shows the no-data state.
                if (socialBeans == null || socialBeans.isEmpty()) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    return;
                }
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // The list is stored first, so that position indexes in onItemClick match the rows
                // the new adapter displays.
                SocialActivity.this.socialBeans = socialBeans;
                socialAdapter = new SocialAdapter(SocialActivity.this, SocialActivity.this.socialBeans,false);
                socialRv.setAdapter(socialAdapter);
                // The listener is set on each new adapter, because every reload creates a fresh
                // one.
                socialAdapter.setOnItemClickListener(SocialActivity.this);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, SocialDetailActivity.class);
        // The group id travels under the key "string_extra"; SocialDetailActivity reads these same
        // three keys.
        intent.putExtra("group_name",socialBeans.get(position).getQq_group_name());
        intent.putExtra("catchid",socialBeans.get(position).getCatch_id());
        intent.putExtra("string_extra",socialBeans.get(position).getQq_group_id());
        startActivity(intent);
    }
}
