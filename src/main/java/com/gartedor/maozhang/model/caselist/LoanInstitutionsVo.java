/*
 * A getter-only holder of the lender's name and its repayment accounts; the list is returned as
 * stored, or null when never filled.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

/**
 * The lending institution of a case as the case details answer carries it.
 */
public class LoanInstitutionsVo {
    private String companyName;//贷款机构名称
    private ArrayList<BankInfoVo> bankInfoVo;//还款账户

    public String getCompanyName() {
        return companyName;
    }

    public ArrayList<BankInfoVo> getBankInfoVo() {
        return bankInfoVo;
    }
}
