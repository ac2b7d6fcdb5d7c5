/*
 * Pairs a region id with the drawable resource for that region's bundled icon, plus the
 * RegionCountryView that built it.
 */
package com.tencent.ibg.ipick.ui.view.region;

class RegionCountryItem {
    final RegionCountryView countryView;
    String regionId; // id hk th my mo
    int iconRes;

    public RegionCountryItem(RegionCountryView countryView, String regionId, int resId) {
        this.countryView = countryView;
        this.regionId = regionId;
        this.iconRes = resId;
    }
}
