/*
 * Holds one lending institution's name and its list of repayment accounts. Values are set through
 * setters and read back through getters, with no checks and no copying.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

/**
 * The lending institution row of the case details page with its repayment accounts.
 */
public class LoanPlaceBean {
    private String loanplace;//贷款机构
    /**
     * Stored and returned as the same list reference; null until the setter is called.
     */
    private ArrayList<BankInfoVo> bankInfoVoList;

    public String getLoanplace() {
        return loanplace;
    }

    public void setLoanplace(String loanplace) {
        this.loanplace = loanplace;
    }

    public ArrayList<BankInfoVo> getBankInfoVoList() {
        return bankInfoVoList;
    }

    public void setBankInfoVoList(ArrayList<BankInfoVo> bankInfoVoList) {
        this.bankInfoVoList = bankInfoVoList;
    }
}
