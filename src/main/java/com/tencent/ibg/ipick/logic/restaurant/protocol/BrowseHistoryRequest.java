/*
 * Asks for one page of browse history; the page settings go to the base class and this class adds
 * no parameters of its own.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

public class BrowseHistoryRequest extends BasePageListRequest {

    private static final String TAG = "SearchHistoryRequest";

    public BrowseHistoryRequest(PageListParam param){
        super(param);
    }

}
