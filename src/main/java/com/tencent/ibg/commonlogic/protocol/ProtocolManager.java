/*
 * Sends protocol requests over the network and routes each network result back to the request that
 * started it. sendRequest gives each request an id, builds a NetworkRequest with this manager as
 * its callback, stores the request in a shared map and hands it to NetworkDispatcher.
 * onRequestFailed and onRequestFinished find the stored request by its NetworkRequest, build a
 * response, notify the request's delegate and then remove the entry. In debug builds the
 * constructor loads a simulator config, and sendRequest lets ProtocolSimulator take a request
 * instead; such a request is neither stored nor sent.
 */
package com.tencent.ibg.commonlogic.protocol;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.error.DetailedLogicError;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.foundation.error.NetworkError;
import com.tencent.ibg.foundation.network.NetworkCallback;
import com.tencent.ibg.foundation.network.NetworkDispatcher;
import com.tencent.ibg.foundation.network.NetworkRequest;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class ProtocolManager implements NetworkCallback {
	/**
	 * One id is drawn on every sendRequest call, even when the request is then simulated or
	 * rejected.
	 */
	protected RequestIdGenerator idGenerator = new RequestIdGenerator();;
	/**
	 * Requests waiting for a network result, keyed by the decimal string of their request id.
	 */
	protected Map<String, BaseRequest> requests = new HashMap<String, BaseRequest>();

	protected static ProtocolManager instance;
	/**
	 * Created lazily on the first call; later calls return the same manager.
	 */
	public static ProtocolManager getInstance() {
		if (instance == null) {
			instance = new ProtocolManager();
		}
		return instance;
	}
	
	/**
	 * The simulator config is loaded here once, so sendRequest can ask ProtocolSimulator whether
	 * it handles a request.
	 */
	protected ProtocolManager(){
		if (AppConfig.isDebug()) {
			ProtocolSimulator.getInstance().loadConfig("config/protocol/ProtocolSimulator.xml");
		}
	}
	
	/**
	 * 获取请求
	 */
	protected BaseRequest getRequestById(int requestId) {
		// The id is looked up in the same string form that addRequest uses to store it.
		String key = String.valueOf(requestId);
		return key != null ? requests.get(key) : null;
	}
	
	/**
	 * 查找包含该网络请求的请求
	 */
	protected BaseRequest findRequest(NetworkRequest request) {
		BaseRequest findRequest = null;
		// A linear scan that compares by reference, not by equals; it returns null if the request
		// was never stored or has already been removed.
		for (String key : requests.keySet()) {
			BaseRequest baseRequest = requests.get(key);
			if (baseRequest.getmNetRequest() == request) {
				findRequest = baseRequest;
				break;
			}
		}
		return findRequest;
	}
	
	/**
	 * 添加请求
	 */
	protected void addRequest(BaseRequest request) {
		String key = String.valueOf(request.getmRequestID());
		if (key != null) {
			requests.put(key, request);
		}
	}
	
	/**
	 * 删除请求
	 */
	protected void removeRequest(int requestId) {
		String key = String.valueOf(requestId);
		if (key != null) {
			requests.remove(key);
		}
	}

	/**
	 * 收到网络请求的成功回调，创建响应
	 */
	protected ProtocolResponse buildResponse(BaseRequest request, ByteBuffer buffer) {
		ProtocolResponse response = null;
		
		// The checks run in this order: a null buffer gives error code 4, a missing request name
		// code 1, and a missing response class name code 2. Only if all pass is a typed response
		// built by reflection.
		if (buffer  == null) {
			response = new ProtocolResponse();
			response.setmRequest(request);
			response.setmError(new DetailedLogicError(4, null));
		}
		else if (request.getmRequestName() == null) {
			response = new ProtocolResponse();
			response.setmRequest(request);
			response.setmError(new DetailedLogicError(1, "Request Name Not Found in ProtocolConfig file"));
		}
		else {
			String requestResponseClassName = request.getResponseName();
			if (requestResponseClassName == null) {
				response = new ProtocolResponse();
				response.setmRequest(request);
				response.setmError(new DetailedLogicError(2, "Reponse Name Not Found in ProtocolConfig file"));
			}

			else {
				try {
					// The named class needs an accessible no-argument constructor and must be a
					// ProtocolResponse. Any exception, including the cast, falls back to a plain
					// response with code 2.
					Class<?> responseCls = Class.forName(requestResponseClassName);
					response = (ProtocolResponse) responseCls.newInstance();
					// This path does not attach the request; onRequestFinished does that after the
					// call.
					response.setmDataBuffer(buffer);
				} catch (Exception e) {
					Logger.error("ServerCommunication", e.getMessage(), e);
					response = new ProtocolResponse();
					response.setmRequest(request);
					response.setmError(new DetailedLogicError(2, 
							String.format("Response classname %s newInstance exception", requestResponseClassName)));
				}
			}
		}
		
		return response;
	}

	/**
	 * 发送请求
	 */
	public int sendRequest(BaseRequest request) {
		int requestId = idGenerator.next();
		
		// A simulated request gets an id, but it is neither stored nor sent, so the callbacks
		// below never see it.
		if (AppConfig.isDebug() && ProtocolSimulator.getInstance().simulate(request)) {
			request.setmRequestID(requestId);
			Logger.info("ServerCommunication", String.format("Request from simulater data with name = %s", request.requestName()));
		}
		else {
			String rawUrl = request.getUrl();
			// Without a URL, nothing is sent and the caller receives INVALID_REQUEST_ID.
			if (rawUrl == null) {
				Logger.error("ServerCommunication", String.format("request(%s) url no found, please check the protocol config", request.getmRequestName()));
				requestId =  BaseRequest.INVALID_REQUEST_ID;
			}
			else {
				// Passing this as the callback routes the network result to onRequestFailed or
				// onRequestFinished.
				NetworkRequest networkRequest = new NetworkRequest(rawUrl, request.getmMethod(), request.mDataDict, this);

				// The query string is built only for the log; the request carries the map itself.
				// For example, {a=1, b=2} logs url?a=1&b=2, in the map's iteration order.
				if(AppConfig.isDebug()) {
					String url = rawUrl;
					String params = "";
					if (request.getmDataDict() != null && request.getmDataDict().size() > 0) {
						for (Map.Entry<String,String> entry: request.getmDataDict().entrySet()) {
							params += (params.length() > 0 ? "&" : "?");
							params += entry.getKey() + "=" + entry.getValue();
						}
						url += params;
					}				
					Logger.debug("ServerCommunication", 
							request.getClass().getSimpleName() + ", send " + request.getmMethod() + " request : " + url);
				}
				
				if (request.getCookies() != null && request.getCookies().size() > 0) {
					for (String key : request.getCookies().keySet()) {
						String value = request.getCookies().get(key);
						networkRequest.addCookie(value, key);
					}
				}
				
				// Binary parts, and then file parts, are attached in list order.
				if (request.getmBinaryDataList() != null) {
					for (int i = 0; i < request.getmBinaryDataList().size(); i++) {
						BinaryData binaryData = request.getmBinaryDataList().get(i);
						networkRequest.addBinaryData(binaryData.buffer, binaryData.fileName, binaryData.contentType, binaryData.name);
					}
				}
				
				if (request.getmFileDataList() != null) {
					for (int i = 0; i < request.getmFileDataList().size(); i++) {
						FileData fileData = request.getmFileDataList().get(i);
						networkRequest.addFileData(fileData.filePath, fileData.fileName, fileData.contentType, fileData.name);
					}
				}

				// If the id is already stored, the new request is refused and not sent, and the
				// existing entry is kept.
				if (getRequestById(requestId) != null) {
					Logger.error("ServerCommunication", String.format("request id (%s) already existed.", String.valueOf(requestId)));
					requestId = BaseRequest.INVALID_REQUEST_ID;
				}
				else {
					// The request is stored before it is sent, so a callback that arrives during
					// send can still find it through findRequest.
					request.setmRequestID(requestId);
					request.setmNetRequest(networkRequest);
					addRequest(request);
					NetworkDispatcher.getInstance().send(networkRequest);
				}
			}
		}
		
		return requestId;
	}

	/**
	 * 网络请求失败回调
	 */
	@Override
	public void onRequestFailed(NetworkRequest networkRequest, int error) {
		// A NetworkRequest with no stored entry is ignored.
		BaseRequest request = findRequest(networkRequest);
		if (request != null) {
			ProtocolResponse response = new ProtocolResponse();
			response.setmRequest(request);
			// A failure always reports ret -1 and wraps the network error code.
			response.setmRet(-1);
			response.setmError(new NetworkError(error));
			
			ProtocolDelegate delegate = request.getmDelegate();
			if (delegate != null) {
				delegate.onFailure(response);
			}
			
			// The entry is removed after the delegate has run, whether or not a delegate was set.
			removeRequest(request.getmRequestID());
		}
	}

	/**
	 * 解析协议，将Response回调给请求的delegate
	 * 网络请求成功回调
	 */
	@Override
	public void onRequestFinished(NetworkRequest networkRequest, ByteBuffer buffer) {
		BaseRequest request = findRequest(networkRequest);
		if (request != null) {			
			// The log decodes the buffer's whole backing array with the platform charset and
			// shortens it through StringUtil.truncateMiddle.
			Logger.debug("ServerCommunication", 
					 String.format("%s, finish data = %s", 
							 request.getClass().getSimpleName(),
							 StringUtil.truncateMiddle(buffer != null ? new String(buffer.array()) : "null", 1000, 20)));
			
			ProtocolResponse response = buildResponse(request, buffer);
			response.setmRequest(request);
			
			try {
				// parse also runs on the error responses from buildResponse. A ProtocolException
				// replaces the error with code 3.
				response.parse();
			} catch (ProtocolException e) {
				response.setmError(new DetailedLogicError(3, e.toString()));
				Logger.error("ServerCommunication", e.toString());
			}
			
			if (request.getmDelegate() != null) {
				// The delegate path depends only on getmRet(): 0 goes to onSuccess, and any other
				// value goes to onFailure.
				if (response.getmRet() == 0) {
					request.getmDelegate().onSuccess(response);
				}
				else {
					request.getmDelegate().onFailure(response);
				}
			}
			
			removeRequest(request.getmRequestID());
		}			
	}
}
