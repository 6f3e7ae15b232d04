/*
 * Shows the user's search-record history: a query count, the most recent query date, a flow of
 * past query tags and a paged list of records. A SearchRecordPresenter fetches the data and
 * reports back through the view methods here. setData fills the header and tags and adds its info
 * list, setDataToView adds week records, and setEmptyLayoutStatus and setFooterStatus report
 * loading state. Paging uses pageIndex (first page 0), a fixed pageSize of 8 and totalCount.
 * onLoadMore, onHiddenChanged and setFooterStatus all move pageIndex, and tapping a row opens that
 * record's result screen.
 */
package com.gartedor.maozhang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.maoyan.CatEyeResultActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.RecordAdapter;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.model.maoyan.RecordWeekBean;
import com.gartedor.maozhang.model.maoyan.SearchRecordBean;
import com.gartedor.maozhang.utils.DateUtils2;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.utils.casedata.SearchRecordPresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.presenterview.RecordView;
import com.gartedor.maozhang.view.recyclerview.divider.DividerItemDecoration;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询记录
 */
public class RecordFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener,
        RecordView, ABaseLinearLayoutManager.onLoadMoreListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.historycount_tv)
    TextView historycountTv;
    @Bind(R.id.recentquery_tv)
    TextView recentqueryTv;
    @Bind(R.id.record_rv)
    RecyclerView recordRv;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.queryhistory_fl)
    FlowTagLayout queryhistoryFl;

    /**
     * 显示历史查询记录标签数据
     */
    private TextListAdapter historyTagAdapter;

    /**
     * 成功返回后的数据设置
     */
    private RecordAdapter recordAdapter;

    /**
     * 成功返回后的每周查询记录
     */
    private List<RecordWeekBean> records;

    /**
     * 网络请求类
     */
    private SearchRecordPresenter recordPresenter;

    /**
     * 每次分页网络加载的条数
     */
    private final int pageSize = 8;

    /**
     * 当前分页的页码
     */
    private int pageIndex;

    /**
     * 放置分页总数
     */
    private int totalCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View recordView = inflater.inflate(R.layout.record_fragment, null);
        ButterKnife.bind(this, recordView);
        // The presenter is created before initRecordList, which sends the first request through
        // it, and bind runs before both because both use the bound views.
        recordPresenter = new SearchRecordPresenter(this);
        initTitleBar();
        initRecordList();
        return recordView;
    }

    /**
     * 标题布局的设置
     */
    private void initTitleBar() {
        titleBarLayout.titleLeft_bt.setVisibility(View.GONE);
        titleBarLayout.title_tv.setText(ResourceUtils.getString(R.string.str_record));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: reload from the first page, unless the empty layout reports NETWORK_LOADING
        // or the footer status is 1, which onLoadMore sets just before a load-more request.
        if (!hidden && emptyLayout.getErrorType() != EmptyLayout.NETWORK_LOADING && recordAdapter.getLoadStatus() != 1) {
            records.clear();
            pageIndex = 0;
            recordPresenter.loadSearchRecords(pageIndex, pageSize);
        }
    }

    /**
     * RecyclerView列表初始化
     * 所有初始化参数在此处设置
     */
    private void initRecordList() {
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // This fragment's onLoadMore becomes the layout manager's load-more callback for recordRv.
        linearLayoutManager.setOnLoadMoreListener(recordRv, this, null);
        recordRv.setLayoutManager(linearLayoutManager);

        records = new ArrayList<>();
        // records is handed to the adapter. onItemClick and onLoadMore read records, so its rows
        // must line up with the adapter's.
        recordAdapter = new RecordAdapter(getActivity(), records, true);
        recordAdapter.setOnItemClickListener(this);
        recordRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recordRv.setAdapter(recordAdapter);

        linearLayoutManager.setAdapter(recordAdapter);
        // The first request runs with pageIndex still at its default of 0.
        recordPresenter.loadSearchRecords(pageIndex, pageSize);
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses whatever pageIndex holds when tapped, through the plain
                // loadSearchRecords call.
                recordPresenter.loadSearchRecords(pageIndex, pageSize);
            }
        });

        //历史查询记录流式布局
        queryhistoryFl.setTagCheckedMode(0);
        // Each history tag is drawn from item_nobg_flowtag. The adapter starts empty, and setData
        // supplies its items.
        historyTagAdapter = new TextListAdapter<>(getActivity(), R.layout.item_nobg_flowtag);
        queryhistoryFl.setAdapter(historyTagAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), CatEyeResultActivity.class);
        // Concatenating with an empty first part turns the catch id of the tapped row into a
        // String extra, and int_extra is always 1.
        intent.putExtra("string_extra", StringUtils.concat("", records.get(position).getCatchId()));
        intent.putExtra("int_extra", 1);
        startActivity(intent);
    }

    /**
     * 设置列表数据在网络请求时候的外部显示
     *
     * @param emptyType 数据状态
     */
    @Override
    public void setEmptyLayoutStatus(int emptyType) {
        emptyLayout.setErrorType(emptyType);
    }

    /**
     * 网络返回数据以后设置
     *
     * @param searchRecordBeans
     */
    @Override
    public void setDataToView(List<RecordWeekBean> searchRecordBeans) {
        // Status 4, the same status onLoadMore sets once records reach totalCount, is set before
        // the rows are added. For example, a first page of 5 records (fewer than 8) means there is
        // no further page.
        if (pageIndex == 0 && searchRecordBeans.size() < pageSize) {
            recordAdapter.setLoadStatus(4);
        }
        recordAdapter.addData(searchRecordBeans);
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * 设置列表脚布局的加载状态，加载失败时页码回退
     *
     * @param loadStatus
     */
    @Override
    public void setFooterStatus(int loadStatus) {
        if (loadStatus == 3) {
            // A failed load (status 3) undoes the increment from onLoadMore. At page 0 this leaves
            // pageIndex at -1, which the next onLoadMore raises back to 0 and lets through via its
            // pageIndex == 0 check.
            pageIndex--;
        }
        recordAdapter.setLoadStatus(loadStatus);
    }

    @Override
    public void setData(SearchRecordBean data) {
        historycountTv.setText(StringUtils.concat("", data.getStatisInfo().getQueryCount()));
        recentqueryTv.setText(DateUtils2.formatChineseDate(data.getStatisInfo().getRecentTime()));
        // A total of 0 leaves the previous totalCount in place, and onLoadMore treats a totalCount
        // of 0 as no known limit.
        if (data.getTotal() != 0) {
            //加载分页的总数
            totalCount = data.getTotal();
        }
        recordAdapter.addData(data.getInfoList());
        recordAdapter.notifyDataSetChanged();
        // This checks the adapter's whole list, not only this response. For example, 3 rows in
        // total after the add gives status 5, but 3 new rows on top of 8 existing ones do not.
        if (recordAdapter.getDataList().size() < pageSize) {
            recordAdapter.setLoadStatus(5);
        }

        historyTagAdapter.setItems(data.getFidldList());
    }


    /**
     * 上拉加载更多的执行结果
     */
    @Override
    public void onLoadMore() {
        // pageIndex advances before any check and steps back when no page is requested.
        pageIndex++;
        // Loads more only when records already holds a full page (8 or more), or when pageIndex is
        // back at 0 after a step back to -1.
        if (pageIndex == 0 || records.size() >= pageSize) {
            // There must still be room: totalCount unknown (0), an empty list, or fewer records
            // than totalCount. For example, 16 of 20 passes, while 20 of 20 goes to the else
            // branch.
            if (totalCount == 0 || records.size() == 0 || records.size() < totalCount) {
                if (pageIndex != 0 && recordAdapter != null) {
                    // Status 1 marks a load-more in progress, which onHiddenChanged checks before
                    // reloading. It is skipped for page 0.
                    setFooterStatus(1);
                }
                recordPresenter.loadMoreSearchRecords(pageIndex, pageSize);
            } else {
                pageIndex--;
                // Status 4 marks that every record up to totalCount is already shown.
                setFooterStatus(4);
            }
        } else {
            // No request was made, so the page stays where it was.
            pageIndex--;
        }
    }
}
