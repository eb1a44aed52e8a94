// Stands in for Baidu location's com.baidu.location.LocationClientOption, how LocationClient locates.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean mIsNeedAddress;

    /**
     * The stand-in's fix comes from a setting, whatever the mode.
     */
    public void setLocationMode(LocationMode mode) {
    }

    /**
     * The stand-in hands the coordinates over as they were set.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * The stand-in makes one fix per start (or requestLocation), whatever the span.
     */
    public void setScanSpan(int scanSpan) {
    }

    /**
     * With false the fix comes without its address (province, city, district, street).
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }
}
