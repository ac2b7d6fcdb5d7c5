/*
 * Request to clear browse history; it declares no parameters or members of its own.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ClearBrowseHistoryRequest extends AppRequest {

}
