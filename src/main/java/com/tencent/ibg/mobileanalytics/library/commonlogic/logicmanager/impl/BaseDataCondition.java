/*
 * Abstract class with no members beyond a nested two-constant result enum.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

public abstract class BaseDataCondition {

    public enum EProcessResponseResult {
        OK,
        ReSendRequest,
    }

}
