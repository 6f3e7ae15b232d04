/*
 * Wraps a list of PhoneCollectionInfo entries in a single private field.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

public class PhoneCollectionRecordVo {//电话催记录对象封装(包括电话记录，上门催记录)
	private ArrayList<PhoneCollectionInfo> PhoneCollectionInfoList;

}
