/*
 * A request with no fields of its own beyond those AppRequest sets.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SearchFilterRequest extends AppRequest {

}
