/*
 * Request carrying one stat report as two string values, type and param; handleError reads them
 * back through the getters to decide on and build retries.
 */
package com.tencent.ibg.ipick.logic.stat.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class StatActionReportRequest  extends AppRequest {

    private final static String PARAM_TYPE = "type";
    private final static String PARAM_PARAM = "param";

    /*
    统计类型
    */
    protected String mType = "";
    /*
    统计的具体数据，根据类型不同的统计数据format形式不一样
    */
    protected String mParam;

    public StatActionReportRequest(String type, String param) {
        mType = type;
        mParam = param;

        addStringValue(PARAM_TYPE, mType);
        addStringValue(PARAM_PARAM, mParam);

        // Only open_app reports also call addExtraParameter, including the retries that
        // StatHandler rebuilds.
        if ("open_app".equals(type)) {
            addExtraParameter();
        }
    }

    public String getmType() {
        return mType;
    }

    public String getmParam() {
        return mParam;
    }
}
