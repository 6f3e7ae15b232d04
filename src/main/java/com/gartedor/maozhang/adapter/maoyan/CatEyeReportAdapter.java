/*
 * Builds the rows of a sectioned report list. Each ItemBean's type picks one of eight row layouts,
 * and type 0 rows are the section headers that PinnedSectionListView pins. Types 1 and 7 show flow
 * tags: tapping a contact tag in the basic-info row asks the server to place a call, and
 * long-pressing a condition tag other than the first offers to delete it. A deleted condition's
 * returned bean is posted on the default EventBus rather than written into items. Rows of types 1
 * to 7 are filled only when first inflated, and bindShowPayMap and updateStickyState let a caller
 * refresh a basic-info row or header later.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderAgencyInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderAssetInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderBadInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderBasicInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderBlackInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderLoanInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderOverdueInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderSticky;
import com.gartedor.maozhang.model.ItemBean;
import com.gartedor.maozhang.model.maoyan.AssetInfoBean;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.model.maoyan.BasicInfoBean;
import com.gartedor.maozhang.model.maoyan.CalledBean;
import com.gartedor.maozhang.model.maoyan.ConditionInfoBean;
import com.gartedor.maozhang.model.maoyan.MaoyanContacsBean;
import com.gartedor.maozhang.model.maoyan.ShowPayMapBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.DateUtils2;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.PinnedSectionListView;
import com.gartedor.maozhang.view.dialog.CommonDialog;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.flowtag.OnTagClickListener;
import com.gartedor.maozhang.view.flowtag.OnTagLongClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分段列表适配器，每种类型对应报告中的一个区块，类型0为吸顶标题
 */
public class CatEyeReportAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Cast to BaseActivity by the click and delete handlers to show and close progress, so a tag
     * tap or delete needs an activity of that type.
     */
    private Context context;
    /**
     * Held by reference from the constructor, so changes the caller makes to this list show up on
     * the next getView.
     */
    private List<ItemBean> items;
    /**
     * Created on the first delete prompt and then reused, so each prompt replaces its content and
     * right-button listener.
     */
    private CommonDialog deleteDialog;

    public CatEyeReportAdapter(Context context, List<ItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only headers stay pinned; every content type scrolls normally.
        return viewType == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be between 0 and 7, because BaseAdapter requires it to be below
        // getViewTypeCount.
        return items.get(position).getType();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the eight switch cases 0 to 7 in getView.
        return 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A type outside 0 to 7 falls through every case and returns convertView untouched, which
        // is null for a fresh row.
        switch (items.get(position).getType()) {
            case 0:
                ViewHolderSticky stickyVH;
                if (convertView == null) {
                    // Inflating with a null parent drops the root layout's params, as it does in
                    // every case below.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_sticky, null);
                    stickyVH = new ViewHolderSticky(convertView, context);
                    convertView.setTag(stickyVH);
                } else {
                    stickyVH = (ViewHolderSticky) convertView.getTag();
                }
                //基本信息和互联网信息两个标题才显示右侧按钮
                if (items.get(position).getText().equals("基本信息") || items.get(position).getText().equals("互联网信息")) {
                    stickyVH.lookTv.setVisibility(View.VISIBLE);
                    int canPay = items.get(position).getIsCanPay();
                    if (items.get(position).getText().equals("基本信息")) {
                        // For example, isCanPay 1 shows "查看" and stores the price in the holder,
                        // while 0 or 3 hides the button.
                        if (canPay == 0 || canPay == 3) {//状态0和3时隐藏查看按钮
                            stickyVH.lookTv.setVisibility(View.GONE);
                        } else {
                            // The price is kept on the holder itself, so whatever handles a tap on
                            // lookTv reads it from there.
                            stickyVH.amount = items.get(position).getPriceinfo();
                            stickyVH.lookTv.setText("查看");
                        }
                    } else {
                        // "互联网信息" always shows "添加数据", whatever its isCanPay is.
                        stickyVH.lookTv.setText("添加数据");
                    }
                } else {
                    // Headers are recycled, so the button has to be hidden again here or it would
                    // stay visible from an earlier "基本信息" row.
                    stickyVH.lookTv.setVisibility(View.GONE);
                }
                stickyVH.itemTv.setText(items.get(position).getText());
                break;
            case 1:
                ViewHolderBasicInfo basicinfoVH;
                // Content rows are bound only on inflation. A recycled convertView is returned
                // with the data it already showed, so it relies on the list reusing the same view
                // for the same row.
                if (convertView == null) {
                    // Read inside the null branch because it is only needed while binding a new
                    // view.
                    BasicInfoBean basicInfoBean = items.get(position).getBasicInfoBean();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_basicinfo, null);
                    basicinfoVH = new ViewHolderBasicInfo(convertView);
                    basicinfoVH.adapter = new TextListAdapter<>(context, R.layout.item_contacts_flowtag);
                    basicinfoVH.flowTagLayout.setTagCheckedMode(0);
                    basicinfoVH.flowTagLayout.setAdapter(basicinfoVH.adapter);
                    // Contact names keep the order of listContact, and the tag-click handler
                    // depends on that order to map a tag position back to a contact.
                    basicinfoVH.adapter.setItems(toContactNames(basicInfoBean.getListContact()));
                    convertView.setTag(basicinfoVH);
                    // Runs after the tag list is set up, because in state 3 bindQueryStats
                    // attaches the click handler to this same flowTagLayout.
                    bindBasicInfo(basicinfoVH, basicInfoBean);
                }
                break;
            case 2:
                ViewHolderLoanInfo loaninfoVH;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_loaninfo, null);
                    loaninfoVH = new ViewHolderLoanInfo(convertView);
                    // When the check fails, the empty-state text replaces the inner list. Types 3
                    // to 6 repeat the same pattern with their own inner adapters.
                    if (StringUtils.isNotEmpty(items.get(position).getLoanInfoBeanArrayList())) {
                        LoaninfoAdapter adapter = new LoaninfoAdapter(items.get(position).getLoanInfoBeanArrayList(), context);
                        loaninfoVH.loaninfoLv.setAdapter(adapter);
                    } else {
                        loaninfoVH.nodataTv.setVisibility(View.VISIBLE);
                        loaninfoVH.loaninfoLv.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                ViewHolderOverdueInfo overdueInfoVH;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_overdueinfo, null);
                    overdueInfoVH = new ViewHolderOverdueInfo(convertView);
                    if (StringUtils.isNotEmpty(items.get(position).getOverdueInfoBeanArrayList())) {
                        OverdueInfoAdapter overdueInfoAdapter = new OverdueInfoAdapter(items.get(position).getOverdueInfoBeanArrayList(), context);
                        overdueInfoVH.innerLv.setAdapter(overdueInfoAdapter);
                    } else {
                        overdueInfoVH.nodataTv.setVisibility(View.VISIBLE);
                        overdueInfoVH.innerLv.setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                ViewHolderBlackInfo blackinfoVH;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_blackinfo, null);
                    blackinfoVH = new ViewHolderBlackInfo(convertView);

                    if (StringUtils.isNotEmpty(items.get(position).getBlackInfoBeanArrayList())) {
                        BlackinfoAdapter blackinfoAdapter = new BlackinfoAdapter(items.get(position).getBlackInfoBeanArrayList(), context);
                        blackinfoVH.blackinfoLv.setAdapter(blackinfoAdapter);
                    } else {
                        blackinfoVH.blackinfoLv.setVisibility(View.GONE);
                        blackinfoVH.nodataTv.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case 5:
                ViewHolderAssetInfo assetinfoVH;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_assetinfo, null);
                    assetinfoVH = new ViewHolderAssetInfo(convertView);

                    // Read once into a local, then used both for the check and for the adapter.
                    ArrayList<AssetInfoBean> assetInfoList = items.get(position).getAssetInfoBeanArrayList();
                    if (StringUtils.isNotEmpty(assetInfoList)) {
                        AssetinfoAdapter assetinfoAdapter = new AssetinfoAdapter(assetInfoList, context);
                        assetinfoVH.assetinfoLv.setAdapter(assetinfoAdapter);
                    } else {
                        assetinfoVH.nodataTv.setVisibility(View.VISIBLE);
                        assetinfoVH.assetinfoLv.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
                ViewHolderAgencyInfo agencyInfoVH;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_agencyinfo, null);
                    agencyInfoVH = new ViewHolderAgencyInfo(convertView);
                    if (StringUtils.isNotEmpty(items.get(position).getAgencyInfoBeanArrayList())) {
                        AgencyInfoAdapter agencyInfoAdapter = new AgencyInfoAdapter(items.get(position).getAgencyInfoBeanArrayList(), context);
                        agencyInfoVH.agencyinfoGv.setAdapter(agencyInfoAdapter);
                    } else {
                        agencyInfoVH.nodataTv.setVisibility(View.VISIBLE);
                        agencyInfoVH.agencyinfoGv.setVisibility(View.GONE);
                    }
                }
                break;
            case 7:
                // Read before the null check, but only used when a new view is inflated.
                final BadInfoBean badInfoBean = items.get(position).getBadInfoBean();
                ViewHolderBadInfo badinfoVH;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cateye_badinfo, null);
                    // The holder also gets the bean and the context for its own handlers.
                    badinfoVH = new ViewHolderBadInfo(convertView, context, badInfoBean);
                    badinfoVH.adapter = new TextListAdapter<>(context, R.layout.item_contacts_flowtag);
                    badinfoVH.flowTagLayout.setTagCheckedMode(0);
                    badinfoVH.flowTagLayout.setAdapter(badinfoVH.adapter);
                    convertView.setTag(badinfoVH);
                    // Also attaches the long-press delete handler to this row's tags.
                    bindBadInfo(badinfoVH, badInfoBean);

                }
                break;
        }

        return convertView;
    }

    /**
     * Keeps list order, so tag position i is condition i. A null list throws from the loop.
     */
    private List<String> toConditionNames(ArrayList<ConditionInfoBean> conditions) {
        List<String> conditionNames = new ArrayList<>();
        for (ConditionInfoBean condition : conditions) {
            conditionNames.add(condition.getCondition());
        }
        return conditionNames;
    }

    /**
     * Keeps list order so a tag position indexes the same contact list. A null list throws from
     * the loop.
     */
    private List<String> toContactNames(List<MaoyanContacsBean> contacts) {
        List<String> contactNames = new ArrayList<>();
        for (MaoyanContacsBean maoyanContacsBean : contacts) {
            contactNames.add(maoyanContacsBean.getName());
        }
        return contactNames;
    }

    /**
     * 设置基础基本信息部分数据
     *
     * @param viewHolder
     * @param basicInfoBean
     */
    private void bindBasicInfo(final ViewHolderBasicInfo viewHolder, BasicInfoBean basicInfoBean) {
        // Takes the first condition as the mobile number, so an empty condition list throws here.
        viewHolder.mobileTv.setText(basicInfoBean.getConditionInfoBeanArrayList().get(0).getCondition());
        viewHolder.querytimeTv.setText(DateUtils2.formatChineseDate(basicInfoBean.getQueryTime()));
        // The mark is set only together with the belong text. If belong is empty, both keep what
        // the layout shows.
        if (!TextUtils.isEmpty(basicInfoBean.getBelong())) {
            viewHolder.belongTv.setText(basicInfoBean.getBelong());
            viewHolder.markTv.setText(basicInfoBean.getMark());
        }
        // State 1 shows "点击查看" placeholders, state 3 shows real stats, and state 0 shows "暂无数据".
        // Any other value leaves the four fields as inflated.
        if (basicInfoBean.getIsCanPay() == 1) {
            viewHolder.querycountTv.setText("点击查看");
            viewHolder.recentqueryTv.setText("点击查看");
            viewHolder.phonelongTv.setText("点击查看");
            viewHolder.phonestateTv.setText("点击查看");
        } else if (basicInfoBean.getIsCanPay() == 3) {
            bindQueryStats(viewHolder, basicInfoBean.getQueryCount(), basicInfoBean.getRecentQueryTime(), basicInfoBean.getPhoneState(), basicInfoBean.getPhongLong(), basicInfoBean.getListContact());

        } else if (basicInfoBean.getIsCanPay() == 0) {
            viewHolder.querycountTv.setText("暂无数据");
            viewHolder.recentqueryTv.setText("暂无数据");
            viewHolder.phonelongTv.setText("暂无数据");
            viewHolder.phonestateTv.setText("暂无数据");
        }

    }

    /**
     * Replaces the shown tags with the repair list and fills the stats from the catch info and
     * wash result. The cast to the contact type is unchecked.
     */
    public void bindShowPayMap(ViewHolderBasicInfo holder, ShowPayMapBean showPayMapBean) {
        holder.adapter.setItems(toContactNames((List<MaoyanContacsBean>) showPayMapBean.getRepairList()));
        // Passes the same repair list used for the tags, so a tapped tag's position indexes the
        // contact it shows.
        bindQueryStats(holder, showPayMapBean.getCatchInfo().getQueryCount(), showPayMapBean.getCatchInfo().getRecentDate(), showPayMapBean.getWashResult().getStatus_desc(),
                showPayMapBean.getWashResult().getNettime_desc(), showPayMapBean.getRepairList());
    }

    /**
     * Shared by the state-3 bind and bindShowPayMap. It fills the four stat fields and makes each
     * contact tag place a call.
     */
    private void bindQueryStats(final ViewHolderBasicInfo viewHolder, int queryCount, long recentQueryTime, String phoneState, String phoneLong, final List<MaoyanContacsBean> listContact) {
        // For example, a queryCount of 5 shows as "5次".
        viewHolder.querycountTv.setText(StringUtils.concat(queryCount, "次"));
        // The recent query time is shown in the yyyy.MM.dd pattern.
        viewHolder.recentqueryTv.setText(DateUtils2.formatTime(recentQueryTime, "yyyy.MM.dd"));
        StringUtils.setTextOrDefault(viewHolder.phonelongTv, phoneLong);
        StringUtils.setTextOrDefault(viewHolder.phonestateTv, phoneState);
        // The listener captures listContact, so the clicked position must be a valid index into
        // that list.
        viewHolder.flowTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, final int position) {
                ((BaseActivity) context).showProgress("catEyeFunction/hanyunClick", "拨打中...");
                // The same key names both the progress indicator and the subscriber. The request
                // sends true and the id of the tapped contact.
                ApiManager.getInstance().hanyunClick(new ApiSubscriber<CalledBean>("catEyeFunction/hanyunClick") {

                    @Override protected void onResponse(CalledBean result, String message) {
                        handleCalledResult(result, message);
                    }

                    // On error the progress is closed and the exception's display message is
                    // shown.
                    @Override protected void onError(ApiException e) {
                        ((BaseActivity) context).closeProgress();
                        MToast.show(e.getDisplayMessage());
                    }

                    // Code 1001 shows the server message or a default, 1011 opens a notice dialog,
                    // and 1012 shows the message. Any other code only closes the progress.
                    protected void handleCalledResult(CalledBean result, String message) {
                        ((BaseActivity)context).closeProgress();
                        if (result.getCode() == 1001) {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                MToast.show(result.getMsg());
                            } else {
                                MToast.show("电话稍后就会拨打成功，请耐心等候。");
                            }
                        } else if (result.getCode() == 1011) {
                            // A new dialog is made for each 1011 result. It shows the response
                            // message, or a default text when that is empty.
                            final CommonDialog dialog = new CommonDialog(context);
                            dialog.show();
                            if (!TextUtils.isEmpty(message)) {
                                dialog.setContent(message);
                            } else {
                                dialog.setContent("您的手机号暂未认证，请联系管理员。");
                            }
                            dialog.setTitle("温馨提示");
                            dialog.setRighttext("知道了");
                            dialog.setLefttext(null);
                            dialog.setOnleftClickListener(null);
                            dialog.setOnrightClickListener(null);
                        } else if (result.getCode() == 1012) {
                            MToast.show(result.getMsg());
                        }
                    }

                }, true, listContact.get(position).getId());
            }

        });
    }

    /**
     * 设置最上边购买状态
     *
     * @param viewHolder
     * @param list
     */
    public void updateStickyState(final ViewHolderSticky viewHolder, List<ItemBean> list) {
        // Hides the button on the given header holder right away, without a full rebind.
        viewHolder.lookTv.setVisibility(View.GONE);
        // Setting state 3 on the first item means later getView passes for that header keep the
        // button hidden, as long as it is the "基本信息" header, because state 3 hides it.
        list.get(0).setIsCanPay(3);
    }

    /**
     * 设置基础背调
     *
     * @param viewHolder
     * @param badInfoBean
     */
    public void bindBadInfo(final ViewHolderBadInfo viewHolder, final BadInfoBean badInfoBean) {
        viewHolder.setBadInfo(badInfoBean);
        viewHolder.adapter.setItems(toConditionNames(badInfoBean.getConditionInfo()));
        // Each count is shown after its label in full-width parentheses. The forum and social
        // lines below follow the same pattern.
        viewHolder.networkcountTv.setText(StringUtils.concat(ResourceUtils.getString(R.string.str_networkleft),"（",badInfoBean.getNetCount(),"）"));
        viewHolder.socialcountTv.setText(StringUtils.concat(ResourceUtils.getString(R.string.str_social), "（",badInfoBean.getGroupCount(), "）"));
        viewHolder.forumcountTv.setText(StringUtils.concat(ResourceUtils.getString(R.string.str_forum),"（", badInfoBean.getForumCount(), "）"));
        // Only this row's own badInfoBean is captured, so positions index its condition list.
        viewHolder.flowTagLayout.setmOnTagLongClickListener(new OnTagLongClickListener() {
            @Override
            public void onItemLongClick(FlowTagLayout parent, View view, int position) {
                // The first condition tag never offers delete.
                if (position != 0)
                    confirmDeleteCondition(badInfoBean.getConditionInfo().get(position));
            }
        });
    }

    /**
     * The condition is captured fresh on each call, so the reused dialog always deletes the one
     * the user last long-pressed.
     */
    private void confirmDeleteCondition(final ConditionInfoBean condition) {
        if (deleteDialog == null)
            deleteDialog = new CommonDialog(context);
        // Shown before its content, title and button texts are set.
        deleteDialog.show();
        deleteDialog.setContent(StringUtils.concat("确认删除", condition.getCondition(), "这个搜索条件吗？"));
        deleteDialog.setOnleftClickListener(null);
        deleteDialog.setOnrightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).showProgress("catEyeFunction/delCondition", "删除中...");
                // Sends the condition's id. The progress key and subscriber key are the same
                // string.
                ApiManager.getInstance().deleteCondition(new ApiSubscriber<BadInfoBean>("catEyeFunction/delCondition") {
                    @Override protected void onResponse(BadInfoBean result, String message) {
                        handleDeleteResult(result, message);
                    }

                    // On error only the progress closes and the message shows, while the delete
                    // dialog stays open.
                    @Override protected void onError(ApiException e) {
                        ((BaseActivity) context).closeProgress();
                        MToast.show(e.getDisplayMessage());
                    }

                    protected void handleDeleteResult(BadInfoBean result, String message) {
                        // The dialog is dismissed only after a successful response.
                        deleteDialog.dismiss();
                        ((BaseActivity) context).closeProgress();
                        // The adapter does not change its own items here; the returned bean is
                        // passed on through EventBus.getDefault().post.
                        EventBus.getDefault().post(result);
                    }
                }, condition.getId());
            }
        });
        // Title and button labels are set again on every call because the dialog is shared.
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setLefttext(ResourceUtils.getString(R.string.str_cancel));
        deleteDialog.setRighttext("删除");
    }
}
