package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's options (device, see LocationClient). Only whether an
 * address is wanted changes what the stand-in reports.
 */
public class LocationClientOption {

    public enum LocationMode {
        Device_Sensors
    }

    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * The stand-in reports once per start(), as with span 0.
     */
    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }
}
