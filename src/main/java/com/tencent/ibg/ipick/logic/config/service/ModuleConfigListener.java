/*
 * Callbacks a module supplies: its timestamp and parameter per type, and receiving the server's
 * update verdict.
 */
package com.tencent.ibg.ipick.logic.config.service;

import org.json.JSONObject;

public interface ModuleConfigListener {
	public long getTimestamp(String type);
	public JSONObject getParameter(String type);
	public void onStatusChanged(String type,boolean needUpdate,String parameter);
}
