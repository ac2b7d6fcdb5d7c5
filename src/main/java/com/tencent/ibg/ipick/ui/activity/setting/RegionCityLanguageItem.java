/*
 * Represents one child row of the region list: a city paired with one language plus three display
 * flags. RegionChooseListAdapter2 creates these, sets highlighted in display mode 1, adjusts
 * showDivider, and uses the fixed data and show types to pick the row's view type and view
 * creator.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.database.module.RegionLanguage;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RegionCityLanguageItem implements DataViewItem {

    protected RegionCity city;
    protected RegionLanguage language;
    protected boolean current = false;
    /**
     * Defaults to true; the adapter clears it on the last child of each country during
     * refreshList.
     */
    protected boolean showDivider = true;
    /**
     * Set on each item the adapter builds in display mode 1.
     */
    protected boolean highlighted = false;

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public RegionCity getCity() {
        return city;
    }

    public void setCity(RegionCity city) {
        this.city = city;
    }

    public RegionLanguage getLanguage() {
        return language;
    }

    public void setLanguage(RegionLanguage language) {
        this.language = language;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.REGION_CITYLANGUAGE.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
