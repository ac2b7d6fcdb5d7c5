/*
 * Runs on the looper given at construction and turns a NetworkTask's result Bundle into listener
 * callbacks. It first removes the request from the queue's running list by id and lets the queue
 * start a pending request. It then calls onSuccess with the body or onFailure. A request that
 * cannot be found, or one with a null listener, gets no callback but still frees its slot.
 */
package com.tencent.ibg.mobileanalytics.library.network;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 处理请求返回的回调
 */
@SuppressLint("HandlerLeak")
public class ResponseHandler extends Handler {

	final RequestQueue queue;
	
	
	public ResponseHandler(RequestQueue queue , Looper looper) {
		super(looper);
		this.queue = queue;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// The Bundle keys read here must match the ones NetworkTask.run writes.
		Bundle b = msg.getData();
		int requestId = b.getInt("REQUEST_ID");
		NetworkRequest request = queue.removeRunningById(requestId);

		// Dispatch happens before the listener runs, so a pending request starts even if the
		// listener throws.
		queue.dispatchPending();

		if(request != null && request.listener != null){
			
			int statusCode = b.getInt("STATUS_CODE");
			boolean success = b.getBoolean("SUCCESS");
			Response response = new Response(request, statusCode);
			//set data
			if(success){
				String data = b.getString("DATA");
				response.setData(data);
				request.listener.onSuccess(response,data);
			}else{
				// Covers both non-200 replies and caught exceptions; for exceptions the status
				// code is 400.
				request.listener.onFailure(response);
			}
		}
	}
}
