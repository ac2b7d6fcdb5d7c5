/*
 * Describes one row of the profile editor list: which field it stands for, which row layout it
 * uses, and the title, value and hint it shows, plus visible and editable flags. The adapter reads
 * ItemViewType's numeric value as the list view type. The DataViewItem methods give the factory a
 * fixed data type and a show type mapped from that same layout choice.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserProfileMenuItemData implements DataViewItem {
    /**
     * Names the profile field a row edits or shows; the row's look is set separately by
     * ItemViewType.
     */
    public enum ItemDataType {header, nick, gender, birthday, address, zone, credit, hint}
    /**
     * Each layout carries a fixed number from 0 to 4 that the adapter uses as its view type index,
     * so the numbers must stay distinct and below the count of constants.
     */
    public enum ItemViewType{NORMAL(0), HEADER(1), ADDRESS(2), CREDIT(3), HINT(4);

        private int value;
        ItemViewType(int value) {
            this.value = value;
        }
        public int value() {
            return value;
        }
    }
    ItemDataType itemDataType;

    ItemViewType viewType;
    String title;
    String value;
    String hint;
    boolean visible = true;
    boolean editable = true;

    /**
     * Leaves visible and editable at their default of true.
     */
    public UserProfileMenuItemData(ItemDataType itemDataType, ItemViewType viewType, String title, String value, String hint) {
        this.itemDataType = itemDataType;
        this.viewType = viewType;
        this.title = title;
        this.hint = hint;
        this.value = value;
    }

    public UserProfileMenuItemData(ItemDataType itemDataType, ItemViewType viewType, String title, String value, String hint, boolean visible, boolean editable) {
        this.itemDataType = itemDataType;
        this.viewType = viewType;
        this.title = title;
        this.hint = hint;
        this.value = value;
        this.visible = visible;
        this.editable = editable;
    }

    public ItemDataType getItemDataType() {
        return itemDataType;
    }

    public ItemViewType getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getDataType() {
        // Every row reports the same data type; rows differ only by show type.
        return DataViewFactory$DataItemDataType.USER_DETAIL_EDITOR_CELL.value();
    }

    @Override
    public int getShowType() {
        // Each of the five layouts maps to its own editor show type, for example HEADER to
        // USER_DETAIL_EDITOR_HEADER.
        int type = DataViewFactory$DataItemShowType.DEFAULT.value();
        switch(viewType){
            case NORMAL:
                type = DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_NORMAL.value();
                break;
            case ADDRESS:
                type = DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_ADDRESS.value();
                break;
            case HEADER:
                type = DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_HEADER.value();
                break;
            case CREDIT:
                type = DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_CREDITCARD.value();
                break;
            case HINT:
                type = DataViewFactory$DataItemShowType.USER_DETAIL_EDITOR_HINT.value();
                break;
        }

        return type;
    }
}
