/*
 * Holds three amounts as Strings with a getter and setter each; nothing is parsed or summed here,
 * so callers convert them before arithmetic, and each getter returns null until its setter has
 * run.
 */
package com.lanrolix.li.easy.bean;

public class EarningsBean {
    private String mySumAccount;
    private String account_balance;
    private String withdrawal_price;

    public String getMySumAccount() {
        return mySumAccount;
    }

    public void setMySumAccount(String mySumAccount) {
        this.mySumAccount = mySumAccount;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getWithdrawal_price() {
        return withdrawal_price;
    }

    public void setWithdrawal_price(String withdrawal_price) {
        this.withdrawal_price = withdrawal_price;
    }
}
