/*
 * Request adding nothing to AppRequest; all of its behaviour is inherited.
 */
package com.tencent.ibg.ipick.logic.region.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class RegionLocationInfoRequest extends AppRequest {
}
