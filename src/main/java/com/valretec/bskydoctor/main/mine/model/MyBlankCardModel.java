/*
 * Bank card record passed between BlankCardPresenter and the card pages; two sets of getters read
 * the same three fields.
 */
package com.valretec.bskydoctor.main.mine.model;

import java.io.Serializable;

/**
 * 银行卡。读（holderName/bankName/cardNumber）与写（cardNote/cardName/cardId）是同一组 JSON 字段：
 * cardNote 持卡人，cardName 开户行，cardId 卡号。
 */
public class MyBlankCardModel implements Serializable {
    private String cardCount;//银行卡id
    private int cardValue;//用户id
    private String cardId;//卡号
    private String cardName;//开户行
    private String cardNote;//持卡人

    /**
     * The holder, bank and number getters read cardNote, cardName and cardId directly, so
     * setCardNote("X") makes getHolderName() return "X" as well.
     */
    public String getHolderName() {
        return cardNote;
    }

    public String getBankName() {
        return cardName;
    }

    /**
     * Always returns the same value as getCardId.
     */
    public String getCardNumber() {
        return cardId;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public int getCardValue() {
        return cardValue;
    }

    public void setCardValue(int cardValue) {
        this.cardValue = cardValue;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNote() {
        return cardNote;
    }

    public void setCardNote(String cardNote) {
        this.cardNote = cardNote;
    }
}
