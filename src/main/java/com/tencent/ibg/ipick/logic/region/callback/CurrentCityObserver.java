/*
 * Observer told when the located current city has been refreshed.
 */
package com.tencent.ibg.ipick.logic.region.callback;

public interface CurrentCityObserver {
    public void onCurrentCityChanged(boolean isRequestDone);
}
