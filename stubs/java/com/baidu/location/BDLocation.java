// Stands in for Baidu location's com.baidu.location.BDLocation, a fix. The stand-in's fixes carry the type, the
// position, the time and the address; what else a fix can tell (accuracy, speed, satellites, places) is left empty.
package com.baidu.location;

import java.util.List;

/**
 * Stores only the type, time, position and address set through its setters; getAddrStr joins the
 * set address parts without separators (province A and city B give AB) and gives null when none is
 * set. The other getters return a fixed null, 0, false or -1, where the Baidu class reports what
 * its locating found.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType;
    private String mTime;
    private double mLatitude;
    private double mLongitude;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    public String getLocTypeDescription() {
        return null;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public float getRadius() {
        return 0;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    /**
     * @return province, city, district and street in one, or null without an address
     */
    public String getAddrStr() {
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{mProvince, mCity, mDistrict, mStreet}) {
            if (part != null) {
                address.append(part);
            }
        }
        return address.length() == 0 ? null : address.toString();
    }

    public int getUserIndoorState() {
        return -1;
    }

    public float getDirection() {
        return 0;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public boolean hasAltitude() {
        return false;
    }

    public double getAltitude() {
        return 0;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}
