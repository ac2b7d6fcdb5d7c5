/*
 * Builds the request that binds a Facebook account. It sends the access token, a timestamp and a
 * checksum made from both.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class FaceBookBindRequest extends AppRequest {
    protected static final String PARAM_ACCESS_TOKEN = "access_token";
    protected static final String PARAM_CHECKSUM     = "checksum";
    protected static final String PARAM_TIMESTAMPE   = "timestamp";
    protected static final String PARAM_TYPE         = "type";

    public FaceBookBindRequest(String accessToken, long timestamp) {
        addStringValue(PARAM_ACCESS_TOKEN, accessToken);
        addLongValue(PARAM_TIMESTAMPE, timestamp);
        addStringValue(PARAM_CHECKSUM, generateChecksum(accessToken, timestamp));

    }

    /**
     * Joins the token and timestamp with a hyphen before encoding. For example, token "abc" at
     * timestamp 1700 is encoded as "abc-1700", so both values that are sent feed the checksum.
     */
    protected String generateChecksum(String opcode, long timestamp) {
        return ChecksumUtil.encode(opcode + "-" + timestamp);
    }
}
