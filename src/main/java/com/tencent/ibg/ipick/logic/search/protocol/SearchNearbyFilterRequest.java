/*
 * Builds a filter-data request whose datatype field is set to nearbyfilter.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SearchNearbyFilterRequest extends AppRequest{

	public SearchNearbyFilterRequest(){
		this.addStringValue("datatype", "nearbyfilter");
	}
}
