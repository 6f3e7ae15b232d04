/*
 * Gathers what is held about one case into a single object: basic facts, overdue and
 * loan-institution data, contacts, addresses, phone collection records, outbound records,
 * recorded-outbound and video records, and an outbound remark. Each part is set and read
 * independently and stays null until set. List setters keep the caller's list rather than a copy.
 * It shares OutBoundRemark and AddressInfoBean with CasedetailsBean, so both views can hold the
 * same objects.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

public class CasedetailsInfoBean {

    /**
     * Despite the Vos suffix, the elements are AddressInfoBean, not the AddressInfoVo grouping of
     * address strings.
     */
    private ArrayList<AddressInfoBean> addressInfoVos;
    private CaseDetailBasicVo caseDetailBasicVo;
    private OverdueInfoVo overdueInfoVo;
    private LoanInstitutionsVo loanInstitutionsVo;
    /**
     * Elements are ContactsInfo, the same element type that ContactsInfoVo wraps, rather than
     * ContactsInfoVo itself.
     */
    private ArrayList<ContactsInfo> contactsInfoVo;
    /**
     * Element types differ from the field names: this list holds PhoneCollectionInfo, and the
     * outbound lists below hold their own VoInfo types.
     */
    private ArrayList<PhoneCollectionInfo> phoneCollectionRecordVo;
    private ArrayList<OutboundRecordVoInfo> outboundRecordVo;
    /**
     * The only single-object section that CasedetailsBean also carries, where its accessor is
     * named getOutBoundRemarkbean.
     */
    private OutBoundRemark outBoundRemark;
    private ArrayList<RecordOutboundRecordVoInfo> recordOutboundRecordVo;
    private ArrayList<VideoOutboundRecordVoInfo> videoOutboundRecordVo;

    public CaseDetailBasicVo getCaseDetailBasicVo() {
        return caseDetailBasicVo;
    }

    public void setCaseDetailBasicVo(CaseDetailBasicVo caseDetailBasicVo) {
        this.caseDetailBasicVo = caseDetailBasicVo;
    }

    public OverdueInfoVo getOverdueInfoVo() {
        return overdueInfoVo;
    }

    public void setOverdueInfoVo(OverdueInfoVo overdueInfoVo) {
        this.overdueInfoVo = overdueInfoVo;
    }

    public LoanInstitutionsVo getLoanInstitutionsVo() {
        return loanInstitutionsVo;
    }

    public void setLoanInstitutionsVo(LoanInstitutionsVo loanInstitutionsVo) {
        this.loanInstitutionsVo = loanInstitutionsVo;
    }

    public ArrayList<ContactsInfo> getContactsInfoVo() {
        return contactsInfoVo;
    }

    public void setContactsInfoVo(ArrayList<ContactsInfo> contactsInfoVo) {
        this.contactsInfoVo = contactsInfoVo;
    }

    public ArrayList<AddressInfoBean> getAddressInfoVos() {
        return addressInfoVos;
    }

    public void setAddressInfoVos(ArrayList<AddressInfoBean> addressInfoVos) {
        this.addressInfoVos = addressInfoVos;
    }

    public ArrayList<PhoneCollectionInfo> getPhoneCollectionRecordVo() {
        return phoneCollectionRecordVo;
    }

    public void setPhoneCollectionRecordVo(ArrayList<PhoneCollectionInfo> phoneCollectionRecordVo) {
        this.phoneCollectionRecordVo = phoneCollectionRecordVo;
    }

    public ArrayList<OutboundRecordVoInfo> getOutboundRecordVo() {
        return outboundRecordVo;
    }

    public void setOutboundRecordVo(ArrayList<OutboundRecordVoInfo> outboundRecordVo) {
        this.outboundRecordVo = outboundRecordVo;
    }


    public OutBoundRemark getOutBoundRemark() {
        return outBoundRemark;
    }

    public void setOutBoundRemark(OutBoundRemark outBoundRemark) {
        this.outBoundRemark = outBoundRemark;
    }

    public ArrayList<RecordOutboundRecordVoInfo> getRecordOutboundRecordVo() {
        return recordOutboundRecordVo;
    }

    public void setRecordOutboundRecordVo(ArrayList<RecordOutboundRecordVoInfo> recordOutboundRecordVo) {
        this.recordOutboundRecordVo = recordOutboundRecordVo;
    }

    public ArrayList<VideoOutboundRecordVoInfo> getVideoOutboundRecordVo() {
        return videoOutboundRecordVo;
    }

    public void setVideoOutboundRecordVo(ArrayList<VideoOutboundRecordVoInfo> videoOutboundRecordVo) {
        this.videoOutboundRecordVo = videoOutboundRecordVo;
    }
}
