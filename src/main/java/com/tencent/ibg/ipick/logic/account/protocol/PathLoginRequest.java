/*
 * Builds a login request from an open code and a timestamp. A checksum of both is added after
 * BaseLoginRequest's extra parameters.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.common.Logger;

public class PathLoginRequest extends BaseLoginRequest {
    protected static final String PARAM_OPENCODE = "opencode";
    protected static final String PARAM_TIMESTAMP    = "timestamp";
    protected static final String PARAM_CHECKSUM     = "checksum";

    private static final String TAG = "PathLoginRequest";

    /**
     * Leaves only the extra parameters from BaseLoginRequest; no code, timestamp or checksum is
     * added.
     */
    public PathLoginRequest() {
    }
    public PathLoginRequest(String code, long timestamp) {
        addStringValue(PARAM_OPENCODE,code);
        addLongValue(PARAM_TIMESTAMP,timestamp);
        addStringValue(PARAM_CHECKSUM, generateChecksum(code, timestamp));
    }

    /**
     * Logs the checksum of "code-timestamp" at debug level before returning it.
     */
    protected String generateChecksum(String opcode, long timestamp) {
        String checksum = ChecksumUtil.encode(opcode + "-" + timestamp);
        Logger.d(TAG, "generateChecksum:" + checksum);
        return checksum;
    }

}
