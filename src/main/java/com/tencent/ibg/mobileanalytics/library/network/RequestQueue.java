/*
 * Limits concurrent HTTP requests to maxConcurrent, starting each one as a NetworkTask thread and
 * keeping the rest in a first-in, first-out pending list. add starts a request at once while a
 * slot is free. When a task finishes, its ResponseHandler calls removeRunningById and then
 * dispatchPending, which starts the oldest pending request if a slot is free. All list changes
 * happen under the queue's own monitor.
 */
package com.tencent.ibg.mobileanalytics.library.network;

import android.os.Looper;

import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue {

	protected static RequestQueue instance = null;
	
	private List<NetworkRequest> pendingRequests = new ArrayList<NetworkRequest>();
	private List<NetworkRequest> runningRequests = new ArrayList<NetworkRequest>();

	/**
	 * With the default of 5, a sixth add while five requests are running goes to the pending list.
	 */
	protected int maxConcurrent = 5;
	
	public static RequestQueue getInstance() {
		if(instance == null){
			instance = new RequestQueue();
		}
		return instance;
	}
	
	//construction method
	RequestQueue(){};

	protected ResponseHandler createHandler(){
		// myLooper is null on threads without a looper, and such requests are then handled on the
		// main thread. For requests started from dispatchPending, this runs on the handler's
		// thread, so their responses arrive on that thread's looper.
		Looper looper = Looper.myLooper() ;
		if(looper == null){
			looper = Looper.getMainLooper();
			Logger.warn("NetworkEngine", "the looper is null, use mainLoop");
		}
		return new ResponseHandler(this,  looper);
	}
	/**
	 * 如果有空闲位置则立即执行，否则加入待执行队列
	 * @param request request
	 * @return always false
	 */
	public synchronized boolean add(NetworkRequest request){
		// add is synchronized and startRequest re-enters the same lock, so two concurrent adds
		// cannot both take the last free slot.
		if(runningRequests.size() < maxConcurrent){
			//run directly
			startRequest(request);
		}else{
			//put into the pendeing list
			enqueuePending(request);
		}
		return false;
	}
	
	/**
	 * start the request
	 * @param request
	 */
	protected void startRequest(NetworkRequest request){
		//为了保证进行的操作都是原子的， 全部使用锁来保证其安全性
		synchronized (this) {
			// The request is listed as running before its thread starts, so the response can never
			// arrive before removeRunningById can find it.
			runningRequests.add(request);
			new NetworkTask(request, createHandler()).start();
		}
	}
	
	/**
	 * 从执行队列中移除指定id的请求
	 * @param requestId request id
	 * @return the removed request, or null if none matches
	 */
	protected NetworkRequest removeRunningById(int requestId){
		synchronized (this) {
			NetworkRequest target = null;
			// Stops at the first match. A null result means no running request had this id, and
			// the handler then skips the listener.
			for(int i = 0; i< runningRequests.size(); i++)
			{
				NetworkRequest temp = runningRequests.get(i);
				if(temp != null && temp.getRequestId() == requestId)
				{
					target = temp;
					runningRequests.remove(i);
					break;
				}
			}
			return target;
		}
	}
	
	
	/**
	 * 向队列中添加一个元素
	 * @param request request
	 */
	protected void enqueuePending(NetworkRequest request){
		//锁定到队列上
		synchronized (this) {
			pendingRequests.add(request);
		}
	}

	/**
	 * 取出待执行队列的头元素，并且执行它
	 */
	protected void dispatchPending(){
		synchronized (this) {
			int pendingSize = pendingRequests.size();
			int runningSize = runningRequests.size();
			// Starts at most one pending request per call. Each finished task frees one slot and
			// triggers one call, so the pending list drains one request per completion.
			if(pendingSize > 0 && runningSize < maxConcurrent){
				NetworkRequest firstPendingReq = pendingRequests.get(0);
				if(firstPendingReq != null){
					// remove(Object) deletes the first equal element, which is the head here, so
					// first-in, first-out order is kept.
					pendingRequests.remove(firstPendingReq);
					startRequest(firstPendingReq);
				}
			}
		}
		
	}
}
