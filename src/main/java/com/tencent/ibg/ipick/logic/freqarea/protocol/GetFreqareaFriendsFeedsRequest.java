/*
 * Paged request for friends' feeds in the given areas, carrying a from id alongside the area ids.
 * Paging comes from the time-list parameters passed to the base request.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class GetFreqareaFriendsFeedsRequest extends BaseTimeListRequest {

    public GetFreqareaFriendsFeedsRequest(String inAreaIds, String inFromId, TimeListParam inTimeListParam) {
        super(inTimeListParam);
        addStringValue("areaids", inAreaIds);
        addStringValue("fromid", inFromId);
    }
}
