/*
 * Holds one entry of a case detail view: an int type and a text, plus optional sections typed as
 * UsernInfoBean, ExceedInfoBean, LoanPlaceBean and OutBoundRemark. It also holds lists of contact,
 * telephone, outbound, voice, video and address beans. Each section is set and read on its own,
 * and any section not set stays null. Nothing in the class links the type value to which section
 * is filled, so code reading an entry must check the section it expects.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

public class CasedetailsBean {

    private int type;
    private String text;
    /**
     * Several fields share the name of their own type. Inside this class, a bare UsernInfoBean or
     * ExceedInfoBean in an expression means the field, so a static member of the type would need
     * its full name.
     */
    private UsernInfoBean UsernInfoBean;
    private ExceedInfoBean ExceedInfoBean;
    private ArrayList<ContactsInfoBean> contactsInfoBeanArrayList;
    private LoanPlaceBean loanPlace;
    private ArrayList<TelephoneBean> telephoneBeanArrayList;
    private ArrayList<OutboundBean> OutboundBeanArrayList;
    private ArrayList<VoiceRecordBean> VoiceRecordBeanArrayList;
    private ArrayList<VideoRecordBean> VideoRecordBeanArrayList;
    private ArrayList<AddressInfoBean> addressInfoBeanArrayList;
    private OutBoundRemark outBoundRemarkbean;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UsernInfoBean getUsernInfoBean() {
        return UsernInfoBean;
    }

    public void setUsernInfoBean(UsernInfoBean usernInfoBean) {
        // Assigns without this because the parameter name differs from the field only in case.
        // Giving the parameter the field's exact name would make this a self-assignment and leave
        // the field unchanged.
        UsernInfoBean = usernInfoBean;
    }

    public ExceedInfoBean getExceedInfoBean() {
        return ExceedInfoBean;
    }

    public void setExceedInfoBean(ExceedInfoBean exceedInfoBean) {
        ExceedInfoBean = exceedInfoBean;
    }

    public ArrayList<ContactsInfoBean> getContactsInfoBeanArrayList() {
        return contactsInfoBeanArrayList;
    }

    public void setContactsInfoBeanArrayList(ArrayList<ContactsInfoBean> contactsInfoBeanArrayList) {
        this.contactsInfoBeanArrayList = contactsInfoBeanArrayList;
    }

    public LoanPlaceBean getLoanPlace() {
        return loanPlace;
    }

    public void setLoanPlace(LoanPlaceBean loanPlace) {
        this.loanPlace = loanPlace;
    }

    public ArrayList<TelephoneBean> getTelephoneBeanArrayList() {
        return telephoneBeanArrayList;
    }

    public void setTelephoneBeanArrayList(ArrayList<TelephoneBean> telephoneBeanArrayList) {
        this.telephoneBeanArrayList = telephoneBeanArrayList;
    }

    public ArrayList<OutboundBean> getOutboundBeanArrayList() {
        return OutboundBeanArrayList;
    }

    public void setOutboundBeanArrayList(ArrayList<OutboundBean> outboundBeanArrayList) {
        // Same bare assignment as the other capitalised fields; it relies on the parameter
        // starting with a lowercase letter.
        OutboundBeanArrayList = outboundBeanArrayList;
    }

    public ArrayList<VoiceRecordBean> getVoiceRecordBeanArrayList() {
        return VoiceRecordBeanArrayList;
    }

    public void setVoiceRecordBeanArrayList(ArrayList<VoiceRecordBean> voiceRecordBeanArrayList) {
        VoiceRecordBeanArrayList = voiceRecordBeanArrayList;
    }

    public ArrayList<VideoRecordBean> getVideoRecordBeanArrayList() {
        return VideoRecordBeanArrayList;
    }

    public void setVideoRecordBeanArrayList(ArrayList<VideoRecordBean> videoRecordBeanArrayList) {
        VideoRecordBeanArrayList = videoRecordBeanArrayList;
    }

    public ArrayList<AddressInfoBean> getAddressInfoBeanArrayList() {
        return addressInfoBeanArrayList;
    }

    public void setAddressInfoBeanArrayList(ArrayList<AddressInfoBean> addressInfoBeanArrayList) {
        this.addressInfoBeanArrayList = addressInfoBeanArrayList;
    }

    public OutBoundRemark getOutBoundRemarkbean() {
        return outBoundRemarkbean;
    }

    public void setOutBoundRemarkbean(OutBoundRemark outBoundRemarkbean) {
        this.outBoundRemarkbean = outBoundRemarkbean;
    }
}
