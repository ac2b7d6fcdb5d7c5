/*
 * Runs one NetworkRequest on its own thread and reports the outcome to a ResponseHandler. run
 * builds a fresh DefaultHttpClient and executes a GET or POST chosen by the request's method code.
 * It reads the body only for status 200, then packs id, status, success flag and body into a
 * Bundle for deliver. Protocol, IO and runtime exceptions become status 400 with success false, so
 * these failures are reported instead of ending the thread silently. The client's connection
 * manager is shut down after delivery.
 */
package com.tencent.ibg.mobileanalytics.library.network;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetworkTask extends Thread {

	protected NetworkRequest request;
	protected ResponseHandler handler;
	protected HttpClient client;
	protected boolean success = false;
	
	public NetworkTask(NetworkRequest request,ResponseHandler handler) {
		super();
		this.request = request;
		this.handler = handler;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// 初始化HttpClient
		initClient();

		String data = null;
		boolean success = false;
		int statusCode = 400;
		int requestId = request.getRequestId();
		try {

			// If the method code is neither 1 nor 2, execute returns null and getStatusLine throws
			// NullPointerException. The RuntimeException branch turns that into status 400.
			HttpResponse response = execute(this.request);
			// 3.判断是否请求是够成功
			// 3.1 获取状态行
			StatusLine status = response.getStatusLine();
			// 3.2 获取状态码
			statusCode = status.getStatusCode();

			// Only exactly 200 counts. A 201 or 204, for example, is reported as a failure and its
			// body is not read.
			success = HttpURLConnection.HTTP_OK == statusCode;
			if (success) {
				// If reading the body throws IOException, the catch resets success to false and
				// the status to 400, even though the server answered 200.
				data = EntityUtils.toString(response.getEntity());
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			success = false;
			statusCode = 400;
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
			statusCode = 400;
		} catch (RuntimeException e) {
			e.printStackTrace();
			success = false;
			statusCode = 400;
		}
		//send message to handler 
		Bundle b = new Bundle();
		b.putInt("REQUEST_ID",requestId);
		b.putInt("STATUS_CODE", statusCode);
		b.putBoolean("SUCCESS", success);
		// DATA is null for every failure.
		b.putString("DATA", data);
		deliver(b);
		// Each task owns its own client, so shutting it down affects no other request.
		client.getConnectionManager().shutdown();
	}

	/**
	 * 初始化HTTP客户端
	 */
	protected void initClient() {

		// 设置连接超时和 Socket 超时 设置HttpClient连接超时

		BasicHttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 20000;//ms 
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 20000;//20 seconds
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		// The socket buffer is 8192 bytes. Redirect handling is turned on, following HttpClient's
		// default rules.
		HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
		HttpClientParams.setRedirecting(httpParameters, true);
		client = new DefaultHttpClient(httpParameters);

	}
	
	protected HttpResponse execute(NetworkRequest request) throws IOException {

		HttpResponse response = null;
		int method = this.request.getMethod();
		Log.d("NetworkTask","url:"+this.request.getUrl());
		
		switch (method) {
		case 1: // GET
			
			HttpGet httpget = new HttpGet(this.request.getUrl());
			response = client.execute(httpget);
			break;
		case 2: // POST
			
			HttpPost httppost = new HttpPost(this.request.getUrl());
			// Parameters are sent as a URL-encoded form body in UTF-8. The GET branch sends none
			// of them, so GET parameters must already be in the URL.
			HttpEntity entity = new UrlEncodedFormEntity(this.request.getParams(), HTTP.UTF_8);
			httppost.setEntity(entity);
			response = client.execute(httppost);
			Log.d("NetworkTask","content:"+httppost.getEntity().toString());
			
			break;
		}
		return response;
    }
	
	/**
	 * 请求执行后，将返回结果传递到handler中
	 * @param b result data
	 */
	protected void deliver(Bundle b){


		// Without a handler nothing reaches the RequestQueue, and the result is dropped after a
		// warning.
		if(this.handler != null){

			// sendMessage queues the message on the handler's looper, so handleMessage runs on
			// that thread and not on this network thread.
			Message msg = new Message();
			msg.setData(b);
			this.handler.sendMessage(msg);
		}else{

			Logger.warn(NetworkTask.class.getSimpleName(), "the handler is null");
		}
		
	}
}
