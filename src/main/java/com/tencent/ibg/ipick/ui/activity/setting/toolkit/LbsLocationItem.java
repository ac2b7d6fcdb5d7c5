/*
 * One preset simulated location: a display name with a latitude and a longitude, assigned through
 * the setters when constructed and read back by LBSSimulateActivity to label rows and fill its
 * inputs.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

public class LbsLocationItem {

    final LBSSimulateActivity activity;
    public double latitude,longitude;
    public String name;

    public LbsLocationItem(LBSSimulateActivity activity, String name,double latitude,double longitude) {
        this.activity = activity;
        this.setName(name);
        this.setLatitude(latitude);
        this.setLongitude(longitude);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
