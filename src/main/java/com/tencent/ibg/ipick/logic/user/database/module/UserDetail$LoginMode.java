/*
 * Two login states for a user detail; toType maps text to a state and returns unlogined for null
 * or unknown text.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

/**
 * 用户登录状态
 */
public enum UserDetail$LoginMode {
    // 未登录
    unlogined,
    // 已登录
    logined;

    public static UserDetail$LoginMode toType(String modeValue) {
        UserDetail$LoginMode modeType = unlogined;

        try {
            modeType = valueOf(modeValue);
        }
        catch (Exception e) {
        }

        return modeType;
    }

}
