/*
 * Builds a paged restaurant search request. The parent sets the paging fields from PageListParam,
 * and then addSearchCondition copies the SearchCondition fields into request values. Optional
 * price and rate bounds are left out when they hold the condition's default marker, while every
 * string field is passed to addStringValue as it stands.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;

/**
 * <p/>
 * Desc : 搜索的协议请求类 根据搜索条件分页搜索店家
 */
public class SearchRestaurantRequest extends BasePageListRequest {

	public SearchRestaurantRequest(PageListParam param, SearchCondition condition) {
		super(param);
		addSearchCondition(condition);
	}

	protected void addSearchCondition(SearchCondition condition) {
		addStringValue("keyword", condition.getmKeyword());
		addIntValue("range", condition.getmRange());
		addDoubleValue("latitudewei", condition.getmLatitude());
		addDoubleValue("longitudejing", condition.getmLongitude());

		addStringValue("cuisinemain", condition.getmCuisineMain());
		addStringValue("cuisinesub", condition.getmCuisineSub());

		addStringValue("areamain", condition.getmAreaMain());
		addStringValue("areasub", condition.getmAreaSub());

		addIntValue("issearchnearby", condition.getmIsSearchNearBy());

		// usertyping and from are always sent, and an unset value equal to DEFAULT_INT_VALUE is
		// replaced by 0; for example, an unset from gives from=0.
		addIntValue("usertyping", condition.getmUserTyping() == SearchCondition.DEFAULT_INT_VALUE ? 0 : condition.getmUserTyping());
		addIntValue("from", condition.getmFrom() == SearchCondition.DEFAULT_INT_VALUE ? 0 : condition.getmFrom());
		// -1 表示未设置，不上传
		if(condition.getmMinPrice() != SearchCondition.DEFAULT_INT_VALUE)
		{		
			addIntValue("minprice", condition.getmMinPrice());
		}
		if(condition.getmMaxPrice() != SearchCondition.DEFAULT_INT_VALUE)
		{		
			addIntValue("maxprice", condition.getmMaxPrice());
		}
		// Rates are compared to DEFAULT_FLOAT_VALUE by exact equality, so only that exact value
		// counts as unset.
		if(condition.getmMinRate() != SearchCondition.DEFAULT_FLOAT_VALUE)
		{		
			addDoubleValue("minrate", condition.getmMinRate());
		}
		if(condition.getmMaxRate() != SearchCondition.DEFAULT_FLOAT_VALUE)
		{		
			addDoubleValue("maxrate", condition.getmMaxRate());
		}
		
		addStringValue("sort", condition.getmSort());
		addStringValue("channelid", condition.getmChannelId());

		addStringValue("extra", condition.getmExtra());

		addStringValue("areaids", condition.getmAreaIds());
		addStringValue("landmarkids", condition.getmLandmarkIds());
		addStringValue("cuisineids", condition.getmCuisineIds());
		addStringValue("foodids", condition.getmFoodIds());
		addStringValue("activityids", condition.getmActivityIds());
		
		addStringValue("extendtags", condition.getmExtendTags());
		addStringValue("realtags", condition.getmRealTags());
		
		// The opening hour is sent only when positive; zero or a negative value adds no
		// openinghour key.
		if(condition.getmOpeningHour() > 0)
		{
			addLongValue("openinghour", condition.getmOpeningHour());
		}
	}
}
