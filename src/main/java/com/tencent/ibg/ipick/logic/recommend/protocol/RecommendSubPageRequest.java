/*
 * Request for one recommend sub-page that sends the list id as "listid", or "0" when StringUtil
 * reports it empty.
 */
package com.tencent.ibg.ipick.logic.recommend.protocol;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class RecommendSubPageRequest extends AppRequest {

    private static final String PARAM_LIST_ID = "listid";

    public RecommendSubPageRequest(String listid){
        addStringValue(PARAM_LIST_ID, (StringUtil.isEmpty(listid))?"0":listid);
    }

}
