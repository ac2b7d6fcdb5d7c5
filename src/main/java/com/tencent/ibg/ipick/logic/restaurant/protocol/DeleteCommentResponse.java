/*
 * Reply to deleting a comment; parseJsonData reads nothing, so there are no parsed fields.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class DeleteCommentResponse extends BaseAppResponse{

	@Override
	protected void parseJsonData(JSONObject jsonDataObject) {
        //data为空
	}

}
