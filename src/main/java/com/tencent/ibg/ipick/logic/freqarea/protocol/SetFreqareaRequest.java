/*
 * Request that saves the chosen areas, sending their ids as a single areaids string.
 */
package com.tencent.ibg.ipick.logic.freqarea.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SetFreqareaRequest extends AppRequest {

    /**
     * 构造函数
     * @param inAreaIds 地区ID列表
     */
    public SetFreqareaRequest(String inAreaIds) {
        super();
        this.addStringValue("areaids", inAreaIds);
    }

}
