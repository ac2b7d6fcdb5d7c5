/*
 * Notified after a successful region switch, with whether the city and the language changed.
 */
package com.tencent.ibg.ipick.logic.region.callback;

public interface RegionChangeListener {
    public void onRegionChanged(boolean cityChanged, boolean languageChanged);
}
