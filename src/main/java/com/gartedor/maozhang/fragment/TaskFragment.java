/*
 * Shows the user's task list page by page and opens a task's case details when a row is tapped. A
 * TaskPresenter loads pages of 8 starting at page 1. It reports back through setDataToView, which
 * appends rows, and through setEmptyLayoutStatus and setFooterStatus, which drive the empty
 * layout, the footer and a progress dialog. pageIndex is shared state: onLoadMore advances it and
 * a failed load (status 3) steps it back. A successful return from the details screen, or showing
 * the fragment again, clears the list and resets pageIndex to 1.
 */
package com.gartedor.maozhang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.mine.CaseDetailsActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.TaskAdapter;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.utils.casedata.TaskPresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.presenterview.TaskView;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务项选择
 */
public class TaskFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, TaskView,
        ABaseLinearLayoutManager.onLoadMoreListener {

    @Bind(R.id.title_bar_layout)
    public TitleBarLayout titleBarLayout;
    @Bind(R.id.rl_task_item)
    RecyclerView rlTaskItem;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private TaskAdapter taskAdapter;

    private TaskPresenter taskPresenter;

    private List<TaskItemBean> taskItems;

    /**
     * 上拉加载每页显示的数目
     */
    private final int pageSize = 8;

    /**
     * The current page starts equal to initialPage, so the first request asks for page 1.
     */
    private int pageIndex = 1;

    private final int initialPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View taskView = inflater.inflate(R.layout.task_fragment, null);
        ButterKnife.bind(this, taskView);
        initTaskList();
        return taskView;
    }

    private void initTaskList() {
        taskPresenter = new TaskPresenter(this);
        taskItems = new ArrayList<>();
        titleBarLayout.titleLeft_bt.setVisibility(View.GONE);
        titleBarLayout.title_tv.setText(R.string.str_taskitem);
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        linearLayoutManager.setOnLoadMoreListener(rlTaskItem, this, null);
        rlTaskItem.setLayoutManager(linearLayoutManager);

        // taskItems is handed to the adapter. onItemClick reads ids from taskItems by position, so
        // its rows must line up with the adapter's.
        taskAdapter = new TaskAdapter(getContext(), taskItems, false);
        linearLayoutManager.setAdapter(taskAdapter);
        linearLayoutManager.setOnLoadMoreListener(rlTaskItem, this, null);
        taskAdapter.setOnItemClickListener(this);
        rlTaskItem.setAdapter(taskAdapter);

        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for whatever page pageIndex holds when tapped.
                taskPresenter.loadTaskList(pageIndex, pageSize);
            }
        });

        taskPresenter.loadTaskList(pageIndex, pageSize);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), CaseDetailsActivity.class);
        intent.putExtra("int_extra", 1);
        // Both ids come from the tapped row. The task id goes under the key held in
        // UserPrefs.taskIdKey, and the case id goes under CASEID.
        long caseid = taskItems.get(position).getCaseId();
        long taskid = taskItems.get(position).getTaskId();

        intent.putExtra(UserPrefs.taskIdKey, taskid);
        intent.putExtra("CASEID", caseid);

        // The host activity starts the details screen with request code 1, so the result goes to
        // that activity's onActivityResult. The fragment's own method below sees it only if the
        // activity passes it on.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK result clears the list and reloads
        // from page 1.
        if (resultCode == Activity.RESULT_OK) {
            taskItems.clear();
            pageIndex = initialPage;
            taskPresenter.loadTaskList(pageIndex, pageSize);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: reload from page 1, unless the empty layout reports NETWORK_LOADING or the
        // footer status is 1, the status that shows the progress dialog.
        if (!hidden && (emptyLayout.getErrorType() != EmptyLayout.NETWORK_LOADING) && (taskAdapter.getLoadStatus() != 1)) {
            taskItems.clear();
            pageIndex = initialPage;
            taskPresenter.loadTaskList(pageIndex, pageSize);
        }
    }

    /**
     * 设置外部空ayout显示
     *
     * @param type
     */
    @Override
    public void setEmptyLayoutStatus(int type) {
        emptyLayout.setErrorType(type);
    }

    /**
     * 设置加载脚布局
     *
     * @param status 上拉刷新状态
     * @param errstr 错误消息
     */
    @Override
    public void setFooterStatus(int status, final String errstr) {
        // The adapter status is set first. Status 1 opens the progress dialog, 2 to 5 close it, 3
        // also toasts errstr and steps the page back so the failed page is asked for again, and 4
        // toasts a fixed message.
        taskAdapter.setLoadStatus(status);

        switch (status) {
            case 2:
                closeProgress();
                break;
            case 1:
                showProgress(null, null);
                break;
            case 3:
                pageIndex--;
                closeProgress();
                MToast.show(errstr);
                break;
            case 4:
                closeProgress();
                MToast.show("没有更多数据");
                break;
            case 5:
                closeProgress();
                break;
        }
    }

    @Override
    public void setDataToView(List<TaskItemBean> tasks) {
        // Appends the page to the adapter and redraws the whole list, with no end-of-data check
        // here.
        taskAdapter.addData(tasks);
        taskAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore() {
        pageIndex++;

        // Requests the next page only when the list already holds at least 8 items, or when
        // pageIndex lands back on 1 after a failed first load set it to 0 through
        // setFooterStatus(3).
        if (pageIndex == initialPage || taskItems.size() >= pageSize) {
            // The status-1 footer, which also opens the progress dialog, is skipped for page 1.
            if (pageIndex != initialPage && taskAdapter != null) {
                setFooterStatus(1, "");
            }
            taskPresenter.loadTaskList(pageIndex, pageSize);
        }
    }
}
