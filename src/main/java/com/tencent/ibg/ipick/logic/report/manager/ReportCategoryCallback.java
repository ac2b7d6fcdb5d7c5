/*
 * Listener that gets the loaded report categories on success, or a failure notice carrying no
 * details when loading fails.
 */
package com.tencent.ibg.ipick.logic.report.manager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.report.database.module.ReportCategoryInfo;

import java.util.List;

public interface ReportCategoryCallback extends BaseRequestListener {
    public void onSuccess(List<ReportCategoryInfo> reportCategoryInfoList);
    public void onCategoriesLoadFailed();
}
