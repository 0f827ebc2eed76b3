/*
 * Income summary passed from IncomePresenter.requestIncome to the page; both amounts are kept as
 * strings, not as numbers.
 */
package com.valretec.bskydoctor.main.mine.model;

import java.io.Serializable;

public class IncomeModel implements Serializable {
    private String balance;//余额
    private String todayIncome;//今日收益

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }
}
