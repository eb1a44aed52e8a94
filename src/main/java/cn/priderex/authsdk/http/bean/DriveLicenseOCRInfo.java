/*
 * A mutable holder of eleven strings, each with a plain getter and setter. Values are kept exactly
 * as set: nothing is trimmed, parsed or checked, and every field is null until it is set.
 */
package cn.priderex.authsdk.http.bean;

/**
 * What the server read off a driver's licence.
 */
public class DriveLicenseOCRInfo {
    private String name;
    private String sex;
    private String nationality;
    private String birthday;
    private String address;
    private String certNo;
    private String type;
    /**
     * Because this field's name starts with get, its accessors are named getGetCertTime and
     * setGetCertTime.
     */
    private String getCertTime;
    /**
     * This field is separate from validateFrom and validateTo below. Setting one of them never
     * changes the others.
     */
    private String validateTime;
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

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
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

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGetCertTime() {
        return getCertTime;
    }

    public void setGetCertTime(String getCertTime) {
        this.getCertTime = getCertTime;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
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
