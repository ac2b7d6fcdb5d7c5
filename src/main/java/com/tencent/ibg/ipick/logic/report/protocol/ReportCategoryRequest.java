/*
 * Request for report categories: the no-argument form adds no parameters, and the other adds the
 * category string under type.
 */
package com.tencent.ibg.ipick.logic.report.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ReportCategoryRequest extends AppRequest {

    private static final String PARAM_TYPE_CATEGORY = "type";

    public ReportCategoryRequest() {
        super();
    }

    public ReportCategoryRequest(String typeCategory) {
        super();
        this.addStringValue(PARAM_TYPE_CATEGORY, typeCategory);
    }
}
