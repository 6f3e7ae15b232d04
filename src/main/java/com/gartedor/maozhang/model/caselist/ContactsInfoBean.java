/*
 * A mutable contact row that can be written into a Parcel and rebuilt from one. writeToParcel
 * writes the six fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The plain constructor and the setters build rows
 * directly.
 */
package com.gartedor.maozhang.model.caselist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One contact row of the case details page. Parcelable because lists of it are handed to other
 * screens in Intents.
 */
public class ContactsInfoBean implements Parcelable {
    private String contactsName;//联系人姓名
    private String contactsPhone;//联系人电话
    private long contactId;//联系人id
    private String status;//联系人状态
    private String contactsRelation;//联系人关系
    /**
     * Adding a field here means writing it in writeToParcel and reading it at the same position in
     * the Parcel constructor.
     */
    private int type;//页面类型（1任务 2我的任务 3案件）

    /**
     * Kept beside the Parcel constructor so code can create an empty bean and fill it through the
     * setters.
     */
    public ContactsInfoBean() {
    }

    /**
     * Each read must match writeToParcel one for one. Swapping two readString calls would silently
     * swap the name and phone, and a read of the wrong type shifts every later field.
     */
    protected ContactsInfoBean(Parcel in) {
        contactsName = in.readString();
        contactsPhone = in.readString();
        contactId = in.readLong();
        status = in.readString();
        contactsRelation = in.readString();
        type = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling; newArray supplies typed
     * arrays when a whole list is read.
     */
    public static final Creator<ContactsInfoBean> CREATOR = new Creator<ContactsInfoBean>() {
        @Override
        public ContactsInfoBean createFromParcel(Parcel in) {
            return new ContactsInfoBean(in);
        }

        @Override
        public ContactsInfoBean[] newArray(int size) {
            return new ContactsInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactsName);
        dest.writeString(contactsPhone);
        dest.writeLong(contactId);
        dest.writeString(status);
        dest.writeString(contactsRelation);
        dest.writeInt(type);
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContactsRelation() {
        return contactsRelation;
    }

    public void setContactsRelation(String contactsRelation) {
        this.contactsRelation = contactsRelation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
