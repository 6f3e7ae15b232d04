/*
 * Holds a private list of ContactsInfo entries, which starts null.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

public class ContactsInfoVo {
    private ArrayList<ContactsInfo> contactsInfoVoList;
}
