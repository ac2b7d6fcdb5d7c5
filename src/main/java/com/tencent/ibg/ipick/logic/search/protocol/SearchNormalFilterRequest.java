/*
 * Builds a filter-data request whose datatype field is set to filter.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SearchNormalFilterRequest extends AppRequest{

	public SearchNormalFilterRequest(){
		this.addStringValue("datatype", "filter");
	}
}
