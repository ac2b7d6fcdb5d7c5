/*
 * Request with no fields of its own, sent to fetch the guidance button settings.
 */
package com.tencent.ibg.ipick.logic.guidance.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class GuidanceBtnConfigRequest extends AppRequest {
}
