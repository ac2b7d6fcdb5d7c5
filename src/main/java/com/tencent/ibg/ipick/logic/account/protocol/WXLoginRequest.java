/*
 * Builds a WeChat login request. After BaseLoginRequest's extra parameters, it adds an open code,
 * a fixed type code, a timestamp and a checksum.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.common.Logger;

public class WXLoginRequest extends BaseLoginRequest {
    protected static final String PARAM_OPENCODE = "opencode";
    protected static final String PARAM_TYPE         = "type";
    protected static final String PARAM_TIMESTAMP    = "timestamp";
    protected static final String PARAM_CHECKSUM     = "checksum";

    /**
     * Sent as the type parameter; the Facebook login request sends 4 instead.
     */
    protected static final int    OAUTH_TYPE         = 3;

    private static final String   TAG                = "WXLoginRequest";
	
    public WXLoginRequest(String opcode, long timestamp) {
		addStringValue(PARAM_OPENCODE,opcode);
		addIntValue(PARAM_TYPE, OAUTH_TYPE);
		addLongValue(PARAM_TIMESTAMP, timestamp);
		addStringValue(PARAM_CHECKSUM, generateChecksum(opcode, timestamp));
    }

    /**
     * Encodes "code-timestamp", for example "xy-1700", and logs the result at debug level before
     * returning it.
     */
    protected String generateChecksum(String opcode, long timestamp) {
		String checksum = ChecksumUtil.encode(opcode + "-" + timestamp);
		Logger.d(TAG, "generateChecksum:" + checksum);
		return checksum;
    }

    
}
