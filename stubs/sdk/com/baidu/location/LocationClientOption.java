// Stand-in for the Baidu location SDK's LocationClientOption: the options change nothing, since
// the stand-in client reports the one place that dish.location gives.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setScanSpan(int millis) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }
}
