/*
 * A mutable holder of ten strings, each with a plain getter and setter. Nothing is validated or
 * converted, so dates and codes keep the exact text they were set with, and every field is null
 * until it is set.
 */
package cn.priderex.authsdk.http.bean;

/**
 * What the server read off a vehicle licence.
 */
public class VehicleLicenseOCRInfo {
    private String name;
    private String address;
    private String plate;
    private String carType;
    private String brand;
    private String useType;
    private String engine;
    private String nickNo;
    /**
     * Both dates stay plain text. Comparing or formatting them is left to whoever reads them.
     */
    private String registerDate;
    private String certDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getNickNo() {
        return nickNo;
    }

    public void setNickNo(String nickNo) {
        this.nickNo = nickNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getCertDate() {
        return certDate;
    }

    public void setCertDate(String certDate) {
        this.certDate = certDate;
    }
}
