/*
 * Builds a Facebook login request. On top of the extra parameters added by BaseLoginRequest, it
 * carries the access token, a fixed type code, a timestamp and a checksum.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.common.Logger;

public class FacebookLoginRequest extends BaseLoginRequest {
	protected static final String PARAM_ACCESS_TOKEN = "access_token";
	protected static final String PARAM_TYPE         = "type";
	protected static final String PARAM_TIMESTAMP    = "timestamp";
	protected static final String PARAM_CHECKSUM     = "checksum";

	/**
	 * Sent as the type parameter; the WeChat login request sends 3 instead.
	 */
	protected static final int    OAUTH_TYPE         = 4;

	private static final String   TAG                = "FacebookLoginRequest";
	
	public FacebookLoginRequest(String accessToken, long timestamp) {
		addStringValue(PARAM_ACCESS_TOKEN,accessToken);
		addIntValue(PARAM_TYPE, OAUTH_TYPE);
		addLongValue(PARAM_TIMESTAMP,timestamp);
		addStringValue(PARAM_CHECKSUM, generateChecksum(accessToken, timestamp));
	}

	/**
	 * Encodes "token-timestamp", for example "abc-1700", and logs the result at debug level before
	 * returning it.
	 */
	protected String generateChecksum(String opcode, long timestamp) {
		String checksum = ChecksumUtil.encode(opcode + "-" + timestamp);
		Logger.d(TAG, "generateChecksum:" + checksum);
		return checksum;
	}

	
}
