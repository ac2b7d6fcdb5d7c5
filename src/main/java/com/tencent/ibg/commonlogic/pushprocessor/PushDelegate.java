package com.tencent.ibg.commonlogic.pushprocessor;

import android.content.Intent;

import com.tencent.ibg.commonlogic.error.SimpleLogicError;

/**
 * Delegates are held weakly, so the caller must keep its own strong reference. Otherwise callbacks
 * silently stop.
 */
public interface PushDelegate {
	/**
	 * 向gcm服务器申请的app register id
	 * @param registrationId 
	 */
	public void onRegistered(String registrationId);
	
	/**
	 * 推送消息传回领域层
	 * @param intent
	 */
	public void onMessage(Intent intent);
	
	
	/**
	 * 内部错误发生时会调用该方法
	 * @param simpleLogicError
	 */
	public void onError(SimpleLogicError simpleLogicError);
}
