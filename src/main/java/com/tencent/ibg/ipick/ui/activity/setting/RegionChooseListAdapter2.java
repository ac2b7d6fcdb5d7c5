/*
 * Backs an expandable region list where each group is a RegionCountry and each child is a
 * RegionCityLanguageItem pairing one city with one of its languages. The constructor takes the
 * current country list from RegionChooseInfo and builds each country's children; refreshList
 * appends the more-country list, rebuilds children, sets divider flags and notifies the list. Rows
 * are created by DataViewFactory2 from an item's data and show types, or rebound in place when the
 * list supplies a convertView, and DataViewTypeIdentifierCenter numbers those types. In display
 * mode 1 groups render as empty headers and every child is highlighted.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.region.database.module.RegionChooseInfo;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.logic.region.database.module.RegionLanguage;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.ArrayList;
import java.util.List;

public class RegionChooseListAdapter2 extends BaseExpandableListAdapter {
    protected Context context;
    /**
     * Source of both country lists; when the constructor gets null it stays null and nothing is
     * loaded.
     */
    protected RegionChooseInfo chooseInfo;
    /**
     * Group list, taken as returned by chooseInfo and grown in place by appendMoreCountries; while
     * null there are zero groups.
     */
    protected List<RegionCountry> countryList;

    /**
     * Replaced through setSelectedItem, and during building by any new item that reports itself
     * current.
     */
    protected RegionCityLanguageItem selectedItem;

    // 1: groups show an empty header view and all items are highlighted
    private int displayMode = 0;

    /**
     * display_mode is stored only when chooseInfo is non-null, so a null info leaves mode 0 and an
     * empty list.
     */
    public RegionChooseListAdapter2(Context context, RegionChooseInfo chooseInfo, int display_mode) {
        this.context = context;

        if (chooseInfo != null) {
            this.chooseInfo = chooseInfo;
            displayMode = display_mode;
            loadCountries();
        }
    }

    /**
     * Builds children for the current countries only and does not touch divider flags, so each
     * child keeps its default of showing a divider until refreshList runs.
     */
    private void loadCountries() {
        countryList = chooseInfo.getmCurrentCountryList();

        if (countryList != null) {
            for (int i = 0; i< countryList.size();i++) {
                buildCityItems(countryList.get(i));
            }
        }
    }

    /**
     * Within each country every child shows a divider except the last: three children end as true,
     * true, false, and a lone child gets false. Null countries and countries without a child list
     * are skipped.
     */
    private void updateItemFlags(List<RegionCountry> countries) {
        if (countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                RegionCountry country = countries.get(i);
                if (country != null) {
                    List<RegionCityLanguageItem> cityLanguageItemList = country.getmChildCityLanguageItemList();
                    if (cityLanguageItemList != null) {
                        for(int j = 0 ; j < cityLanguageItemList.size(); j++) {
                            cityLanguageItemList.get(j).setShowDivider(true);
                            if (j == cityLanguageItemList.size()-1) {
                                cityLanguageItemList.get(j).setShowDivider(false);
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Does nothing while countryList is null. Otherwise it adds the more-country list after the
     * current countries and rebuilds children for each country that has a city list, so earlier
     * countries get fresh item objects and lose flags set on the old ones.
     */
    private void appendMoreCountries() {
        if (countryList != null) {
            List<RegionCountry> moreCountries = chooseInfo.getmMoreCountryList();
            countryList.addAll(moreCountries);

            for (int i = 0; i< countryList.size();i++) {
                buildCityItems(countryList.get(i));
            }
            updateItemFlags(countryList);
        }
    }

    /**
     * Each call appends the more-country list again, so the group count grows by that list's size
     * per call; the notify follows the data change so the list redraws with the new groups.
     */
    public void refreshList() {
        appendMoreCountries();
        notifyDataSetChanged();
    }

    /**
     * Creates one child per city and language pair, in city then language order: a city with two
     * languages gives two items, and a null city or one with no languages gives none. The new list
     * replaces the country's children, while a country with a null city list keeps its old
     * children.
     */
    private void buildCityItems(RegionCountry country) {
        if (country != null) {
            List<RegionCity> cityList = country.getmCityList();
            if (cityList != null) {
                List<RegionCityLanguageItem> cityLanguageItemList = new ArrayList<RegionCityLanguageItem>();
                for (int i = 0; i < cityList.size(); i++) {
                    RegionCity city = cityList.get(i);
                    if (city == null) {
                        continue;
                    }
                    List<RegionLanguage> languageList = city.getmLanguageList();
                    if (languageList != null && languageList.size() > 0) {
                        for (int j = 0; j < languageList.size(); j++) {
                            RegionCityLanguageItem cityLanguageItem = new RegionCityLanguageItem();
                            cityLanguageItem.setCity(city);
                            cityLanguageItem.setLanguage(languageList.get(j));
                            if (displayMode == 1) {
                                cityLanguageItem.setHighlighted(true);
                            }
                            cityLanguageItemList.add(cityLanguageItem);
                            if (cityLanguageItem.isCurrent()) {
                                selectedItem = cityLanguageItem;
                            }
                        }
                    }
                }
                country.setmChildCityLanguageItemList(cityLanguageItemList);
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (countryList != null) {
            return countryList.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if (countryList != null) {
            return countryList.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * In mode 1 a new empty header is made on every call and convertView is ignored. Otherwise the
     * group is cast to DataViewItem, so each RegionCountry must implement it, and a null group is
     * logged and returns null.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (displayMode == 1) {
            convertView = new RegionChooseHeaderView(this, context);
        } else {
            Object regionItem = getGroup(groupPosition);
            View view = null;
            if (regionItem == null) {
                view = null;
                Logger.log("SettingRegionChooseListAdapter", "get group null!");
                return view;
            } else {
                DataViewItem item = (DataViewItem) regionItem;
                // A recycled view is rebound to the new group rather than rebuilt; the list only
                // recycles a view of the same group type, which keeps the DataViewBinder cast
                // valid.
                if (convertView == null) {
                    view = getDataView(convertView, item);
                } else {
                    ((DataViewBinder) convertView).bind(item);
                    view = convertView;
                }
            }
            convertView = view;
        }
        return convertView;
    }

    /**
     * The type comes from the identifier center using the item's data and show types; a group that
     * is not a DataViewItem falls back to the base class type.
     */
    @Override
    public int getGroupType(int groupPosition) {
        Object regionItem = getGroup(groupPosition);
        if (regionItem != null && regionItem instanceof DataViewItem) {
            DataViewItem dataItem = (DataViewItem) regionItem;
            return getItemType(dataItem);
        }
        return super.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
    	// Any type getItemType returns must be below this count for the list's view recycling to
    	// work.
    	return countViewTypes();
    }

    /**
     * Assumes a valid groupPosition and a non-null country; returns null when the country has no
     * child list, matching a child count of zero.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (countryList != null) {
            RegionCountry country = countryList.get(groupPosition);
            if (country.getmChildCityLanguageItemList() != null) {
                return country.getmChildCityLanguageItemList()
                        .get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
    	return countViewTypes();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (countryList != null) {
            RegionCountry country = countryList.get(groupPosition);
            if (country.getmChildCityLanguageItemList() != null) {
                return country.getmChildCityLanguageItemList().size();
            }
        }
        return 0;
    }

    /**
     * Follows the same create-or-rebind path as group rows; a missing child is logged and yields
     * null.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Object regionItem = getChild(groupPosition, childPosition);
        View view = null;
        if (regionItem == null) {
            Logger.log("SettingRegionChooseListAdapter", "get child null!");
            view = null;
            return view;
        } else {
            DataViewItem item = (DataViewItem) regionItem;
            if (convertView == null) {
                view = getDataView(convertView, item);
            } else {
                ((DataViewBinder) convertView).bind(item);
                view = convertView;
            }
        }
        return view;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Object regionItem = getChild(groupPosition, childPosition);
        if (regionItem != null && regionItem instanceof DataViewItem) {
            DataViewItem dataItem = (DataViewItem) regionItem;
            return getItemType(dataItem);
        }
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * Groups and children share this one numbering of data and show type pairs.
     */
    protected int countViewTypes() {
    	return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    protected int getItemType(DataViewItem dataItem) {
    	return DataViewTypeIdentifierCenter.getInstance().getIdentifier(dataItem.getDataType(), dataItem.getShowType());
    }

    /**
     * Called here only with a null convertView, so it creates a view through the factory for the
     * item's data and show types and binds it; a non-null convertView would be returned without
     * binding.
     */
    protected View getDataView(View convertView, DataViewItem dataItem) {
        if (!(dataItem instanceof DataViewItem)) {
            Logger.log("mm", "get data view error! data not instanceof IDataItem");
        }
        View view;
        if (convertView == null ) {
            view = DataViewFactory2.getInstance().
                    getView(dataItem.getDataType(), dataItem.getShowType()).
                    createView(context);
            ((DataViewBinder)view).bind(dataItem);
        } else {
            view = convertView;
        }

        return view;
    }

    /**
     * Group and child ids are plain positions, so they are not promised to follow the same data
     * across refreshList.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public RegionCityLanguageItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(RegionCityLanguageItem selectedItem) {
        this.selectedItem = selectedItem;
    }
}
