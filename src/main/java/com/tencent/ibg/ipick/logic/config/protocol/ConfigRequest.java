/*
 * Builds the config request by adding the given check factor as the single string parameter
 * "checkfactor".
 */
package com.tencent.ibg.ipick.logic.config.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ConfigRequest extends AppRequest{

    private static final String PARAM_CHECK = "checkfactor";

    public ConfigRequest(String checkFactor) {
        addStringValue(PARAM_CHECK, checkFactor);
    }

}
