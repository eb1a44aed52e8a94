/*
 * A mutable holder of nine strings, each with a plain getter and setter. Values are stored as
 * given, with no trimming, format check or date parsing, and every field is null until it is set.
 */
package cn.priderex.authsdk.http.bean;

/**
 * What the server read off both sides of an ID card.
 */
public class IdCardInfo {
    private String name;
    private String sex;
    private String folk;
    private String birthday;
    private String address;
    /**
     * Kept as a String, so every character the caller sets is preserved exactly.
     */
    private String idCard;
    private String authority;
    /**
     * The validity is held as two independent strings. Nothing here requires both to be set or
     * compares them.
     */
    private String validateFrom;
    private String validateTo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFolk() {
        return folk;
    }

    public void setFolk(String folk) {
        this.folk = folk;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getValidateFrom() {
        return validateFrom;
    }

    public void setValidateFrom(String validateFrom) {
        this.validateFrom = validateFrom;
    }

    public String getValidateTo() {
        return validateTo;
    }

    public void setValidateTo(String validateTo) {
        this.validateTo = validateTo;
    }
}
