/*
 * Parses the bound_list array of the reply into GamAccountInfo objects, one per entry, which are
 * then available through getBindAccountList.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindedGamAccountListResponse extends BaseAppResponse {
	List<GamAccountInfo>   bindAccountList;
	
	@Override
	protected void parseJsonData(JSONObject obj) {
		if (obj != null) {
			
			JSONArray array = JsonUtil.getJSONArray(obj, "bound_list");
			// The list is created only when the array has entries. A missing or empty bound_list
			// leaves it null rather than empty, so callers must check for null.
			if (array != null && array.length() > 0) {
				bindAccountList = new ArrayList<GamAccountInfo>();
				
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = JsonUtil.getJSONObject(array, i);
					// Null entries are skipped, so the list can hold fewer items than the array
					// length.
					if (item != null) {
						GamAccountInfo  info = new GamAccountInfo(item);
						
						bindAccountList.add(info);
					}
				}
			}
		}
		
	}

	public List<GamAccountInfo> getBindAccountList() {
		return bindAccountList;
	}

	public void setBindAccountList(List<GamAccountInfo> bindAccountList) {
		this.bindAccountList = bindAccountList;
	}

	
}
