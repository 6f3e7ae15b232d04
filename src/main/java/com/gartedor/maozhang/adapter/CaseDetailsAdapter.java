/*
 * Presents a case's details as one scrolling list in which each CasedetailsBean's type code, 0 to
 * 10, picks both the row layout and the data it shows, with type 0 rows acting as pinned section
 * headers. getView inflates the layout for the type. Types 0, 1, 2, 5 and 6 keep a holder in the
 * view's tag and refill it on every call through the bind helpers. Types 3, 4, 7, 8, 9 and 10 fill
 * their content only when a fresh view is inflated. Sections holding several records either set a
 * nested adapter on an inner ListView or copy that adapter's rows into a LinearLayout. Some
 * sections also read beans from the fixed list positions 1, 3 and 5, so the list order has to put
 * the expected entries there.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.adapter.viewholder.HolderAddressInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderContactsInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderLoanplaceInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderOutboundInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderOverdueInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderRemarkInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderTelePhoneInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderUserInfoInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderVideoInfo;
import com.gartedor.maozhang.adapter.viewholder.HolderVoiceInfo;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderSticky;
import com.gartedor.maozhang.model.caselist.BankInfoVo;
import com.gartedor.maozhang.model.caselist.CasedetailsBean;
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.model.caselist.LoanPlaceBean;
import com.gartedor.maozhang.model.caselist.OutBoundRemark;
import com.gartedor.maozhang.model.caselist.UsernInfoBean;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaseDetailsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Each entry supplies both the view type and the data for one row; the list reference passed
     * in is kept as is, so the caller's list is what every getView reads.
     */
    private final List<CasedetailsBean> caseDetailsList;
    private final Context context;
    /**
     * Handed only to the address section's holder.
     */
    private long caseId;



    public CaseDetailsAdapter(List<CasedetailsBean> caseDetailsList, Context context, long caseId) {
        this.caseDetailsList = caseDetailsList;
        this.context = context;
        this.caseId = caseId;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only type 0, the header rows, is reported as pinned to PinnedSectionListView.
        return viewType == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type code is used directly as the view type, so ListView recycling only
        // hands this row a convertView inflated for the same type; every code must lie in 0 to
        // getViewTypeCount() - 1.
        return caseDetailsList.get(position).getType();
    }

    @Override
    public int getCount() {
        return caseDetailsList.size();
    }

    @Override
    public Object getItem(int i) {
        return caseDetailsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions and change if entries are
        // inserted or removed.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must count every type code handled in getView, 0 through 10, which makes 11.
        return 11;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (caseDetailsList.get(position).getType()) {
            case 0:
                ViewHolderSticky holderSticky = null;
                if (convertView == null) {
                    // Inflated without a parent, so the item layout's own root layout params are
                    // not applied.
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_cateye_sticky, null);
                    holderSticky = new ViewHolderSticky(convertView, context);
                    convertView.setTag(holderSticky);
                } else {
                    holderSticky = (ViewHolderSticky) convertView.getTag();
                }
                // The look label is always hidden on headers, and the header at position 0 also
                // hides its title. For example, position 0 shows a bare header, while a header at
                // position 4 shows that entry's text.
                holderSticky.lookTv.setVisibility(View.GONE);
                if (position == 0) {
                    holderSticky.itemTv.setVisibility(View.GONE);
                } else {
                    holderSticky.itemTv.setVisibility(View.VISIBLE);
                    holderSticky.itemTv.setText(caseDetailsList.get(position).getText());
                }
                break;
            case 1:    //用户信息
                HolderUserInfoInfo holderUserInfo = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_casedetails_user, null);
                    holderUserInfo = new HolderUserInfoInfo(convertView);
                    convertView.setTag(holderUserInfo);
                } else {
                    holderUserInfo = (HolderUserInfoInfo) convertView.getTag();
                }
                // bindUserInfo reads fields from this bean without a null check, so a type 1 entry
                // needs a UsernInfoBean.
                UsernInfoBean usernInfoBean = caseDetailsList.get(position).getUsernInfoBean();
                bindUserInfo(holderUserInfo, usernInfoBean);
                break;
            case 2:    //逾期信息
                HolderOverdueInfo holderOverdueInfo = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_casedetails_overdueinfo, null);
                    holderOverdueInfo = new HolderOverdueInfo(convertView);
                    convertView.setTag(holderOverdueInfo);
                } else {
                    holderOverdueInfo = (HolderOverdueInfo) convertView.getTag();
                }
                // Same rule for type 2: bindOverdueInfo dereferences the ExceedInfoBean directly.
                ExceedInfoBean exceedInfoBean = caseDetailsList.get(position).getExceedInfoBean();
                bindOverdueInfo(holderOverdueInfo, exceedInfoBean);
                break;
            case 3:    //联系人信息
                // Type 3 builds its content only on a fresh inflate and sets no tag; a recycled
                // convertView is returned unchanged, still showing the contacts it was filled
                // with.
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_case_contactstinfo, null);
                    // Besides this row's contacts, the holder gets the user info bean at position
                    // 1 and the exceed info bean at position 3, so those positions must hold
                    // entries carrying them.
                    HolderContactsInfo holderContactsInfo = new HolderContactsInfo(convertView,context,
                            caseDetailsList.get(position).getContactsInfoBeanArrayList(),
                            caseDetailsList.get(1).getUsernInfoBean(),caseDetailsList.get(3).getExceedInfoBean());
                    // With contacts present, a ContactsInfoAdapter fills the inner list; otherwise
                    // the list is hidden and the placeholder string is shown in its place.
                    if (StringUtils.isNotEmpty(caseDetailsList.get(position).getContactsInfoBeanArrayList())){
                        ContactsInfoAdapter contactsInfoAdapter = new ContactsInfoAdapter(caseDetailsList.
                                get(position).getContactsInfoBeanArrayList(), context);
                        holderContactsInfo.contactinfoLv.setAdapter(contactsInfoAdapter);
                        // The inner ListView sits inside a row of this list, so its height is
                        // fixed to the sum of its rows to show every contact at once instead of
                        // scrolling.
                        setListViewHeight(holderContactsInfo.contactinfoLv);
                    } else {
                        holderContactsInfo.contactinfoLv.setVisibility(View.GONE);
                        holderContactsInfo.nodataTv.setVisibility(View.VISIBLE);
                        holderContactsInfo.nodataTv.setText(ResourceUtils.getString(R.string.str_nodatatemp));
                    }
                }
                break;
            case 4:    //地址信息
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_casedetails_addressinfo, null);

                    // Gets this row's addresses plus beans from positions 1, 3 and 5 and the case
                    // id; like type 3, nothing is refilled when convertView is reused.
                    HolderAddressInfo holderAddressInfo = new HolderAddressInfo(convertView,context,
                            caseDetailsList.get(position).getAddressInfoBeanArrayList(),
                            caseDetailsList.get(1).getUsernInfoBean(),
                            caseDetailsList.get(3).getExceedInfoBean(),
                            caseDetailsList.get(5).getContactsInfoBeanArrayList(), caseId);

                    if (StringUtils.isNotEmpty(caseDetailsList.get(position).getAddressInfoBeanArrayList())){
                        AddressInfoAdapter addressInfoAdapter = new AddressInfoAdapter(caseDetailsList.
                                get(position).getAddressInfoBeanArrayList(), context);
                        holderAddressInfo.addressInfoLv.setAdapter(addressInfoAdapter);
                    } else {
                        holderAddressInfo.addressInfoLv.setVisibility(View.GONE);
                        holderAddressInfo.nodataTv.setVisibility(View.VISIBLE);
                        holderAddressInfo.nodataTv.setText(ResourceUtils.getString(R.string.str_nodatatemp));
                    }
                }
                break;
            case 5:    //备注信息
                HolderRemarkInfo holderRemarkInfo = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_casedetails_remark, null);
                    holderRemarkInfo = new HolderRemarkInfo(convertView);
                    convertView.setTag(holderRemarkInfo);
                } else {
                    holderRemarkInfo = (HolderRemarkInfo) convertView.getTag();
                }
                // The remark bean may be null; bindRemark shows placeholder text in that case.
                OutBoundRemark outBoundRemark = caseDetailsList.get(position).getOutBoundRemarkbean();
                bindRemark(holderRemarkInfo, outBoundRemark);
                break;
            case 6:    //贷款信息
                HolderLoanplaceInfo holderLoanplaceInfo = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_case_loanplace, null);
                    holderLoanplaceInfo = new HolderLoanplaceInfo(convertView);
                    convertView.setTag(holderLoanplaceInfo);
                } else {
                    holderLoanplaceInfo = (HolderLoanplaceInfo) convertView.getTag();
                }
                // bindLoanPlace dereferences this bean, so a type 6 entry needs one.
                LoanPlaceBean loanPlaceBean = caseDetailsList.get(position).getLoanPlace();
                bindLoanPlace(holderLoanplaceInfo, loanPlaceBean);
                break;
            case 7:    //电话信息
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_case_telephoneinfo, null);
                    HolderTelePhoneInfo holderTelePhoneInfo = new HolderTelePhoneInfo(convertView);
                    // Phone rows are not put in a ListView. Each row view is built by calling
                    // TelephoneAdapter.getView directly and added to a LinearLayout, so all of
                    // them lay out inside this row.
                    if (StringUtils.isNotEmpty(caseDetailsList.get(position).getTelephoneBeanArrayList())) {
                        TelephoneAdapter telephoneAdapter = new TelephoneAdapter(
                                caseDetailsList.get(position).getTelephoneBeanArrayList(), context);
                        // Clears any children before adding, so the layout holds exactly one view
                        // per phone entry.
                        holderTelePhoneInfo.telephoneinfoLl.removeAllViews();
                        for (int i = 0; i < telephoneAdapter.getCount(); i++) {
                            View gview = telephoneAdapter.getView(i, null, null);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            // Each row gets a top margin of 10 dp converted to pixels; three
                            // entries give three child views, each preceded by a 10 dp gap.
                            layoutParams.setMargins(0, NetworkUtils.dpToPx(10), 0, 0);
                            gview.setLayoutParams(layoutParams);
                            holderTelePhoneInfo.telephoneinfoLl.addView(gview);
                        }
                    } else {
                        holderTelePhoneInfo.telephoneinfoLl.setVisibility(View.GONE);
                        holderTelePhoneInfo.nodataTv.setVisibility(View.VISIBLE);
                        holderTelePhoneInfo.nodataTv.setText(ResourceUtils.getString(R.string.str_nodatatemp));
                    }
                }
                break;
            case 8:    //外呼信息
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_case_outboundinfo, null);
                    HolderOutboundInfo holderOutboundInfo = new HolderOutboundInfo(convertView);
                    // Outbound records use the same copy-into-LinearLayout approach as the phone
                    // section, with the same 10 dp top margin per row.
                    if (StringUtils.isNotEmpty(caseDetailsList.get(position).getOutboundBeanArrayList())) {
                        OutBoundAdapter outboundAdapter = new OutBoundAdapter(
                                caseDetailsList.get(position).getOutboundBeanArrayList(), context);
                        for (int i = 0; i < outboundAdapter.getCount(); i++) {
                            View gview = outboundAdapter.getView(i, null, null);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.setMargins(0, NetworkUtils.dpToPx(10), 0, 0);
                            gview.setLayoutParams(layoutParams);
                            holderOutboundInfo.outboundinfoLl.addView(gview);
                        }
                    } else {
                        holderOutboundInfo.outboundinfoLl.setVisibility(View.GONE);
                        holderOutboundInfo.nodataTv.setVisibility(View.VISIBLE);
                        holderOutboundInfo.nodataTv.setText(ResourceUtils.getString(R.string.str_nodatatemp));
                    }
                }
                break;
            case 9:    //录音信息
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_case_voiceinfo, null);
                    HolderVoiceInfo holderVoiceInfo = new HolderVoiceInfo(convertView);
                    if (StringUtils.isNotEmpty(caseDetailsList.get(position).getVoiceRecordBeanArrayList())) {
                        VoiceRecordAdapter voiceRecordAdapter = new VoiceRecordAdapter(caseDetailsList.get(position).
                                getVoiceRecordBeanArrayList(), context);
                        // Recordings go into an inner ListView through VoiceRecordAdapter, whose
                        // rows carry their own play buttons.
                        holderVoiceInfo.voiceinfoLv.setAdapter(voiceRecordAdapter);
                    } else {
                        holderVoiceInfo.voiceinfoLv.setVisibility(View.GONE);
                        holderVoiceInfo.nodataTv.setVisibility(View.VISIBLE);
                        holderVoiceInfo.nodataTv.setText(ResourceUtils.getString(R.string.str_nodatatemp));
                    }
                }
                break;
            case 10:    //视频信息
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.item_case_videoinfo, null);
                    HolderVideoInfo holderVideoInfo = new HolderVideoInfo(convertView);
                    // Video records are likewise copied row by row into a LinearLayout with a 10
                    // dp top margin each.
                    if (StringUtils.isNotEmpty(caseDetailsList.get(position).getVideoRecordBeanArrayList())) {
                        VideoInfoAdapter videoInfoAdapter = new VideoInfoAdapter(caseDetailsList.get(position).
                                getVideoRecordBeanArrayList(), context);
                        for (int i = 0; i < videoInfoAdapter.getCount(); i++) {
                            View gview = videoInfoAdapter.getView(i, null, null);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.setMargins(0, NetworkUtils.dpToPx(10), 0, 0);
                            gview.setLayoutParams(layoutParams);
                            holderVideoInfo.videoinfoLl.addView(gview);
                        }
                    } else {
                        holderVideoInfo.videoinfoLl.setVisibility(View.GONE);
                        holderVideoInfo.nodataTv.setVisibility(View.VISIBLE);
                        holderVideoInfo.nodataTv.setText(ResourceUtils.getString(R.string.str_nodatatemp));
                    }
                }
                break;
            default:
                break;
        }
        // Returns convertView as inflated or as passed in; a type code matching no case returns it
        // untouched.
        return convertView;
    }

    /**
     * Shows the loan place name, then lists its bank entries in the row's inner ListView. The
     * adapter must be set before setListViewHeight, which returns early on a list with no adapter.
     */
    private void bindLoanPlace(HolderLoanplaceInfo holderLoanplaceInfo, LoanPlaceBean loanPlaceBean) {
        holderLoanplaceInfo.tvLoanplaceCompany.setText(loanPlaceBean.getLoanplace());
        ArrayList<BankInfoVo> bankInfoVoList = loanPlaceBean.getBankInfoVoList();
        LoanPlaceInfoAdapter loanPlaceInfoAdapter =new LoanPlaceInfoAdapter(context,bankInfoVoList);
        holderLoanplaceInfo.lvLoanplace.setAdapter(loanPlaceInfoAdapter);
        setListViewHeight(holderLoanplaceInfo.lvLoanplace);
    }

    /**
     * Sizes a ListView to show all its rows without scrolling, by measuring each row the adapter
     * builds and writing the total into the list's layout params.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec for both width and height, so each row
            // reports its unconstrained height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 120 px with a 2 px divider
        // give 360 + 2 × 2 = 364 px. With no rows the sum is 0 and the result is minus one divider
        // height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * The main-work value becomes one tag per comma-separated piece in the flow layout, and the
     * remark text goes below it. A missing bean, main-work value or remark text each shows the
     * placeholder text instead.
     */
    private void bindRemark(HolderRemarkInfo holderRemarkInfo, OutBoundRemark outBoundRemark) {
        List<String> lableStringList = new ArrayList<>();
        holderRemarkInfo.ftlRemarkLayout.setTagCheckedMode(1);
        if (outBoundRemark != null && outBoundRemark.getMainWork() != null) {
            // Splitting "a,b" gives two tags, "a" and "b".
            lableStringList = Arrays.asList(outBoundRemark.getMainWork().split(","));
        } else {
            lableStringList.add("(暂无数据)");
        }
        // A new TextListAdapter is created on every bind, so a recycled row always shows the
        // current entry's tags.
        TextListAdapter remarkAdapter = new TextListAdapter(context, R.layout.item_remark_flowtag);
        holderRemarkInfo.ftlRemarkLayout.setAdapter(remarkAdapter);
        remarkAdapter.setItems(lableStringList);
        // Null-safe read: a null bean falls through to the placeholder below.
        String remarkContent = outBoundRemark != null ? outBoundRemark.getRemark() : null;
        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(remarkContent)) {
            holderRemarkInfo.tvRemarkContent.setText("(暂无数据)");
        } else {
            holderRemarkInfo.tvRemarkContent.setText(remarkContent);
        }
    }

    //绑定用户信息
    private void bindUserInfo(HolderUserInfoInfo holderUserInfo, UsernInfoBean usernInfoBean) {
        // The man avatar is shown only when the sex value equals this literal; any other value
        // shows the woman avatar. The value must be non-null, since equals is called on it.
        if (usernInfoBean.getUserSex().equals("男")) {
            holderUserInfo.ivUserIcon.setImageResource(R.mipmap.case_default_avater_man);
        } else {
            holderUserInfo.ivUserIcon.setImageResource(R.mipmap.case_default_avater_woman);
        }
        holderUserInfo.tvCasedetailsName.setText(usernInfoBean.getUserName());
        holderUserInfo.tvCasedetailsSex.setText(usernInfoBean.getUserSex());
        holderUserInfo.tvCasedetailsAge.setText(StringUtils.concat("", usernInfoBean.getUserAge()));
        holderUserInfo.tvCasedetailsMarriage.setText(usernInfoBean.getMarriageStatus());
        holderUserInfo.tvCasedetailsIdnum.setText(usernInfoBean.getIdNumber());
        holderUserInfo.tvCasedetailsTime.setText(usernInfoBean.getEntrustTime());
    }

    //绑定逾期信息
    private void bindOverdueInfo(HolderOverdueInfo holderOverdueInfo, ExceedInfoBean exceedInfoBean) {
        // The money fields (overdue amount, loan amount, fine) go through StringUtils.formatMoney
        // and get a unit suffix appended. The loan period and overdue time get their own unit
        // suffixes and are not formatted.
        holderOverdueInfo.tvOverdueExceednum.setText(StringUtils.concat(StringUtils.formatMoney(exceedInfoBean.getExceedNum()), "元"));
        holderOverdueInfo.tvOverdueLoanplace.setText(exceedInfoBean.getLoanPlace());
        holderOverdueInfo.tvOverdueLoantime.setText(exceedInfoBean.getLoanTime());
        holderOverdueInfo.tvOverdueLoannumber.setText(StringUtils.concat(StringUtils.formatMoney(exceedInfoBean.getLoanNumber()), "元"));
        holderOverdueInfo.tvOverdueLoanperiod.setText(StringUtils.concat(exceedInfoBean.getLoanPeriod(), "期"));
        holderOverdueInfo.tvOverdueExceedstatus.setText(exceedInfoBean.getExceedStatus());
        holderOverdueInfo.tvOverdueExceedtime.setText(StringUtils.concat(exceedInfoBean.getExceedTime(), "天"));
        holderOverdueInfo.tvOverdueExceedfine.setText(StringUtils.concat(StringUtils.formatMoney(exceedInfoBean.getExceedFine()), "元"));
    }
}
