package com.tencent.ibg.ipick.ui.activity.setting;

import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity.ItemDataType;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity.ItemViewType;

/**
 * Items displayed in SettingAccountCenterActivity
* <br>module: AccountCenterItem
 */
public class AccountCenterItem {
    final SettingAccountCenterActivity activity;

    private ItemDataType dataType;
    private ItemViewType viewType;
    private String text;
    private int index;
    private boolean selected;
    /**
     * The constructor does not set accountInfo; it stays null until setAccountInfo is called.
     */
    private GamAccountInfo accountInfo;

    private String tag;
    
    /**
     * The parameters overwrite the defaults assigned just above. The tag ends up as whatever the
     * caller passes, null included, and selected follows the argument.
     */
    public AccountCenterItem(SettingAccountCenterActivity activity, ItemDataType dataType, ItemViewType viewType, String text, int index, boolean selected, String tag) {
        this.activity = activity;
        this.selected = false;
        this.tag = "default";
        this.dataType = dataType;
        this.viewType = viewType;
        this.text = text;
        this.index = index;
        this.selected = selected;
        this.tag = tag;
    }
    
    public ItemDataType getDataType() {
        return dataType;
    }
    
    public ItemViewType getViewType() {
        return viewType;
    }
    
    public String getText() {
        return text;
    }
    
    public int getIndex() {
        return index;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public GamAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(GamAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getTag() {
        return tag;
    }

}
