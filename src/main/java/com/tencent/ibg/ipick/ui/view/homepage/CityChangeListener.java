/*
 * Callback that receives the city a user picked, given as a string.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

public abstract interface CityChangeListener
{
    void onCitySelected(String city);
}
