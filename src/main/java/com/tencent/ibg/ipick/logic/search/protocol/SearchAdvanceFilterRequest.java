/*
 * Builds a filter-data request whose datatype field is set to advance.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SearchAdvanceFilterRequest extends AppRequest {

	public SearchAdvanceFilterRequest(){
		this.addStringValue("datatype", "advance");
	}
}
