/*
 * Empty request for review configuration; AppRequest supplies everything.
 */
package com.tencent.ibg.ipick.logic.uiconfig.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class UIReviewConfigRequest extends AppRequest {
}
