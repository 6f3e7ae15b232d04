/*
 * Turns one fetched case-detail response into the flat row list that the case-details page shows.
 * buildCaseDetails walks the response section by section. For each section it adds a type-0 header
 * row, which carries a title except for the very first one, and then a single content row whose
 * type number, 1 to 10, tells which section it holds. The currentBean field is reused as scratch
 * for every row, so each call overwrites it. Every timestamp in the output goes through the static
 * formatDate helper.
 */
package com.gartedor.maozhang.utils.casedata;

import android.text.TextUtils;

import com.gartedor.maozhang.model.caselist.AddressInfoBean;
import com.gartedor.maozhang.model.caselist.CasedetailsBean;
import com.gartedor.maozhang.model.caselist.CasedetailsInfoBean;
import com.gartedor.maozhang.model.caselist.ContactsInfo;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.model.caselist.LoanPlaceBean;
import com.gartedor.maozhang.model.caselist.OutBoundRemark;
import com.gartedor.maozhang.model.caselist.OutboundBean;
import com.gartedor.maozhang.model.caselist.OutboundRecordVoInfo;
import com.gartedor.maozhang.model.caselist.PhoneCollectionInfo;
import com.gartedor.maozhang.model.caselist.RecordOutboundRecordVoInfo;
import com.gartedor.maozhang.model.caselist.TelephoneBean;
import com.gartedor.maozhang.model.caselist.UsernInfoBean;
import com.gartedor.maozhang.model.caselist.VideoOutboundRecordVoInfo;
import com.gartedor.maozhang.model.caselist.VideoRecordBean;
import com.gartedor.maozhang.model.caselist.VoiceRecordBean;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.presenterview.CaseDetailsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CaseDetailsConverter {

    private CaseDetailsView view;

    /**
     * Scratch reference that is reassigned for each new row. After buildCaseDetails returns it
     * still points at the last row added, the type-10 video row.
     */
    private CasedetailsBean currentBean;

    public CaseDetailsConverter(CaseDetailsView view) {
        this.view = view;
    }

    /**
     * ----------------------------------------
     * 案件详情
     * 请求回来的数据转换成页面数据
     * ----------------------------------------
     */
    public List<CasedetailsBean> buildCaseDetails(int contactType, CasedetailsInfoBean mCasedetailsInfoBean) {
        // The result always has 20 rows in a fixed order: an untitled header, the user row, and
        // then nine title/content pairs for types 2 through 10. A section with no data still adds
        // both of its rows.
        List<CasedetailsBean> casedetailsBeanArrayList = new ArrayList<>();
        currentBean = new CasedetailsBean();
        // This first header has no text set. It sits in front of the user-info row, unlike the
        // later headers, which all carry a section title.
        currentBean.setType(0);
        casedetailsBeanArrayList.add(currentBean);

        //用户信息
        currentBean = new CasedetailsBean();
        // Type 1 holds the user's basic fields, all read from getCaseDetailBasicVo(). The delegate
        // time is rendered as a Chinese-style date.
        currentBean.setType(1);
        UsernInfoBean usernInfoBean = new UsernInfoBean();
        usernInfoBean.setUserName(mCasedetailsInfoBean.getCaseDetailBasicVo().getName());
        usernInfoBean.setUserSex(mCasedetailsInfoBean.getCaseDetailBasicVo().getGender());
        usernInfoBean.setUserAge(mCasedetailsInfoBean.getCaseDetailBasicVo().getAge());

        //委案时间
        usernInfoBean.setEntrustTime(formatDate(mCasedetailsInfoBean.getCaseDetailBasicVo()
                .getDelegateTime(), "yyyy年MM月dd日"));

        usernInfoBean.setIdNumber(mCasedetailsInfoBean.getCaseDetailBasicVo().getIdNo());
        //委案单位
        usernInfoBean.setSrcOrgId(mCasedetailsInfoBean.getCaseDetailBasicVo()
                .getSrcOrgId());
        //批次号
        usernInfoBean.setBatchId(mCasedetailsInfoBean.getCaseDetailBasicVo()
                .getBatchId());

        currentBean.setUsernInfoBean(usernInfoBean);
        casedetailsBeanArrayList.add(currentBean);
        //逾期信息
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("逾期信息");
        casedetailsBeanArrayList.add(currentBean);

        currentBean = new CasedetailsBean();
        // Type 2 holds the overdue figures, all taken from getOverdueInfoVo().
        currentBean.setType(2);
        ExceedInfoBean exceedInfoBean = new ExceedInfoBean();

        //逾期金额
        exceedInfoBean.setExceedNum(mCasedetailsInfoBean
                .getOverdueInfoVo().getOverdueAmount());
        //借款机构
        exceedInfoBean.setLoanPlace(mCasedetailsInfoBean
                .getOverdueInfoVo().getLoanInstitutions());


        //判断借款日期是否为空，来显示时间是否
        if (mCasedetailsInfoBean.getOverdueInfoVo()
                .getDateOfBorrow() != 0) {
            // A borrow date of exactly 0 is treated as "not set" and shows "暂无". Any other value
            // is formatted. For example, 86400000 becomes 1970年01月02日 when the default zone is
            // UTC.
            exceedInfoBean.setLoanTime(formatDate(mCasedetailsInfoBean
                    .getOverdueInfoVo().getDateOfBorrow(), "yyyy年MM月dd日"));
        } else {
            exceedInfoBean.setLoanTime("暂无");
        }

        //借款金额
        exceedInfoBean.setLoanNumber(mCasedetailsInfoBean
                .getOverdueInfoVo().getLoanAmount());
        //借款期限
        exceedInfoBean.setLoanPeriod(StringUtils.concat(mCasedetailsInfoBean.getOverdueInfoVo()
                .getLoanPeriod()));
        //逾期状态
        exceedInfoBean.setExceedStatus(mCasedetailsInfoBean
                .getOverdueInfoVo().getOverdueStatus());
        //逾期天数（天）
        exceedInfoBean.setExceedTime(StringUtils.concat(mCasedetailsInfoBean
                .getOverdueInfoVo().getOverdueDates(), ""));
        //逾期罚金
        exceedInfoBean.setExceedFine(mCasedetailsInfoBean
                .getOverdueInfoVo().getTotalPenalty());
        // The exceed bean is attached only after every field is filled. The row is then added to
        // the list after its "逾期信息" header.
        currentBean.setExceedInfoBean(exceedInfoBean);
        casedetailsBeanArrayList.add(currentBean);
        //联系信息
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("联系信息");
        casedetailsBeanArrayList.add(currentBean);
        currentBean = new CasedetailsBean();
        // Type 3 holds one ContactsInfoBean per contact, in the response order. The caller's
        // contactType is stamped on each one.
        currentBean.setType(3);
        ArrayList<ContactsInfoBean> contactsInfoBeanArrayList = new ArrayList<>();
        ArrayList<ContactsInfo> contacts = mCasedetailsInfoBean.getContactsInfoVo();
        // If the contact list is empty, the loop adds nothing. The type-3 row is still added,
        // carrying an empty list.
        for (int i = 0; i < contacts.size(); i++) {
            ContactsInfoBean contactsInfoBean = new ContactsInfoBean();
            //联系人姓名
            if (!TextUtils.isEmpty(contacts.get(i).getName())) {
                contactsInfoBean.setContactsName(contacts.get(i).getName());
            } else {
                // TextUtils.isEmpty is true for both null and "". Either way the name becomes
                // "未知", so the view never gets a blank name.
                contactsInfoBean.setContactsName("未知");
            }
            //联系人电话
            contactsInfoBean.setContactsPhone(contacts.get(i).getTelephone());
            //联系人id
            contactsInfoBean.setContactId(contacts.get(i).getContactId());
            //联系人状态
            contactsInfoBean.setStatus(contacts.get(i).getStatus());


            //联系人关系
            if (!TextUtils.isEmpty(contacts.get(i).getRelation())) {
                contactsInfoBean.setContactsRelation(contacts.get(i).getRelation());
            } else {
                // Relation uses the same fallback as the name: a null or empty value becomes "未知".
                contactsInfoBean.setContactsRelation("未知");
            }

            //联系人类型
            contactsInfoBean.setType(contactType);
            contactsInfoBeanArrayList.add(contactsInfoBean);
        }
        currentBean.setContactsInfoBeanArrayList(contactsInfoBeanArrayList);
        casedetailsBeanArrayList.add(currentBean);


        //地址信息
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("地址信息");
        casedetailsBeanArrayList.add(currentBean);
        currentBean = new CasedetailsBean();
        // Type 4 copies each address's type, text and coordinates into a new bean. It tags each
        // bean with the same contactType the contacts received.
        currentBean.setType(4);
        ArrayList<AddressInfoBean> addressBeanArrayList = new ArrayList<>();
        ArrayList<AddressInfoBean> addresses = mCasedetailsInfoBean.getAddressInfoVos();
        for (int i = 0; i < addresses.size(); i++) {
            AddressInfoBean addressInfoBean = new AddressInfoBean();
            addressInfoBean.setType(addresses.get(i).getType());
            addressInfoBean.setAddress(addresses.get(i).getAddress());
            addressInfoBean.setLat(addresses.get(i).getLat());
            addressInfoBean.setLng(addresses.get(i).getLng());
            addressInfoBean.setContactType(contactType);
            addressBeanArrayList.add(addressInfoBean);
        }

        currentBean.setAddressInfoBeanArrayList(addressBeanArrayList);
        casedetailsBeanArrayList.add(currentBean);


        //外访备注
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("外访备注");
        casedetailsBeanArrayList.add(currentBean);

        currentBean = new CasedetailsBean();
        // Type 5 copies only the remark and main-work text from the response's outbound remark.
        currentBean.setType(5);
        OutBoundRemark outBoundRemark = new OutBoundRemark();
        outBoundRemark.setRemark(mCasedetailsInfoBean.getOutBoundRemark().getRemark());
        outBoundRemark.setMainWork(mCasedetailsInfoBean.getOutBoundRemark().getMainWork());
        currentBean.setOutBoundRemarkbean(outBoundRemark);
        casedetailsBeanArrayList.add(currentBean);

        //借款机构
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("贷款机构");
        casedetailsBeanArrayList.add(currentBean);

        currentBean = new CasedetailsBean();
        // Type 6 holds the lender's company name and the bank info list exactly as returned by
        // getBankInfoVo().
        currentBean.setType(6);
        LoanPlaceBean loanPlaceBean = new LoanPlaceBean();
        loanPlaceBean.setLoanplace(mCasedetailsInfoBean.getLoanInstitutionsVo().getCompanyName());
        loanPlaceBean.setBankInfoVoList(mCasedetailsInfoBean.getLoanInstitutionsVo().getBankInfoVo());

        currentBean.setLoanPlace(loanPlaceBean);
        casedetailsBeanArrayList.add(currentBean);


        //电催记录
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("电催记录");
        casedetailsBeanArrayList.add(currentBean);

        currentBean = new CasedetailsBean();
        // Type 7 holds phone-collection records. This loop runs with no emptiness check, unlike
        // the three record sections below it.
        currentBean.setType(7);
        ArrayList<TelephoneBean> telephoneBeanArrayList = new ArrayList<>();
        ArrayList<PhoneCollectionInfo> phoneRecords = mCasedetailsInfoBean.getPhoneCollectionRecordVo();

        for (int i = 0; i < phoneRecords.size(); i++) {
            TelephoneBean telephoneBean = new TelephoneBean();
            telephoneBean.setHastenName(phoneRecords.get(i).getName());
            telephoneBean.setRelation(phoneRecords.get(i).getRelation());
            telephoneBean.setMarkType(phoneRecords.get(i).getMarkType());
            telephoneBean.setPhonestatus(phoneRecords.get(i).getPhoneStatus());

            // The call time keeps seconds in a dash pattern. Unlike the other record times, a
            // value of 0 is formatted rather than replaced with dashes.
            telephoneBean.setTelephoneTime(formatDate(phoneRecords.get(i).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            telephoneBean.setRecordUrl(phoneRecords.get(i).getRecordFile());
            telephoneBean.setMark(phoneRecords.get(i).getMark());
            telephoneBean.setTimeLong(phoneRecords.get(i).getTimeLong());

            telephoneBeanArrayList.add(telephoneBean);
        }
        currentBean.setTelephoneBeanArrayList(telephoneBeanArrayList);
        casedetailsBeanArrayList.add(currentBean);


        // 外访记录
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("外访记录");
        casedetailsBeanArrayList.add(currentBean);

        currentBean = new CasedetailsBean();
        // Type 8 holds outbound visit records.
        currentBean.setType(8);
        ArrayList<OutboundBean> outboundBeanArrayList = new ArrayList<>();
        ArrayList<OutboundRecordVoInfo> outboundRecords = mCasedetailsInfoBean.getOutboundRecordVo();

        // When StringUtils.isNotEmpty fails, the type-8 row is still added, but no outbound list
        // is ever set on it. The voice and video sections behave the same way.
        if (StringUtils.isNotEmpty(outboundRecords)) {
            for (int i = 0; i < outboundRecords.size(); i++) {
                OutboundBean outboundBean = new OutboundBean();
                outboundBean.setHastenName(outboundRecords.get(i).getName());
                long updateTime = outboundRecords.get(i).getUpdateTime();
                // An update time of 0 shows a dashed placeholder instead of a 1970 date.
                if (updateTime != 0) {
                    outboundBean.setOutboundTime(formatDate(updateTime, "yyyy年MM月dd日"));
                } else {
                    outboundBean.setOutboundTime("----------");
                }


                String mark = outboundRecords.get(i).getMark();
                // A null or empty mark is replaced with "(暂无)". Otherwise the record text is shown
                // as written.
                if (TextUtils.isEmpty(mark)) {
                    outboundBean.setOutboundRecord("(暂无)");
                } else {
                    outboundBean.setOutboundRecord(mark);
                }

                outboundBean.setOutboundLocation(outboundRecords.get(i).getAddress());
                outboundBean.setPictureUrlList(outboundRecords.get(i).getUrl());

                outboundBeanArrayList.add(outboundBean);
            }
            currentBean.setOutboundBeanArrayList(outboundBeanArrayList);
        }
        casedetailsBeanArrayList.add(currentBean);


        //语音记录
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("语音记录");
        casedetailsBeanArrayList.add(currentBean);
        currentBean = new CasedetailsBean();
        // Type 9 holds voice records, each with a name, a date, a mark and a duration.
        currentBean.setType(9);
        ArrayList<VoiceRecordBean> voiceRecordBeanArrayList = new ArrayList<>();
        ArrayList<RecordOutboundRecordVoInfo> voiceRecords = mCasedetailsInfoBean.getRecordOutboundRecordVo();
        if (StringUtils.isNotEmpty(voiceRecords)) {
            for (int i = 0; i < voiceRecords.size(); i++) {
                VoiceRecordBean voiceRecordBean = new VoiceRecordBean();
                voiceRecordBean.setVoiceRecordName(voiceRecords.get(i).getName());

                long updateTime = voiceRecords.get(i).getUpdateTime();
                if (updateTime != 0) {
                    voiceRecordBean.setVoiceRecordTime(formatDate(updateTime, "yyyy年MM月dd日"));
                } else {
                    voiceRecordBean.setVoiceRecordTime("----------");
                }


                String mark = voiceRecords.get(i).getMark();
                if (TextUtils.isEmpty(mark)) {
                    voiceRecordBean.setOtherRecord("(暂无)");
                } else {
                    voiceRecordBean.setOtherRecord(mark);
                }
                // Only the first URL of a voice record is kept. Video records below do the same.
                voiceRecordBean.setVoiceRecordUrl(voiceRecords.get(i).getUrl().get(0));
                // The duration is copied straight from getTimeLong(), with no formatting.
                voiceRecordBean.setVoiceRecordDuration(voiceRecords.get(i).getTimeLong());


                voiceRecordBeanArrayList.add(voiceRecordBean);
            }
            currentBean.setVoiceRecordBeanArrayList(voiceRecordBeanArrayList);
        }

        casedetailsBeanArrayList.add(currentBean);


        //视频记录
        currentBean = new CasedetailsBean();
        currentBean.setType(0);
        currentBean.setText("视频记录");
        casedetailsBeanArrayList.add(currentBean);
        currentBean = new CasedetailsBean();
        // Type 10 holds video records. They are built like voice records but carry a location
        // instead of a duration.
        currentBean.setType(10);
        ArrayList<VideoRecordBean> videoRecordBeanArrayList = new ArrayList<>();

        ArrayList<VideoOutboundRecordVoInfo> videoRecords = mCasedetailsInfoBean.getVideoOutboundRecordVo();

        if (StringUtils.isNotEmpty(videoRecords)) {
            for (int i = 0; i < videoRecords.size(); i++) {
                VideoRecordBean videoRecordBean = new VideoRecordBean();

                //视频姓名
                videoRecordBean.setVideoRecordName(videoRecords.get(i).getName());


                // This uses the same zero-date rule as the outbound and voice records: 0 shows
                // dashes.
                long updateTime = videoRecords.get(i).getUpdateTime();
                if (updateTime != 0) {
                    videoRecordBean.setVideoRecordTime(formatDate(updateTime, "yyyy年MM月dd日"));
                } else {
                    videoRecordBean.setVideoRecordTime("----------");
                }


                String mark = videoRecords.get(i).getMark();
                if (TextUtils.isEmpty(mark)) {
                    videoRecordBean.setVideoRecordOther("(暂无)");
                } else {
                    videoRecordBean.setVideoRecordOther(mark);
                }

                //外访位置
                videoRecordBean.setVideoRecordLocation(videoRecords.get(i).getAddress());

                //视频url
                videoRecordBean.setVideoRecordUrl(videoRecords.get(i).getUrl().get(0));


                videoRecordBeanArrayList.add(videoRecordBean);
            }
            currentBean.setVideoRecordBeanArrayList(videoRecordBeanArrayList);
        }
        casedetailsBeanArrayList.add(currentBean);

        // Rows must be added in exactly this sequence, because headers and their content rows are
        // only linked by being next to each other in the list.
        return casedetailsBeanArrayList;
    }

    //日期格式转化
    public static String formatDate(long date, String customDatePattern) {
        // date is read as milliseconds since the epoch. The pattern is applied in the device's
        // default zone and locale, so the same value can show as a different day on devices set to
        // different zones.
        Date dateStamp = new Date(date);
        // A new formatter is built on every call, so no formatter state is shared between callers
        // or threads.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(customDatePattern);
        return dateFormatter.format(dateStamp);
    }
}
