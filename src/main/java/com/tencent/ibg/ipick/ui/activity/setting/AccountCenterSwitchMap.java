/*
 * Builds two static lookup tables that turn enum constants into fixed case numbers by ordinal: the
 * account center's ItemDataType gets 1 to 3 and LoginButtonFactory.LoginPlatform gets 1 to 3. Each
 * table is sized by values().length, so the numbers do not depend on declaration order, and any
 * constant not listed keeps 0. Every assignment has its own try, so a constant missing at run time
 * throws a NoSuchFieldError that is caught, leaving only that slot at 0.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory;

class AccountCenterSwitchMap {
    static final int[] $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemDataType = new int[SettingAccountCenterActivity.ItemDataType.values().length];
    static final int[] $SwitchMap$com$tencent$ibg$ipick$ui$view$login$LoginButtonFactory$LoginPlatform;
    static {
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemDataType[SettingAccountCenterActivity.ItemDataType.DATA_FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemDataType[SettingAccountCenterActivity.ItemDataType.DATA_WECHAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingAccountCenterActivity$ItemDataType[SettingAccountCenterActivity.ItemDataType.DATA_PATH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        // Created inside the static block because this final field has no initializer; it must
        // exist before the three platform entries below write into it.
        $SwitchMap$com$tencent$ibg$ipick$ui$view$login$LoginButtonFactory$LoginPlatform = new int[LoginButtonFactory.LoginPlatform.values().length];
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$view$login$LoginButtonFactory$LoginPlatform[LoginButtonFactory.LoginPlatform.PLATFORM_WECHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$view$login$LoginButtonFactory$LoginPlatform[LoginButtonFactory.LoginPlatform.PLATFORM_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$view$login$LoginButtonFactory$LoginPlatform[LoginButtonFactory.LoginPlatform.PLATFORM_PATH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
    }
}
