/*
 * Shows the user's refund records as a paged vertical list. initView builds the presenter, the
 * list, the adapter and the load-more hook, then asks RefundPresenter for page 1. The presenter
 * answers through the RefundView callbacks setDataToView, setFooterStatus and
 * setEmptyLayoutStatus. The page field is shared state: onLoadMore raises it before each request,
 * a status-3 failure lowers it again, and the empty-layout retry reloads whatever page it holds.
 * Once the adapter's load status is 4, no more load-more requests are sent.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.RefundAdapter;
import com.gartedor.maozhang.model.RefundItemBean;
import com.gartedor.maozhang.utils.casedata.RefundPresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.presenterview.RefundView;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款页面
 */
public class RefundInfoActivity extends BaseActivity implements
        RefundView, ABaseLinearLayoutManager.onLoadMoreListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.rl_refund_item)
    RecyclerView rlRefundItem;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    private int page = 1;
    private RefundPresenter presenter;

    /**
     * Rows asked for per request. A first page shorter than this means there is nothing more to
     * load, and load-more stays off until at least this many rows are held.
     */
    private final int pageSize = 8;
    private RefundAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created; onLoadMore reads its size.
     */
    private List<RefundItemBean> refundItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_activity);
        // Binding must come before initView, which reads titleBarLayout, rlRefundItem and
        // emptyLayout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        presenter = new RefundPresenter(this);
        titleBarLayout.title_tv.setText(R.string.str_refund_item);
        refundItems = new ArrayList<>();
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRefundItem.setLayoutManager(linearLayoutManager);

        adapter = new RefundAdapter(getApplicationContext(), refundItems, false);
        rlRefundItem.setAdapter(adapter);
        linearLayoutManager.setOnLoadMoreListener(rlRefundItem, this, null);
        linearLayoutManager.setAdapter(adapter);

        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRefundList(page, pageSize);
            }
        });
        presenter.loadRefundList(page, pageSize);
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left_btn:       //left title bar
                finish();
                break;
        }
    }

    @Override
    public void setEmptyLayoutStatus(int status) {
        emptyLayout.setErrorType(status);
    }


    @Override
    public void setDataToView(List<RefundItemBean> items) {

        // Example with pageSize 8: a first page of 5 rows sets status 4 at once, so onLoadMore
        // never asks for page 2. Later pages are not checked here.
        if (page == 1 && items.size() < pageSize) {
            // 4: no more data
            adapter.setLoadStatus(4);
        }

        adapter.addData(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setFooterStatus(int status, String errorMsg) {
        // Status codes as handled here: 1 shows progress, 3 steps page back and toasts the error,
        // 4 toasts "no more data", 2 and 5 only close progress. Any other value only reaches the
        // adapter.
        adapter.setLoadStatus(status);

        switch (status) {
            case 1:
                showProgress(null, null);
                break;
            case 3:
                // A failed page is asked for again by the next load-more.
                page--;
                closeProgress();
                MToast.show(errorMsg);
                break;
            case 4:
                closeProgress();
                MToast.show("没有更多数据");
                break;

            case 2:
            case 5:
                closeProgress();
                break;
        }
    }

    @Override
    public void onLoadMore() {

        // Example: with fewer than 8 rows held, as after a short first page, reaching the end
        // sends nothing. With 8 rows held and status not 4, progress is shown through
        // setFooterStatus(1) before the request.
        if (refundItems.size() >= pageSize) {
            if (adapter.getLoadStatus() != 4) {
                // page is advanced only with the request, so the first load-more asks for page 2.
                ++page;
                if (page != 1 && adapter != null) {
                    setFooterStatus(1, "");
                }
                presenter.loadRefundList(page, pageSize);
            }
        }
    }
}
