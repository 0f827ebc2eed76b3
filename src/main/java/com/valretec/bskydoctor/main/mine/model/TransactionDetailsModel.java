/*
 * One transaction as TransactionDetailsAdapter shows it: the adapter puts the name, time and
 * amount into three text views, and each string is set unchanged.
 */
package com.valretec.bskydoctor.main.mine.model;

import java.io.Serializable;

/**
 * 交易明细（收入明细列表的一行）
 */
public class TransactionDetailsModel implements Serializable {
    private String tradeName;//交易名称
    private String tradeAmount;//交易金额
    private String tradeTime;//交易时间

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
