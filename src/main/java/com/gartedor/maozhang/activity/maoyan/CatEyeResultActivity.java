/*
 * Shows a query report as a pinned-section list, with a seven-tab strip kept in sync with the
 * list. onCreate reads a query string and an int from the intent, builds the tabs and asks
 * CatEyePresenter to load. Results come back through the CatEyeView methods setData and
 * setEmptyLayoutStatus. Tabs and list rows are linked by a factor of two: tab i scrolls to row
 * 2*i, and a pinned row p selects tab p/2, so each tab's section is assumed to span two rows.
 * EventBus events carrying BadInfoBean or ShowPayMapBean rebind single visible rows in place,
 * without rebuilding the adapter.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.maoyan.CatEyeReportAdapter;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderBadInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderBasicInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderSticky;
import com.gartedor.maozhang.model.ItemBean;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.model.maoyan.ShowPayMapBean;
import com.gartedor.maozhang.utils.casedata.CatEyePresenter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.PinnedSectionListView;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.presenterview.CatEyeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：猫眼-查询结果页面
 * <p>
 * 类名： CatEyeResultActivity
 */
public class CatEyeResultActivity extends BaseActivity implements
        TabLayout.OnTabSelectedListener, PinnedSectionListView.onPinSelectedListener, CatEyeView {
    @Bind(R.id.sticky_lv)
    PinnedSectionListView stickyLv;  //猫眼报告list
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout; //标题栏
    @Bind(R.id.maoyan_tl)
    TabLayout maoyanTl; //leftmenu列表
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;//空布局

    private CatEyeReportAdapter stickyAdapter; //猫眼报告适配器
    private CatEyePresenter presenter;
    /**
     * Rows last passed to setData; the event handlers use it to find the last row and to refresh
     * sticky headers.
     */
    private List<ItemBean> items;
    /**
     * Query value from the intent; when it is empty or missing, no load is attempted, neither at
     * start nor on retry.
     */
    private String stringExtra;
    /**
     * Defaults to 0 when the intent has no int extra, and is passed to the presenter unchanged.
     */
    private int intExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cateyeresult_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the onPostCall handlers receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        stringExtra = getIntent().getStringExtra("string_extra");
        intExtra = getIntent().getIntExtra("int_extra", 0);
        titleBarLayout.setTitleText("猫眼");
        presenter = new CatEyePresenter(this, this);
        // Tabs and the retry handler are set up before the first load request.
        initTabs();
        if (!TextUtils.isEmpty(stringExtra)) {
            presenter.loadCatEyeData(stringExtra, intExtra);
        }
    }

    //初始化tab标签
    private void initTabs() {
        // Only the first tab is added selected. Tab order must match the section order of the
        // adapter rows, because positions are mapped by index.
        maoyanTl.addTab(maoyanTl.newTab().setText("基本信息"), true);
        maoyanTl.addTab(maoyanTl.newTab().setText("借款信息"));
        maoyanTl.addTab(maoyanTl.newTab().setText("逾期信息"));
        maoyanTl.addTab(maoyanTl.newTab().setText("黑名单"));
        maoyanTl.addTab(maoyanTl.newTab().setText("资产买卖"));
        maoyanTl.addTab(maoyanTl.newTab().setText("中介担保"));
        maoyanTl.addTab(maoyanTl.newTab().setText("互联网信息"));
        // The listener is attached after the tabs are added, so the initial selection of tab 0
        // does not trigger a scroll.
        maoyanTl.setOnTabSelectedListener(this);

        // Retry reuses the same intent values; with an empty query the button does nothing.
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(stringExtra)) {
                    presenter.loadCatEyeData(stringExtra, intExtra);
                }
            }
        });
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:  //标题左键
                finish();
                break;
        }
    }

    @Override
    public void onPinSelected(int pos) {
        // Row-to-tab mapping by integer halving: rows 4 and 5 both give tab 2. The isSelected
        // check skips selecting a tab that is already current.
        if (!maoyanTl.getTabAt(pos / 2).isSelected()) {
            maoyanTl.getTabAt(pos / 2).select();  //获取第pos/2个tab，选中该tab
        }
    }

    //tab标签被选中回调
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Inverse mapping: tab 3 gives row 6. setSelection is skipped when that row is already the
        // list's selected position.
        if (stickyLv.getSelectedPosition() != tab.getPosition() * 2) {
            stickyLv.setSelection(tab.getPosition() * 2);
        }
    }

    /**
     * No action is taken on unselect or reselect; only onTabSelected moves the list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setData(List<ItemBean> items) {
        this.items = items;
        // Each call builds a new adapter, replacing any earlier one, for example after a retry.
        stickyAdapter = new CatEyeReportAdapter(this, items);
        stickyLv.setShadowVisible(false);
        stickyLv.setAdapter(stickyAdapter);
        // The pin listener is attached only once data is set, so pinned-section changes reach the
        // tabs only after that.
        stickyLv.setOnPinSelectedListener(this);
    }

    @Override
    public void setEmptyLayoutStatus(int status) {
        // The status is passed through unchanged; its meaning comes from EmptyLayout constants
        // such as NETWORK_LOADING.
        emptyLayout.setErrorType(status);
    }

    /**
     * 根据报告页面位置，刷新相应的部分
     */
    private void refreshItem(int position, BadInfoBean badInfoBean, ShowPayMapBean showPayMap) {
        //获取list中第一个和最后一个可见view的位置信息
        int firstPos = stickyLv.getFirstVisiblePosition();
        int lastPos = stickyLv.getLastVisiblePosition();
        //若当前要更新的view在list可见范围，取出该view
        if (position >= firstPos && position <= lastPos) {
            // Rows outside the visible range are left untouched. getChildAt takes the offset from
            // the first visible row: row 5 with firstPos 3 is child 2.
            View view = stickyLv.getChildAt(position - firstPos);
            //判断该view的tag是否为viewholder类型
            if (view.getTag() instanceof ViewHolderBadInfo && badInfoBean != null) { //逾期信息
                // The holder type decides what is rebound. A null bean skips its branch and falls
                // through to the next check.
                ViewHolderBadInfo badInfo = (ViewHolderBadInfo) view.getTag();  //获取逾期信息ViewHolder
                stickyAdapter.bindBadInfo(badInfo, badInfoBean);
            } else if (view.getTag() instanceof ViewHolderBasicInfo && showPayMap != null) { //基本信息、借款信息
                ViewHolderBasicInfo basicInfo = (ViewHolderBasicInfo) view.getTag();  //获取基本信息ViewHolder
                stickyAdapter.bindShowPayMap(basicInfo, showPayMap);
            } else if (view.getTag() instanceof ViewHolderSticky) { //item头部(tab标签)
                // Reached for a section header, or when the matching bean was null; refreshItem(0,
                // null, null) relies on this to redraw a header at row 0.
                ViewHolderSticky holder = (ViewHolderSticky) view.getTag();
                stickyAdapter.updateStickyState(holder, items);  //刷新item头部(tab标签)
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which refreshItem needs because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(BadInfoBean data) {
        // Bad-info data always targets the last row, index items.size() - 1.
        refreshItem(items.size() - 1, data, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(ShowPayMapBean data) {
        // Row 1 is rebound with the pay-map data. Row 0 then gets no bean, so it changes only if
        // its holder is a sticky header.
        refreshItem(1, null, data);  //借款信息
        refreshItem(0, null, null);  //基本信息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UserPrefs.catchId is reset to an empty string when the report closes.
        EventBus.getDefault().unregister(this);
        UserPrefs.catchId.set("");
    }
}
