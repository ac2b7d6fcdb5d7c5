/*
 * Time-based list request. After the common parameters, it adds the module id, timestamp, flag and
 * count from the given TimeListParam under the keys id, timestamp, flag and num.
 */
package com.tencent.ibg.ipick.logic.base.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;

public abstract class BaseTimeListRequest extends AppRequest {
    protected static final String PARAM_ID = "id";
    protected static final String PARAM_FLAG = "flag";
    protected static final String PARAM_TIMESTAMP = "timestamp";
    protected static final String PARAM_NUM = "num";

    public BaseTimeListRequest(final TimeListParam timeListParam) {
        super();
        addStringValue(PARAM_ID, timeListParam.getmModuleId());
        addLongValue(PARAM_TIMESTAMP, timeListParam.getmTimestamp());
        addIntValue(PARAM_FLAG, timeListParam.getmFlag());
        addIntValue(PARAM_NUM, timeListParam.getmNum());
    }
}
