/*
 * Supplies two static tables that turn SettingActivity enum constants into fixed case numbers by
 * ordinal: ItemDataType values map to 1 through 8 and ItemViewType values to 1 through 4, so about
 * gets 1 and toolkit gets 8 whatever their declaration order. A switch can read a constant's slot
 * and branch on that number. Constants not listed, and any whose assignment throws
 * NoSuchFieldError, keep the default 0.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

class SettingSwitchMap {

    /**
     * Sized by values().length, so a constant added to ItemDataType gets a slot that stays 0 until
     * a line here assigns it.
     */
    static final int[] $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType = new int[SettingActivity.ItemDataType.values().length];
    static final int[] $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemViewType;

    static {
        // Each entry has its own try, so one constant missing at run time leaves only its slot at
        // 0 instead of stopping the class from loading.
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.about.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.language.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.feedback.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.logout.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.rating.ordinal()] = 5;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.update.ordinal()] = 6;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.account.ordinal()] = 7;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemDataType[SettingActivity.ItemDataType.toolkit.ordinal()] = 8;
        } catch (NoSuchFieldError e) {

        }
        // Created inside the static block because this final field has no initializer; it must
        // exist before the four ItemViewType entries below write into it.
        $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemViewType = new int[SettingActivity.ItemViewType.values().length];
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemViewType[SettingActivity.ItemViewType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemViewType[SettingActivity.ItemViewType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemViewType[SettingActivity.ItemViewType.LOGOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {

        }
        try {
            $SwitchMap$com$tencent$ibg$ipick$ui$activity$setting$SettingActivity$ItemViewType[SettingActivity.ItemViewType.ACCOUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {

        }
    }

}
