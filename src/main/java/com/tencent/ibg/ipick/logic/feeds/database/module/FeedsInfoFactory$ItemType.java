/*
 * Maps an item type string to one of eight feed kinds; a null or unrecognised string (valueOf is
 * case-sensitive) falls back to empty rather than throwing.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

public enum FeedsInfoFactory$ItemType {
        empty, feeds, cardfeeds, officalfeeds, restaurantfeeds, templatefeeds, optionsfeeds, momentfeeds;

        public static FeedsInfoFactory$ItemType toType(String itemType) {
            FeedsInfoFactory$ItemType value;
            try {
                value = FeedsInfoFactory$ItemType.valueOf(itemType);
            } catch (Exception e) {
                value = FeedsInfoFactory$ItemType.empty;
            }

            return value;
        }
    }
