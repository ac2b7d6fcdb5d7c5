/*
 * Turns a page of picture feeds into BaseFeedsInfo items. Each array element that is present goes
 * through FeedsInfoFactory, and only non-null results are kept, in array order.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseTimeListResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantFeedsPictureListResponse extends BaseTimeListResponse {

	protected List<BaseFeedsInfo> mPictureList;

	public RestaurantFeedsPictureListResponse() {
		// The list is created here, so the getter never returns null; each parse appends to it.
		mPictureList = new ArrayList<BaseFeedsInfo>();
	}

	@Override
	protected void parseJsonArray(JSONArray jsonArray) {
		JSONObject jo;
		for (int i = 0; i < jsonArray.length(); i++) {
			jo = JsonUtil.getJSONObject(jsonArray, i);
			if (jo != null) {
                BaseFeedsInfo feedsObject = FeedsInfoFactory.createFeedsModule(jo);
				// A non-null BaseFeedsInfo always passes the instanceof test, so only the null
				// check filters anything out.
				if (feedsObject != null && feedsObject instanceof BaseFeedsInfo) {
					mPictureList.add(feedsObject);
				}
			}
		}
	}

	public List<BaseFeedsInfo> getmPictureList() {
		return mPictureList;
	}

}
