/*
 * Paged request for feeds in the given areas, limited to one section, either friends or others.
 * The base request handles the time-list paging parameters.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class GetFreqareaFeedsRequest extends BaseTimeListRequest {
    public static final String SECTION_FRIENDS = "friends";
    public static final String SECTION_OTHERS = "others";

    /**
     *
     * @param inAreaIds 地区ID
     * @param inItemSection 数据类型：SECTION_FRIENDS 或 SECTION_OTHERS
     */
    public GetFreqareaFeedsRequest(String inAreaIds, String inItemSection, TimeListParam inTimeListParam) {
        super(inTimeListParam);
        // The area ids are sent as one string value, exactly as the caller formatted it.
        addStringValue("areaids", inAreaIds);
        addStringValue("item_section", inItemSection);
    }
}
