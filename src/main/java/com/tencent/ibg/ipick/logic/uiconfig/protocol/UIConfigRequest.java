package com.tencent.ibg.ipick.logic.uiconfig.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

/**
 * Request for UI configuration; command and sub-command go straight to AppRequest.
 */
public class UIConfigRequest extends AppRequest {

    public UIConfigRequest(String cmdName, String subCmdName) {
        super(cmdName, subCmdName);
    }

}
