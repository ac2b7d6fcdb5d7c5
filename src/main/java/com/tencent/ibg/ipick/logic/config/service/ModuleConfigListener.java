package com.tencent.ibg.ipick.logic.config.service;

import org.json.JSONObject;

/**
 * Implemented per module type; supplies query values and receives the server status for that type.
 */
public interface ModuleConfigListener {
	public long getTimestamp(String name);
	public JSONObject getParameter(String name);
	public void onStatusChanged(String name,boolean newconfig,String message);
}
