/*
 * Lists the user's tasks page by page in two tabs, unfinished and finished. MyTaskPresenter
 * fetches the data and calls back through the MyTaskListView methods. The activity keeps the
 * paging state: pageIndex, a fixed pageSize of 8, taskList for the adapter and an optional search
 * keyword. Every request passes the selected tab position plus one as the task type, so the first
 * tab asks for 1 and the second for 2. Tab switches, results from the detail or search screen, row
 * removals and load-more either reset or advance this state, then call loadTaskList, or
 * searchTaskList when a keyword is set.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.MyTasklistAdapter;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.utils.casedata.MyTaskPresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.presenterview.MyTaskListView;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;
import com.gartedor.maozhang.view.swipemenu.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyTasklistActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, BaseRecyclerAdapter
        .OnItemClickListener, MyTaskListView, ABaseLinearLayoutManager.onLoadMoreListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.tasklist_tl)
    TabLayout tasklistTl;
    @Bind(R.id.tasklist_rl)
    SwipeMenuRecyclerView tasklistRl;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private MyTasklistAdapter adapter;

    /**
     * Handed to the adapter at construction. The activity clears it or removes from it and then
     * notifies the adapter; onItemClick and removeView index into it by adapter position.
     */
    private List<TaskItemBean> taskList;

    /**
     * 1-based number of the page last requested. onLoadMore raises it, a status of 3 in
     * setFooterStatus lowers it by one, and every reset sets it back to 1.
     */
    private int pageIndex = 1;

    /**
     * Also serves as a threshold. A first page shorter than 8 marks the end with status 4,
     * removeView reloads when fewer than 8 remain, and onLoadMore needs at least 8 listed.
     */
    private final int pageSize = 8;

    private MyTaskPresenter presenter;

    /**
     * Null or empty means the plain list, otherwise the search query. TextUtils.isEmpty treats
     * null and "" alike, so the starting null counts as no search.
     */
    private String keyword;

    private final int detailRequestCode = 1;    //详情请求码

    private final int searchRequestCode = 2;    //搜索请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytasklist_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        presenter = new MyTaskPresenter(this);
        tasklistTl.addTab(tasklistTl.newTab().setText("未完成"), true);
        tasklistTl.addTab(tasklistTl.newTab().setText("已完成"));
        // The first tab was added with selected set to true, so this first request asks for type
        // 1. The tab listener is attached only afterwards, so adding the tabs does not reach
        // onTabSelected and start a second load.
        presenter.loadTaskList(pageIndex, pageSize, tasklistTl.getSelectedTabPosition() + 1);
        tasklistTl.setOnTabSelectedListener(this);
        titleBarLayout.setTitleText("任务列表");
        titleBarLayout.titleRight_bt.setImageResource(R.mipmap.navigation_bar_icon_search);
        titleBarLayout.titleRight_bt.setVisibility(View.VISIBLE);
        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setOnLoadMoreListener(tasklistRl, this,null);
        tasklistRl.setLayoutManager(manager);
        taskList = new ArrayList<>();
        adapter = new MyTasklistAdapter(this, taskList, true, presenter);
        manager.setAdapter(adapter);
        manager.setOnLoadMoreListener(tasklistRl, this,null);
        tasklistRl.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the current query with the current pageIndex rather than resetting
                // to page 1: a search when a keyword is set, the plain list otherwise.
                if (TextUtils.isEmpty(keyword))
                    presenter.loadTaskList(pageIndex, pageSize, tasklistTl.getSelectedTabPosition() + 1);
                else
                    presenter.searchTaskList(pageIndex, pageSize, keyword, tasklistTl.getSelectedTabPosition() + 1);
            }
        });
    }

    @OnClick({R.id.title_left_btn, R.id.title_right_bt})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn)
            finish();
        else if (v.getId() == R.id.title_right_bt) {
            // The search screen is started for result; the keyword it returns under string_extra
            // is read in onActivityResult.
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("int_extra", 2);
            startActivityForResult(intent, searchRequestCode);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // select() in setDataToView also lands here. A reload runs only when the empty layout is
        // not loading and the load status is not 1. It drops any search keyword and restarts at page 1.
        if (emptyLayout.getErrorType() != EmptyLayout.NETWORK_LOADING && adapter.getLoadStatus() != 1) {
            keyword = "";
            taskList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            presenter.loadTaskList(pageIndex, pageSize, tasklistTl.getSelectedTabPosition() + 1);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(final int position) {
        // The detail screen gets the task's status, its task id under UserPrefs.TASKID_KEY and its
        // case id. It is started for result so that a RESULT_OK return reloads the list.
        Intent intent = new Intent(this, CaseDetailsActivity.class);
        intent.putExtra("int_extra", 2);
        long caseId = taskList.get(position).getCaseId();
        long taskId = taskList.get(position).getTaskId();
        intent.putExtra("taskstatus", taskList.get(position).getStatus());
        intent.putExtra(UserPrefs.TASKID_KEY, taskId);
        intent.putExtra("CASEID", caseId);
        startActivityForResult(intent, detailRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK clears the list and resets paging. The detail screen reloads the current
        // query; a search result with an empty keyword sends no request.
        if (resultCode == RESULT_OK) {
            taskList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            if (requestCode == detailRequestCode && TextUtils.isEmpty(keyword))
                presenter.loadTaskList(pageIndex, pageSize, tasklistTl.getSelectedTabPosition() + 1);
            else if (requestCode == detailRequestCode)
                presenter.searchTaskList(pageIndex, pageSize, keyword, tasklistTl.getSelectedTabPosition() + 1);
            else if (requestCode == searchRequestCode && data != null) {
                // A returned keyword replaces the old one even when empty, so an empty result also
                // switches later reloads and load-more back to the plain list.
                keyword = data.getStringExtra("string_extra");
                if (!TextUtils.isEmpty(keyword))
                    presenter.searchTaskList(pageIndex, pageSize, keyword, tasklistTl.getSelectedTabPosition() + 1);
            }
        }
    }

    @Override
    public void setEmptyLayoutStatus(int status) {
        emptyLayout.setErrorType(status);
    }

    @Override
    public void setDataToView(List<TaskItemBean> tasks, int type) {
        // type is the task type the presenter loaded, and type - 1 maps it back to a tab index:
        // type 2 selects the second tab if it is not already selected.
        if (tasklistTl.getTabAt(type - 1) != null && !tasklistTl.getTabAt(type - 1).isSelected())//切换到对应的标签
            tasklistTl.getTabAt(type - 1).select();
        // Example: a first page of 5 items sets status 4, which onLoadMore checks to stop asking
        // for more. A short later page does not set it here.
        if (pageIndex == 1 && tasks.size() < pageSize)
            adapter.setLoadStatus(4);
        // New items go in through adapter.addData, so they reach the list the adapter shows
        // without the activity adding to taskList directly.
        adapter.addData(tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setFooterStatus(int status) {
        // On status 3 the page number drops by one, so the next onLoadMore asks for the same page
        // again. For example, pageIndex 3 becomes 2, and the next load raises it back to 3.
        if (status == 3)
            pageIndex--;
        adapter.setLoadStatus(status);
    }

    @Override
    public void removeView(int position) {
        // position indexes taskList. If fewer than pageSize items remain, the whole list is
        // dropped and reloaded from page 1: removing one of 8 leaves 7 and triggers a fresh load
        // of the current query.
        taskList.remove(position);
        adapter.notifyItemRemoved(position);
        if (taskList.size() < pageSize) {
            taskList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            if (TextUtils.isEmpty(keyword))
                presenter.loadTaskList(pageIndex, pageSize, tasklistTl.getSelectedTabPosition() + 1);
            else
                presenter.searchTaskList(pageIndex, pageSize, keyword, tasklistTl.getSelectedTabPosition() + 1);
        }
    }

    @Override
    public void showLoadingProgress(String title, String loadingTip) {
        showProgress(title, loadingTip);
    }

    @Override
    public void closeLoadingProgress() {
        closeProgress();
    }
    
    @Override
    public void onLoadMore() {
        // The next page is requested only while at least pageSize items are listed and the status
        // is not 4; pageIndex rises only then.
        if (taskList.size() >= pageSize && adapter.getLoadStatus() != 4) {
            pageIndex++;
            if ( pageIndex != 1 && adapter != null )
            setFooterStatus(1);
            if (TextUtils.isEmpty(keyword))
                presenter.loadTaskList(pageIndex, pageSize, tasklistTl.getSelectedTabPosition() + 1);
            else
                presenter.searchTaskList(pageIndex, pageSize, keyword, tasklistTl.getSelectedTabPosition() + 1);
        }
    }
}
