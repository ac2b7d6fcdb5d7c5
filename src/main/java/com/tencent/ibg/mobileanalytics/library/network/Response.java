/*
 * Result passed to a ResponseListener: the originating request, the HTTP status code and, on
 * success only, the body string.
 */
package com.tencent.ibg.mobileanalytics.library.network;

public class Response {

	protected NetworkRequest request;
	protected String data;
	protected int statusCode;
	
	public Response(NetworkRequest request, int statusCode){
		this.request = request;
		this.statusCode = statusCode;
	}
	
	public void setData(String data){
		this.data = data;
	}
	
}
