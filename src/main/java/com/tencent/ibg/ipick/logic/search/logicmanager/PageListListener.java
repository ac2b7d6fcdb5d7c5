/*
 * Callback for searchRestaurants; onListLoaded carries one page of results with total, count, a
 * more flag, log parameters and an area group.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;

import java.util.List;

public interface PageListListener extends BaseRequestListener {

    public void onListLoaded(List<Object> data, int total, int count, boolean more, String logParams, AreaGroup areaGroup);

    public void onError(String error);
}
