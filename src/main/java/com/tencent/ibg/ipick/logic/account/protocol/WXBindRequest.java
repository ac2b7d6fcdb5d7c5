/*
 * Builds the WeChat bind request, which sends an open code, a timestamp and a checksum of the two.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class WXBindRequest extends AppRequest {
    protected static final String PARAM_OPENCODE    = "opencode";
    protected static final String PARAM_CHECKSUM     = "checksum";
    protected static final String PARAM_TIMESTAMPE = "timestamp";

    public WXBindRequest(String opcode, long timestamp) {
        addStringValue(PARAM_OPENCODE, opcode);
        addLongValue(PARAM_TIMESTAMPE, timestamp);
        addStringValue(PARAM_CHECKSUM, generateChecksum(opcode, timestamp));
    }

    /**
     * Joins the code and timestamp with a hyphen before encoding; for example, code "xy" at 1700
     * gives "xy-1700".
     */
    protected String generateChecksum(String opcode, long timestamp) {
        return ChecksumUtil.encode(opcode + "-" + timestamp);
    }

}
