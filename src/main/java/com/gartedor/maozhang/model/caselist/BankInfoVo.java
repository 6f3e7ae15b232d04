/*
 * A getter-only holder of one account's bank, card number and holder name; LoanInstitutionsVo
 * lists these under its lender.
 */
package com.gartedor.maozhang.model.caselist;

/**
 * One repayment account of a lending institution.
 */
public class BankInfoVo {
    private String bank;//开户银行
    private String cardNumber;//卡号
    private String bankPeople;//开户人

    public String getBank() {
        return bank;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankPeople() {
        return bankPeople;
    }
}
