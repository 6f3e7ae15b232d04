/*
 * Fetches the lookup result for a search key and turns it into ItemBean rows for CatEyeView. The
 * rows are a type-0 header with a title, then a content row typed 1 through 7, for each of seven
 * sections. The request always shows loading first. A non-null response is built into rows by
 * buildItems, which also saves the catch id and first search condition into UserPrefs. After that
 * the hidden state is set. Error code 1702 ends the screen instead of showing an error state.
 * currentItem is scratch storage that each build overwrites.
 */
package com.gartedor.maozhang.utils.casedata;

import android.text.TextUtils;

import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.ItemBean;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.model.maoyan.BasicInfoBean;
import com.gartedor.maozhang.model.maoyan.CatEyeBean;
import com.gartedor.maozhang.model.maoyan.ConditionInfoBean;
import com.gartedor.maozhang.model.maoyan.MaoyanContacsBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.CatEyeView;

import java.util.ArrayList;
import java.util.List;

public class CatEyePresenter {

    /**
     * This may be null. It is used only to close the screen on error 1702.
     */
    private BaseActivity activity;

    private CatEyeView catEyeView;

    /**
     * Reassigned for every row built. After buildItems it points at the type-7 row.
     */
    private ItemBean currentItem;

    public CatEyePresenter(CatEyeView catEyeView, BaseActivity activity) {
        this.catEyeView = catEyeView;
        this.activity = activity;
    }

    /**
     * ----------------------------------------
     * 猫眼数据
     * 请求回来的数据转换成页面数据
     * ----------------------------------------
     */
    private List<ItemBean> buildItems(CatEyeBean catEyeBean) {
        // The prefs are written before any row is built. This expects getConditionInfo() to hold
        // at least one entry, and its first element must be a ConditionInfoBean.
        UserPrefs.catchId.set(catEyeBean.getCatchId());
        //第一个查询条件
        UserPrefs.searchMobile.set(((ConditionInfoBean) catEyeBean.getConditionInfo().get(0)).getCondition());

        List<ItemBean> datas = new ArrayList<>();

        // Unlike the other headers, the first header also carries the price info and the pay flag.
        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("基本信息");

        currentItem.setPriceinfo(catEyeBean.getPriceInfo());

        currentItem.setIsCanPay(catEyeBean.getIsCanPay());

        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setType(1);
        BasicInfoBean basicInfoBean = new BasicInfoBean();

        // Belong is chosen as follows. If both attribution and organization are non-empty, both go
        // to StringUtils.concat. If only one is non-empty, that one is used. If neither is, belong
        // stays unset. Mark is copied whenever tagInfo exists.
        if (catEyeBean.getTagInfo() != null) {
            if (!TextUtils.isEmpty(catEyeBean.getTagInfo().getAttribution())
                    && !TextUtils.isEmpty(catEyeBean.getTagInfo().getOrganization())) {
                basicInfoBean.setBelong(StringUtils.concat(catEyeBean.getTagInfo().getAttribution(),
                        catEyeBean.getTagInfo().getOrganization()));
            } else if (!TextUtils.isEmpty(catEyeBean.getTagInfo().getAttribution())) {
                basicInfoBean.setBelong(catEyeBean.getTagInfo().getAttribution());
            } else if (!TextUtils.isEmpty(catEyeBean.getTagInfo().getOrganization())) {
                basicInfoBean.setBelong(catEyeBean.getTagInfo().getOrganization());
            }
            basicInfoBean.setMark(catEyeBean.getTagInfo().getMark());
        }

        basicInfoBean.setQueryTime(catEyeBean.getQueryTime());
        basicInfoBean.setConditionInfoBeanArrayList(catEyeBean.getConditionInfo());
        basicInfoBean.setIsCanPay(catEyeBean.getIsCanPay());
        basicInfoBean.setCatchType(catEyeBean.getCatchType());


        // The contact list depends on isCanPay. 1 gives a single "点击查看" placeholder, and 0 gives a
        // single "暂无数据" placeholder. 3 takes the list from showPayMap, and any other value leaves
        // the list unset.
        if (catEyeBean.getIsCanPay() == 1) {

            List<MaoyanContacsBean> list = new ArrayList<>();
            MaoyanContacsBean ma = new MaoyanContacsBean();
            ma.setName("点击查看");
            list.add(ma);
            basicInfoBean.setListContact(list);

        } else if (catEyeBean.getIsCanPay() == 0) {

            List<MaoyanContacsBean> list = new ArrayList<>();
            MaoyanContacsBean ma = new MaoyanContacsBean();
            ma.setName("暂无数据");
            list.add(ma);
            basicInfoBean.setListContact(list);
        } else if (catEyeBean.getIsCanPay() == 3) {
            // Each part of showPayMap is optional. A null catchInfo skips the query count and
            // recent time, and a null washResult skips the phone fields.
            if (catEyeBean.getShowPayMap() != null) {
                basicInfoBean.setListContact(catEyeBean.getShowPayMap().getRepairList());
                if (catEyeBean.getShowPayMap().getCatchInfo() != null) {
                    basicInfoBean.setQueryCount(catEyeBean.getShowPayMap().getCatchInfo().getQueryCount());
                    basicInfoBean.setRecentQueryTime(catEyeBean.getShowPayMap().getCatchInfo().getRecentDate());
                }
                if (catEyeBean.getShowPayMap().getWashResult() != null) {
                    basicInfoBean.setPhongLong(catEyeBean.getShowPayMap().getWashResult().getNettime_desc());
                    basicInfoBean.setPhoneState(catEyeBean.getShowPayMap().getWashResult().getStatus_desc());
                }
            }
        }

        currentItem.setBasicInfoBean(basicInfoBean);


        datas.add(currentItem);


        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("借款信息");
        datas.add(currentItem);

        currentItem = new ItemBean();
        // Lists for types 2 through 6 are handed over straight from the response, with no checks
        // or conversion.
        currentItem.setLoanInfoBeanArrayList(catEyeBean.getBorrowInfo());
        currentItem.setType(2);
        datas.add(currentItem);


        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("逾期信息");
        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setOverdueInfoBeanArrayList(catEyeBean.getOverdueInfo());
        currentItem.setType(3);
        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("黑名单信息");
        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setType(4);
        currentItem.setBlackInfoBeanArrayList(catEyeBean.getBlackInfo());
        datas.add(currentItem);


        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("资产买卖信息");
        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setType(5);
        currentItem.setAssetInfoBeanArrayList(catEyeBean.getAssetInfo());
        datas.add(currentItem);


        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("负面信息");
        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setType(6);
        currentItem.setAgencyInfoBeanArrayList(catEyeBean.getNegativeInfo());
        datas.add(currentItem);


        currentItem = new ItemBean();
        currentItem.setType(0);
        currentItem.setText("互联网信息");
        datas.add(currentItem);

        currentItem = new ItemBean();
        currentItem.setType(7);
        // Type 7 bundles the search conditions with the forum, net and group counts.
        BadInfoBean badInfoBean = new BadInfoBean();
        badInfoBean.setConditionInfo(catEyeBean.getConditionInfo());
        badInfoBean.setForumCount(catEyeBean.getForumCount());
        badInfoBean.setNetCount(catEyeBean.getNetCount());
        badInfoBean.setGroupCount(catEyeBean.getGroupCount());
        currentItem.setBadInfoBean(badInfoBean);
        datas.add(currentItem);

        // The result always has 14 rows, seven header/content pairs, in this fixed order.
        return datas;
    }

    /**
     * ----------------------------------------
     * 请求猫眼数据
     * ----------------------------------------
     */
    public void loadCatEyeData(String searchkey, int resultType) {
        // Loading is shown on every call, because this screen has no paging.
        catEyeView.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);


        ApiManager.getInstance().getCatEyeResult(new ApiSubscriber<CatEyeBean>(null) {
            @Override
            protected void onResponse(CatEyeBean data, String msg) {
                handleResult(data, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // Code 1702 toasts the server message and closes the screen when an activity was
                // given. Other errors only switch to NETWORK_ERROR, with no toast.
                if (e.getCode() == 1702) {
                    MToast.show(e.getDisplayMessage());
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    catEyeView.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
                }
            }
        }, searchkey, resultType);

    }

    private void handleResult(CatEyeBean data, String msg) {
        // A null body is treated like a failed request. Otherwise rows are handed to the view
        // before HIDE_LAYOUT is set.
        if (data != null) {
            // buildItems runs before HIDE_LAYOUT is set, so the UserPrefs values are already saved
            // when the content appears.
            catEyeView.setData(buildItems(data));
            catEyeView.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
        } else {
            catEyeView.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
        }
    }

}
