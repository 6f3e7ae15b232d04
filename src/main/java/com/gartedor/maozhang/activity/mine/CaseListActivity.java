/*
 * Shows a paged list of cases under three tabs, each backed by a different CaseListPresenter
 * request, plus a keyword search reached through SearchActivity. Tab clicks, search results, the
 * retry button and scroll-triggered load-more all choose a request from the shared fields
 * searchKeyword, tabType, page and sortOrder. The presenter answers through the CaseListView
 * callbacks setDataToView, setFooterStatus and setEmptyLayoutStatus, and results are appended
 * through the adapter's addData. A new query therefore clears caseItems and resets page to 1
 * first. Tapping a row opens CaseDetailsActivity for that row's case id.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.CaseListAdapter;
import com.gartedor.maozhang.model.CaseListItemBean;
import com.gartedor.maozhang.utils.casedata.CaseListPresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.presenterview.CaseListView;
import com.gartedor.maozhang.view.recyclerview.divider.DividerItemDecoration;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CaseListActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener, CaseListView, ABaseLinearLayoutManager.onLoadMoreListener {

    @Bind(R.id.tv_task_entrust)
    TextView tvTaskEntrust;
    @Bind(R.id.tv_task_sort)
    TextView tvTaskSort;
    @Bind(R.id.rl_entrust_item)
    RecyclerView rlEntrustItem;
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private CaseListAdapter adapter;
    /**
     * onLoadMore raises this before it sends a request, and setFooterStatus lowers it again when a
     * load reports status 3.
     */
    private int page = 1;//当前页码
    private final int pageSize = 10;//每页请求条数
    /**
     * Given to the adapter at construction and cleared on each new query; onItemClick reads the
     * tapped row's case id from it by position.
     */
    private List<CaseListItemBean> caseItems;
    @Bind(R.id.tv_task_follow)
    TextView tvTaskFollow;
    /**
     * Set to 1, 2 or 3 by the entrust, follow and sort tabs; any value other than 1 or 2 falls to
     * the smart-sort request in onLoadMore and in the retry handler.
     */
    private int tabType;

    private CaseListPresenter caseLoader;

    /**
     * Non-empty only while a search result is shown. It takes priority over tabType when a request
     * is chosen, and a tab click clears it.
     */
    private String searchKeyword;
    /**
     * applyTabSelection flips this before each tab's request, so the first request at start-up,
     * from the default tab, goes out with "asc".
     */
    private String sortOrder = "desc";//升序、降序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.caselist_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The presenter and caseItems must exist before performClick, because the click handler
        // clears caseItems and sends the first request at once. The adapter is still null at that
        // point, which is why applyTabSelection checks it.
        caseLoader = new CaseListPresenter(this);
        caseItems = new ArrayList<>();
        tvTaskEntrust.performClick();//默认选中第一个选项卡

        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.titleRight_bt.setImageResource(R.mipmap.navigation_bar_icon_search);
        titleBarLayout.titleRight_bt.setVisibility(View.VISIBLE);

        // The layout manager is given this activity as its load-more listener and is the source of
        // onLoadMore calls.
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setOnLoadMoreListener(rlEntrustItem, this,null);
        rlEntrustItem.setLayoutManager(layoutManager);
        adapter = new CaseListAdapter(getApplicationContext(), caseItems, true);
        layoutManager.setAdapter(adapter);
        layoutManager.setOnLoadMoreListener(rlEntrustItem, this,null);
        adapter.setOnItemClickListener(this);
        rlEntrustItem.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rlEntrustItem.setAdapter(adapter);
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the current request, the search or the tab's, with the current page
                // and order, without flipping the order or clearing the list.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    caseLoader.requestCaseListBySearch(page, pageSize, searchKeyword);
                } else if (tabType == 1) {
                    caseLoader.requestCaseList(page, pageSize, sortOrder);
                } else if (tabType == 2) {
                    caseLoader.requestCaseListByFollowTime(page, pageSize, sortOrder);
                } else {
                    caseLoader.requestCaseListBySmartSorting(page, pageSize, sortOrder);
                }
            }
        });
    }

    /**
     * The position from the adapter indexes caseItems directly; the details screen receives the
     * case id under "CASEID" and the value 3 under "int_extra".
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getApplicationContext(), CaseDetailsActivity.class);
        intent.putExtra("CASEID", caseItems.get(position).getCaseId());
        //跳转标识
        intent.putExtra("int_extra", 3);
        startActivity(intent);
    }

    @Override
    @OnClick({R.id.tv_task_entrust, R.id.tv_task_sort, R.id.title_left_btn, R.id.title_right_bt, R.id.tv_task_follow})
    public void onClick(View v) {
        // Each tab case sets tabType before calling applyTabSelection. That method reads tabType
        // to color the labels, then resets page and flips sortOrder, so the request that follows
        // always asks for page 1 with the new order. Example: clicking the follow tab while
        // sortOrder is "asc" sends requestCaseListByFollowTime(1, 10, "desc").
        switch (v.getId()) {
            case R.id.tv_task_entrust:
                tabType = 1;
                applyTabSelection();
                caseLoader.requestCaseList(page, pageSize, sortOrder);
                break;
            case R.id.tv_task_follow:
                tabType = 2;
                applyTabSelection();
                caseLoader.requestCaseListByFollowTime(page, pageSize, sortOrder);
                break;
            case R.id.tv_task_sort:
                tabType = 3;
                applyTabSelection();
                caseLoader.requestCaseListBySmartSorting(page, pageSize, sortOrder);
                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.title_right_bt:
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("int_extra", 3);
                // The search screen returns its keyword through onActivityResult, which does not
                // check request code 0.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 切换每项显示内容
     */
    private void applyTabSelection() {
        // Only the selected tab gets the title-bar color; any tabType other than 1 or 2 highlights
        // the sort tab.
        if (tabType == 1) {
            tvTaskEntrust.setTextColor(getResources().getColor(R.color.color_titlebarbg));
            tvTaskFollow.setTextColor(getResources().getColor(R.color.color_text_unchecked));
            tvTaskSort.setTextColor(getResources().getColor(R.color.color_text_unchecked));
        } else if (tabType == 2) {
            tvTaskEntrust.setTextColor(getResources().getColor(R.color.color_text_unchecked));
            tvTaskFollow.setTextColor(getResources().getColor(R.color.color_titlebarbg));
            tvTaskSort.setTextColor(getResources().getColor(R.color.color_text_unchecked));
        } else {
            tvTaskEntrust.setTextColor(getResources().getColor(R.color.color_text_unchecked));
            tvTaskFollow.setTextColor(getResources().getColor(R.color.color_text_unchecked));
            tvTaskSort.setTextColor(getResources().getColor(R.color.color_titlebarbg));
        }
        // Each tab switch drops the search and restarts paging from page 1 with an empty list.
        searchKeyword = null;
        caseItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        // The order flips on every tab click, including a repeated click on the tab already
        // selected, so tapping one tab twice reverses its order.
        if (sortOrder.equals("asc")) {
            sortOrder = "desc";
        } else {
            sortOrder = "asc";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty keyword restarts the list. An empty keyword leaves the current rows and
        // page in place, but it still replaces searchKeyword, so later load-more and retry
        // requests fall back to the tab request.
        if (resultCode == RESULT_OK && null != data) {
            searchKeyword = data.getExtras().getString("string_extra");
            if (!TextUtils.isEmpty(searchKeyword)) {
                page = 1;
                caseItems.clear();
                adapter.notifyDataSetChanged();
                caseLoader.requestCaseListBySearch(page, pageSize, searchKeyword);
            }
        }
    }

    //设置空界面
    @Override
    public void setEmptyLayoutStatus(int errorType) {
        emptyLayout.setErrorType(errorType);
    }

    //展示查询到的列表数据
    @Override
    public void setDataToView(List<CaseListItemBean> datas) {
        // A first page shorter than pageSize means nothing more is available, so footer status 4
        // is set before the rows are added. For example, 7 results on page 1 with pageSize 10.
        if (page == 1 && datas.size() < pageSize) {
            adapter.setLoadStatus(4);
        }
        adapter.addData(datas);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //设置footView状态
    @Override
    public void setFooterStatus(int appStatus) {
        // Status 3 undoes the increment made by onLoadMore, so the next load-more asks for the
        // same page again.
        if (appStatus == 3) {
            page--;
        }
        adapter.setLoadStatus(appStatus);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and lowered again if setFooterStatus later
        // receives 3. Footer status 1 is shown while the next page is requested.
        page++;
        if (page != 1 && adapter != null) {
            setFooterStatus(1);
        }
        // Uses the same priority as the retry handler in initView: search first, then tabs 1 and
        // 2, and smart sorting for any other tabType.
        if (!TextUtils.isEmpty(searchKeyword)) {
            caseLoader.requestCaseListBySearch(page, pageSize, searchKeyword);
        } else if (tabType == 1) {
            caseLoader.requestCaseList(page, pageSize, sortOrder);
        } else if (tabType == 2) {
            caseLoader.requestCaseListByFollowTime(page, pageSize, sortOrder);
        } else {
            caseLoader.requestCaseListBySmartSorting(page, pageSize, sortOrder);
        }
    }
}
