/*
 * Polls a server for per-module configuration. Modules register a listener under a type. While the
 * app is in the foreground, a timer posts a message every 30 seconds, and the handler turns it
 * into one request that lists every registered module's type, timestamp and parameter. Each status
 * entry in a successful response is matched by type and passed to that module's listener. init
 * must run before polling, because it creates the handler and timer and subscribes to app state
 * changes.
 */
package com.tencent.ibg.ipick.logic.config.service;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.config.database.module.ConfigQueryInfo;
import com.tencent.ibg.ipick.logic.config.database.module.ConfigStatusInfo;
import com.tencent.ibg.ipick.logic.config.protocol.ConfigRequest;
import com.tencent.ibg.ipick.logic.config.protocol.ConfigResponse;
import com.tencent.ibg.ipick.logic.stat.manager.AppStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") 
public class ConfigService extends BaseLogicManager implements ConfigApi, AppStateListener{
	
    /**
     * Static, so all instances share it. It is created once, by the first init, and holds that
     * instance.
     */
    protected static ConfigHandler handler;	
	protected Timer pollTimer;
	protected TimerTask pollTask ;
	/**
	 * Thirty seconds between ticks.
	 */
	private int pollIntervalMs = 30000;
	/**
	 * Registering the same type again replaces the earlier listener.
	 */
	public Map<String,ModuleConfigListener> modules = new HashMap<String,ModuleConfigListener>();
	
	
	@Override
	public void init() {
		Logger.d("mack", "configService init");
		if(handler == null){
			handler = new ConfigHandler(this);	
		}
		if(pollTimer == null){
			pollTimer = new Timer();	
		}
		LogicManagerProvider.getAppStateLogicManager().addAppStateListener(this);
	}
	
	private void startPolling(){
		if(pollTimer != null){
			pollTask = new ConfigPollTask(this);
			// A delay of 0 fires the first tick at once. Each return to the foreground schedules a
			// new task on the same timer.
			pollTimer.schedule(pollTask,0,pollIntervalMs);	
		}
	}
	private void stopPolling(){
		if(pollTask!= null ){
			// Cancelling the task stops only its future runs. The timer stays usable for the next
			// startPolling.
			pollTask.cancel();			
			pollTask = null;
		}
	}
	
	private String buildQueryJson(){
		List<JSONObject> msgList = new ArrayList<JSONObject>();

		// Adds one entry per key whose listener is non-null. For example, two registered modules
		// give a JSON array of two objects.
		for (String key: modules.keySet()){
			ModuleConfigListener listener = modules.get(key);
			if(listener != null){
				long timestamp = listener.getTimestamp(key);
				JSONObject parameter = listener.getParameter(key);
				ConfigQueryInfo msgInfo = new ConfigQueryInfo( key, timestamp, parameter);
				msgList.add(msgInfo.toJsonObject());
			}
		}
		
		JSONArray jsonArray = new JSONArray(msgList);
		
		return  jsonArray.toString();
		
	}
	
	
	@Override
	public void onAppStateChanged(boolean isForeground) {
		// Polling runs while the app is in the foreground and stops when it leaves it.
		if(isForeground){
			//request Config
			enablePolling();
		}else{
			//stop
			disablePolling();
		}
		
	}
	
	
	private void enablePolling(){
		startPolling();
	}
	private void disablePolling(){
		stopPolling();
	}
     
	@Override
	protected void handleSuccess(ProtocolResponse response, OperationDelegate operationDelegate, String url,Intent intent) {
		// Only config responses are handled here; other response types are ignored.
		if(response instanceof ConfigResponse){
			handleConfigResponse((ConfigResponse)response, intent);
		}
	}
	
	@Override
	protected void handleError(ProtocolResponse resp, OperationDelegate operationDelegate, String url,Intent intent) {
		super.handleError(resp, operationDelegate, url, intent);
		
		if (resp.getmRequest() instanceof ConfigRequest) {

		}
	}
	
	private void handleConfigResponse(ConfigResponse res,Intent intent){
		if(res == null ){
			return;
		}
		
		List<String> configStatusInfoJsonList = res.getConfigStatusInfoJsonList();
		
		if(configStatusInfoJsonList != null){		
			// Status strings are applied one by one, in list order.
			for(int i=0; i<configStatusInfoJsonList.size();i++){
				applyStatusJson(configStatusInfoJsonList.get(i));
			}
		}
	}
	
	private void applyStatusJson(String json){
		if(json == null || modules == null){
			return;
		}
		
		// The status string is parsed again for each registered key. Only the listener whose key
		// equals the entry's type is notified. A null key, or an entry without a type, ends the
		// method for all remaining keys.
		for(String key:modules.keySet()){
			if(key == null){
				return;
			}
			JSONObject statusJson;
			try {
				statusJson = new JSONObject(json);
				if(statusJson!=null){
					ConfigStatusInfo configStatusInfo = new ConfigStatusInfo(statusJson);
					if(configStatusInfo != null && configStatusInfo.getmType() != null){
						if(configStatusInfo.getmType().equals(key)){
							ModuleConfigListener modualListener = modules.get(key);
							if(modualListener != null){
								modualListener.onStatusChanged(key, configStatusInfo.ismNeedupdate(), configStatusInfo.getmParameter());
							}
						}	
					}else{
						return;
					}
				}else{
					return;
				}
			} catch (JSONException e) {
				// A string that does not parse is printed, and the loop goes on to the next key.
				e.printStackTrace();
			}
			
		}

	}

	@Override
	public synchronized void requestConfig() {
		ConfigRequest req = new ConfigRequest(buildQueryJson());
		sendRequest(req);
	}
	
	@Override
	public void addListener(String type,ModuleConfigListener listener){
		// No null check. A null listener is stored, but it is skipped both when building the query
		// and when dispatching status.
		modules.put(type, listener);
	}
	
}
