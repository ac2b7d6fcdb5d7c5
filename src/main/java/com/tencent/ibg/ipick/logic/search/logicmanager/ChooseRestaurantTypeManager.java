/*
 * Keeps one shared, lazily created instance that records whether choosing a restaurant opens its
 * detail page or serves picking; callers set the mode before reading it.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

public class ChooseRestaurantTypeManager {

    public enum ChooseRestaurantType {
        GO_TO_DETAIL,
        GO_FOR_PICK;
    }

    private static ChooseRestaurantTypeManager instance;

    /**
     * Stays GO_TO_DETAIL until setRestaurantType is called.
     */
    private ChooseRestaurantType restaurantType = ChooseRestaurantType.GO_TO_DETAIL;

    public static ChooseRestaurantTypeManager getInstance() {

        if (instance == null) {
            instance = new ChooseRestaurantTypeManager();
        }

        return instance;

    }

    public void setRestaurantType(ChooseRestaurantType restaurantType) {
        this.restaurantType = restaurantType;
    }

    public ChooseRestaurantType getRestaurantType() {
        return restaurantType;
    }

    //是否是选菜页面点进来的
    public boolean isGoForPick() {
        // Reads the shared instance rather than this object, so the mode set through getInstance()
        // decides the answer.
        return ChooseRestaurantType.GO_FOR_PICK.equals(ChooseRestaurantTypeManager.getInstance().getRestaurantType());
    }
}
