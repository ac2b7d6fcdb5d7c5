/*
 * Holds one row of the account center: a data type naming which account platform the row is for, a
 * view type that AccountCenterAdapter switches on to pick the default or hint layout, display
 * text, an icon resource id, a tag, a bound flag and the linked account info. Only the bound flag
 * and the account info can change after construction, through their setters; the other values stay
 * as the constructor set them.
 */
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
    private int iconResId;
    private boolean bound;
    /**
     * Not set by the constructor, so it stays null until setAccountInfo is called.
     */
    private GamAccountInfo accountInfo;

    private String tag;
    
    /**
     * The parameters overwrite the defaults assigned just above. The tag ends up as whatever the
     * caller passes, null included, and bound follows the argument.
     */
    public AccountCenterItem(SettingAccountCenterActivity activity, ItemDataType dataType, ItemViewType viewType, String text, int iconResId, boolean bound, String tag) {
        this.activity = activity;
        this.bound = false;
        this.tag = "default";
        this.dataType = dataType;
        this.viewType = viewType;
        this.text = text;
        this.iconResId = iconResId;
        this.bound = bound;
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
    
    public int getIconResId() {
        return iconResId;
    }
    
    public boolean isBound() {
        return bound;
    }
    
    public void setBound(boolean bound) {
        this.bound = bound;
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
