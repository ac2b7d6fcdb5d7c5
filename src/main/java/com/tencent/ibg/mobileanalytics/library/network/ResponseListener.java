/*
 * Callbacks a request owner implements. For each handled response, one of the two is called on the
 * handler's looper thread.
 */
package com.tencent.ibg.mobileanalytics.library.network;

public interface ResponseListener {

	void onFailure(Response response);
	void onSuccess(Response response, String responseData);
}
