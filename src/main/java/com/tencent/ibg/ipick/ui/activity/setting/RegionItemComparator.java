/*
 * Orders countries, city–language items and cities so the selected or current one sorts first, for
 * Collections.sort in the adapter. Each branch maps its flag to 1 or 0 and puts the larger value
 * first; equal flags or mismatched types compare as 0, so the stable sort keeps their existing
 * order.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;

import java.util.Comparator;

/**
 * Typed on Object so one comparator serves the country, city and item lists.
 */
class RegionItemComparator implements Comparator<Object> {
    final RegionChooseListAdapter adapter;

    RegionItemComparator(RegionChooseListAdapter adapter) {
        this.adapter = adapter;
    }

    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof RegionCountry && rhs instanceof RegionCountry) {
            boolean isSelected_lhs = ((RegionCountry) lhs).ismIsSelected();
            boolean isSelected_rhs = ((RegionCountry) rhs).ismIsSelected();
            int isSelected_l = isSelected_lhs ? 1 : 0;
            int isSelected_r = isSelected_rhs ? 1 : 0;

            // A selected lhs against an unselected rhs gives 1 > 0 and returns -1, placing lhs
            // first; the reverse pair returns 1.
            if (isSelected_l > isSelected_r) {
                return -1;
            }

            if (isSelected_l < isSelected_r) {
                return 1;
            }
        }

        if (lhs instanceof RegionCityLanguageItem && rhs instanceof RegionCityLanguageItem) {
            // Items use isCurrent, set from the saved city and locale, instead of a selected flag.
            boolean isSelected_lhs = ((RegionCityLanguageItem) lhs).isCurrent();
            boolean isSelected_rhs = ((RegionCityLanguageItem) rhs).isCurrent();
            int isSelected_l = isSelected_lhs ? 1 : 0;
            int isSelected_r = isSelected_rhs ? 1 : 0;
            if (isSelected_l > isSelected_r) {
                return -1;
            }

            if (isSelected_l < isSelected_r) {
                return 1;
            }
        }

        if (lhs instanceof RegionCity && rhs instanceof RegionCity) {
            boolean isSelected_lhs = ((RegionCity) lhs).ismIsSelected();
            boolean isSelected_rhs = ((RegionCity) rhs).ismIsSelected();
            int isSelected_l = isSelected_lhs ? 1 : 0;
            int isSelected_r = isSelected_rhs ? 1 : 0;

            if (isSelected_l > isSelected_r) {
                return -1;
            }

            if (isSelected_l < isSelected_r) {
                return 1;
            }
        }

        // Equal flags or differing types land here, and returning 0 both ways keeps the ordering
        // consistent.
        return 0;
    }
}
