/*
 * Builds a filter-data request whose datatype field is set to myzonefilter.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SearchFreqareaFilterRequest extends AppRequest{

	public SearchFreqareaFilterRequest(){
		this.addStringValue("datatype", "myzonefilter");
	}
}
