/*
 * Parameterless request for the frequent-area settings that GetFreqareaResponse parses.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class GetFreqareaRequest extends AppRequest {

    public GetFreqareaRequest() {
        super();
    }

}
