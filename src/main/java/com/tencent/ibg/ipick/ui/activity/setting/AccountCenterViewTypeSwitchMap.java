/*
 * Maps the account center's ItemViewType constants to fixed case numbers by ordinal: TYPE_DEFAULT
 * to 1 and TYPE_HINT to 2. Unlisted constants, or one missing at run time and caught as
 * NoSuchFieldError, keep 0.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

class AccountCenterViewTypeSwitchMap {

    static final int[] $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemViewType = new int[SettingAccountCenterActivity.ItemViewType.values().length];
    static {
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemViewType[SettingAccountCenterActivity.ItemViewType.TYPE_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemViewType[SettingAccountCenterActivity.ItemViewType.TYPE_HINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
    }

}
