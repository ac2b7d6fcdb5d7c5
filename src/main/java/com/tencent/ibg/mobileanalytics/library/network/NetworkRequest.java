/*
 * Describes one HTTP request: URL, method code, listener, form parameters and an id drawn at
 * construction. NetworkTask reads the URL and method, and for POST sends getParams as a UTF-8 form
 * body. ResponseHandler uses the id to find the request in the RequestQueue and calls its
 * listener.
 */
package com.tencent.ibg.mobileanalytics.library.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NetworkRequest {

	protected String url = null;
	// 1 = GET, 2 = POST
	protected int method = 1;
	protected int requestId;
	
	protected ResponseListener listener = null;
	private Map<String, String> params = new HashMap<String, String>();
	
	
	public NetworkRequest(String url, int method, ResponseListener listener){
		this.url  = url;
		this.method = method;
		this.listener = listener;
		// RequestIdGenerator.next pre-increments its counter and returns counter % 10000 + 1. The
		// first request gets 3, counter 9999 gives 10000 and counter 10000 gives 1, so ids wrap
		// and repeat.
		requestId = RequestIdGenerator.next();
	}
	
	public String getUrl() {
		return url;
	}

	public int getMethod() {
		return method;
	}

	public int getRequestId() {
		return requestId;
	}
	
	/**
	 * add param
	 * @param name name
	 * @param value value
	 */
	public void addParam(String name, String value){
		// A repeated name overwrites the earlier value, so each name is sent once.
		this.params.put(name, value);
	}
	
	public List<NameValuePair> getParams(){
		// Pairs come out in HashMap iteration order, not the order of addParam calls.
		List<NameValuePair> result = new ArrayList<NameValuePair>();
		for(Map.Entry<String, String> entry : this.params.entrySet()){
			String key = entry.getKey();
			String value = entry.getValue();
			NameValuePair pair = new BasicNameValuePair(key, value);
			result.add(pair);
		}
		return result;
	}
}
