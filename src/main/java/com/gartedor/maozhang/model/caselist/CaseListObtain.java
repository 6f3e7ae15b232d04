/*
 * Carries a list of CaseListItemBean in a public field that starts null.
 */
package com.gartedor.maozhang.model.caselist;

import com.gartedor.maozhang.model.CaseListItemBean;

import java.util.ArrayList;

public class CaseListObtain {

    public ArrayList<CaseListItemBean> CaseListObtainList;

}
