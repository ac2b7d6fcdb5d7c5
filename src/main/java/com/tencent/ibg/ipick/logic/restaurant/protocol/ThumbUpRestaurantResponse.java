/*
 * Reply to liking or unliking a restaurant; parseJsonData is empty, so nothing is read from the
 * data.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class ThumbUpRestaurantResponse extends BaseAppResponse {

	@Override
	protected void parseJsonData(JSONObject jsonDataObject) {
        //data为空
	}

}
