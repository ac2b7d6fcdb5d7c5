/*
 * Builds a paged search request that carries a keyword and the caller's latitude and longitude, on
 * top of the paging fields the parent sets from PageListParam.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

/**
 * <p/>
 * Desc : 搜索的协议请求类 可以根据关键字和用户当前地点信息搜索附近的店家
 */
public class SearchByLBSRequest extends BasePageListRequest {

	public SearchByLBSRequest(PageListParam param, String keyword, double latitude, double longitude) {
		super(param);
		addStringValue("keyword", keyword);
		addDoubleValue("latitudewei", latitude);
		addDoubleValue("longitudejing", longitude);
	}
}
