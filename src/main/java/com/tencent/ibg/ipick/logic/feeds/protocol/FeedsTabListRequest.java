/*
 * Builds the feeds-tab list request purely from a TimeListParam, adding no parameters of its own.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListRequest;

public class FeedsTabListRequest extends BaseTimeListRequest {

    public FeedsTabListRequest(TimeListParam timeListParam) {
        super(timeListParam);
    }

}
