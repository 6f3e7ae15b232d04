/*
 * Shows a paged list of entrusted cases. EntrustPresenter fetches each page and reports back
 * through the EntrustInfoView callbacks: rows arrive in setDataToView, footer and empty-state
 * codes arrive through their setters, and removeView reports deleted rows. Scrolling to the end
 * calls onLoadMore, which asks for the next page of eight. Before a search it asks for the plain
 * list; once SearchActivity has returned a non-empty keyword, every request, including retry,
 * paging and reload after a delete, becomes a keyword search. pageNo, keyword and the row list are
 * shared by all of these paths, so a new search or reload resets pageNo to 1 and empties the list
 * before it asks again.
 */
package com.gartedor.maozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.adapter.EntrustInfoAdapter;
import com.gartedor.maozhang.model.EntrustItemBean;
import com.gartedor.maozhang.utils.casedata.EntrustPresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.presenterview.EntrustInfoView;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;
import com.gartedor.maozhang.view.swipemenu.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EntrustInfoActivity extends BaseActivity implements EntrustInfoView, ABaseLinearLayoutManager.onLoadMoreListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.tasklist_rl)
    SwipeMenuRecyclerView tasklistRl;
    private EntrustInfoAdapter adapter;
    private EntrustPresenter presenter;
    /**
     * The list instance handed to the adapter. This class clears it and removes rows from it
     * directly, then notifies the adapter.
     */
    private List<EntrustItemBean> entrustItems;
    /**
     * The page last requested. onLoadMore raises it when it asks, and setFooterStatus(3) lowers
     * it again.
     */
    private int pageNo = 1;
    /**
     * Serves both as the request size and as a threshold: fewer rows than this means there is no
     * next page to ask for, and after a delete it triggers a full reload.
     */
    private final int pageSize = 8;

    /**
     * Null or empty selects loadEntrustList; any other value selects searchEntrustList with this
     * text.
     */
    private String keyword;
    /**
     * The field is shadowed by the parameter of onActivityResult, which is why that method
     * compares against this.requestCode.
     */
    private final int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrustinfo_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        presenter = new EntrustPresenter(this);
        presenter.loadEntrustList(pageNo, pageSize);
        titleBarLayout.setTitleText("委托案件列表");
        titleBarLayout.titleRight_bt.setImageResource(R.mipmap.navigation_bar_icon_search);
        titleBarLayout.titleRight_bt.setVisibility(View.VISIBLE);

        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setOnLoadMoreListener(tasklistRl, this, null);
        tasklistRl.setLayoutManager(manager);
        entrustItems = new ArrayList<>();
        adapter = new EntrustInfoAdapter(this, entrustItems, true, presenter);
        manager.setAdapter(adapter);
        manager.setOnLoadMoreListener(tasklistRl, this, null);
        tasklistRl.setAdapter(adapter);

        // Retry asks again for the current pageNo, not for page 1, and uses the search whenever a
        // keyword is set.
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(keyword)){
                    presenter.searchEntrustList(pageNo, pageSize,keyword);
                }else{
                    presenter.loadEntrustList(pageNo, pageSize);
                }

            }
        });
    }

    @OnClick({R.id.title_left_btn, R.id.title_right_bt})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_btn) {
            finish();
        } else if (view.getId() == R.id.title_right_bt) {
            Intent intent = new Intent(this, SearchActivity.class);
            //标识4-委托案件列表
            intent.putExtra("int_extra", 4);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search that is cancelled, or that returns no data, leaves the current list and keyword
        // unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == this.requestCode && data != null){
            keyword = data.getStringExtra("string_extra");
            if(!TextUtils.isEmpty(keyword)){
                // Resetting to page 1 and emptying the rows first means the search results replace
                // the old list instead of being appended to it.
                pageNo = 1;
                entrustItems.clear();
                adapter.notifyDataSetChanged();
                presenter.searchEntrustList(pageNo, pageSize,keyword);
            }
        }
    }

    @Override
    public void setEmptyLayoutStatus(int statusCode) {
        emptyLayout.setErrorType(statusCode);
    }


    @Override
    public void setDataToView(List<EntrustItemBean> entrustItems) {
        // Rows are appended, so each page lands after the ones already shown.
        adapter.addData(entrustItems);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setFooterStatus(int status) {
        // Lowering pageNo undoes the increment made in onLoadMore, so the next scroll asks for the
        // same page again. For example, a request for page 3 followed by status 3 leaves pageNo at
        // 2, and the next onLoadMore asks for page 3 once more.
        if (status == 3) {
            pageNo--;
        }
        adapter.setLoadStatus(status);
    }

    @Override
    public void removeView(int position) {
        // The row is removed locally first. With 12 rows, one delete leaves 11 and nothing more
        // happens. With 8 rows, one delete leaves 7, below pageSize, so the whole list is cleared
        // and page 1 is fetched again.
        entrustItems.remove(position);
        adapter.notifyItemRemoved(position);
        if (entrustItems.size() < pageSize) {
            entrustItems.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            if(!TextUtils.isEmpty(keyword)){
                presenter.searchEntrustList(pageNo, pageSize, keyword);
            }else{
                presenter.loadEntrustList(pageNo, pageSize);
            }

        }
    }

    @Override
    public void showLoadingProgress(String tag,String msg) {
        showProgress(tag,msg);
    }

    @Override
    public void closeLoadingProgress() {
        closeProgress();
    }


    @Override
    public void onLoadMore() {
        // If the first page came back short, for example 5 rows, there is no next page and
        // scrolling does nothing.
        if (entrustItems.size() >= pageSize) {
            // While the adapter reports status 4, no further page is requested, and pageNo rises
            // only with a request.
            if (adapter.getLoadStatus() != 4) {
                pageNo++;
                // The loading footer is shown only for pages after the first.
                if (pageNo != 1) {
                    if (adapter != null) {
                        setFooterStatus(1);
                    }
                }
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.searchEntrustList(pageNo, pageSize, keyword);
                } else {
                    presenter.loadEntrustList(pageNo, pageSize);
                }
            }
        }
    }
}
