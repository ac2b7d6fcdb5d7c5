/*
 * Builds a one-shot, unpaged search request by copying the fields of a SearchCondition into
 * request values. Price and rate bounds are sent whether or not they are set.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;

public class SearchRestaurantDetailRequest extends AppRequest {

	public SearchRestaurantDetailRequest(SearchCondition condition) {
		
		addSearchCondition(condition);
	}

	/**
	 * Unlike the paged search request, no default-value check is made, so an unset price or rate
	 * is sent as whatever default value SearchCondition holds. The paged-only keys, such as extra,
	 * usertyping and the id lists, are not sent.
	 */
	protected void addSearchCondition(SearchCondition condition) {
		addStringValue("keyword", condition.getmKeyword());
		addIntValue("range", condition.getmRange());
		addDoubleValue("latitudewei", condition.getmLatitude());
		addDoubleValue("longitudejing", condition.getmLongitude());

		addStringValue("cuisinemain", condition.getmCuisineMain());
		addStringValue("cuisinesub", condition.getmCuisineSub());

		addStringValue("areamain", condition.getmAreaMain());
		addStringValue("areasub", condition.getmAreaSub());

		addIntValue("minprice", condition.getmMinPrice());
		addIntValue("issearchnearby", condition.getmIsSearchNearBy());
		addIntValue("maxprice", condition.getmMaxPrice());

		addDoubleValue("minrate", condition.getmMinRate());
		addDoubleValue("maxrate", condition.getmMaxRate());

		addStringValue("sort", condition.getmSort());
		addStringValue("channelid", condition.getmChannelId());
	}
}
