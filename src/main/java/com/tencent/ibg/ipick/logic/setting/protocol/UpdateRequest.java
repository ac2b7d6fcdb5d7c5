/*
 * Update-check request that adds no parameters of its own beyond what AppRequest supplies.
 */
package com.tencent.ibg.ipick.logic.setting.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class UpdateRequest extends AppRequest {
}
