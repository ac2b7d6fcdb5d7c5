/*
 * Feeds an expandable list with countries as groups and city–language pairs as children. reload
 * copies the source list, then for each country builds one item per language of each city, marks
 * the item whose city id and language id match the saved city and current locale tag as current,
 * and sorts so the selected country, city and item come first; the last child of each country
 * loses its divider. Views come from DataViewFactory2 by data and show type, and a single-country
 * source gets an empty RegionGroupView header.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.logic.region.database.module.RegionLanguage;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegionChooseListAdapter extends BaseExpandableListAdapter {

    /**
     * Set by reload to the number of source countries; a value of 1 makes each child item
     * highlighted, any other count leaves highlighting off.
     */
    protected int selectMode = 0;
    /**
     * Sorted copy of sourceList that the list displays; the source order is untouched, though both
     * lists share and mutate the same country objects.
     */
    protected List<RegionCountry> countryList;
    protected Context context;
    /**
     * The item last found to match the saved city and locale; reload does not clear it, so it
     * keeps its old value when nothing matches.
     */
    protected RegionCityLanguageItem selectedItem;
    protected List<RegionCountry> sourceList;

    public RegionChooseListAdapter(Context context, List<RegionCountry> list) {
        this.context = context;
        this.sourceList = list;

        // With a null list, reload does nothing, countryList stays null and every count reports 0.
        reload();
    }

    public void reload() {
        if (sourceList != null) {
            // For example, three source countries give selectMode 3 and no highlighting; one
            // country gives 1.
            selectMode = sourceList.size();
            countryList = new ArrayList<RegionCountry>();
            countryList.addAll(sourceList);

            prepareItems();
        }
    }

    /**
     * Each country must be processed first, because sortCountry sets the country's selected flag
     * that the country sort then reads; divider flags are set last, once the child order is final.
     */
    private void prepareItems() {
        if (countryList != null) {
            // 先处理每个Country
            for (int i = 0; i < countryList.size(); i++) {
                sortCountry(countryList.get(i));
            }

            // 确定了大的country顺序
            Collections.sort(countryList, new RegionItemComparator(this));
        }

        // 更新列表中的最后一项的状态
        updateLastFlags(countryList);
    }

    @SuppressWarnings("unchecked")
    private void updateLastFlags(List<RegionCountry> countryList) {
        if (countryList != null) {
            for (int i = 0; i < countryList.size(); i++) {
                RegionCountry countryItem = countryList.get(i);
                if (countryItem != null) {
                    List<RegionCityLanguageItem> items = countryItem.getmChildCityLanguageItemList();
                    if (items != null) {
                        for (int j = 0; j < items.size(); j++) {
                            RegionCityLanguageItem cityLanguageItem = items.get(j);

                            cityLanguageItem.setShowDivider(true);

                            if (j == items.size() - 1) {
                                cityLanguageItem.setShowDivider(false);
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void sortCountry(RegionCountry RegionCountry) {
        List<RegionCity> cities = buildCityItems(RegionCountry);
        // A null country city list leaves the country's child list as it was.
        if (cities == null) {
            return;
        }
        // Sorts the country's own city list in place, since buildCityItems returns that same list.
        Collections.sort(cities, new RegionItemComparator(this));

        List<RegionCityLanguageItem> items = buildLanguageItems(cities);
        Collections.sort(items, new RegionItemComparator(this));
        RegionCountry.setmChildCityLanguageItemList(items);
    }

    /**
     * Builds throwaway items only to find which city holds the current pair; the items are
     * dropped, but the country and city flags and selectedItem are set. Cities with a null or
     * empty language list stay unselected, and a null country or city list returns null.
     */
    public List<RegionCity> buildCityItems(RegionCountry RegionCountry) {
        if (RegionCountry != null) {
            // Clearing the country and each city first keeps a selection from an earlier reload
            // from surviving.
            RegionCountry.setmIsSelected(false);
            List<RegionCity> cityList = RegionCountry.getmCityList();
            if (cityList != null) {
                for (int i = 0; i < cityList.size(); i++) {
                    RegionCity city = cityList.get(i);
                    if (city != null) {
                        city.setmIsSelected(false);
                        List<RegionLanguage> languageList = city.getmLanguageList();
                        if (languageList != null && languageList.size() > 0) {
                            for (int j = 0; j < languageList.size(); j++) {
                                RegionCityLanguageItem cityLanguageItem = new RegionCityLanguageItem();
                                cityLanguageItem.setCity(city);
                                cityLanguageItem.setLanguage(languageList.get(j));
                                // 如果是选择语言的edition,将所有的city和language设置为可以高亮
                                if (selectMode == 1) {
                                    cityLanguageItem.setHighlighted(true);
                                }
                                updateSelection(cityLanguageItem);
                                // A match marks both its city and its country selected, which the
                                // comparator uses to move them first.
                                if(cityLanguageItem.isCurrent()){
                                    selectedItem = cityLanguageItem;
                                    city.setmIsSelected(true);
                                    RegionCountry.setmIsSelected(true);
                                }
                            }
                        }
                    }
                }

                return cityList;
            }
        }

        return null;
    }

    /**
     * Flattens cities into one new item per city and language, in city order; a city with two
     * languages followed by one with one language gives three items. Null cities and cities
     * without languages add nothing, and cityList must be non-null.
     */
    private List<RegionCityLanguageItem> buildLanguageItems(List<RegionCity> cityList) {
        List<RegionCityLanguageItem> lIteList = new ArrayList<RegionCityLanguageItem>();

        for (int i = 0; i < cityList.size(); i++) {
            RegionCity city = cityList.get(i);
            if (city != null) {
                List<RegionLanguage> languageList = city.getmLanguageList();
                if (languageList != null && languageList.size() > 0) {
                    for (int j = 0; j < languageList.size(); j++) {
                        RegionCityLanguageItem cityLanguageItem = new RegionCityLanguageItem();
                        cityLanguageItem.setCity(city);
                        cityLanguageItem.setLanguage(languageList.get(j));
                        lIteList.add(cityLanguageItem);
                        updateSelection(cityLanguageItem);
                        // 如果是选择语言的edition,将所有的city和language设置为可以高亮
                        if (selectMode == 1) {
                            cityLanguageItem.setHighlighted(true);
                        }
                        // Repoints selectedItem at this new item, replacing the throwaway one from
                        // buildCityItems, so it refers to an object actually in the child list.
                        if(cityLanguageItem.isCurrent()){
                            selectedItem = cityLanguageItem;
                        }
                    }
                }
            }
        }

        return lIteList;
    }

    /**
     * An item is current when its city id matches getSavedCityId and its language id matches
     * getCurrentLocaleTag. The item's city and language must not be null.
     */
    private void updateSelection(RegionCityLanguageItem item) {
        // Read on every call, so each item compares against the current saved values.
        String cityId = LocaleUtils.getSavedCityId();
        String languageId = LocaleUtils.getCurrentLocaleTag();

        String itemCityId = item.getCity().getmId();   // city id
        String itemLanguageId = item.getLanguage().getmId();

        // When either saved value is empty the current flag is left unset, so no item is current
        // and no country or city moves up.
        if (!StringUtil.isEmpty(cityId) && !StringUtil.isEmpty(languageId)) {
            if (cityId.equals(itemCityId) && languageId.equals(itemLanguageId)) {
                item.setCurrent(true);
            } else {
                item.setCurrent(false);
            }
        }

    }


    @Override
    public Object getGroup(int position) {
        // Returns null before the first successful reload; position must be within range.
        return countryList != null?countryList.get(position):null;
    }

    @Override
    public int getGroupCount() {
        return countryList != null?countryList.size():0;
    }

    @Override
    public long getGroupId(int position) {
        // Ids are plain positions, matching hasStableIds returning false.
        return position;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // With exactly one source country the header is a fresh, empty RegionGroupView on each
        // call, so the lone group shows no title and convertView is not reused.
        if(sourceList!=null && sourceList.size()==1) {
            return new RegionGroupView(this, context);
        }

        Object data = getGroup(groupPosition);

        if (data == null) {
            Logger.log("SettingRegionChooseListAdapter", "get group null!");
            return null;
        }

        // Groups are cast straight to DataViewItem, so RegionCountry must be one.
        DataViewItem dataViewItem = (DataViewItem) data;
        // A recycled view is rebound rather than rebuilt; getGroupType keeps recycled views to the
        // same view type as the item.
        if (convertView == null) {
            convertView = createItemView(convertView, dataViewItem);
        } else {
            ((DataViewBinder) convertView).bind(dataViewItem);
        }

        return convertView;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Maps the item's data and show type to an id from DataViewTypeIdentifierCenter; a group
        // that isn't a DataViewItem falls back to the base type.
        Object data = getGroup(groupPosition);
        if (data != null && data instanceof DataViewItem) {
            return getItemViewType((DataViewItem) data);
        }

        return super.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        // The registry's type count must exceed any identifier getItemViewType returns, as the
        // base adapter requires for recycling.
        return getItemViewTypeCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the country's child list was never built.
        if(countryList != null){
            RegionCountry country = countryList.get(groupPosition);
            if (country.getmChildCityLanguageItemList() != null) {
                return country.getmChildCityLanguageItemList().get(childPosition);
            }
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position within the group serves as the id, which changes after a re-sort.
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
        return getItemViewTypeCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Returns 0 for a country whose child list was never built, such as one with a null city
        // list.
        if(countryList != null){
            RegionCountry country = countryList.get(groupPosition);

            if (country.getmChildCityLanguageItemList() != null) {
                return country.getmChildCityLanguageItemList().size();

            }
        }

        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Same create-or-rebind path as group views, with getChildType matching recycled views to
        // the item's type.
        Object data = getChild(groupPosition, childPosition);
        if (data == null) {
            Logger.log("SettingRegionChooseListAdapter", "get child null!");
            return null;
        }

        DataViewItem dataViewItem = (DataViewItem) data;
        if (convertView == null) {
            convertView = createItemView(convertView, dataViewItem);
        } else {
            ((DataViewBinder) convertView).bind(dataViewItem);
        }

        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Falls back to the base child type when the child isn't a DataViewItem.
        Object data = getChild(groupPosition, childPosition);
        if (data != null && data instanceof DataViewItem) {
            return getItemViewType((DataViewItem) data);
        }

        return super.getChildType(groupPosition, childPosition);
    }

    protected int getItemViewTypeCount(){
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount();
    }

    protected int getItemViewType(DataViewItem item){
        return DataViewTypeIdentifierCenter.getInstance().getIdentifier(item.getDataType(), item.getShowType());
    }

    /**
     * Builds a view from the factory for the item's data and show type and binds it; a non-null
     * convertView would be returned unbound, but both callers only pass null.
     */
    protected View createItemView(View convertView, DataViewItem itemData) {
        boolean isAheadResult = false;
        DataViewItem dataItem = null;
        if (itemData instanceof DataViewItem) {
            isAheadResult = true;
            dataItem = itemData;
        }
        if (!isAheadResult) {
            Logger.log("mm", "get data view error! data not instanceof IDataItem");
        }
        if (convertView == null) {
            convertView = DataViewFactory2.getInstance().getView(itemData.getDataType(), itemData.getShowType())
                    .createView(context);
            ((DataViewBinder) convertView).bind(itemData);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions that shift when reload re-sorts, so they are not declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be tapped, including the current one.
        return true;
    }

    /**
     * Null until some item matches the saved city and locale.
     */
    public RegionCityLanguageItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Lets the screen record a new choice without rebuilding the list.
     */
    public void setSelectedItem(RegionCityLanguageItem item) {
        selectedItem = item;
    }

}
