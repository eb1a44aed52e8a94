/*
 * Holds three strings, each with a getter and a setter. Every field stays null until its setter
 * runs, so readers must allow for null.
 */
package cn.priderex.authsdk.http.bean;

/**
 * What the server read off a bank card.
 */
public class BankCardOCRInfo {
    private String bankName;
    private String cardNo;
    private String cardType;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
