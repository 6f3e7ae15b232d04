/*
 * Lists forum entries fetched through ApiManager, and opens ForumDetailActivity with the tapped
 * entry. initView starts the request first and then configures the RecyclerView's vertical layout
 * manager and divider. The adapter is attached only in the success callback. EmptyLayout shows
 * loading while the request runs, then either an error state or nothing once the list is shown.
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
import com.gartedor.maozhang.adapter.maoyan.ForumAdapter;
import com.gartedor.maozhang.model.maoyan.ForumBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.recyclerview.divider.DividerItemDecoration;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

//论坛页面
public class ForumActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout; //标题栏布局
    @Bind(R.id.forum_rv)
    RecyclerView forumRv;   //论坛相关列表
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout; //空布局

    private ForumAdapter forumAdapter; //论坛相关列表适配器
    private ABaseLinearLayoutManager layoutManager;
    /**
     * Null until the request succeeds; onItemClick looks up the tapped bean in it by adapter
     * position.
     */
    private List<ForumBean> forumList; //论坛相关数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        //1.获取论坛相关数据
        loadForums();

        titleBarLayout.title_tv.setText(ResourceUtils.getString(R.string.str_forum));

        //2.初始化列表
        layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Only the layout manager is attached here; the adapter arrives with the response, so the
        // list stays empty until then.
        forumRv.setLayoutManager(layoutManager);
        forumRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    //网络请求获取论坛相关列表
    private void loadForums() {
        // Loading state first; it is replaced by NETWORK_ERROR in onError, or by HIDE_LAYOUT once
        // the list is shown.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiManager.getInstance().getForumList(new ApiSubscriber<ArrayList<ForumBean>>(null) {
            @Override
            protected void onResponse(ArrayList<ForumBean> result, String resultDesc) {
                // The elements are not checked; anything but an ArrayList throws
                // ClassCastException before this runs.
                showForums(result, resultDesc);
            }

            @Override
            protected void onError(ApiException apiEx) {
                // On failure only the empty layout changes; no adapter is attached and forumList
                // stays null.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            //展示论坛相关列表
            protected void showForums(ArrayList<ForumBean> forumList, String resultDesc) {
                // Stored on the activity so onItemClick can look up beans; the adapter is given
                // this same list.
                ForumActivity.this.forumList = forumList;
                forumAdapter = new ForumAdapter(ForumActivity.this, ForumActivity.this.forumList,
                        false);

                forumRv.setAdapter(forumAdapter);

                // The listener is set after setAdapter; taps arrive in onItemClick as adapter
                // positions.
                forumAdapter.setOnItemClickListener(ForumActivity.this);

                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    @Override
    public void onItemClick(int position) { //跳转论坛详情页
        Intent intent = new Intent(this, ForumDetailActivity.class);
        // The key must match the one ForumDetailActivity reads; the ForumBean travels as a
        // Parcelable.
        intent.putExtra("parcelable_extra", forumList.get(position));
        startActivity(intent);
    }
}
